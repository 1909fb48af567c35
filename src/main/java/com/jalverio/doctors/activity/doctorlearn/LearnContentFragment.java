/*
 * Shows one project's learning articles in a pull-to-refresh list, filtered by the projectId and
 * unLearn arguments that getInstance stores. onCreate reads those arguments, and onCreateView
 * binds the views, subscribes to EventBus, wires the list and refresh listeners in initView and
 * then calls getList. getList posts the filters, plus userId when a user is logged in, and on
 * success refills learnContentList, which both the adapter and the row-click handler read. A
 * pull-down or a "LearnChange" RefreshEvent runs getList again.
 */
package com.jalverio.doctors.activity.doctorlearn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.LearnEssayAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LearnContentInfo;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A simple {@link Fragment} subclass.
 */
public class LearnContentFragment extends Fragment {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private LearnEssayAdapter adapter;

    /**
     * Both filters come only from the arguments Bundle; they stay null when the fragment was built
     * with the bare constructor.
     */
    private String projectId;
    private String unLearn;

    /**
     * Holds the last successful response; it is cleared and refilled in place, and the same
     * instance is handed to the adapter on every load.
     */
    private List<LearnContentInfo> learnContentList = new ArrayList<>();

    public LearnContentFragment() {
        // Required empty public constructor
    }

    /**
     * Use this instead of the constructor: the values go into the arguments Bundle, which the
     * system restores when it recreates the fragment, whereas plain fields would be lost.
     */
    public static LearnContentFragment getInstance(String projectId,String unLearn){
        LearnContentFragment contentFragment  = new LearnContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("projectId",projectId);
        bundle.putString("unLearn",unLearn);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null arguments leave both filters null, and getList still sends them as form fields.
        if(getArguments()!=null){
            projectId  = getArguments().getString("projectId");
            unLearn  = getArguments().getString("unLearn");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_learn_main, null);
        ButterKnife.bind(this, view);
        // This registration is undone in onDestroyView, so each view creation must pair with one
        // destruction; registering the same subscriber twice makes EventBus throw.
        EventBus.getDefault().register(this);
        initView();
        getList();
        return view;
    }

    private void initView() {

        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Only pull-to-refresh is used, because every load fetches the whole list and there is no
        // paging.
        refreshLayout.setEnableLoadmore(false);
        adapter = new LearnEssayAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), EssayDetailActivity.class);
                // Position i indexes learnContentList directly, which holds only while the adapter
                // shows that list in the same order.
                intent.putExtra("articleId", learnContentList.get(i).articleId);
                intent.putExtra("projectId",learnContentList.get(i).projectId);
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getList();
            }
        });

    }

    /**
     * No fragment state changes until the success callback, so a failed request leaves the
     * previous list on screen.
     */
    private void getList(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("projectId",projectId);
        params.addFormDataPart("unLearn",unLearn);
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(1, Api.getDoctorLearnProjectArticleList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Clear, then addAll, so a reload replaces the rows rather than appending: 5 old
                // rows and 3 new ones give 3.
                learnContentList.clear();
                learnContentList.addAll(response.responseData.learnContentList);
                adapter.setLearnContentList(learnContentList);
                adapter.notifyDataSetChanged();
                // The empty view is attached only after the first response, so it does not appear
                // while the first request is still pending.
                listView.setEmptyView(nullView);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefresh();
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Every RefreshEvent arrives here, but only the type "LearnChange" triggers a reload; equals
     * is called on getType(), so that value must not be null.
     */
    @Subscribe
    public void refreshLayout(RefreshEvent event) {
        if (event.getType().equals("LearnChange")){
            getList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
