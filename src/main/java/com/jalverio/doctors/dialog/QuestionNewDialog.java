/*
 * Shows a bottom-anchored, nearly full-height dialog for one series, with two tabbed question
 * pages and a grid of products fetched from the server. onCreateView reads the series id and host
 * flag from the arguments, binds the views and builds the tabs, pager and grid in initView. It
 * then starts the product request, whose callback fills the list the grid adapter already holds.
 * Selecting a tab moves the pager and posts a refresh event named for that page, while swiping the
 * pager updates the tab. onStart sizes the window once the dialog has been shown.
 */
package com.jalverio.doctors.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.classroom.SelectQuestionFragment;
import com.jalverio.doctors.activity.classroom.WaitQuestionFragment;
import com.jalverio.doctors.activity.store.GoodsDetailsActivity;
import com.jalverio.doctors.adapter.BaseFragmentAdapter;
import com.jalverio.doctors.adapter.GoodsAdapter;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The lint suppression covers the argument constructor below. It also keeps the series id and host
 * flag in the fragment arguments, so the no-argument constructor can rebuild the dialog after a
 * rotation; the context is then the activity it is shown in.
 */
@SuppressLint("ValidFragment")
public class QuestionNewDialog extends DialogFragment {

    @BindView(R.id.back_imageView)
    ImageView back;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private BaseFragmentAdapter pagerAdapter;
    /**
     * Pages of the view pager, in the same order as the tabs added in initView.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.goods_gridView)
    GridViewForScrollView goodsGrid;
    /**
     * This same list instance is handed to goodsAdapter, so the request callback can append to it
     * and then only needs to notify the adapter.
     */
    private List<ProductInfo> productInfoList = new ArrayList<>();
    private GoodsAdapter goodsAdapter;

    private String seriesId;

    private boolean isHost;
    private Context context;

    /**
     * Both construction paths apply the dialog style, because the argument constructor chains here
     * first.
     */
    public QuestionNewDialog() {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogfragment);
    }

    public QuestionNewDialog(Context context, String seriesId, boolean isHost) {
        this();
        this.context = context;
        this.seriesId = seriesId;
        this.isHost = isHost;
        Bundle arguments = new Bundle();
        arguments.putString("seriesId", seriesId);
        arguments.putBoolean("isHost", isHost);
        setArguments(arguments);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Precondition: arguments must have been set, as the argument constructor does; without
        // them getArguments() returns null and the next line throws.
        context = getActivity();
        seriesId = getArguments().getString("seriesId");
        isHost = getArguments().getBoolean("isHost");
        // Inflates with the activity's context instead of the supplied inflater. The view is
        // attached to the container passed in.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_question, container);
        ButterKnife.bind(this, view);
        // initView must run before getGoods so goodsAdapter exists by the time the response
        // arrives.
        initView();
        getGoods();
        return view;
    }

    private void getGoods() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        // Only a successful response touches the grid; on failure or defeat the list stays as it
        // was and the grid shows nothing new.
        HttpRequestUtil.httpRequest(1, Api.openQuestion, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // Appends rather than replaces, then notifies so the grid redraws from the shared
                // list.
                productInfoList.addAll(loginResponse.responseData.productInfoList);
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, String s) {
            }

            @Override
            public void onDefeat(String code, String message) {

            }
        });
    }

    @OnClick(R.id.back_imageView)
    public void onClicked() {
        dismiss();
    }

    /**
     * Runs after super.onStart has shown the dialog, so its window exists; the size is applied
     * again on every start.
     */
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = dm.widthPixels;
        // Example: on a 1080 by 1920 screen where dip2px(65) returns 195, the window is 1080 by
        // 1725 and, with bottom gravity, leaves the top strip uncovered.
        params.height = dm.heightPixels - Utils.dip2px(context, 65);
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
    }

    private void initView() {
        goodsAdapter = new GoodsAdapter(context, productInfoList);
        goodsAdapter.setShow(false);
        goodsGrid.setAdapter(goodsAdapter);

        goodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                intent.putExtra("isFinish", true);
                // position indexes productInfoList directly because the adapter shows that list in
                // the same order.
                intent.putExtra("productId", productInfoList.get(position).productId);
                // The activity is started from the stored context, which onCreateView set to the
                // hosting activity.
                context.startActivity(intent);
            }
        });
        //添加tab
        tabLayout.addTab(tabLayout.newTab().setText("选中问题"));
        // Tab order must match the order of fragments below, since tab positions and pager indexes
        // are used interchangeably.
        tabLayout.addTab(tabLayout.newTab().setText("待选问题"));
        SelectQuestionFragment selectQuestionFragment = new SelectQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("seriesId", seriesId);
        bundle.putBoolean("isHost", isHost);
        selectQuestionFragment.setArguments(bundle);
        fragments.add(selectQuestionFragment);
        WaitQuestionFragment waitQuestionFragment = new WaitQuestionFragment();
        Bundle waitBundle = new Bundle();
        waitBundle.putString("seriesId", seriesId);
        waitBundle.putBoolean("isHost", isHost);
        waitQuestionFragment.setArguments(bundle);
        fragments.add(waitQuestionFragment);
        // The child fragment manager makes the pages belong to this dialog rather than to the
        // activity.
        pagerAdapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Swiping the pager selects the matching tab; the tab listener below handles the opposite
        // direction, keeping the two in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager is moved first, so the switch reads the new page: position 0 posts
                // selectRefresh and 1 posts waitRefresh, and the shown page reloads each time its
                // tab is selected.
                viewPager.setCurrentItem(tab.getPosition());
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        EventBus.getDefault().post(new RefreshEvent("selectRefresh"));
                        break;
                    case 1:
                        EventBus.getDefault().post(new RefreshEvent("waitRefresh"));
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected posts no refresh.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

}
