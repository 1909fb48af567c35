/*
 * Shows the course labels fetched for category "43" and returns the one the user taps to the
 * calling activity. startForResult launches it. onCreate binds views, sets up the adapter and
 * sends the request. The success callback fills courseTagInfoList, which the adapter shares. A tap
 * puts the chosen CourseLabeInfo in the result intent under "CourseTagInfo" with RESULT_OK. The
 * close icon finishes without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.jalverio.doctors.activity.classroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.CourseTagAdapter;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.OnItemClickListener;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseLabeInfo;
import com.personal.baseutils.model.LoginResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseTagActivity extends BaseActivity {

    @BindView(R.id.close_imageView)
    ImageView close_imageView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Same instance is handed to the adapter, so it is only ever mutated, never reassigned.
     */
    private List<CourseLabeInfo> courseTagInfoList = new ArrayList<>();
    private CourseTagAdapter courseTagAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_tag);
        ButterKnife.bind(this);
        initView();
        getCategoryList("43");
    }

    private void initView() {
        close_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        courseTagAdapter = new CourseTagAdapter(this, courseTagInfoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(courseTagAdapter);
        courseTagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The cast to Serializable is what lets the label be stored as an Intent extra;
                // the caller must read it back with the same "CourseTagInfo" key.
                intent.putExtra("CourseTagInfo", (Serializable) courseTagInfoList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void getCategoryList(String id) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("categoryId", id);
        HttpRequestUtil.httpRequest(1, Api.getChildLabel, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Results are appended, not replacing; the request runs once per onCreate, so the
                // list starts empty each time.
                if (response.responseData != null) {
                    courseTagInfoList.addAll(response.responseData.labelInfoList);
                    courseTagAdapter.notifyDataSetChanged();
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
     * context must be an Activity or the cast throws ClassCastException; requestCode comes back in
     * that activity's onActivityResult.
     */
    public static void startForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, CourseTagActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


}
