/*
 * Loads one learning plan's ranking and shows it as text rows. onCreate sets the title and back
 * button, binds an ArrayAdapter to the rows list, and starts getRanking with the projectId extra.
 * On success, the callback writes the user's own rank, rebuilds rows and notifies the adapter. A
 * server-reported failure goes to CommonUtils.onFailure.
 */
package com.jalverio.doctors.activity.doctorlearn;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DoctorRankingInfo;
import com.personal.baseutils.model.LoginResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Ranking of the doctors in one learning plan (extras projectId, title): my place on top, then
 * every doctor with hospital, articles read and minutes spent.
 */
public class RankingDetailActivity extends BaseActivity {

    private TextView mMyRankingTv;
    private ArrayAdapter<String> adapter;
    /**
     * Backing list held by the ArrayAdapter. It is changed in place and then notifyDataSetChanged
     * is called, so the list view shows the new rows.
     */
    private final List<String> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_detail);
        ((TextView) findViewById(R.id.m_title_tv)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.m_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMyRankingTv = (TextView) findViewById(R.id.m_my_ranking_tv);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
        getRanking(getIntent().getStringExtra("projectId"));
    }

    private void getRanking(String projectId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("projectId", projectId);
        // userId is sent only when one is stored, so the request also works without a logged-in
        // user.
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(1, Api.getDoctorLearnProjectRanking, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                mMyRankingTv.setText("我的排名：第" + response.responseData.projectMyRankingNums + "名");
                // Clearing first means a repeated response replaces the rows instead of
                // duplicating them.
                rows.clear();
                if (response.responseData.doctorRankingList != null) {
                    for (DoctorRankingInfo info : response.responseData.doctorRankingList) {
                        // Seconds are rounded up to whole minutes. For example, "61" gives
                        // ceil(1.0167) = 2, "120" gives 2, and null or "" gives 0. Any other value
                        // must be a decimal number for parseDouble.
                        int minutes = info.secondsSum == null || info.secondsSum.isEmpty() ? 0
                                : (int) Math.ceil(Double.parseDouble(info.secondsSum) / 60);
                        // Each row has two lines: "rank. name  hospital", then articles read and
                        // minutes.
                        rows.add(info.rankingNums + ". " + info.userName + "  " + info.hospitalName
                                + "\n阅读" + info.articleSum + "篇  " + minutes + "分钟");
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(RankingDetailActivity.this, code, msg);
            }
        });
    }
}
