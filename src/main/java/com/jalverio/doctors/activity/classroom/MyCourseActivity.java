/*
 * Shows one course in detail: a header image, a share button and three tabs paged by a ViewPager.
 * onCreate first reads the intent extras and builds the tabs in initView, then sizes the header
 * image and calls getCourses. The success callback of getCourses stores the CourseInfo and loads
 * its logo. The share button reads that stored CourseInfo and the intent's seriesName to fill a
 * ShareDialog. Two listeners link tab taps with page swipes, and the inner adapter serves the
 * fixed list of fragments.
 */
package com.jalverio.doctors.activity.classroom;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.dialog.ShareDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyCourseActivity extends BaseActivity {

    @BindView(R.id.enrol_textView)
    TextView enrol_textView;
    @BindView(R.id.m_back_iv)
    ImageView back_imageView;
    @BindView(R.id.m_title_tv)
    TextView title_textView;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<String> itemList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private String coursesId;
    /**
     * Stays null until getCourses succeeds; the share click reads its name and logo.
     */
    private CourseInfo courseInfo;
    private String url;
    private boolean isHost;
    private String seriesName;
    private boolean isEdit;
    private boolean isSeries;
    private String seriesId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        ButterKnife.bind(this);
        initView();
        Utils.setImage(this, imageView, 1.0, 0.4);
        getCourses();
        BarTextColorUtils.StatusBarLightMode(this, true);
    }

    private void initView() {
        // Every extra is read once here. Missing booleans default to false and missing strings are
        // null, and the fragments below receive them as they are.
        coursesId = getIntent().getStringExtra("coursesId");
        seriesId = getIntent().getStringExtra("seriesId");
        isHost = getIntent().getBooleanExtra("isHost", false);
        isSeries = getIntent().getBooleanExtra("isSeries", false);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        seriesName = getIntent().getStringExtra("seriesName");
        enrol_textView.setVisibility(View.GONE);
        title_textView.setText("课程详情");

        back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCourseActivity.this.finish();
            }
        });
        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseInfo == null) {
                    return;
                }
                // The link is built at click time, so it uses whatever values coursesId and the
                // account's uniqueCode hold at that moment.
                url = Api.SHARE_URL + Api.classroom_detail + coursesId + "?fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode;
                ShareDialog shareDialog = new ShareDialog(MyCourseActivity.this);
                shareDialog.setTitle("健康课堂");
                // With no seriesName, the course name is shared. Otherwise the series name is
                // shared without its first character, so "ABC" gives "BC", and a one-character
                // name gives an empty string.
                if (TextUtils.isEmpty(seriesName)) {
                    shareDialog.setContent(courseInfo.getCourseName());
                } else {
                    shareDialog.setContent(seriesName.substring(1));
                }
                shareDialog.setUrl(url);
                shareDialog.setFrom("class");
                shareDialog.setImageUrl(Api.PIC_URL + courseInfo.getCourseLogo());
                shareDialog.show();
                // Animation and width are set after show(). The width is taken from the default
                // display, so the dialog spans the whole screen.
                shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                WindowManager windowManager = getWindowManager();
                Display display = windowManager.getDefaultDisplay();  //为获取屏幕宽、高
                WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                lp.width = display.getWidth();  //宽度设置为屏幕
                shareDialog.getWindow().setAttributes(lp);  //设置生效
            }
        });

        // Titles and fragments are added in pairs, so tab positions 0, 1 and 2 match fragments 0,
        // 1 and 2. Adding one without the other would shift every later page.
        itemList.add("详情");
        fragmentList.add(HomeCourseDetailFragment.newInstance(coursesId, seriesName));

        itemList.add("目录");
        fragmentList.add(CourseSeriesListFragment.newInstance(coursesId, isHost, isEdit, seriesName));

        itemList.add("收入");
        // Unlike the other two, this fragment receives its course id through a Bundle under the
        // key courseId.
        MyCourseEarningFragment earningFragment = new MyCourseEarningFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseId", coursesId);
        earningFragment.setArguments(bundle);
        fragmentList.add(earningFragment);

        for (int i = 0; i < itemList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(itemList.get(i)));
        }
        // Tapping a tab moves the pager, and the page-change listener added after the adapter
        // moves the tab when the user swipes.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        MyCourseActivity.MyCourseAdapter categoryAdapter = new MyCourseActivity.MyCourseAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(categoryAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }


    /**
     * Posts coursesId and the logged-in userId to Api.getCourses. On success it keeps the returned
     * CourseInfo and, when a logo path is present, loads it into the header image; a null logo
     * leaves the image unchanged.
     */
    private void getCourses() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("coursesId", coursesId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getCourses, params, new LoginRequestCallback() {
            @Override
            @SuppressLint("NewApi")
            public void onSuccess(LoginResponse responses) {
                // An answer that arrives after the screen is gone has nowhere to show the course.
                if (isDestroyed()) {
                    return;
                }
                courseInfo = responses.responseData.courses;
                if (responses.responseData.courses.getCourseLogo() != null) {
                    Utils.LoadPicUrl(MyCourseActivity.this, Utils.UrlWithHttp(responses.responseData.courses.getCourseLogo()), imageView, "", "pic");
                }
                // CommonUtils.dismiss is called on success, failure and defeat alike, so it runs
                // however the request ends.
                CommonUtils.dismiss(MyCourseActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(MyCourseActivity.this);
            }

            @Override
            public void onDefeat(String errCode, String errorMsg) {
                CommonUtils.dismiss(MyCourseActivity.this);
            }

        });
    }


    /**
     * Serves the given list by position and reports its size as the page count. A null list
     * becomes an empty one, which gives zero pages.
     */
    class MyCourseAdapter extends FragmentPagerAdapter {

        private List<Fragment> list;

        public MyCourseAdapter(FragmentManager supportFragmentManager, List<Fragment> list) {
            super(supportFragmentManager);
            if (list != null) {
                this.list = list;
            } else {
                this.list = new ArrayList<>();
            }
        }

        @Override
        public Fragment getItem(int position) {
            return this.list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Left empty, so the base class never detaches a fragment that leaves the pager's range,
         * and all three pages stay attached once created.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

}
