/*
 * Shows one community question with its author, text, photos, time and replies, and lets the user
 * post a reply, like a reply or share the question. onCreate reads the topicId extra, registers
 * with EventBus, binds views, sets up the adapters in initView and calls getData, which loads the
 * topic and fills every view. Posting a reply, liking a reply and a "userinfo" RefreshEvent all
 * end in another getData call, so the screen always reloads from the server instead of being
 * patched locally. The detail and answerInfos fields are set only when a load succeeds, and the
 * reply-click, share and in-app-share paths read them afterwards. Sharing first asks for storage
 * permissions, and a grant under request code 100 opens ShareDialog.
 */
package com.jalverio.doctors.activity.interlocution;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.patient.SharePatientActivity;
import com.jalverio.doctors.adapter.CommunityAnswerAdapter;
import com.jalverio.doctors.adapter.InterlocutionDetailsQuertionAdapter;
import com.jalverio.doctors.dialog.ShareDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.model.ShareInfo;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CommunityAnswerInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.model.askTopicAddInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.personal.baseutils.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 问答详情
 */

public class CommunityDetailActivity extends BaseActivity implements CommunityAnswerAdapter.LikeListener, PermissionUtils.PermissionGrant, ShareDialog.OnShareInAppListener {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_status_view)
    View mStatusView;
    @BindView(R.id.img_Head_details)
    ImageView img_Head;
    @BindView(R.id.tv_name_details)
    TextView tv_name;
    @BindView(R.id.tv_contont)
    TextView tv_contont;
    @BindView(R.id.m_sub_type_photo)
    GridViewForScrollView m_sub_type_photo;
    @BindView(R.id.tv_time_remark)
    TextView time;
    @BindView(R.id.number_show)
    LinearLayout numberShow;
    @BindView(R.id.wd_qa_list)
    ListViewForScrollView answerList;
    @BindView(R.id.answer_show)
    LinearLayout answerShow;
    @BindView(R.id.editText)
    EditText answerEt;
    @BindView(R.id.no_view)
    ImageView noView;
    @BindView(R.id.show)
    TextView show;
    /**
     * Key of the question shown, taken from the "topicId" intent extra and sent with the detail
     * and reply requests.
     */
    private String topicId;
    private InterlocutionDetailsQuertionAdapter photoAdapter;
    private CommunityAnswerAdapter answerAdapter;
    /**
     * Filled by a successful getData; the item click, share() and onShareInApp read it, so they
     * depend on a load having finished.
     */
    private askTopicAddInfo detail;
    /**
     * Cleared while a reply request is in flight so repeated taps on submit send only one request;
     * every sendMessage callback sets it back to true.
     */
    private boolean isSend = true;
    /**
     * Replaced wholesale by the server's reply list after each load, so an adapter row position
     * indexes it directly.
     */
    private List<CommunityAnswerInfo> answerInfos = new ArrayList<>();//所有的评论
    /**
     * Storage permissions requested before the share dialog is opened.
     */
    private final static String[] requestPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry and resizes the window when it opens so the reply box
        // stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_interlocutiondetails);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Read before getData because it is the request key; it is null if the extra was not
        // passed.
        topicId = getIntent().getStringExtra("topicId");
        // Paired with the unregister in onDestroy; onRefresh receives events only while
        // registered.
        EventBus.getDefault().register(this);
        // Must run before initView, which touches the bound views.
        ButterKnife.bind(this);
        initView();
        getData();

    }

    private void initView() {
        mStatusView.setVisibility(View.GONE);
        mTitleTv.setText("问答详情");
        // The right toolbar icon becomes the share button handled in onViewClicked.
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.share_gray);
        show.setVisibility(View.VISIBLE);
        photoAdapter = new InterlocutionDetailsQuertionAdapter(this);
        m_sub_type_photo.setAdapter(photoAdapter);

        answerAdapter = new CommunityAnswerAdapter(this);
        answerList.setAdapter(answerAdapter);
        answerAdapter.setListener(this);
        // A tapped row opens CommunityAnswerDetail with that reply's id and author plus the
        // question text and id; position is valid for answerInfos because both the adapter and
        // that field receive the same list.
        answerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("replyId", answerInfos.get(position).replyId);
                intent.putExtra("repliedUserId", answerInfos.get(position).userId);
                intent.putExtra("content", detail.topic);
                intent.putExtra("topicId", detail.topicId);
                intent.setClass(CommunityDetailActivity.this, CommunityAnswerDetail.class);
                startActivity(intent);
            }
        });
        // Hides the count row and shows the reply input bar on this screen.
        numberShow.setVisibility(View.GONE);
        answerShow.setVisibility(View.VISIBLE);

    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("topicId", topicId);
        // userId is added only when a saved account with a userId exists, so a logged-out user can
        // still load the question.
        if (AccountInfo.getInstance().loadAccount() != null && AccountInfo.getInstance().loadAccount().userId != null) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        // The result arrives in the callback; onFailure and onDefeat do nothing here, so the views
        // keep whatever they showed before.
        HttpRequestUtil.httpRequest(1, Api.communityDetail, params, new LoginRequestCallback() {


            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(LoginResponse response) {
                detail = response.responseData.askTopic;
                UserInfos user = detail.userSecondary;
                Utils.LoadPicUrl(CommunityDetailActivity.this, user.avatar, img_Head, "", "head");
                // Name fallback: userName whenever it is non-null, even if empty, then nickName if
                // non-empty, otherwise a fixed anonymous label.
                if (user.userName != null) {
                    tv_name.setText(user.userName);
                } else if (!TextUtils.isEmpty(user.nickName)) {
                    tv_name.setText(user.nickName);
                } else {
                    tv_name.setText("佚名");
                }
                tv_contont.setText(detail.topic);
                photoAdapter.setItems(detail.askTopicMediaList);
                photoAdapter.notifyDataSetChanged();
                // timeCreate is parsed with the pattern yyyy-MM-dd HH:mm:ss and reformatted as
                // month, day, hour and minute.
                time.setText(Utils.convertDate(Utils.convertTime(detail.timeCreate, "yyyy-MM-dd HH:mm:ss"), "MM月dd日 HH:mm"));
                answerAdapter.setAnswerInfos(detail.askTopicReplyList);
                answerAdapter.notifyDataSetChanged();
                // The empty-state image shows only when the reply list has no items.
                if (detail.askTopicReplyList.size() > 0) {
                    noView.setVisibility(View.GONE);
                } else {
                    noView.setVisibility(View.VISIBLE);
                }
                // Stored after the adapter update so the click and like handlers index the same
                // list that was just displayed.
                answerInfos = detail.askTopicReplyList;
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_iv, R.id.tv_sumbit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                // The share button only requests permissions; share() runs later from
                // onPermissionGranted or onRequestPermissionsResult.
                PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
                break;
            case R.id.tv_sumbit:
                // An empty Api.token is treated as logged out and sends the user to login instead
                // of submitting.
                if (TextUtils.isEmpty(Api.token)) {
                    CommonUtils.goLogin(this);
                } else {
                    if (TextUtils.isEmpty(answerEt.getText().toString())) {
                        ToastUtil.show(this, "请输入回答的内容");
                    } else {
                        // Submits only when no reply request is pending; the flag is cleared
                        // before sending.
                        if (isSend) {
                            isSend = false;
                            sendMessage();
                        }
                    }
                }
                break;
        }
    }

    private void share() {
        if (detail == null) {
            return;
        }
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.setTitle("分类专家，即问即答");
        shareDialog.setContent(detail.topic);
        // The share link carries the topic id, the current account's uniqueCode and typeFlag=1.
        shareDialog.setUrl(Api.SHARE_URL + "answer_details?topicId=" + detail.topicId + "&fromunique=" + (AccountInfo.getInstance().loadAccount() != null ? AccountInfo.getInstance().loadAccount().uniqueCode : "") + "&typeFlag=1");
        shareDialog.setMore(true);
        shareDialog.setListener(this);
        shareDialog.setFrom("interloution");
        shareDialog.show();
        // After show, the dialog window gets an animation style and is widened to the full display
        // width through its layout attributes.
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        shareDialog.getWindow().setAttributes(lp);
    }

    private void sendMessage() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("topicId", topicId);
        // The reply is sent with the current user's id and expertReply fixed at "0".
        params.addFormDataPart("reply", answerEt.getText().toString());
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("expertReply", "0");

        HttpRequestUtil.httpRequest(1, Api.answer, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Success reloads the whole question so the new reply appears, then re-enables
                // submit and clears the input.
                getData();
                isSend = true;
                answerEt.setText("");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failure only re-enables submit, so the typed text stays for a retry.
                isSend = true;
            }

            @Override
            public void onDefeat(String code, String msg) {
                isSend = true;
                // onDefeat also re-enables submit and passes the server code and message to
                // CommonUtils.onFailure.
                CommonUtils.onFailure(CommunityDetailActivity.this, code + "", msg);
            }
        });
    }

    /**
     * Called by CommunityAnswerAdapter with the row position; the request always sends
     * likeOrUnLike as the constant "1" rather than the argument.
     */
    @Override
    public void onClickLike(int position, String likeOrUnLike) {
        if (TextUtils.isEmpty(Api.token)) {
            CommonUtils.goLogin(this);
        } else {
            RequestParams params = new RequestParams();
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
            params.addFormDataPart("replyId", answerInfos.get(position).replyId);
            params.addFormDataPart("likeOrUnLike", "1");

            HttpRequestUtil.httpRequest(1, Api.answerLike, params, new LoginRequestCallback() {
                @Override
                public void onSuccess(LoginResponse response) {
                    // Shows the server's message, then reloads so the reply list reflects the
                    // change.
                    ToastUtil.show(CommunityDetailActivity.this, response.message);
                    getData();
                }
                @Override
                public void onFailure(int errorCode, String msg) {
                }
                @Override
                public void onDefeat(String code, String msg) {
                    CommonUtils.onFailure(CommunityDetailActivity.this, code + "", msg);
                }
            });
        }
    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // Only events of type "userinfo" trigger a reload; other types are ignored.
        if (event.getType().equals("userinfo")) {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only request code 100 leads to share(); other codes are ignored.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            share();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            // share() runs only if every requested permission was granted; otherwise the user is
            // pointed to the app settings dialog.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                share();
            } else {
                PermissionUtils.showToAppSettingDialog(this);
            }
        }
    }

    @Override
    public void onShareInApp() {
        // In-app sharing hands SharePatientActivity a Gson-serialized ShareInfo in the "text"
        // extra, with stype "3", an empty startId and the question text as brief.
        Intent intent = new Intent(this, SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.id = topicId;
        shareInfo.userId = AccountInfo.getInstance().loadAccount() != null ? AccountInfo.getInstance().loadAccount().userId : null;
        shareInfo.title = "分类专家，即问即答";
        shareInfo.startId = "";
        shareInfo.logo = Api.PIC_URL + Api.shareInterloution;
        shareInfo.brief = detail.topic;
        shareInfo.stype = "3";
        String json = new Gson().toJson(shareInfo);
        intent.putExtra("text", json);
        startActivity(intent);
    }

    /**
     * Sharing outside the app and cancelling need no follow-up on this screen.
     */
    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }
}
