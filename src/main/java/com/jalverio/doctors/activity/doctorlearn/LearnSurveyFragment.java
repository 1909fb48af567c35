/*
 * Shows the summary of one learning project, loaded from Api.getDoctorLearnProjectAbstract:
 * minutes spent, articles read against the project total, and a ranking value. getInstance stores
 * projectId and title in the arguments, onCreate reads them back, and onCreateView binds views,
 * registers with EventBus and fetches the summary. getDetail runs again on pull-to-refresh and on
 * a RefreshEvent of type LearnChange, and onDestroyView unregisters to pair with the register in
 * onCreateView. Tapping the see area opens RankingDetailActivity with the same id and title.
 */
package com.jalverio.doctors.activity.doctorlearn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DoctorProjectAbstractInfo;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LearnSurveyFragment extends Fragment {


    @BindView(R.id.see)
    LinearLayout see;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.see_number)
    TextView seeNumber;
    @BindView(R.id.m_ranking_tv)
    TextView mRankingTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String projectId;
    private String title;
    private Unbinder unbinder;

    /**
     * Values go into the arguments bundle rather than fields so they are restored when the system
     * re-creates the fragment.
     */
    public static LearnSurveyFragment getInstance(String projectId, String title) {
        LearnSurveyFragment fragment = new LearnSurveyFragment();
        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment was not built by getInstance, leaving
        // projectId and title null.
        if (getArguments() != null) {
            projectId = getArguments().getString("projectId");
            title = getArguments().getString("title");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root.
        View v = inflater.inflate(R.layout.fragment_learn_survey, null);
        unbinder = ButterKnife.bind(this, v);
        // Registered once per view lifetime; onDestroyView unregisters.
        EventBus.getDefault().register(this);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Only pull-to-refresh is used, since the summary is a single record.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getDetail();
            }
        });
        getDetail();
        return v;
    }

    @OnClick({R.id.see})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.see:
                // Passes on the same id and title this fragment received.
                intent.setClass(getActivity(), RankingDetailActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("title", title);
                startActivity(intent);
                break;
        }
    }

    private void getDetail() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("projectId", projectId);
        // userId is added only when an account id is present.
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(1, Api.getDoctorLearnProjectAbstract, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (refreshLayout == null) {
                    return;
                }
                DoctorProjectAbstractInfo info = response.responseData.doctorProjectAbstract;
                // secondsSum arrives as a string of seconds; empty shows zero minutes.
                if (TextUtils.isEmpty(info.secondsSum)) {
                    time.setText("0分钟");
                } else {
                    // Rounds up to whole minutes, e.g. 61 seconds gives 61/60 = 1.02, shown as 2;
                    // 120 gives exactly 2.
                    time.setText((int) Math.ceil(Double.parseDouble(info.secondsSum) / 60) + "分钟");
                }

                // Read count over project total, e.g. articleSum 3 and projectArticleSum 10 gives
                // 3/10.
                number.setText(info.articleSum + "/" + info.projectArticleSum);
                seeNumber.setText(info.articleSum);
                mRankingTv.setText(info.rankingNums);
                // Ends the refresh indicator once the new values are shown.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }
    @Subscribe
    public void refreshLayout(RefreshEvent event) {
        // Other event types are ignored; LearnChange reloads the summary so counts follow changes
        // made elsewhere.
        if (event.getType().equals("LearnChange")) {
            getDetail();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onCreateView so events stop arriving once the views are gone.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
