/*
 * Shows one event's detail screen. It reads a status tag and an event id from the launching
 * intent, sets up the header and the enrollee grid, then sends two independent server requests.
 * The detail response fills the text fields, caches a small logo bitmap for sharing and builds the
 * tab pager, while the enrollment response fills the grid and the count. The right-hand header
 * action and its label depend on the status tag, and a "changeEvents" refresh event clears the
 * pager state and reloads the detail. The activity stays registered on the default event bus from
 * onCreate until onDestroy.
 */
package com.jalverio.doctors.activity.movements;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.BaseStatePagerAdapter;
import com.jalverio.doctors.adapter.MovementsLogoAdapter;
import com.jalverio.doctors.dialog.ShareDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.widget.GridViewClicked;
import com.jalverio.doctors.widget.ViewPagerForScrollView;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.EventEnrollInfo;
import com.personal.baseutils.model.EventsInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PictureInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MovementsDetailActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitle;
    @BindView(R.id.m_right_tv)
    TextView rightTv;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.join_end)
    TextView joinEnd;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.tag)
    ImageView tag;
    @BindView(R.id.join_ll)
    LinearLayout joinLL;
    @BindView(R.id.people_grid)
    GridViewClicked peopleGrid;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPagerForScrollView viewPager;

    /**
     * Status code from the "tag" extra, defaulting to 0. Values 1 to 4 choose the badge image, the
     * join row visibility and the right-hand action; any other value leaves those views as the
     * layout defines them.
     */
    private int tagInt;
    private BaseStatePagerAdapter fragmentAdapter;
    /**
     * Pages shown by viewPager, in the same order as the tabs: the summary page comes first when
     * after-event pictures exist, then the description page.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String descString,eventId;
    /**
     * Picture lists from the detail response. beforeImgs goes to the description page; afterImgs
     * goes to the summary page and also decides whether that page and the summary action appear.
     */
    private ArrayList<PictureInfo> beforeImgs,afterImgs;
    private EventsInfo eventsInfo;
    private MovementsLogoAdapter adapter;
    /**
     * Each enrollment response replaces this list outright, so it can become null when the
     * response carries no list.
     */
    private ArrayList<EventEnrollInfo> enrollInfos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_movements_detail);

        tagInt = getIntent().getIntExtra("tag",0);
        eventId = getIntent().getStringExtra("eventId");

        // Views must be bound before initView touches them. Registering before the requests go out
        // means a refresh event posted while they run is still received.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initView();
        // The two requests are independent, so their callbacks may arrive in either order; both
        // rely on the views and the grid adapter that initView has already set up.
        getEventsDetail();
        getEnrollList();
    }

    /**
     * Holds the logo decoded at 100 by 100 and is filled asynchronously by downLoad. It stays null
     * until Glide delivers the image, and the share action does nothing while it is null.
     */
    private Bitmap bitmap;
    private void downLoad(String url){
        // asBitmap with override(100, 100) asks Glide for a decoded bitmap at that size instead of
        // drawing into a view; the SimpleTarget only stores the result.
        Glide.with(this).load(Utils.UrlWithHttp(url)).asBitmap().override(100, 100).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                bitmap = resource;
            }
        });
    }

    /**
     * Posts eventId as form data. On success it fills every detail view and then builds the pager;
     * failures are ignored, so the screen keeps its initial contents.
     */
    private void getEventsDetail(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("eventId",eventId);

        HttpRequestUtil.httpRequest(1, Api.getEventsDetail, params, new LoginRequestCallback() {
            @SuppressLint({"NewApi", "SetTextI18n"})
            @Override
            public void onSuccess(LoginResponse response) {
                eventsInfo = response.responseData.events;
                Utils.LoadPicUrl(MovementsDetailActivity.this,eventsInfo.eventLogo,logo,"","pic");
                downLoad(eventsInfo.eventLogo);
                title.setText(eventsInfo.eventName);
                // eventType is compared as a string, and codes other than "11", "12" and "31"
                // leave typeTv unchanged.
                if(eventsInfo.eventType.equals("11")){
                    typeTv.setText("孕婴课堂");
                }else if (eventsInfo.eventType.equals("12")){
                    typeTv.setText("亲子活动");
                }else if (eventsInfo.eventType.equals("31")){
                    typeTv.setText("月嫂培训");
                }
                // The times arrive in milliseconds and are divided by 1000 before going to
                // Utils.convertDate as a string, so 1500000000000 becomes "1500000000". Start and
                // end are joined with " ~ ".
                startTime.setText(Utils.convertDate(eventsInfo.timeBegin/1000L+"" ,"yyyy-MM-dd HH:mm") + " ~ "
                        + Utils.convertDate(eventsInfo.timeEnd/1000L+"","yyyy-MM-dd HH:mm"));

                joinEnd.setText(Utils.convertDate(eventsInfo.timeEnrollEnd/1000L+"","yyyy-MM-dd HH:mm"));

                // The parts are joined in province, city, area, street order with no separators.
                address.setText(eventsInfo.provinceName + eventsInfo.cityName + eventsInfo.areaName + eventsInfo.address);

                phone.setText(eventsInfo.eventInquiry);

                descString = eventsInfo.eventDesc;

                beforeImgs = response.responseData.beforePictureList;

                afterImgs = response.responseData.afterPictureList;
                // When a summary already exists, the right-hand action is hidden whatever the tag,
                // which overrides what initView set.
                if(afterImgs!=null&&afterImgs.size()>0){
                    rightTv.setVisibility(View.GONE);
                }
                // Runs on every successful detail load, including reloads from onChanged, which
                // first clears the tabs and fragmentList so the pages are not added twice.
                initFragment();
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
     * The count and the grid change only on success; a failure leaves the previous values in
     * place.
     */
    private void getEnrollList(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("eventId",eventId);

        HttpRequestUtil.httpRequest(1, Api.getEnrollList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
               enrollInfos = response.responseData.eventEnrollList;
               // A null or empty list shows "0" and leaves the adapter holding whatever it had
               // before.
               if(enrollInfos!=null&&enrollInfos.size()>0){
                   number.setText(enrollInfos.size()+"");
                   // adapter is created in initView during onCreate, before this request is sent,
                   // so it exists when the callback runs.
                   adapter.setArrayList(enrollInfos);
                   adapter.notifyDataSetChanged();
               }else{
                   number.setText("0");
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
     * Adds tabs and pages in matching order so that a tab's position equals its page index. The
     * summary tab exists only when there are after pictures; with only the description page, the
     * tab strip is hidden.
     */
    private void initFragment() {
        if(afterImgs!=null&&afterImgs.size()>0){
            tabLayout.addTab(tabLayout.newTab().setText("活动回顾"));
            MovementsSummaryFragment summaryFragment = new MovementsSummaryFragment();
            Bundle summaryBundle = new Bundle();
            summaryBundle.putSerializable("imgs",afterImgs);
            summaryFragment.setArguments(summaryBundle);

            fragmentList.add(summaryFragment);
            tabLayout.setVisibility(View.VISIBLE);
        }else{
            tabLayout.setVisibility(View.GONE);
        }
        tabLayout.addTab(tabLayout.newTab().setText("活动说明"));

        MovementsRecommendFragment recommendFragment = new MovementsRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("desc",descString);
        bundle.putSerializable("imgs",beforeImgs);
        recommendFragment.setArguments(bundle);

        fragmentList.add(recommendFragment);

        fragmentAdapter = new BaseStatePagerAdapter(getSupportFragmentManager(),fragmentList);

        viewPager.setAdapter(fragmentAdapter);
        // Swiping a page moves the tab selection, and the tab listener below moves the pager,
        // which keeps the two in step in either direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // The pager's height is recalculated for the newly selected position, so it
                // follows the content of that page.
                viewPager.resetHeight(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initView() {
        mTitle.setText("活动详情");
        rightTv.setVisibility(View.VISIBLE);
        Utils.setImage(this,logo,1.0,0.4);
        // Tag 1 offers editing, 2 and 3 offer sharing, and 4 offers the summary action. Only 2 and
        // 3 explicitly show the join row, and 1 hides it.
        switch (tagInt){
            case 1:
                tag.setImageResource(R.mipmap.to_be_audited);
                joinLL.setVisibility(View.GONE);
                rightTv.setText("编辑");
                break;
            case 2:
                tag.setImageResource(R.mipmap.not_beginning);
                joinLL.setVisibility(View.VISIBLE);
                rightTv.setText("分享");
                break;
            case 3:
                tag.setImageResource(R.mipmap.have_in_hand);
                joinLL.setVisibility(View.VISIBLE);
                rightTv.setText("分享");
                break;
            case 4:
                tag.setImageResource(R.mipmap.finished);
                // initView runs before the detail request is sent, so afterImgs is still null here
                // and the else branch applies. getEventsDetail later hides the action if after
                // pictures arrive.
                if(afterImgs!=null&&afterImgs.size()>0) {
                    rightTv.setVisibility(View.GONE);
                }else{
                    rightTv.setVisibility(View.VISIBLE);
                    rightTv.setText("总结");
                }
                break;
            default:
                break;
        }
        adapter = new MovementsLogoAdapter(this);
        peopleGrid.setAdapter(adapter);
        // Tapping a grid item and tapping empty space in the grid both open the join list for this
        // event, so the whole grid acts as one link.
        peopleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(MovementsDetailActivity.this,MovementsJoinActivity.class);
                intent.putExtra("eventId",eventId);
                startActivity(intent);
            }
        });
        peopleGrid.setOnTouchInvalidPositionListener(new GridViewClicked.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int action) {
                Intent intent = new Intent();
                intent.setClass(MovementsDetailActivity.this,MovementsJoinActivity.class);
                intent.putExtra("eventId",eventId);
                startActivity(intent);
                return true;
            }
        });
    }


    /**
     * A single handler serves three bound views and dispatches on their id.
     */
    @OnClick({R.id.m_back_iv, R.id.m_right_tv,R.id.join_ll})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.join_ll:
                intent.setClass(this,MovementsJoinActivity.class);
                intent.putExtra("eventId",eventId);
                startActivity(intent);
                break;
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                // Tag 1 opens the event editor with isChange set, 2 and 3 open the share dialog,
                // and 4 opens the summary screen. Any other tag does nothing.
                if(tagInt==1){
                    intent.setClass(this,AddMovementsActivity.class);
                    intent.putExtra("eventId",eventId);
                    intent.putExtra("isChange",true);
                    startActivity(intent);
                }else if(tagInt==2||tagInt==3){
                    // Sharing needs the logo bitmap from downLoad, so tapping does nothing until
                    // Glide has delivered it.
                    if(bitmap!=null) {
                        ShareDialog shareDialog = new ShareDialog(MovementsDetailActivity.this);
                        shareDialog.setBitmap(bitmap);
                        shareDialog.setTitle("线下活动");
                        shareDialog.setContent(eventsInfo.eventName);
                        // The share link carries the current account's uniqueCode as fromunique,
                        // followed by the event id.
                        shareDialog.setUrl(Api.SHARE_URL + "activity_details?fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode + "&eventId=" + eventId);
                        shareDialog.show();
                        // The animation and width are applied after show(), once the dialog's
                        // window exists.
                        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                        Display display = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
                        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                        lp.width = display.getWidth(); //宽度设置为屏幕宽度
                        shareDialog.getWindow().setAttributes(lp);     //设置生效
                    }
                }else if(tagInt==4){
                    intent.setClass(this,MovementsSummarizedActivity.class);
                    intent.putExtra("eventId",eventId);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Only "changeEvents" triggers a refresh; other types are ignored. The tabs, picture lists and
     * pages are cleared and the adapter is notified before the detail is fetched again, so
     * initFragment rebuilds from an empty state.
     */
    @Subscribe
    public void onChanged(RefreshEvent refreshEvent){
        if(refreshEvent.getType().equals("changeEvents")){
            tabLayout.removeAllTabs();
            if(beforeImgs!=null){
                beforeImgs.clear();
            }
            if(afterImgs!=null){
                afterImgs.clear();
            }
            fragmentList.clear();
            if(fragmentAdapter!=null){
                fragmentAdapter.notifyDataSetChanged();
            }
            getEventsDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the registration in onCreate, so the destroyed activity no longer receives
        // refresh events.
        EventBus.getDefault().unregister(this);
    }
}
