/*
 * Shows one learning article, lets the reader browse and post star-rated comments, and reports how
 * many seconds were spent reading. onCreate reads the articleId and projectId extras, binds views,
 * then requests the article body and the comment list. The body arrives as a list of image or text
 * blocks, and each block becomes a view. Once the body is shown, a Handler-driven runnable counts
 * seconds while the activity is in the foreground, gated by isRead, and onDestroy sends the total.
 * Posting a comment resets the input and reloads the list, and isShowListView tracks whether the
 * comment panel mShowLl is open.
 */
package com.jalverio.doctors.activity.doctorlearn;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.EssayEvaluationAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.widget.StarBar;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LearnReviewInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.SearchInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.KeyboardListenRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class EssayDetailActivity extends BaseActivity {
    @BindView(R.id.m_status_view)
    View mStatusView;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.listView)
    ListView listView;//评论
    @BindView(R.id.editText)
    EditText editText;//评论输入框
    @BindView(R.id.m_star_bar)
    StarBar mStarBar;//想评论评星
    @BindView(R.id.evaluation)
    FrameLayout evaluation;//查看评论按钮
    @BindView(R.id.m_relative)
    KeyboardListenRelativeLayout mRelative;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.m_show_ll)
    LinearLayout mShowLl;//评论列表view
    @BindView(R.id.number)
    TextView number;//评论列表数量
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.writer)
    TextView writer;

    /**
     * Read from the intent extras in onCreate and sent with the detail, review, learn-time and
     * comment requests.
     */
    private String articleId;
    private String projectId;
    /**
     * Created in initView; the review callback writes into it, so initView must run before
     * getLearnReviewList.
     */
    private EssayEvaluationAdapter essayEvaluationAdapter;
    /**
     * Mirrors whether the comment panel mShowLl is open; every path that shows or hides the panel
     * updates it so the evaluation button toggles correctly.
     */
    private boolean isShowListView = false;
    /**
     * Star rating for the next comment, kept in sync by the star bar listener and reset to 0 after
     * a successful post.
     */
    private int scores = 0;
    /**
     * Single list instance handed to the adapter; it is cleared and refilled in place on each
     * reload.
     */
    private List<LearnReviewInfo> reviewInfos = new ArrayList<>();
    private SearchInfo searchInfo;
    /**
     * Reading time in seconds, raised once per runnable tick and sent by insertLearnTime when the
     * activity is destroyed.
     */
    private int seconds = 0;
    /**
     * Gates rescheduling: the runnable posts its next tick only while this is true, so clearing it
     * in onPause ends the chain after the tick already queued.
     */
    private boolean isRead = false;
    /**
     * Set once the article body has been rendered, so onResume restarts the timer only after the
     * content is on screen.
     */
    private boolean isDetailShow = false;
    /**
     * True between onResume and onPause, so a late article response starts the timer only while
     * the activity is in the foreground.
     */
    private boolean isForeground = false;

    private Handler handler = new Handler();
    /**
     * Each run adds one second at once, then reposts itself after 1000 ms if isRead still holds.
     * Example: the direct run at load time gives 1, and five further ticks while reading give 6.
     * After onPause the tick already queued still runs, adds one more and does not repost.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            seconds++;
            Log.e("@@@@@@@@@@@@",seconds+"");
            if (isRead) {
                handler.postDelayed(this, 1000);//更改时间 1000是1s
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed on entry and resizes the window when it opens so the comment
        // input stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_essay_detail);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Extras are read before initView and the requests below, which send them.
        articleId = getIntent().getStringExtra("articleId");
        projectId = getIntent().getStringExtra("projectId");
        // Binding must follow setContentView because it looks views up in the inflated layout.
        ButterKnife.bind(this);

        // initView runs first so the adapter exists before the review request's callback uses it.
        initView();
        getDetail();
        getLearnReviewList();
    }

    private void initView() {
        mStatusView.setVisibility(View.GONE);
        mTitleTv.setText("详情");

        essayEvaluationAdapter = new EssayEvaluationAdapter(EssayDetailActivity.this);
        listView.setAdapter(essayEvaluationAdapter);
        // Ratings are whole stars starting at zero; onStarChange casts the float mark to int, so
        // 3.0 becomes 3.
        mStarBar.setIntegerMark(true);
        mStarBar.setStarMark(0);
        mStarBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                scores = (int) mark;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text shows the view-comments button; any typed text swaps it for the star
                // bar so a rating can go with the comment. Clearing the field after a post comes
                // back through this branch.
                if (TextUtils.isEmpty(s)) {
                    evaluation.setVisibility(View.VISIBLE);
                    mStarBar.setVisibility(View.GONE);
                } else {
                    evaluation.setVisibility(View.GONE);
                    mStarBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send on the keyboard posts the comment only when the field has text; empty input
                // gets a toast instead.
                if (actionId == EditorInfo.IME_ACTION_SEND) {

                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        ToastUtil.show(EssayDetailActivity.this, "请输入评论内容");
                    } else
                        insertLearnReview();

                }
                // Returning false leaves the action unconsumed, so the default handling for it
                // still runs.
                return false;
            }
        });

        // Only logs the keyboard state; no layout change depends on it.
        mRelative.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                // -3: keyboard shown, -2: keyboard hidden
                switch (state) {
                    case KeyboardListenRelativeLayout.KEYBOARD_STATE_SHOW:
                        Log.e("###########", "软键盘显示");
                        break;
                    case KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE:
                        Log.e("###########", "软键盘隐藏");
                        break;
                }
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.evaluation})
    public void onViewClicked(View view) {
        // The back icon first closes an open comment panel and finishes the activity only when the
        // panel is already hidden; the evaluation button toggles the panel using isShowListView.
        switch (view.getId()) {
            case R.id.m_back_iv:
                if (mShowLl.getVisibility() == View.VISIBLE) {
                    isShowListView = false;
                    mShowLl.setVisibility(View.GONE);
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_translate_down);
                    mShowLl.setAnimation(animation);
                    animation.start();
                } else {
                    finish();
                }
                break;
            case R.id.evaluation:
                if (isShowListView) {
                    isShowListView = false;
                    mShowLl.setVisibility(View.GONE);
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_translate_down);
                    mShowLl.setAnimation(animation);
                    animation.start();
                } else {
                    isShowListView = true;
                    mShowLl.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_translate_bottom_to_top);
                    mShowLl.setAnimation(animation);
                    animation.start();
                }
                break;
        }
    }

    /**
     * Requests the article body. On success it fills the header, builds one child view per
     * description block inside content, then starts the reading timer. Failure callbacks are
     * empty, so on failure the timer never starts and isDetailShow stays false.
     */
    private void getDetail() {
        final RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("articleId", articleId);
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);

        HttpRequestUtil.httpRequest(1, Api.articleDetail, requestParams,
                new LoginRequestCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onSuccess(LoginResponse response) {
                        searchInfo = response.responseData.articles;
                        title.setText(searchInfo.title);
                        time.setText(searchInfo.timeCreate);
                        writer.setText("作者：" + searchInfo.writer);
                        // A block becomes an image when descImg is set, otherwise text when
                        // descText is set. A block with both shows only the image, and one with
                        // neither adds nothing.
                        for (int i = 0; i < searchInfo.articlesDescList.size(); i++) {
                            if (!TextUtils.isEmpty(searchInfo.articlesDescList.get(i).descImg)) {
                                ImageView helperPic = new ImageView(EssayDetailActivity.this);
                                Utils.LoadPicUrl(EssayDetailActivity.this, searchInfo.articlesDescList.get(i).descImg, helperPic, "", "pic");
                                // Full width with adjustViewBounds lets the height follow the
                                // picture's aspect ratio.
                                helperPic.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                helperPic.setAdjustViewBounds(true);
                                helperPic.setScaleType(ImageView.ScaleType.FIT_XY);
                                content.addView(helperPic);
                            } else if (!TextUtils.isEmpty(searchInfo.articlesDescList.get(i).descText)) {
                                TextView textView = new TextView(EssayDetailActivity.this);
                                textView.setText(searchInfo.articlesDescList.get(i).descText);
                                textView.setTextColor(getResources().getColor(R.color.title_color));
                                textView.setTextSize(14);
                                textView.setLineSpacing(10, (float) 1.0);
                                // 15 dp of padding on every side, converted to pixels for the
                                // current screen.
                                textView.setPadding(Utils.dip2px(EssayDetailActivity.this, 15f),Utils.dip2px(EssayDetailActivity.this, 15f),Utils.dip2px(EssayDetailActivity.this, 15f),Utils.dip2px(EssayDetailActivity.this, 15f));
                                content.addView(textView);
                            }
                            // Runs after each block is added, keeping the view at the top while
                            // content grows.
                            scrollView.smoothScrollTo(0, 0);
                        }
                        // The timer starts only after the body is on screen, and the direct run
                        // counts the first second at once.
                        isDetailShow = true;
                        if (isForeground) {
                            isRead = true;
                            runnable.run();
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

    @Override
    protected void onPause() {
        super.onPause();
        // Later ticks stop rescheduling from here on, so time spent in the background is not
        // counted beyond the tick already queued.
        isRead = false;
        isForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        // Before getDetail succeeds this branch is skipped, so the first onResume on launch does
        // not start the timer.
        if (isDetailShow) {
            isRead = true;
            // drop a tick still pending from before the pause so only one timer runs
            handler.removeCallbacks(runnable);
            runnable.run();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports the accumulated seconds as the activity goes away; the request is made after
        // super.onDestroy.
        insertLearnTime();
    }

    /**
     * Sends the reading time for this article. doctorId and userId both carry the logged-in user's
     * id and are added only when CommonUtils.haveUserId() is true.
     */
    private void insertLearnTime() {
        final RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("projectId", projectId);
        requestParams.addFormDataPart("articleId", articleId);
        requestParams.addFormDataPart("secondsSum", seconds);
        requestParams.addFormDataPart("appId", Api.appid);
        if (CommonUtils.haveUserId()) {
            requestParams.addFormDataPart("doctorId", AccountInfo.getInstance().loadAccount().userId);
            requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }

        HttpRequestUtil.httpRequest(1, Api.insertLearnDoctorArticle, requestParams,
                new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // Announces the saved time on the EventBus with the LearnChange tag so
                        // other subscribers can refresh.
                        EventBus.getDefault().post(new RefreshEvent("LearnChange"));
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
     * Loads the comments for this article and project; on success it updates the count, refills
     * reviewInfos and refreshes the adapter.
     */
    private void getLearnReviewList() {
        final RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("projectId", projectId);
        requestParams.addFormDataPart("articleId", articleId);
        if (CommonUtils.haveUserId()) {
            requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }

        HttpRequestUtil.httpRequest(1, Api.getLearnReviewList, requestParams,
                new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // A null or empty list shows 0; otherwise the count is the list size, so 3
                        // reviews show 3.
                        if (response.responseData.learnreViewList == null || response.responseData.learnreViewList.size() == 0) {
                            number.setText("0");
                        } else
                            number.setText(response.responseData.learnreViewList.size() + "");
                        // Cleared before refilling so a reload after posting never duplicates
                        // earlier reviews.
                        reviewInfos.clear();
                        if (response.responseData.learnreViewList != null) {
                            reviewInfos.addAll(response.responseData.learnreViewList);
                        }
                        essayEvaluationAdapter.setReviewInfos(reviewInfos);
                        essayEvaluationAdapter.notifyDataSetChanged();

                        // Once set, the ListView shows nullView in place of rows whenever the
                        // adapter is empty.
                        listView.setEmptyView(nullView);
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
     * Posts the typed comment with the current star score. On success it opens the comment panel
     * if hidden, resets the input and rating, and reloads the list so the new comment appears.
     */
    private void insertLearnReview() {
        final RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("projectId", projectId);
        requestParams.addFormDataPart("articleId", articleId);
        if (CommonUtils.haveUserId()) {
            requestParams.addFormDataPart("doctorId", AccountInfo.getInstance().loadAccount().userId);
            requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        requestParams.addFormDataPart("content", editText.getText().toString());
        requestParams.addFormDataPart("scores", scores);
        requestParams.addFormDataPart("appId", Api.appid);

        HttpRequestUtil.httpRequest(1, Api.insertLearnReview, requestParams,
                new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        if (mShowLl.getVisibility() == View.GONE) {
                            isShowListView = true;
                            mShowLl.setVisibility(View.VISIBLE);
                            Animation animation = AnimationUtils.loadAnimation(EssayDetailActivity.this, R.anim.anim_translate_bottom_to_top);
                            mShowLl.setAnimation(animation);
                            animation.start();
                        }
                        // Clearing the text fires the watcher's empty branch, hiding the star bar
                        // and showing the view-comments button again.
                        editText.setText("");
                        mStarBar.setStarMark(0);
                        // Reset directly as well as through setStarMark, since scores is otherwise
                        // written only by the star change listener.
                        scores = 0;
                        getLearnReviewList();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }

                    @Override
                    public void onDefeat(String code, String msg) {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back icon: an open comment panel is closed first, and only a press with
        // the panel hidden finishes.
        if (mShowLl.getVisibility() == View.VISIBLE) {
            isShowListView = false;
            mShowLl.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_translate_down);
            mShowLl.setAnimation(animation);
            animation.start();
        } else {
            finish();
        }
    }

    /**
     * Parses the HTML with Jsoup, sets width 100% and height auto on every img so pictures fit the
     * screen width, and returns the serialized document; any exception returns the input
     * unchanged.
     */
    public static String getNewContent(String htmltext) {
        try {
            Document doc = Jsoup.parse(htmltext);
            Elements elements = doc.getElementsByTag("img");
            for (Element element : elements) {
                element.attr("width", "100%").attr("height", "auto");
            }

            return doc.toString();
        } catch (Exception e) {
            return htmltext;
        }
    }
}
