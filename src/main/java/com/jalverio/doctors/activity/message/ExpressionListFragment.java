/*
 * Shows one page of chat expressions in a grid and passes the name of a tapped expression up to a
 * listener. getInstance stores the page number in the arguments, and onCreate reads it back.
 * onCreateView binds the grid, creates an adapter that calls back into this fragment, then fills
 * the adapter from the name and image arrays for that page. showEmjo forwards each name to the
 * listener set through setListener.
 */
package com.jalverio.doctors.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.ExpressionGridviewAdapter;
import com.personal.baseutils.model.EmjoInfo;

import java.util.ArrayList;
import java.util.List;

public class ExpressionListFragment extends Fragment implements
        ExpressionGridviewAdapter.OnShowEditTextListener {

    @BindView(R.id.image_grid)
    GridView imageGrid;
    /**
     * Reused as a scratch variable while the list is built. Each loop pass assigns a new object,
     * so earlier list entries are not overwritten.
     */
    ExpressionGridviewAdapter gridviewAdapter;
    EmjoInfo emjoInfo;
    List<EmjoInfo> infos = new ArrayList<>();
    /**
     * Stays -1 until onCreate replaces it with the page number from the arguments.
     */
    private int page = -1;

    public interface OnShowEmjoListener {
        void onShowEmjo(String name);
    }

    OnShowEmjoListener listener;


    public void setListener(OnShowEmjoListener listener) {
        this.listener = listener;
    }


    /**
     * This is the way to create the fragment, since onCreate reads "page" from the arguments
     * without checking for a missing bundle.
     */
    public static ExpressionListFragment getInstance(int page) {
        ExpressionListFragment fragment = new ExpressionListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = getArguments().getInt("page");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view  = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_expression_gridview,container,false);
        // Binding must come before initView, because imageGrid is null until ButterKnife fills it.
        ButterKnife.bind(this,view);
        initView();
        // initData calls gridviewAdapter, which only exists after initView, so these two calls
        // must stay in this order.
        initData();
        return view;
    }

    private void initData() {
        infos.clear();
        // Only pages 1 to 3 add entries, so any other page number hands the adapter an empty list
        // and shows an empty grid.
        switch (page) {
            case 1:
                // The loop bound comes from the image array while the same index reads the name
                // array, so each pair of arrays must be the same length and order. For page 1 both
                // hold 32 entries, and index 31 pairs "icon_chat_delete" with the last name.
                for (int i = 0; i < imgPage1.length; i++) {
                    emjoInfo = new EmjoInfo();
                    emjoInfo.name = namePage1[i];
                    emjoInfo.bitmap = imgPage1[i];
                    infos.add(emjoInfo);
                }

                break;
            case 2:
                for (int i = 0; i < imgPage2.length; i++) {
                    emjoInfo = new EmjoInfo();
                    emjoInfo.name = namePage2[i];
                    emjoInfo.bitmap = imgPage2[i];
                    infos.add(emjoInfo);
                }

                break;
            case 3:
                for (int i = 0; i < imgPage3.length; i++) {
                    emjoInfo = new EmjoInfo();
                    emjoInfo.name = namePage3[i];
                    emjoInfo.bitmap = imgPage3[i];
                    infos.add(emjoInfo);
                }
                break;
        }
        // infos is a field and is cleared at the start of this method, so running it again on the
        // same instance, such as when the view is recreated, does not add the entries twice.
        gridviewAdapter.setInfos(infos);
        gridviewAdapter.notifyDataSetChanged();
    }

    private void initView() {
            gridviewAdapter  = new ExpressionGridviewAdapter(getActivity(),this);
            imageGrid.setAdapter(gridviewAdapter);
    }

    @Override
    public void showEmjo(String name) {
        // If no listener has been set, the tapped name is dropped without error.
        if (listener != null) {
            listener.onShowEmjo(name);
        }
    }

    /**
     * 第一页表情集合
     */
    private String[] namePage1 = {"[高兴]", "[闭眼笑]", "[酷]", "[坏笑]", "[滑稽]", "[可爱]", "[挤眉弄眼]", "[挤眼吐舌]", "[微笑]", "[笑岔气]",
            "[笑出冷汗]", "[笑哭]", "[笑迷迷]", "[笑逐颜开]", "[心情不错]", "[飞吻]", "[亲亲]", "[吻]", "[白眼]", "[抱抱]", "[悲伤]", "[笨死]",
            "[生气]", "[哭]", "[呆呆]", "[震惊]", "[闭嘴]", "[不满]", "[不是滋味]", "[不作评论]", "[馋]", "[删除]"};
    /**
     * Each entry is the name of an image matched by position with namePage1: emoji_001 to
     * emoji_031, then the delete icon.
     */
    private String[] imgPage1 = {"emoji_001", "emoji_002", "emoji_003", "emoji_004", "emoji_005", "emoji_006", "emoji_007",
            "emoji_008", "emoji_009", "emoji_010", "emoji_011", "emoji_012", "emoji_013", "emoji_014",
            "emoji_015", "emoji_016", "emoji_017", "emoji_018", "emoji_019", "emoji_020", "emoji_021",
            "emoji_022", "emoji_023", "emoji_024", "emoji_025", "emoji_026", "emoji_027", "emoji_028", "emoji_029",
            "emoji_030", "emoji_031", "icon_chat_delete"};



    /**
     * 第二页表情集合
     */
    private String[] namePage2 = {"[沉思]", "[瞠目结舌]", "[愁眉苦脸]", "[打喷嚏]", "[大吃一惊]", "[大哭]", "[担心]", "[发怒]",
            "[见钱眼开]", "[惊怕]", "[惊讶]", "[精疲力尽]", "[恐惧]", "[口罩]", "[宽慰]", "[困惑]", "[困死了]", "[冷汗]", "[咧嘴笑]",
            "[流口水]", "[满眼星星]", "[面无表情]", "[目瞪口呆]", "[难堪的]", "[牛仔]", "[呕吐]", "[轻蔑]", "[色]", "[生病]", "[失望]",
            "[受伤]", "[删除]"};

    /**
     * Holds emoji_032 to emoji_062 plus the delete icon, 32 entries to match namePage2.
     */
    private String[] imgPage2 = {"emoji_032", "emoji_033", "emoji_034", "emoji_035",
            "emoji_036", "emoji_037", "emoji_038", "emoji_039", "emoji_040", "emoji_041", "emoji_042", "emoji_043",
            "emoji_044", "emoji_045", "emoji_046", "emoji_047", "emoji_048", "emoji_049", "emoji_050",
            "emoji_051", "emoji_052", "emoji_053", "emoji_054", "emoji_055", "emoji_056", "emoji_057",
            "emoji_058", "emoji_059", "emoji_060", "emoji_061", "emoji_062",
            "icon_chat_delete"};

    /**
     * 第三页表情集合
     */
    private String[] namePage3 = {"[睡着]", "[思考]", "[天使]", "[挑逗]","[头脑风暴]", "[头晕]", "[吐舌头]", "[无语]", "[无助]", "[捂嘴]", "[吓出冷汗]",
            "[小丑]", "[心灰意冷]", "[嘘]", "[研究]", "[涨红脸]", "[皱眉]", "[诅咒]", "[删除]"};
    /**
     * Holds emoji_063 to emoji_080 plus the delete icon, 19 entries to match namePage3. The last
     * page is shorter than the other two.
     */
    private String[] imgPage3 = {"emoji_063", "emoji_064", "emoji_065",
            "emoji_066", "emoji_067", "emoji_068", "emoji_069", "emoji_070", "emoji_071", "emoji_072", "emoji_073",
            "emoji_074", "emoji_075", "emoji_076", "emoji_077", "emoji_078", "emoji_079", "emoji_080",
            "icon_chat_delete"};

}
