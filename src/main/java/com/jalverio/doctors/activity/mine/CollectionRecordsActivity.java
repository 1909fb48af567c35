/*
 * Hosts two pages in a tabbed pager, a favourites list and a browsing-history list, and drives
 * their delete actions from a shared title-bar delete icon and a "完成" text. Selecting a page
 * stores its position in currentPager, which onViewClicked reads to choose between confirming and
 * requesting deletion of all favourites, or toggling multi-select mode on the history page by
 * posting RefreshEvent strings. Incoming "refreshShow"/"refreshUnShow" events set isShow, which
 * decides whether the delete icon appears on the favourites page. The EventBus registration made
 * in onCreate is paired with the unregister in onDestroy.
 */
package com.jalverio.doctors.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.FragmentAdapter;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.widget.MyViewPager;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 收藏与足迹
 */
public class CollectionRecordsActivity extends BaseActivity {


    /**
     * The delete icon (mRightIv) and the "完成" text (mRightTv) are swapped by onViewClicked: the
     * icon shows normally, and the text shows only while the history page is in multi-select mode.
     */
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;

    /**
     * titles and fragmentList are parallel lists: index 0 is the favourites page and index 1 the
     * history page, and the 0/1 cases in onPageSelected and onViewClicked rely on this order.
     */
    List<String> titles = new ArrayList<>();
    FragmentAdapter fragmentAdapter;
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * Updated in onPageSelected and read by onViewClicked to decide which delete flow a click
     * starts.
     */
    private int currentPager = 0;//记录当前的ViewPager

    /**
     * True while the history page is in multi-select mode; each click on the icon or text flips
     * it.
     */
    private boolean isSure = false;//记录是否多选删除
    /**
     * Holds the last state posted by "refreshShow"/"refreshUnShow" so the icon can be restored
     * correctly when the user returns to the favourites page.
     */
    private boolean isShow = true;//记录管理是否显示

    /**
     * Read from the "index" intent extra, defaulting to 0; it is passed to setCurrentItem, so 0
     * opens favourites and 1 opens history.
     */
    private int index;//初始页

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_records);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        // Needed for onDeleteView to receive RefreshEvent posts; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
    }

    @Subscribe
    public void onDeleteView(RefreshEvent event) {
        if (event.getType().equals("refreshShow")) {
            isShow = true;
            mRightIv.setVisibility(View.VISIBLE);
            mRightIv.setEnabled(true);
        } else if (event.getType().equals("refreshUnShow")) {
            isShow = false;
            mRightIv.setVisibility(View.GONE);
            mRightIv.setEnabled(false);
        }
    }

    private void initView() {
        index = getIntent().getIntExtra("index", 0);
        mTitleTv.setText("收藏与足迹");

        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_delete_gray);

        // Only the text and colour are set here; the label's visibility is toggled in
        // onViewClicked.
        mRightTv.setText("完成");
        mRightTv.setTextColor(getResources().getColor(R.color.red));

        titles.add("收藏");
        titles.add("足迹");
        fragmentList.add(new CollectionFragment());
        fragmentList.add(new BrowseRecordsFragment());
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setNoScroll(true);
        viewPager.setAdapter(fragmentAdapter);
        // Must be a valid page position, 0 or 1, because the adapter holds exactly two fragments.
        viewPager.setCurrentItem(index);
        currentPager = viewPager.getCurrentItem();
        // With only two pages, a limit of 2 keeps the page that is not showing retained instead of
        // destroyed when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPager = position;
                switch (position) {
                    case 0:
                        mRightTv.setVisibility(View.GONE);
                        if (isShow) {
                            mRightIv.setVisibility(View.VISIBLE);
                            mRightIv.setEnabled(true);
                        } else {
                            mRightIv.setVisibility(View.GONE);
                            mRightIv.setEnabled(false);
                        }
                        break;
                    case 1:
                        mRightIv.setVisibility(isSure ? View.GONE : View.VISIBLE);
                        mRightIv.setEnabled(true);
                        mRightTv.setVisibility(isSure ? View.VISIBLE : View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * The icon and the text share one branch, so what a tap does depends on currentPager and
     * isSure, not on which of the two views was tapped.
     */
    @OnClick({R.id.m_back_iv, R.id.m_right_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_iv://删除按钮
            case R.id.m_right_tv:

                // On the favourites page a tap always asks for confirmation to delete every
                // favourite; nothing is sent until the positive button is pressed.
                if (currentPager == 0) {
                    mRightIv.setVisibility(View.VISIBLE);
                    mRightTv.setVisibility(View.GONE);
                    final ConfirmDialog confirmDialog = new ConfirmDialog(this);
                    confirmDialog.setCaption("提示");
                    confirmDialog.setMessage("确认删除所有收藏?");
                    confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                    // Only the confirm button starts the server request; the cancel button just
                    // dismisses the dialog.
                    confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                            requestCollectionDelete();
                        }
                    });
                    confirmDialog.show();
                } else if (currentPager == 1) {
                    // Trace: the first tap (isSure false) posts "deleteSelectRecords", hides the
                    // icon and shows "完成"; the next tap posts "deleteSelectRecordsSure", resets
                    // isSure and swaps the views back.
                    if (isSure) {//点击完成
                        EventBus.getDefault().post(new RefreshEvent("deleteSelectRecordsSure"));
                        isSure = false;
                        mRightIv.setVisibility(View.VISIBLE);
                        mRightTv.setVisibility(View.GONE);
                    } else {//多选删除
                        EventBus.getDefault().post(new RefreshEvent("deleteSelectRecords"));
                        isSure = true;
                        mRightIv.setVisibility(View.GONE);
                        mRightTv.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * 删除收藏接口
     */
    private void requestCollectionDelete() {
        // Sends only appid and userId and no item ids, which matches the "delete all favourites"
        // prompt; on success it shows a toast and posts "delete" so listeners can refresh, while
        // onDefeat passes the server's code and message to CommonUtils.onFailure.
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.orderDelete, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(CollectionRecordsActivity.this, "收藏商品删除成功!");
                EventBus.getDefault().post(new RefreshEvent("delete"));
            }

            @Override
            public void onDefeat(String errorCode, String resultMsg) {
                CommonUtils.onFailure(CollectionRecordsActivity.this, errorCode, resultMsg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(CollectionRecordsActivity.this, msg);
            }
        });
    }

    /**
     * 删除足迹
     */
    private void requestDelete() {
        // Deletes browsing history for the current user and, on success, posts "deleteRecords" for
        // listeners to refresh; server-reported failures go to CommonUtils.onFailure.
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("id", "");
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.browseDelete, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(CollectionRecordsActivity.this, "我的足迹删除成功!");
                EventBus.getDefault().post(new RefreshEvent("deleteRecords"));
            }

            @Override
            public void onDefeat(String errorCode, String resultMsg) {
                CommonUtils.onFailure(CollectionRecordsActivity.this, errorCode, resultMsg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from EventBus so that no further events reach it once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
