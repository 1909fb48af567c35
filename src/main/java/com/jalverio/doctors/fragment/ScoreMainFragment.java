/*
 * Hosts the points-mall web page in an X5WebView and lets the page open native screens.
 * onCreateView binds views, starts a loading animation and calls initView. initView registers with
 * EventBus, hides the animation at full progress and exposes JavaScriptInterface to the page as
 * "android". It then loads the mall URL with token and user id, or sends the user to login if
 * either is missing. The page calls webloadManager with JSON whose pageCode chooses the screen to
 * start, and the province and city read in initView are passed on for the mall home. onRefresh
 * handles back presses, and onDestroyView undoes the registration and destroys the web view.
 */
package com.jalverio.doctors.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.OtherWebView;
import com.jalverio.doctors.activity.classroom.MotherClassActivity;
import com.jalverio.doctors.activity.doctorlearn.EssayDetailActivity;
import com.jalverio.doctors.activity.doctorlearn.LearnMainActivity;
import com.jalverio.doctors.activity.home.LoginActivity;
import com.jalverio.doctors.activity.interlocution.interlocutionAnswerActivity;
import com.jalverio.doctors.activity.interlocution.interlouctionactivity;
import com.jalverio.doctors.activity.message.GroupListActivity;
import com.jalverio.doctors.activity.mine.UserinfoActivity;
import com.jalverio.doctors.activity.patient.PatientListNewActivity;
import com.jalverio.doctors.activity.store.GoodsDetailsActivity;
import com.jalverio.doctors.activity.store.ScoreStoreActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.widget.X5WebView;
import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.utils.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 积分商城主页面
 */
