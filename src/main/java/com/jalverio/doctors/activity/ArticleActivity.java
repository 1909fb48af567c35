/*
 * Shows one article chosen by the "articleId" Intent extra. onCreate binds the views and calls
 * requestDetails, which posts the user id and article id, then fills in the title, HTML body, read
 * count, like count and time. Tapping the like box calls the like or unlike endpoint depending on
 * the last loaded likeFlag. On success it swaps the icon and reloads the details, so likeFlag and
 * the counts stay current. The share box builds a link from the article id and the user's unique
 * code and opens a full-width ShareDialog. Activity results go to UMShareAPI so the share SDK gets
 * its callbacks.
 */
package com.jalverio.doctors.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.dialog.ShareDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.widget.X5WebView;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.SearchInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;

public class ArticleActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_article_title_tv)
    TextView mArticleTitleTv;
    @BindView(R.id.m_logo_iv)
    ImageView mLogoIv;
    @BindView(R.id.m_name_tv)
    TextView mNameTv;
    @BindView(R.id.m_time_tv)
    TextView mTimeTv;
    @BindView(R.id.m_content_tv)
    TextView mContentTv;
    @BindView(R.id.m_pic_iv)
    ImageView mPicIv;
    @BindView(R.id.m_read_tv)
    TextView mReadTv;
    @BindView(R.id.m_goods_tv)
    TextView mGoodsTv;
    @BindView(R.id.m_good_ll)
    LinearLayout mGoodLl;
    @BindView(R.id.m_goods_iv)
    ImageView mGoodIv;
    @BindView(R.id.m_share_iv)
    ImageView mShareIv;
    @BindView(R.id.m_share_ll)
    LinearLayout mShareLl;
    @BindView(R.id.webview)
    X5WebView webview;
    /**
     * Read once in onCreate and sent with every request; it stays null if the extra is missing.
     */
    String articleId;
    /**
     * Last article loaded by requestDetails; it is null until the first successful response and
     * replaced on each reload.
     */
    SearchInfo details;
    /**
     * Copied from likeFlag on each load; the click handler reads details.likeFlag instead.
     */
    boolean isGood;
    /**
     * title and content are set on each successful load and passed to the share dialog.
     */
    String title;
    String content;
    String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        // Must run after setContentView so the bound views exist in the layout.
        ButterKnife.bind(this);
        articleId = getIntent().getStringExtra("articleId");
        requestDetails();

    }

    @OnClick({R.id.m_back_iv, R.id.m_good_ll, R.id.m_share_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_good_ll:
                // Chooses by the likeFlag from the most recent load. Because both branches call
                // requestDetails on success, the next tap sees the updated flag.
                if (details == null) {
                    break;
                }
                if (details.likeFlag) {
                    requestCancleGood();
                } else {
                    requestGood();
                }

                break;
            case R.id.m_share_ll:
                // Rebuilt on every tap. For example, articleId 42 gives SHARE_URL +
                // share_article_details + "?articleId=42&fromunique=" + the account's uniqueCode.
                url = Api.SHARE_URL + Api.share_article_details +
                        "?articleId=" + articleId +
                        "&fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode;
                ShareDialog shareDialog = new ShareDialog(this);
                shareDialog.setTitle(title);
                shareDialog.setContent(content);
                shareDialog.setUrl(url);
                shareDialog.show();
                // The window animation and width are set after show(), on the dialog's window.
                shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                WindowManager manager = this.getWindowManager();
                Display defaultDisplay = manager.getDefaultDisplay();
                WindowManager.LayoutParams params = shareDialog.getWindow().getAttributes();
                // Width is set to the full display width so the dialog spans the screen.
                params.width = defaultDisplay.getWidth();
                shareDialog.getWindow().setAttributes(params);
                break;

        }
    }

    private void requestDetails() {
        RequestParams params = new RequestParams();
        // A progress indicator is shown here; all three callbacks dismiss it, so it doesn't stay
        // up on errors.
        CommonUtils.loadProgress(this);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("articleId", articleId);
        HttpRequestUtil.httpRequest(1, Api.articleDetail, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                details = response.responseData.articles;
                title = details.title;
                content = details.title;
                isGood = details.likeFlag;
                mArticleTitleTv.setText(details.title);
                mTitleTv.setText(details.title);
                // The body is HTML loaded with the base URL about:blank, so relative links in it
                // have no site to resolve against.
                webview.loadDataWithBaseURL("about:blank", details.articleContex, "text/html", "utf-8", null);
                mReadTv.setText("阅读 " + details.countView);
                mGoodsTv.setText(details.countLike);
                mTimeTv.setText(details.timeCreate);
                // Dismissed only after all views are filled in.
                CommonUtils.dismiss(ArticleActivity.this);
            }

            @Override
            public void onDefeat(String errorCode, String defeatReason) {
                // On a server-side rejection or a network failure, only the progress indicator is
                // dismissed; the views keep their previous content and no message is shown.
                CommonUtils.dismiss(ArticleActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String failuer) {
                CommonUtils.dismiss(ArticleActivity.this);
            }
        });
    }


    private void requestGood() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("articleId", articleId);
        HttpRequestUtil.httpRequest(1, Api.articleGood, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The icon changes right away. requestDetails then reloads the count and likeFlag
                // and shows the progress indicator again.
                mGoodIv.setImageResource(R.mipmap.icon_goods_news);
                ToastUtil.show(ArticleActivity.this, response.message);
                requestDetails();
            }

            @Override
            public void onDefeat(String errorCode, String defeatReason) {

            }

            @Override
            public void onFailure(int errorCode, String failuer) {

            }
        });
    }

    private void requestCancleGood() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("articleId", articleId);
        HttpRequestUtil.httpRequest(1, Api.articleUngood, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Mirrors requestGood with the unlike endpoint and the unliked icon, then reloads
                // so likeFlag becomes false for the next tap.
                mGoodIv.setImageResource(R.mipmap.icon_ungoods_news);
                ToastUtil.show(ArticleActivity.this, response.message);
                requestDetails();
            }

            @Override
            public void onDefeat(String errorCode, String defeatReason) {

                    }

            @Override
            public void onFailure(int errorCode, String failuer) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the share SDK after the base handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
