/*
 * Lists the signed-in user's own courses for one courseStatus, paged ten at a time from
 * Api.getCoursesList, and lets each course be opened for editing or deleted. onCreate reads the
 * status from the fragment arguments. onCreateView binds the views, sets the adapter, requests the
 * first page and then wires pull-to-refresh, load-more, row clicks and delete clicks in initView.
 * Refresh, load-more and a successful delete all go through getCouserList with the shared page
 * counter. Its success callback replaces or appends to courseInfos and switches the LoadingLayout
 * between its empty and content states.
 */
package com.jalverio.doctors.activity.classroom;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.MyClassesAdapter;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.OnItemClickListener;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;

public class MyClassFragment extends Fragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.listview)
    ListView listview;
    MyClassesAdapter myClassesAdapter;
    /**
     * Page to request: refresh and a completed delete reset it to 1, and load-more increments it.
     */
    int page=1;
    /**
     * All loaded rows; row-click and delete positions index into it.
     */
    ArrayList<CourseInfo> courseInfos=new ArrayList<>();
    /**
     * Stays null when the fragment was created without arguments.
     */
    private String courseStatus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            courseStatus = getArguments().getString("courseStatus");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_my_classes,container,false);
        ButterKnife.bind(this,view);
        myClassesAdapter=new MyClassesAdapter(getActivity());
        listview.setAdapter(myClassesAdapter);
        // Requests the first page using the courseStatus read in onCreate.
        getCouserList();
        initView();
        return view;
    }
    private void initView(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                getCouserList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getCouserList();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the course as its host in edit mode, outside a series view.
                Intent intent=new Intent(getActivity(),MyCourseActivity.class);
                intent.putExtra("coursesId",courseInfos.get(i).getCourseId());
                intent.putExtra("isHost",true);
                intent.putExtra("isSeries",false);
                intent.putExtra("isEdit",true);
                intent.putExtra("seriesName","");
                // A series id is passed only when the course lists more than one series, and it is
                // taken from the first; otherwise an empty id is sent.
                if (courseInfos.get(i).getCourseSeriesList()!=null&&courseInfos.get(i).getCourseSeriesList().size()>1){
                    intent.putExtra("seriesId",courseInfos.get(i).getCourseSeriesList().get(0).getSeriesId());
                }else {
                    intent.putExtra("seriesId","");
                }
                startActivity(intent);
            }
        });
        myClassesAdapter.setOnItemDeleteClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each delete tap builds a new confirm dialog; position is captured so the confirm
                // button deletes that row's course.
                final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                confirmDialog.setMessage("是否删除本课程?");
                confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The course id is looked up in courseInfos when confirm is pressed, not
                        // when the dialog opens.
                        confirmDialog.dismiss();
                        deleteCourse(courseInfos.get(position).getCourseId());
                    }
                });
                confirmDialog.show();
            }
        });
    }
    /**
     * 获取课程列表
     */
    private void getCouserList(){
        RequestParams params=new RequestParams();
        // Sends curPage, pageSize, the logged-in user's id as partnerId, and the courseStatus from
        // the arguments.
        params.addFormDataPart("curPage",page);
        params.addFormDataPart("pageSize","10");
        params.addFormDataPart("partnerId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("courseStatus", courseStatus);
        HttpRequestUtil.httpRequest(1, Api.getCoursesList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A response without responseData leaves the rows and the refresh indicators as
                // they are.
                if (response.responseData!=null){
                    if (page==1){
                        courseInfos.clear();
                    }
                    // Fewer than ten rows marks the last page; for example, 4 rows switch off
                    // automatic load-more.
                    if (response.responseData.corsesList.size()<10){
                        refreshLayout.setEnableAutoLoadmore(false);
                    }else {
                        refreshLayout.setEnableAutoLoadmore(true);
                    }
                    courseInfos.addAll(response.responseData.corsesList);
                    // Checked after merging: if the list is still empty, for example when page 1
                    // returns nothing, the empty view is shown; otherwise the content is shown and
                    // the adapter redraws.
                    if(courseInfos.size()==0){
                        loading.setDefineBackgroundColor(R.color.white);
                        loading.setStatus(LoadingLayout.Empty);
                    }else {
                        loading.setStatus(LoadingLayout.Success);
                        myClassesAdapter.setCourseInfos(courseInfos);
                        myClassesAdapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadmore(true);
                }


            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failure stops the refresh and load-more indicators and steps a load-more page
                // back; rows already loaded stay shown.
                if (page>1){
                    page--;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onDefeat(String code, String msg) {
                if (page>1){
                    page--;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }
        });
    }

    /**
     * 删除课堂
     * @param courseId
     */
    private void deleteCourse(String courseId){
        RequestParams params=new RequestParams();
        params.addFormDataPart("courseId",courseId);
        HttpRequestUtil.httpRequest(1, Api.deleteCourse, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(getActivity(),"删除成功!");
                // After a delete the list reloads from page 1, so row positions match the fresh
                // data again.
                page=1;
                getCouserList();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }
}
