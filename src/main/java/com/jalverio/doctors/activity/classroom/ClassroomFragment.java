/*
 * Lists the courses for one tab of ClassroomActivity, fetched ten per page into a RecyclerView
 * with pull-to-refresh and load-more. newInstance stores the screen title and label id as
 * arguments. onCreate reads them back, decides edit mode and fills the banner and icon lists.
 * onCreateView binds the views, builds the adapter over those lists and loads page 1.
 * getCourseList picks filters or an endpoint from the title, then replaces or extends
 * courseInfoList depending on page.
 */
package com.jalverio.doctors.activity.classroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.ClassroomAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.OnItemClickListener;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.ClassroomTypeInfo;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 直播课堂
 */
public class ClassroomFragment extends Fragment {

    private static final String TITLE_TAG = "title";
    private static final String LABE_ID_TAG = "labeId";
    private static final String IS_HOST_TAG = "isHost";

    private String title;
    private String labeId;//标签
    /**
     * This is fixed in onCreate, before the adapter is built. It is true only for the MY_COURSE
     * tab whose label id is 0.
     */
    private boolean isEdit = false;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.empty_imageView)
    ImageView empty_imageView;

    private ClassroomAdapter classroomAdapter;

    /**
     * One-based page number for the next request. Refresh resets it, load-more advances it, and
     * onSuccess compares it with 1 to decide whether to clear the list.
     */
    private int page = 1;

    private List<Integer> bannerImageIdList = new ArrayList<>();
    private List<ClassroomTypeInfo> classroomTypeInfoList = new ArrayList<>();
    /**
     * This backing list is shared with the adapter, and the click handlers index into it by
     * position.
     */
    private List<CourseInfo> courseInfoList = new ArrayList<>();


    /**
     * Fragment arguments survive recreation, so onCreate reads the title and label id back from
     * them instead of relying on fields set here.
     */
    public static ClassroomFragment newInstance(String title,String labeId) {
        ClassroomFragment classroomFragment = new ClassroomFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_TAG, title);
        bundle.putString(LABE_ID_TAG, labeId);
        classroomFragment.setArguments(bundle);
        return classroomFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(TITLE_TAG);
            labeId = getArguments().getString(LABE_ID_TAG);
        }
        //todo：我的课程中的审核中列表可删除可编辑
        if(ClassroomActivity.MY_COURSE.equals(title) && "0".equals(labeId)){
            isEdit = true;
        }else{
            isEdit = false;
        }
        // Runs in onCreate, not onCreateView, so the lists are filled once per fragment instance
        // even when its view is rebuilt.
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room, container, false);
        ButterKnife.bind(this,view);
        initView();
        // Reset here because the fragment and its page field can outlive its view, so each new
        // view starts from the first page.
        page = 1;
        getCourseList();
        return view;
    }

    private void initData() {
        // Banners are added for every title except MY_COURSE.
        if(!ClassroomActivity.MY_COURSE.equals(title)){
            bannerImageIdList.add(R.mipmap.banner1);
            bannerImageIdList.add(R.mipmap.banner2);
        }

        classroomTypeInfoList.clear();
        //todo:只有妈妈课堂加入图标
        if(ClassroomActivity.MOTHER_CLASSROOM.equals(title) && "0".equals(labeId)){
            classroomTypeInfoList.add(new ClassroomTypeInfo(R.mipmap.graduated, "我的课程"));
            classroomTypeInfoList.add(new ClassroomTypeInfo(R.mipmap.presentation2, "待播课程"));
            classroomTypeInfoList.add(new ClassroomTypeInfo(R.mipmap.desk, "已播课程"));
            classroomTypeInfoList.add(new ClassroomTypeInfo(R.mipmap.presentation1, "系列课程"));
        }
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getCourseList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Page is advanced before the request, so onSuccess appends the results instead of
                // replacing the list.
                page++;
                getCourseList();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));

        // isEdit and the three lists must already be set at this point, because the adapter
        // receives them here.
        classroomAdapter = new ClassroomAdapter(getActivity(),courseInfoList,bannerImageIdList,classroomTypeInfoList,isEdit);
        recyclerView.setAdapter(classroomAdapter);

        classroomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both branches open the same detail screen with the clicked course's id. They
                // differ only in the first boolean argument.
                if(ClassroomActivity.MY_COURSE.equals(title)){
                    CourseSeriesDetailActivity.start(getActivity(),"",
                            courseInfoList.get(position).getCourseId(),"",true,false,isEdit,null,null);
                }else{
                    CourseSeriesDetailActivity.start(getActivity(),"",
                            courseInfoList.get(position).getCourseId(),"",false,false,isEdit,null,null);
                }

            }
        });
        classroomAdapter.setOnItemDeleteClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                deleteCourse(courseInfoList.get(position).getCourseId());
            }
        });
        classroomAdapter.setOnItemEditClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    /**
     * 获取课程列表
     */
    private void getCourseList() {
        String url = Api.getCoursesList;//列表接口
        final RequestParams params = new RequestParams();
        // The label id is always sent as the category filter, even for MY_COURSE, where it also
        // serves as the status.
        params.addFormDataPart("courseLabelId",labeId);//课程分类
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        // Extra filters depend on the title: live lists add a fixed courseStatus, and past lists
        // add today's date as endTime in year-month-day form. MY_COURSE adds the user's id and
        // status, and series lists switch to the category endpoint.
        if(ClassroomActivity.CLASSROOM_LIVE.equals(title)){
            params.addFormDataPart("courseStatus","3");
        }else if(ClassroomActivity.PAST_CLASSROOM.equals(title)){
            String time =  new SimpleDateFormat( "yyyy-MM-dd" ).format(new Date(System.currentTimeMillis()));
            params.addFormDataPart("endTime",time);
        }else if(ClassroomActivity.MY_COURSE.equals(title)){
            params.addFormDataPart("partnerId", AccountInfo.getInstance().loadAccount().userId);
            params.addFormDataPart("courseStatus",labeId);//课程状态
        }else if(ClassroomActivity.SERIES_CLASSROOM.equals(title)){
            url = Api.getCategoryCoursesList;//分类列表接口
        }
        HttpRequestUtil.httpRequest(1,url,params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                if(loginResponse.responseData != null){
                    // 如果是第一页，需要清空列表
                    if(page == 1){
                        courseInfoList.clear();
                    }

                    courseInfoList.addAll(loginResponse.responseData.corsesList);
                    classroomAdapter.notifyDataSetChanged();
                }
                // Both animations are stopped, whichever gesture started the request.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
                // The empty image is made visible when the first page comes back with no
                // courses, and hidden again once the list has courses.
                if(page == 1 && loginResponse.responseData != null
                        && loginResponse.responseData.corsesList.size() == 0){
                    empty_imageView.setVisibility(View.VISIBLE);
                }else if(!courseInfoList.isEmpty()){
                    empty_imageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                if(page > 1){
                    page--;
                }
                // A failed request still ends the refresh and load-more animations.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }
        });
    }

    /**
     * 删除
     */
    private void deleteCourse(String courseId) {
        final RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", courseId);
        HttpRequestUtil.httpRequest(1,Api.deleteCourse,params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                ToastUtil.show(getActivity(),"删除成功!");
                // After a successful delete, the list is fetched again from the first page.
                page = 1;
                getCourseList();
            }

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }
}
