/*
 * Shows a course screen whose tabs depend on the title passed to start. Each tab is a
 * ClassroomFragment in a ViewPager, kept in step with a TabLayout. onCreate reads the title,
 * builds the fixed tabs and the pager adapter, then fetches label categories for titles other than
 * MY_COURSE and MOTHER_CLASSROOM. It adds one tab and one fragment per returned label.
 * fragmentList is given to the adapter and then grown, so the adapter is notified after each
 * batch.
 */
package com.jalverio.doctors.activity.classroom;

import android.content.Context;
import android.content.Intent;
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

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.BaseFragmentAdapter;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseLabeInfo;
import com.personal.baseutils.model.LoginResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播课堂
 */
public class ClassroomActivity extends BaseActivity {

    /**
     * These titles act as switches: both this activity and ClassroomFragment compare the incoming
     * title with these strings, so editing one changes the behaviour tied to it.
     */
    public static final String  MOTHER_CLASSROOM = "妈妈课堂";
    public static final String  CLASSROOM_LIVE = "待播课程";
    public static final String  PAST_CLASSROOM = "已播课程";
    public static final String  MY_COURSE = "我的课程";
    public static final String  SERIES_CLASSROOM = "系列课程";

    @BindView(R.id.m_back_iv)
    ImageView back_imageView;

    @BindView(R.id.m_title_tv)
    TextView title_textView;

    private static final String TITLE_TAG = "title";

    public String title;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.textView)
    TextView textView;

    private BaseFragmentAdapter categoryAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<CourseLabeInfo> courseTagInfoList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classroom);
        ButterKnife.bind(this);
        // initData must run first because initView and the branch below read title. initView must
        // run before the fetch because the fetch's callback uses categoryAdapter.
        initData();
        initView();
        if(!MY_COURSE.equals(title)){
            if(!MOTHER_CLASSROOM.equals(title)){
                // The fixed id is sent as categoryId, and the labels it returns are added after
                // the default tab.
                getCategoryList("43");
            }else{//todo：妈妈课堂不显示分类标签
                // The mother classroom keeps its single default tab and fragment, but the tab
                // strip is hidden.
                tabLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取分类列表
     */
    private void getCategoryList(String id) {
        final RequestParams params = new RequestParams();
        params.addFormDataPart("categoryId", id);
        HttpRequestUtil.httpRequest(1, Api.getChildLabel, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // With no response data nothing is added, and failures are ignored as well, so
                // only the tabs built in initView remain.
                if (loginResponse.responseData != null) {
                    for(int i = 0;i < loginResponse.responseData.labelInfoList.size();i++){
                        CourseLabeInfo courseTagInfo = loginResponse.responseData.labelInfoList.get(i);
                        tabLayout.addTab(tabLayout.newTab().setText(courseTagInfo.getLabelName()));
                        // Each tab and its fragment are added in the same order, so tab index i
                        // matches pager page i.
                        fragmentList.add(ClassroomFragment.newInstance(title, courseTagInfo.getLabelId()));
                    }
                    categoryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int i, String s) {
            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }

    private void initData() {
        title = getIntent().getStringExtra(TITLE_TAG);
    }

    private void initView() {
        back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        title_textView.setText(title);
        // MY_COURSE gets five fixed status tabs. Each label id becomes the fragment's labeId,
        // which ClassroomFragment sends as courseStatus.
        if(MY_COURSE.equals(title)){
            courseTagInfoList.add(new CourseLabeInfo("0","审核中"));
            courseTagInfoList.add(new CourseLabeInfo("1","未开始"));
            courseTagInfoList.add(new CourseLabeInfo("4","已结束"));
            courseTagInfoList.add(new CourseLabeInfo("2","已取消"));
            courseTagInfoList.add(new CourseLabeInfo("","全部"));//课程状态为空

            for(int i = 0;i < courseTagInfoList.size();i++){
                fragmentList.add(ClassroomFragment.newInstance(title,courseTagInfoList.get(i).getLabelId()));
                tabLayout.addTab(tabLayout.newTab().setText(courseTagInfoList.get(i).getLabelName()));
            }
        } else {
            // Other titles start with one 全部 tab using label id 0. For MOTHER_CLASSROOM,
            // ClassroomFragment shows its icon row only for that id.
            courseTagInfoList.add(new CourseLabeInfo("0","全部"));
            fragmentList.add(ClassroomFragment.newInstance(title,courseTagInfoList.get(0).getLabelId()));
            tabLayout.addTab(tabLayout.newTab().setText(courseTagInfoList.get(0).getLabelName()));
        }

        categoryAdapter = new BaseFragmentAdapter(getSupportFragmentManager(),fragmentList);

        viewPager.setAdapter(categoryAdapter);
        // Syncing runs both ways: swiping the pager updates the selected tab, and selecting a tab
        // moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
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

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveWorkSpaceActivity.start(ClassroomActivity.this);
            }
        });
    }

    /**
     * The title must equal one of the constants above to get special handling. Any other title
     * gets the default path: one 全部 tab plus the fetched categories.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context,ClassroomActivity.class);
        intent.putExtra(TITLE_TAG,title);
        context.startActivity(intent);
    }
}