public class ScoreMainFragment extends Fragment {


    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.webview)
    X5WebView webview;
    @BindView(R.id.loading_img)
    ImageView loadingImg;
    /**
     * Kept in a field so the bridge object stays referenced as long as the fragment does.
     */
    private JavaScriptInterface myJavaScriptInterface;
    private String url;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Zero means there has
     * been none yet.
     */
    private long time = 0;
    /**
     * Stays null when no city info is stored or its province is empty. The same holds for
     * cityName.
     */
    private String provinceName;
    private String cityName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_score_main, null);
        ButterKnife.bind(this, view);
        // The loading image's background must be an AnimationDrawable, or this cast throws. It
        // animates until the page reports 100 percent progress.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImg.getBackground();
        animationDrawable.start();
        // initView uses the bound views, so it must run after ButterKnife.bind.
        initView();
        return view;
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        // Paired with the unregister in onDestroyView. EventBus rejects a second registration of
        // the same subscriber, so each view creation needs a matching destroy.
        EventBus.getDefault().register(this);

        webview.initWebViewSettings();
        //页面加载完成后隐藏加载动画
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the final value hides the animation. Partial progress leaves it running.
                if (newProgress == 100) {
                    loadingImg.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        myJavaScriptInterface = new JavaScriptInterface(getActivity());
        // The page calls the bridge as the global "android". It is removed again in onDestroyView
        // before the view is destroyed.
        webview.addJavascriptInterface(myJavaScriptInterface, "android");

        // Both a user id and a non-empty token are required. The mall page receives them as query
        // parameters.
        if (CommonUtils.haveUserId() && !TextUtils.isEmpty(Api.token)) {
            url = "https://integral.example/ld-home/#/home?token="
                    + Api.token
                    + "&userId="
                    + AccountInfo.getInstance().loadAccount().userId;
            webview.loadUrl(url);
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // NEW_TASK is required because the login screen is started from the application
            // context rather than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.context.startActivity(intent);
            // Credentials are cleared after login is launched, so the next visit also goes to
            // login until the user signs in again.
            Api.token = null;
            AccountInfo.getInstance().clearAccount();
        }

        // Province and city are read separately, so one can be set while the other stays null.
        if (AccountInfo.getInstance().loadCityInfo() != null && !TextUtils.isEmpty(AccountInfo.getInstance().loadCityInfo().proviencr)) {
            provinceName = AccountInfo.getInstance().loadCityInfo().proviencr;
        }
        if (AccountInfo.getInstance().loadCityInfo() != null && !TextUtils.isEmpty(AccountInfo.getInstance().loadCityInfo().city)) {
            cityName = AccountInfo.getInstance().loadCityInfo().city;
        }
    }

    /**
     * Only "goBack" has an effect. "homeMessage", "TIMLogin" and any other type are ignored here.
     */
    @Subscribe
    public void onRefresh(RefreshEvent refreshEvent) {
        if (refreshEvent.getType().equals("homeMessage")) {
        } else if (refreshEvent.getType().equals("TIMLogin")) {

        } else if (refreshEvent.getType().equals("goBack")) {
            // Back navigation goes through the page history before it considers leaving the app.
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                long temp = System.currentTimeMillis();
                // A second press within 2000 ms exits. Example: a press at 10000 shows the toast
                // and stores 10000. A press at 11500 (gap 1500) exits, but a press at 12500 (gap
                // 2500) shows the toast again and stores 12500.
                if (time == 0 || temp - time > 2000) {
                    time = temp;
                    Toast.makeText(getActivity(), "再按一次退出程序", Toast.LENGTH_LONG).show();
                } else {
                    AppManager.getAppManager().AppExit(getActivity());
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The bridge is detached first, so the page can no longer call into a fragment whose view
        // is gone.
        webview.removeJavascriptInterface("android");
        webview.destroy();
    }

    /**
     * Shape of the JSON the page passes to webloadManager. Gson fills fields by name, and a
     * missing pageCode stays 0, which matches no case.
     */
    class JSBean {
        public int pageCode;
        public String contentId;
        public String url;
        public String userId;
    }

    private class JavaScriptInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        JavaScriptInterface(Context c) {
            mContext = c;
        }

        /** Open the native page requested by the web page */
        @JavascriptInterface
        public void webloadManager(String toast) {
            // An empty or null string is ignored. A JSON "null" parses to a null bean and is
            // skipped below.
            if (!TextUtils.isEmpty(toast)) {
                Log.e("############",toast);
                Gson gson = new Gson();
                Intent intent = new Intent();
                JSBean jsBean = gson.fromJson(toast, JSBean.class);
                if (jsBean != null) {
                    // Example: {"pageCode":1011,"contentId":"88"} starts GoodsDetailsActivity with
                    // productId "88". Codes not listed start nothing.
                    switch (jsBean.pageCode) {
                        case 1010:// 跳转到积分商城主页
                            intent.setClass(getActivity(), ScoreStoreActivity.class);
                            intent.putExtra("provinceName", provinceName);
                            intent.putExtra("cityName", cityName);
                            startActivity(intent);
                            break;
                        case 1011:// 跳转到积分商城商品详情
                            intent.setClass(getActivity(), GoodsDetailsActivity.class);
                            intent.putExtra("productId", jsBean.contentId);
                            startActivity(intent);
                            break;
                        case 1020:// 跳转到文章主页
                            intent.setClass(getActivity(), LearnMainActivity.class);
                            startActivity(intent);
                            break;
                        case 1021:// 跳转到文章详情
                            intent.setClass(getActivity(), EssayDetailActivity.class);
                            intent.putExtra("articleId", jsBean.contentId);
                            // The article screen gets an empty project id when opened from this
                            // page.
                            intent.putExtra("projectId", "");
                            startActivity(intent);
                            break;
                        case 1030:// 跳转到群组列表
                            intent.setClass(getActivity(), GroupListActivity.class);
                            startActivity(intent);
                            break;
                        case 1040:// 跳转到患者列表
                            intent.setClass(getActivity(), PatientListNewActivity.class);
                            startActivity(intent);
                            break;
                        case 1050:// 跳转到问答主页
                            intent.setClass(getActivity(), interlouctionactivity.class);
                            startActivity(intent);
                            break;
                        case 1051:// 跳转到问答详情页
                            intent.setClass(getActivity(), interlocutionAnswerActivity.class);
                            intent.putExtra("topicId", jsBean.contentId);
                            startActivity(intent);
                            break;
                        case 1060:// 跳转到妈妈课堂主页
                            intent.setClass(getActivity(), MotherClassActivity.class);
                            startActivity(intent);
                            break;
                        case 1070:// 跳转到我的个人中心
                            intent.setClass(getActivity(), UserinfoActivity.class);
                            startActivity(intent);
                            break;
                        case 1080:// 跳转到专属引导卡页面
                            // 1080 and 1090 post events for other subscribers instead of starting
                            // a screen. This fragment's own onRefresh ignores both types.
                            EventBus.getDefault().post(new RefreshEvent("onclickGuide"));
                            break;
                        case 1081:// 跳转到个人中心并传入分享ID
                            intent.setClass(getActivity(), UserinfoActivity.class);
                            intent.putExtra("shareId", jsBean.contentId);
                            startActivity(intent);
                            break;
                        case 1090:// 跳转到积分商场界面
                            EventBus.getDefault().post(new RefreshEvent("onclickShop"));
                            break;
                        case 1091:// 跳转到商品详情
                            intent.setClass(getActivity(), GoodsDetailsActivity.class);
                            intent.putExtra("productId", jsBean.contentId);
                            startActivity(intent);
                            break;
                        case 1000:// 跳转到自定义页面
                            intent.setClass(getActivity(), OtherWebView.class);
                            // 1000 opens OtherWebView with whatever url the page supplied in the
                            // JSON.
                            intent.putExtra("url", jsBean.url);
                            startActivity(intent);
                            break;
                    }
                }

            }

        }
    }

}
