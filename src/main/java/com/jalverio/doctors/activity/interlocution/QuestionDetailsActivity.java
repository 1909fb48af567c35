/*
 * Loads one question by its topicId extra and fills a detail screen with the asker, the question
 * text, reward, pictures, time, counts and the expert replies. onCreate reads topicId after
 * binding the views, and initView attaches the photo adapter and InterlocutionDetailsAdapter before
 * calling requestDetails, which posts topicId and the user id while a progress indicator is shown.
 * The success callback stores the response in askTopicAdd, which the share button later reads. It
 * also tags each reply according to whether the current user wrote it, then hands the rebuilt
 * items list to the details adapter. Every callback path dismisses the progress indicator, and
 * onDestroy stops and releases NetMediaManager.
 */
package com.jalverio.doctors.activity.interlocution;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.InterlocutionDetailsAdapter;
import com.jalverio.doctors.adapter.InterlocutionDetailsQuertionAdapter;
import com.jalverio.doctors.dialog.ShareDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.NetMediaManager;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AskTopicAddListInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.model.askTopicReplyInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.personal.baseutils.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：问答详情页面
 */
public class QuestionDetailsActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_pic_iv)
    ImageView mPicIv;
    @BindView(R.id.m_name_tv)
    TextView mNameTv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_content_tv)
    TextView mContentTv;
    @BindView(R.id.m_pic_gv)
    GridViewForScrollView mPicGv;
    @BindView(R.id.m_time_tv)
    TextView mTimeTv;
    @BindView(R.id.m_opencount_tv)
    TextView mOpencountTv;
    @BindView(R.id.m_appoint_tv)
    TextView mAppointTv;
    @BindView(R.id.m_answer_lv)
    ListViewForScrollView mAnswerLv;
    /**
     * Comes from the "topicId" Intent extra and is the only key sent to identify the question.
     */
    String topicId;
    /**
     * Null until the details request succeeds; each successful response replaces it, and the share
     * action reads it.
     */
    AskTopicAddListInfo askTopicAdd;
    InterlocutionDetailsQuertionAdapter picAdapter;
    InterlocutionDetailsAdapter detailsAdapter;
    @BindView(R.id.no_view)
    ImageView noView;
    /**
     * Rebuilt from scratch on each successful response and passed by reference to detailsAdapter.
     */
    List<askTopicReplyInfo> items = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        // Read after binding but before initView, because requestDetails sends it.
        topicId = getIntent().getStringExtra("topicId");
        initView();
    }

    private void initView() {
        mTitleTv.setText("问答详情");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.share_gray);
        picAdapter = new InterlocutionDetailsQuertionAdapter(this);
        mPicGv.setAdapter(picAdapter);

        detailsAdapter = new InterlocutionDetailsAdapter(this);
        mAnswerLv.setAdapter(detailsAdapter);
        requestDetails();
    }

    private void requestDetails() {
        // The progress indicator stays up until one of the three callbacks dismisses it.
        CommonUtils.loadProgress(activity);
        RequestParams params = new RequestParams();
        params.addFormDataPart("topicId", topicId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getAskTopicDetial, params, new LoginRequestCallback() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(LoginResponse response) {
                askTopicAdd = response.responseData.askTopicAdd;
                UserInfos userInfos = askTopicAdd.userInfo;
                // The avatar is loaded only when user info is present, while the name also falls
                // back to a placeholder when only nickName is missing.
                if (userInfos != null) {
                    Utils.LoadPicUrl(QuestionDetailsActivity.this, userInfos.photourl, mPicIv, "", "head");
                }
                if (userInfos != null && userInfos.nickName != null) {
                    mNameTv.setText(userInfos.nickName);
                } else {
                    mNameTv.setText("佚名");
                }
                mContentTv.setText(askTopicAdd.topic);
                // The reward text uses the price exactly as given, and an empty value shows 0
                // instead.
                if (!Utils.isEmpty(askTopicAdd.askPrice)) {
                    mPriceTv.setText("赏金¥" + askTopicAdd.askPrice);
                } else {
                    mPriceTv.setText("赏金¥0");
                }

                // With an empty media list the picture adapter is left untouched, so it keeps
                // whatever it already held.
                if (askTopicAdd.askTopicMediaList.size() > 0) {
                    picAdapter.setItems(askTopicAdd.askTopicMediaList);
                    picAdapter.notifyDataSetChanged();
                }

                mTimeTv.setText(askTopicAdd.timeCreate);
                // The count phrase is used only when the value is non-empty and not "0"; e.g. "3"
                // is shown inside the phrase, while "" or "0" both show the waiting text.
                if (!Utils.isEmpty(askTopicAdd.answerCount) && !"0".equals(askTopicAdd.answerCount)) {
                    mOpencountTv.setText("已有" + askTopicAdd.answerCount + "人回答");
                } else {
                    mOpencountTv.setText("待回答");
                }
                // openCount follows the same rule: both "0" and an empty value fall back to the
                // waiting text.
                if (!Utils.isEmpty(askTopicAdd.openCount) && !"0".equals(askTopicAdd.openCount)) {
                    mAppointTv.setText(askTopicAdd.openCount + "人已经预约");
                } else {
                    mAppointTv.setText("待预约");
                }


                // Cleared first so that a repeated response does not duplicate the replies.
                items.clear();
                // askStatus "1" marks the current user's own reply, "2" any other expert's
                for (int i = 0; i < askTopicAdd.askTopicReplyExpertList.size(); i++) {
                    // The tag is written into the reply objects held by askTopicAdd, so the same
                    // objects carry it into items and on to the adapter.
                    if (askTopicAdd.askTopicReplyExpertList.get(i).getUserId().equals(AccountInfo.getInstance().loadAccount().userId)) {
                        askTopicAdd.askTopicReplyExpertList.get(i).askStatus = "1";
                    } else {
                        askTopicAdd.askTopicReplyExpertList.get(i).askStatus = "2";
                    }
                    items.add(askTopicAdd.askTopicReplyExpertList.get(i));
                }
                Log.e("###############", "items===" + items.size());


                detailsAdapter.setItems(items);
                detailsAdapter.notifyDataSetChanged();
                // noView is shown only when there are no replies; the list itself stays in place
                // either way.
                if (items.size() > 0) {
                    noView.setVisibility(View.GONE);
                } else {
                    noView.setVisibility(View.VISIBLE);
                }
                CommonUtils.dismiss(activity);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Both failure paths dismiss the progress indicator, but only this one shows the
                // server message.
                ToastUtil.show(activity, "" + msg);
                CommonUtils.dismiss(activity);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(activity);

            }
        });
    }


    /**
     * Handles both the back arrow and the share icon; the binder routes both clicks here.
     */
    @OnClick({R.id.m_back_iv, R.id.m_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                if (askTopicAdd == null) {
                    break;
                }
                ShareDialog shareDialog = new ShareDialog(activity);
                shareDialog.setTitle("分类专家，即问即答");
                shareDialog.setContent(askTopicAdd.topic);
                // The share link joins Api.SHARE_URL with the topic's id, the user's uniqueCode
                // and typeFlag=1; it reads askTopicAdd, which is set only once the details have
                // loaded.
                shareDialog.setUrl(Api.SHARE_URL + "answerDetails?topicId=" + askTopicAdd.topicId + "&fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode + "&typeFlag=1");
                shareDialog.setFrom("interloution");
                shareDialog.show();
                // The animation and width are applied after show(); the window width is set to the
                // display width so the dialog spans the screen.
                Window dialogWindow = shareDialog.getWindow();
                dialogWindow.setWindowAnimations(R.style.dialog_animstyle);
                WindowManager windowManager = getWindowManager();
                Display defaultDisplay = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams layoutParams = shareDialog.getWindow().getAttributes();
                layoutParams.width = defaultDisplay.getWidth();
                shareDialog.getWindow().setAttributes(layoutParams);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop comes before release, so any media still running through NetMediaManager is halted
        // when the screen goes away.
        NetMediaManager.stop();
        NetMediaManager.release();
    }
}
