/*
 * Shows one community answer with its like count, sub-reply list and input box, and lets the user
 * like it, post a sub-reply or share it. onCreate reads replyId, repliedUserId, content and
 * topicId from the launching Intent, binds the views, then getAnswerDetail fetches the answer and
 * fills the header, counters, like icon and list. A successful like or sub-reply calls
 * getAnswerDetail again, and so does a "userinfo" RefreshEvent, so the screen always shows what
 * the server returns. Sharing first asks for storage permissions, and share runs only from the
 * grant callbacks.
 */
package com.jalverio.doctors.activity.interlocution;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.AnswerReplyAdapter;
import com.jalverio.doctors.dialog.ShareDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CommunityAnswerInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements PermissionUtils.PermissionGrant so the permission helper can report a grant back
 * through onPermissionGranted.
 */
public class CommunityAnswerDetail extends BaseActivity implements PermissionUtils.PermissionGrant {
    @BindView(R.id.img_Head)
    ImageView headIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.m_company_tv)
    TextView company;
    @BindView(R.id.tv_time)
    TextView time;
    @BindView(R.id.answer_tv)
    TextView answerTv;
    @BindView(R.id.tv_countReply)
    TextView countReply;
    @BindView(R.id.tv_countLike)
    TextView countLike;
    @BindView(R.id.img_dz)
    ImageView imgDz;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.comments_list)
    ListViewForScrollView commentsList;
    private AnswerReplyAdapter adapter;
    /**
     * Null until the first successful detail load and replaced on every reload; the like handler
     * reads replyId and toLike from it.
     */
    private CommunityAnswerInfo answerInfo;
    @BindView(R.id.m_status_view)
    View mStatusView;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.editText)
    EditText commentsEt;
    @BindView(R.id.no_view)
    ImageView noView;
    /**
     * True when no sub-reply request is pending; cleared before sendMessage and set back in each
     * of its three callbacks.
     */
    private boolean isSend = true;
    /**
     * Set once from Intent extras in onCreate; replyId keys the detail and sub-reply requests,
     * repliedUserId goes with each sub-reply, and content and topicId are used only by share.
     */
    private String replyId, repliedUserId, content, topicId;
    /**
     * Storage permissions requested when the share icon is tapped; share waits for them to be
     * granted.
     */
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_community_answer_detail);
        BarTextColorUtils.StatusBarLightMode(this, true);
        replyId = getIntent().getStringExtra("replyId");
        repliedUserId = getIntent().getStringExtra("repliedUserId");
        content = getIntent().getStringExtra("content");
        topicId = getIntent().getStringExtra("topicId");
        // Registered here and unregistered in onDestroy, so onRefresh can only run while the
        // activity exists.
        EventBus.getDefault().register(this);
        // Binding must come before initView and getAnswerDetail because both write to the bound
        // views, which are null until then.
        ButterKnife.bind(this);
        initView();
        getAnswerDetail();
    }

    private void initView() {
        mTitleTv.setText("评论");
        mStatusView.setVisibility(View.GONE);
        // The adapter starts empty and is filled only when a detail load succeeds.
        adapter = new AnswerReplyAdapter(this);
        commentsList.setAdapter(adapter);
    }

    /**
     * Posts replyId, plus userId when a token is present so that the response can carry this
     * user's like state in toLike; with no token it is sent without a userId.
     */
    private void getAnswerDetail() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("replyId", replyId);
        if (!TextUtils.isEmpty(Api.token)) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        // The failure callbacks do nothing, so a failed load leaves the screen as it was and
        // answerInfo stays null if no load has succeeded yet.
        HttpRequestUtil.httpRequest(1, Api.answerDetail, params, new LoginRequestCallback() {
            @Override
            @SuppressLint("SetTextI18n")
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void onSuccess(LoginResponse response) {
                answerInfo = response.responseData.askTopicReply;
                Utils.LoadPicUrl(CommunityAnswerDetail.this, answerInfo.userAvatar, headIcon, "", "head");
                tvName.setText(answerInfo.userName);
                answerTv.setText(answerInfo.reply);
                time.setText(answerInfo.timeCreate);
                // A missing count is shown as "0"; for example a countReply of "3" sets the
                // counter to "3" and the header to "回复（3）".
                if (answerInfo.countReply == null)
                {
                    countReply.setText("0");
                    number.setText("回复（0）");
                }
                else
                {
                    countReply.setText(answerInfo.countReply);
                    number.setText("回复（" + answerInfo.countReply + "）");
                }
                if (answerInfo.countLike == null)
                {
                    countLike.setText("0");
                }
                else
                {
                    countLike.setText(answerInfo.countLike);
                }
                // Only a toLike of "1" shows the liked icon; null or any other value shows the
                // unliked one.
                if (answerInfo.toLike != null && answerInfo.toLike.equals("1")) {
                    imgDz.setImageResource(R.mipmap.icon_interloution_good1);
                } else {
                    imgDz.setImageResource(R.mipmap.icon_interlocution_good);
                }
                adapter.setReplies(answerInfo.askTopicSubReplyList);
                adapter.notifyDataSetChanged();
                // The empty-state image is shown only when the sub-reply list has no entries.
                if (answerInfo.askTopicSubReplyList.size() > 0) {
                    noView.setVisibility(View.GONE);
                } else {
                    noView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }


    /**
     * Handles the back, like, share and submit views; ButterKnife routes all four clicks here.
     */
    @OnClick({R.id.m_back_iv, R.id.linear_dz, R.id.m_right_iv, R.id.tv_sumbit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.linear_dz:
                // 点赞
                if (answerInfo != null && (answerInfo.toLike == null || answerInfo.toLike.equals("0"))) {
                    if (TextUtils.isEmpty(Api.token)) {
                        CommonUtils.goLogin(this);
                        return;
                    }
                    RequestParams params = new RequestParams();
                    params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
                    params.addFormDataPart("replyId", answerInfo.replyId);
                    // Always "1" here, because this branch only runs for answers not yet liked.
                    params.addFormDataPart("likeOrUnLike", "1");
                    HttpRequestUtil.httpRequest(1, Api.answerLike, params, new LoginRequestCallback() {
                        @Override
                        public void onSuccess(LoginResponse response) {
                            ToastUtil.show(CommunityAnswerDetail.this, response.message);
                            // Reloads instead of changing the icon locally, so both the icon and
                            // the count come from the server.
                            getAnswerDetail();
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {

                        }

                        @Override
                        public void onDefeat(String code, String msg) {
                            CommonUtils.onFailure(CommunityAnswerDetail.this, code + "", msg);
                        }
                    });
                }
                break;
            case R.id.m_right_iv:
                // Does not share directly; share is called from onPermissionGranted or
                // onRequestPermissionsResult once the permissions are granted.
                PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
                break;
            case R.id.tv_sumbit:
                // 提交评论
                if (TextUtils.isEmpty(Api.token)) {
                    CommonUtils.goLogin(this);
                    return;
                }
                // TextUtils.isEmpty checks only length, so text made only of spaces still passes
                // and is sent.
                if (TextUtils.isEmpty(commentsEt.getText().toString())) {
                    ToastUtil.show(this, "请输入评论的内容");
                    return;
                }
                // While a send is pending, further taps are ignored without a message.
                if (isSend) {
                    isSend = false;
                    sendMessage();
                }
                break;
        }
    }

    private void share() {
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.setTitle("分类专家，即问即答");
        shareDialog.setContent(content);
        // The shared link carries the topicId extra and the saved account's uniqueCode as query
        // parameters.
        shareDialog.setUrl(Api.SHARE_URL + "answerDetails?topicId=" + topicId +
                "&fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode);
        shareDialog.setFrom("interloution");
        shareDialog.show();
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // The width is changed after show() and applied through setAttributes, so the dialog spans
        // the full display width.
        lp.width = display.getWidth(); //宽度
        shareDialog.getWindow().setAttributes(lp);
    }



    /**
     * Posts the input text as a sub-reply to replyId, addressed to repliedUserId, with
     * expertSubReply fixed at "0".
     */
    private void sendMessage() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("replyId", replyId);
        params.addFormDataPart("subReply", commentsEt.getText().toString());
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("expertSubReply", "0");
        params.addFormDataPart("repliedUserId", repliedUserId);
        HttpRequestUtil.httpRequest(1, Api.subReply, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(CommunityAnswerDetail.this, response.message);
                // The input is cleared only on success, so if the request fails the typed text
                // stays in the box for another try.
                commentsEt.setText("");
                getAnswerDetail();
                isSend = true;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                isSend = true;
                CommonUtils.onFailure(CommunityAnswerDetail.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                isSend = true;
                CommonUtils.onFailure(CommunityAnswerDetail.this, code + "", msg);
            }
        });
    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // Every other event type is ignored; a "userinfo" event reloads the detail so the like
        // state matches the current account.
        if (event.getType().equals("userinfo")) {
            getAnswerDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // 申请权限成功
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            share();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        // 申请权限失败
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            // If every result is a grant, it shares; otherwise it shows a dialog that leads to the
            // app settings.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                // 同意了权限申请
                share();
            } else {
                // 显示手动跳转
                PermissionUtils.showToAppSettingDialog(this);
            }
        }
    }
}
