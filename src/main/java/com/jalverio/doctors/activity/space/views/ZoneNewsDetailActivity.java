/*
 * Shows one zone news item fetched by the id passed in the launching Intent, with two tabs: a
 * detail view and a paged list of participating users. onCreate binds the views, reads the id and
 * opens the detail tab, which loads the news once into zoneNews. Opening the participation tab the
 * first time sets up the refresh layout, the adapter and the paging listeners, and fetches page 1.
 * The share button builds a WeChat mini-program message on a background thread from the loaded
 * news. The edit button passes the news as JSON to CreateReleaseActivity, and on return the news
 * is fetched again and its photo views rebuilt.
 */
package com.jalverio.doctors.activity.space.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.gson.Gson;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.space.adpters.ZoneUserAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.ImageTool;
import com.jalverio.doctors.utils.PicTextView;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.ActivityItems;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ZoneNewsPage;
import com.personal.baseutils.model.ZoneNewsPicList;
import com.personal.baseutils.model.ZoneNewsUserList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ZoneNewsDetailActivity extends BaseActivity {
    @BindView(R.id.m_status_view)
    View mStatusView;
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_search_iv)
    ImageView mSearchIv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_right_to_iv)
    ImageView mRightToIv;
    @BindView(R.id.part_line)
    View partLine;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.sdvCover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tvPicText)
    PicTextView tvPicText;
    @BindView(R.id.btnShare)
    View btnShare;
    @BindView(R.id.btnEdit)
    View btnEdit;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.llConnect)
    LinearLayout llConnect;
    @BindView(R.id.sclvContent)
    ScrollView sclvContent;
    @BindView(R.id.lsParticipation)
    ListView lsParticipation;
    @BindView(R.id.sflParticipation)
    SmartRefreshLayout sflParticipation;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.tvParticipation)
    TextView tvParticipation;
    @BindView(R.id.llPhotos)
    LinearLayout llPhotos;
    @BindView(R.id.flParticipation)
    FrameLayout flParticipation;
    @BindView(R.id.clNoPeople)
    ConstraintLayout flNoPeople;

    /**
     * Null until the first getZoneNews response arrives; showDetail uses the null check so the
     * news is requested only once, and the share, edit and item-click paths read it after that.
     */
    ZoneNewsPage zoneNews;
    String zoneNewsId;
    /**
     * One-based page index sent as curPage; refresh resets it to 1 and load-more increments it
     * before each request.
     */
    protected int page = 1;

    /**
     * Stays null until the participation tab is first shown, so the null check in
     * showParticipation runs the setup and first fetch exactly once.
     */
    List<ZoneNewsUserList> zoneNewsUserList;
    ZoneUserAdapter zoneUserAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zone_news_detail);
        ButterKnife.bind(this);
        mTitleTv.setText("信息详情");
        mBackIv.setOnClickListener(v -> finish());
        zoneNewsId = getIntent().getStringExtra("zoneNewsId");
        tvDetail.setOnClickListener(v -> {
            showDetail();
        });
        tvParticipation.setOnClickListener(v -> {
            showParticipation();
        });
        // The detail tab is the starting tab, which also starts the first news request.
        showDetail();
    }

    /**
     * Highlights the detail tab, shows the scroll content and hides the participation frame, then
     * loads the news only if it has not been loaded yet.
     */
    private void showDetail() {
        tvDetail.setTextColor(Color.parseColor("#004A8F"));
        tvParticipation.setTextColor(Color.parseColor("#b0b0b0"));
        sclvContent.setVisibility(View.VISIBLE);
        flParticipation.setVisibility(View.GONE);
        if (zoneNews == null) {
            getZoneNews();
        }
    }

    /**
     * Switches to the participation tab; later visits only toggle visibility and colours and keep
     * the list already loaded.
     */
    private void showParticipation() {
        tvDetail.setTextColor(Color.parseColor("#b0b0b0"));
        tvParticipation.setTextColor(Color.parseColor("#004A8F"));
        sclvContent.setVisibility(View.GONE);
        flParticipation.setVisibility(View.VISIBLE);
        if (zoneNewsUserList == null) {
            zoneNewsUserList = new ArrayList<>();
            CommonUtils.setRefreshHeaderAndFooter(sflParticipation);
            // Pull-to-refresh restarts at page 1, and the success handler then clears the old rows
            // before adding the new ones.
            sflParticipation.setOnRefreshListener(refreshlayout -> {
                page = 1;
                getZoneNewsUserList();
            });
            // Load-more asks for the next page; the rows are appended because page is no longer 1
            // when the response arrives.
            sflParticipation.setOnLoadmoreListener(refreshlayout -> {
                page++;
                getZoneNewsUserList();
            });
            zoneUserAdapter = new ZoneUserAdapter(zoneNewsUserList);
            lsParticipation.setAdapter(zoneUserAdapter);
            lsParticipation.setOnItemClickListener((parent, view, position, id) -> {
                // Opens the sign-up detail only when the news has newsType "2" and the tapped
                // user's status is "2"; other taps do nothing.
                if (zoneNews != null && "2".equals(zoneNews.newsType)&&"2".equals(zoneNewsUserList.get(position).status)) {
                    SignUpDetailActivity.startSignUpDetailActivity(this, zoneNewsUserList.get(position).userId, zoneNews.zoneNewsId);
                }
            });
            getZoneNewsUserList();
        }
    }

    /**
     * Requests the news for zoneNewsId and the logged-in user's id, then fills the cover, title,
     * text and one image view per photo into llPhotos; errors are ignored and the views are left
     * as they were.
     */
    private void getZoneNews() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("zoneNewsId", zoneNewsId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getZoneNews, params,
                new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        zoneNews = response.responseData.zoneNews;
                        sdvCover.setImageURI(zoneNews.getPicUrl());
                        tvPicText.setText(zoneNews.picText);
                        tvTitle.setText(zoneNews.title);
                        tvContent.setText(zoneNews.contents);
                        if (zoneNews.zoneNewsPicList != null) {
                            for (ZoneNewsPicList zoneNewsPicList : zoneNews.zoneNewsPicList) {
                                // Each photo gets its own inflated view, added to llPhotos before
                                // loading so its height can later be set from the image's aspect
                                // ratio at llPhotos's current width.
                                SimpleDraweeView view= (SimpleDraweeView) getLayoutInflater().inflate(R.layout.item_zone_news_detail_photo, llPhotos, false);
                                llPhotos.addView(view);
                                loadUrlAdaptiveHeight(view, zoneNewsPicList.getUrl(), llPhotos.getWidth(), ZoneNewsDetailActivity.this);
                            }
                        }
                        // For newsType "2" an extra section is appended under the photos, showing
                        // the limit number and the activity items as tags.
                        if (TextUtils.equals("2", zoneNews.newsType)) {
                            View sub = getLayoutInflater().inflate(R.layout.sub_zone_page_detail_other, llPhotos, false);
                            llPhotos.addView(sub);
                            if (zoneNews.activity != null && !TextUtils.isEmpty(zoneNews.activity.limitNum)) {
                                EditText edtLimit = sub.findViewById(R.id.edtLimit);
                                edtLimit.setText(zoneNews.activity.limitNum);
                            }
                            // The shared activityItems list backs tagAdapter, so it is cleared and
                            // refilled on every load rather than replaced, which would leave the
                            // adapter on the old list.
                            activityItems.clear();
                            if (zoneNews != null && zoneNews.activityItems != null && zoneNews.activityItems.size() > 0) {
                                activityItems.addAll(zoneNews.activityItems);
                            }
                            TagFlowLayout tflActivitys = sub.findViewById(R.id.tflActivitys);
                            tflActivitys.setAdapter(tagAdapter);
                            // The tags are display-only; getView also makes each tag view consume
                            // all touches.
                            tflActivitys.setMaxSelectCount(0);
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
     * Backing list of tagAdapter; only getZoneNews changes it.
     */
    List<ActivityItems> activityItems = new ArrayList<>();

    /**
     * Builds one TextView per activity item showing its key; onSelected and unSelected switch
     * between the highlighted and normal background and text colour.
     */
    TagAdapter tagAdapter = new TagAdapter<ActivityItems>(activityItems) {
        @Override
        public View getView(FlowLayout parent, int position, ActivityItems item) {
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_signup_activity, parent, false);
            textView.setText(item.key);
            // Returning true consumes every touch, so tapping a tag never reaches the flow layout.
            textView.setOnTouchListener((v, event) -> {
                return true;
            });
            textView.setTag(item);
            return textView;
        }

        @Override
        public void onSelected(int position, View view) {
            TextView textView = (TextView) view;
            textView.setBackgroundResource(R.drawable.bg_signup_activity_h);
            textView.setTextColor(Color.WHITE);
        }

        // Context.getColor(int) exists only from API 23, which this annotation records.
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void unSelected(int position, View view) {
            TextView textView = (TextView) view;
            textView.setBackgroundResource(R.drawable.bg_signup_activity_n);
            textView.setTextColor(getColor(R.color.note_txt_color));
        }
    };

    /**
     * Loads imagePath into the view with Fresco and, once the final image is set, fixes the view's
     * width to imageWidth and scales its height to keep the image's aspect ratio; a null ImageInfo
     * leaves the layout unchanged.
     */
    public static void loadUrlAdaptiveHeight(SimpleDraweeView simpleDraweeView, String imagePath, int imageWidth, Context context) {
        final ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                if (imageInfo == null) {
                    return;
                }
                int height = imageInfo.getHeight();
                int width = imageInfo.getWidth();
                layoutParams.width = imageWidth;
                // Height is imageWidth times height over width; for example imageWidth 1080 and an
                // 800 by 600 image give 1080 * 600 / 800 = 810.
                layoutParams.height = (int) ((float) (imageWidth * height) / width);
                simpleDraweeView.setLayoutParams(layoutParams);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                Log.d("TAG", "Intermediate image received");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                throwable.printStackTrace();
            }
        };
        // The listener must be attached to the controller before the controller is set, or
        // onFinalImageSet would not resize the view.
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(Uri.parse(imagePath))
                .build();
        simpleDraweeView.setController(draweeController);
    }


    /**
     * Fetches one page of ten participating users for the current page and user; page 1 replaces
     * the list and later pages append to it.
     */
    private void getZoneNewsUserList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("zoneNewsId", zoneNewsId);
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getZoneNewsUserList, params,
                new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        if (page == 1) {
                            zoneNewsUserList.clear();
                        }
                        // A page shorter than the page size is taken as the last one; for example
                        // 7 rows turn load-more off, while 10 rows keep it on for another request.
                        if (response.responseData.zoneNewsUserList.size() < 10) {
                            sflParticipation.setEnableLoadmore(false);
                        } else {
                            sflParticipation.setEnableLoadmore(true);
                        }
                        zoneNewsUserList.addAll(response.responseData.zoneNewsUserList);
                        // With no rows at all the list is hidden and the empty-state layout is
                        // shown instead.
                        if (zoneNewsUserList.size() > 0) {
                            sflParticipation.setVisibility(View.VISIBLE);
                            flNoPeople.setVisibility(View.GONE);
                        } else {
                            sflParticipation.setVisibility(View.GONE);
                            flNoPeople.setVisibility(View.VISIBLE);
                        }
                        zoneUserAdapter.notifyDataSetChanged();
                        // Both finish calls run on success, on failure and on defeat, so whichever
                        // gesture started the request stops its spinner.
                        sflParticipation.finishLoadmore();
                        sflParticipation.finishRefresh();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        if (page > 1) {
                            page--;
                        }
                        sflParticipation.finishLoadmore();
                        sflParticipation.finishRefresh();
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        if (page > 1) {
                            page--;
                        }
                        sflParticipation.finishLoadmore();
                        sflParticipation.finishRefresh();
                    }

                });
    }


    /**
     * Bound to the share and edit buttons, which both forward here with the clicked view.
     */
    @OnClick({R.id.btnShare, R.id.btnEdit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnShare:
                goShare();
                break;
            case R.id.btnEdit:
                goEdit();
                break;
        }
    }

    /**
     * Builds a WeChat mini-program message pointing at this news by zoneNewsId, with the news
     * title and the cover image bytes from ImageTool.getImageBytes as thumbnail, and sends it to a
     * chat session; all of it runs on a new thread, including the reads of zoneNews.
     */
    private void goShare() {
        if (zoneNews == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                miniProgram.webpageUrl = Api.MINIWX + zoneNewsId; // 网页链接
                miniProgram.userName = "YOUR_MINI_PROGRAM_ID";// 小程序原始id
                miniProgram.path = "/pages/infoDetails/infoDetails?zoneNewsId=" + zoneNewsId;//小程序页面路径;
                WXMediaMessage msg = new WXMediaMessage(miniProgram);
                miniProgram.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
                msg.title = zoneNews.title;                    // 小程序消息title
                msg.description = "我是分享";               // 小程序消息desc
                msg.thumbData = ImageTool.getImageBytes(zoneNews.titlePicUrl);                      // 小程序消息封面图片
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "";
                req.scene = SendMessageToWX.Req.WXSceneSession;
                req.message = msg;
                IWXAPI api = WXAPIFactory.createWXAPI(ZoneNewsDetailActivity.this, "YOUR_WX_APP_ID");//自己的appid
                api.sendReq(req);
            }
        }).start();

    }

    /**
     * Serialises the loaded news with Gson under the "edit" extra and starts the editor with
     * request code 11, which onActivityResult checks.
     */
    private void goEdit() {
        if (zoneNews == null) {
            return;
        }
        Intent intent = new Intent(this, CreateReleaseActivity.class);
        Gson gson = new Gson();
        intent.putExtra("edit", gson.toJson(zoneNews));
        startActivityForResult(intent, 11);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the editor reloads the news, whatever the result code; the photo
        // container is cleared now, before the asynchronous response adds the new photo and
        // activity views, so they are not doubled.
        if(requestCode==11){
            getZoneNews();
            llPhotos.removeAllViews();
        }
    }
}
