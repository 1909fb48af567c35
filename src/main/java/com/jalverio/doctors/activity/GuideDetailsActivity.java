/*
 * Shows a recommended item's picture and name from the launching intent and lists its track
 * entries fetched from the server. onCreate binds the views, sets up the adapter, then requests
 * the list, and the success callback fills the adapter that initView created.
 */
package com.jalverio.doctors.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.TrackAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.GuideInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class GuideDetailsActivity extends BaseActivity {

    private String shareId, logo, title;
    private List<GuideInfo> guideInfos;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_pic_iv)
    ImageView mPicIv;
    @BindView(R.id.m_name_tv)
    TextView mNameTv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_track_lv)
    ListView mTrackLv;
    @BindView(R.id.null_view)
    LinearLayout nullView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_details);
        // Binding must follow setContentView so the ids resolve, and must come before initView,
        // which uses the bound fields.
        ButterKnife.bind(this);
        shareId = getIntent().getStringExtra("shareId");
        logo = getIntent().getStringExtra("logo");
        title = getIntent().getStringExtra("title");
        // initView runs before getList so trackAdapter exists when the response arrives.
        initView();
        getList();
    }

    private void getList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("shareId", shareId);
        // The request sends the shareId extra and the stored account's userId as form fields.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.trackList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The response's list replaces the adapter's data wholesale, and
                // notifyDataSetChanged redraws the list.
                guideInfos = response.responseData.startkitTrackList;
                trackAdapter.setGuideInfos(guideInfos);
                trackAdapter.notifyDataSetChanged();
            }

            // Neither failure callback changes anything, so the list stays as it was and shows
            // nullView if it is empty.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String errorCode, String msg) {

            }
        });
    }

    TrackAdapter trackAdapter;

    private void initView() {
        mTitleTv.setText("精品推荐");
        trackAdapter = new TrackAdapter(this);
        mTrackLv.setAdapter(trackAdapter);
        // nullView shows whenever the adapter has no items, including before the response arrives.
        mTrackLv.setEmptyView(nullView);
        Utils.LoadPicUrl(this, logo, mPicIv, "", "pic");
        mNameTv.setText(title);
    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked() {
        finish();
    }
}
