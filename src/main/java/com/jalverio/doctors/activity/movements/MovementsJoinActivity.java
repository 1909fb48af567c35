/*
 * Shows the people enrolled in one event and lets the user set a status flag on each of them.
 * onCreate reads the "eventId" extra, binds views, builds the list adapter, starts the enrollment
 * request and then builds the picker. Tapping a row reuses the single picker and attaches a fresh
 * listener that captures that row's index. The chosen position is sent to the server as a status
 * code, and on success the local record is updated and the list redrawn. enrollInfos is shared by
 * the request callbacks, the adapter and the row handler.
 */
package com.jalverio.doctors.activity.movements;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.MovementsJoinAdapter;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.widget.pickerview.OptionsPickerView;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.EventEnrollInfo;
import com.personal.baseutils.model.LoginResponse;

import java.util.ArrayList;

public class MovementsJoinActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitle;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.null_view)
    LinearLayout nullView;

    /**
     * Starts empty so the adapter has a list before the first response arrives; getEnrollList
     * replaces it wholesale with the server's list.
     */
    private ArrayList<EventEnrollInfo> enrollInfos = new ArrayList<>();
    private String eventId;
    private MovementsJoinAdapter adapter;
    /**
     * Picker entries "1", "2" and "3", filled once in initOptionsPickerView; picker positions 0 to
     * 2 index into this list.
     */
    private ArrayList<String> statusList = new ArrayList<>();
    private OptionsPickerView<String> optionsPickerView ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movements_join);
        eventId = getIntent().getStringExtra("eventId");
        // Binding must happen before initView, which dereferences mTitle and list.
        ButterKnife.bind(this);
        initView();
        getEnrollList();
        initOptionsPickerView();
    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
        }
    }

    private void getEnrollList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("eventId", eventId);
        HttpRequestUtil.httpRequest(1, Api.getEnrollList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The field now points at the response's list, so upDataStatus later indexes into
                // the same list the adapter is showing.
                enrollInfos = response.responseData.eventEnrollList;
                adapter.setArrayList(enrollInfos);
                adapter.notifyDataSetChanged();
                // The empty view is attached only after the request completes, so the placeholder
                // does not appear while the request is still pending.
                list.setEmptyView(nullView);
            }

            @Override
            public void onFailure(int error_code, String msg) {
                CommonUtils.onFailure(MovementsJoinActivity.this,""+error_code,msg);
                list.setEmptyView(nullView);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(MovementsJoinActivity.this,code,msg);
                list.setEmptyView(nullView);
            }
        });
    }
    private void initView(){
        mTitle.setText("已报名用户");
        adapter = new MovementsJoinAdapter(this);
        adapter.setArrayList(enrollInfos);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // Each tap replaces the picker's listener, so the index used is always that of the
                // row tapped last.
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // The picker position maps to a status one higher: position 0 sends "1", 1
                        // sends "2" and 2 sends "3". Any other value sends nothing, but the picker
                        // is still dismissed.
                        switch (options1){
                            case 0:
                                upDataStatus(i,"1");
                                break;
                            case 1:
                                upDataStatus(i,"2");
                                break;
                            case 2:
                                upDataStatus(i,"3");
                                break;
                        }
                        optionsPickerView.dismiss();
                    }
                });
                optionsPickerView.show();
            }
        });
    }
    /**
     * Sends the enrollId of row i together with the new status; i must still be a valid index into
     * enrollInfos.
     */
    private void upDataStatus(final int i,final String status){
        final String enrollStatus = status;
        RequestParams params = new RequestParams();
        params.addFormDataPart("enrollId",enrollInfos.get(i).enrollId);
        params.addFormDataPart("enrollStatus",status);
        HttpRequestUtil.httpRequest(1, Api.upDateStatus, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The local record changes only after the server accepts the update, so the row
                // shows the confirmed status. On failure the row is left as it was and CommonUtils
                // reports the error code and message.
                enrollInfos.get(i).enrollStatus = enrollStatus;
                adapter.setArrayList(enrollInfos);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int error_code, String msg) {
                CommonUtils.onFailure(MovementsJoinActivity.this,""+error_code,msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(MovementsJoinActivity.this,code,msg);
            }
        });
    }
    private void initOptionsPickerView(){
        statusList.add("1");
        statusList.add("2");
        statusList.add("3");
        optionsPickerView = new OptionsPickerView<>(this);
        optionsPickerView.setTitle("设置用户操作标志");
        optionsPickerView.setPicker(statusList);
        // Non-cyclic, so scrolling past "3" does not wrap back to "1".
        optionsPickerView.setCyclic(false);
        optionsPickerView.setCancelable(true);
    }
}
