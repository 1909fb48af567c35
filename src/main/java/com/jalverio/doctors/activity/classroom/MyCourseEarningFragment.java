/*
 * Shows earnings for one course. When the view is created it fires three independent form-data
 * requests, each keyed by the courseId argument: one fills the registration-income text, one fills
 * the teacher-share text, and one fills the member count and the list of members. onCreate reads
 * courseId, so the caller must put it in the arguments bundle before the fragment is created.
 * initView runs before the requests because the member callback writes into the adapter that
 * initView creates. Each success handler shows a zero label when the field is missing.
 */
package com.jalverio.doctors.activity.classroom;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.MyCourseEarningAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;

public class MyCourseEarningFragment extends Fragment {

    /**
     * Course key read from the arguments under "courseId" and sent as form data with every request
     * in this fragment.
     */
    private String courseId;

    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.people_list)
    ListView peopleList;
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.teacher_money)
    TextView teacherMoney;
    @BindView(R.id.member)
    TextView member;

    /**
     * Created in initView and filled by getMember's success callback, so it must exist before any
     * response arrives.
     */
    private MyCourseEarningAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle comes from getArguments(), and its "courseId" entry feeds all three requests.
        Bundle bundle = getArguments();
        courseId = bundle.getString("courseId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_course_earning, container, false);
        ButterKnife.bind(this, view);
        // initView runs before the requests so the adapter and empty view are in place when the
        // asynchronous callbacks fire.
        initView();
        // The three requests are independent and may complete in any order; each updates only its
        // own TextView.
        getTotalMoney();
        getShareMoney();
        getMember();
        return view;
    }

    /**
     * 获取报名收入
     */
    private void getTotalMoney() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", courseId);
        HttpRequestUtil.httpRequest(1, Api.getCourseTotal, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {
                // A null responseData and a null totalIncome both show ¥0 instead of leaving the
                // label blank; a totalIncome of 120 shows 报名收入：¥120.
                if (response.responseData != null && response.responseData.totalIncome != null) {
                    totalMoney.setText("报名收入：¥" + response.responseData.totalIncome);
                } else {
                    totalMoney.setText("报名收入：¥0");
                }
            }

            // Failure and defeat callbacks do nothing, so the label keeps whatever text the layout
            // gave it.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * 获取老师分成
     */
    private void getShareMoney() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", courseId);
        // Unlike the other two requests, this one also sends the userId of the account loaded from
        // AccountInfo.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getCourseIncome, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData != null && response.responseData.shareIncome != null) {
                    teacherMoney.setText("老师分成：¥" + response.responseData.shareIncome);
                } else {
                    teacherMoney.setText("老师分成：¥0");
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
     * 获取报名人数
     */
    private void getMember() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", courseId);
        HttpRequestUtil.httpRequest(1, Api.getCourseMember, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {
                // An empty list is handled like a missing one: only the label is set to 0 and the
                // adapter is not touched.
                if (response.responseData != null && response.responseData.courseMemberList != null && response.responseData.courseMemberList.size() > 0) {
                    // The count is the size of the returned list, so three members gives 报名人数：3人.
                    member.setText("报名人数：" + response.responseData.courseMemberList.size() + "人");
                    // notifyDataSetChanged after setArrayList makes the ListView redraw its rows
                    // from the new list.
                    adapter.setArrayList(response.responseData.courseMemberList);
                    adapter.notifyDataSetChanged();
                } else {
                    member.setText("报名人数：0人");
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

    private void initView() {
        adapter = new MyCourseEarningAdapter(getActivity());
        peopleList.setAdapter(adapter);
        // setEmptyView makes the ListView show nullView in its place while the adapter reports no
        // items.
        peopleList.setEmptyView(nullView);
    }
}
