/*
 * One form handles both creating and editing an event. In edit mode, onCreate keeps eventId and
 * calls getEventsDetail to fill the fields. The submit button runs onClick, which requires a name
 * and then calls saveEvents. On success, saveEvents shows the server message and posts a
 * RefreshEvent on EventBus so subscribers can reload. Then it closes the screen.
 */
package com.jalverio.doctors.activity.movements;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.EventsInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Form to create an event, or with extras eventId and isChange to edit one: name, description,
 * address, enquiry phone and the number of places.
 */
public class AddMovementsActivity extends BaseActivity implements View.OnClickListener {

    private EditText mNameEt, mDescEt, mAddressEt, mPhoneEt, mCountEt;
    /**
     * Null when creating and set only in edit mode. saveEvents uses it to choose between sending
     * eventId and the refresh tag.
     */
    private String eventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_movements);
        mNameEt = (EditText) findViewById(R.id.m_name_et);
        mDescEt = (EditText) findViewById(R.id.m_desc_et);
        mAddressEt = (EditText) findViewById(R.id.m_address_et);
        mPhoneEt = (EditText) findViewById(R.id.m_phone_et);
        mCountEt = (EditText) findViewById(R.id.m_count_et);
        TextView mRightTv = (TextView) findViewById(R.id.m_right_tv);
        mRightTv.setText("提交");
        mRightTv.setOnClickListener(this);
        findViewById(R.id.m_back_iv).setOnClickListener(this);
        // Defaults to false, so a screen opened without extras creates a new event.
        boolean isChange = getIntent().getBooleanExtra("isChange", false);
        ((TextView) findViewById(R.id.m_title_tv)).setText(isChange ? "编辑活动" : "新增活动");
        if (isChange) {
            eventId = getIntent().getStringExtra("eventId");
            getEventsDetail();
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves both the back icon and the submit text, told apart by view id.
        if (v.getId() == R.id.m_back_iv) {
            finish();
        } else if (TextUtils.isEmpty(mNameEt.getText().toString().trim())) {
            ToastUtil.show(this, "请输入活动名称");
        } else {
            saveEvents();
        }
    }

    private void getEventsDetail() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("eventId", eventId);
        HttpRequestUtil.httpRequest(1, Api.getEventsDetail, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Copies the stored event into the form; a later submit then sends it back with
                // eventId.
                EventsInfo info = response.responseData.events;
                mNameEt.setText(info.eventName);
                mDescEt.setText(info.eventDesc);
                mAddressEt.setText(info.address);
                mPhoneEt.setText(info.eventInquiry);
                mCountEt.setText(info.countLimited);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(AddMovementsActivity.this, code, msg);
            }
        });
    }

    private void saveEvents() {
        RequestParams params = new RequestParams();
        // Creating and editing send the same fields except for eventId.
        if (eventId != null) {
            params.addFormDataPart("eventId", eventId);
        }
        // The creator's id comes from the stored account.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("eventName", mNameEt.getText().toString().trim());
        params.addFormDataPart("eventDesc", mDescEt.getText().toString().trim());
        params.addFormDataPart("address", mAddressEt.getText().toString().trim());
        params.addFormDataPart("eventInquiry", mPhoneEt.getText().toString().trim());
        params.addFormDataPart("countLimited", mCountEt.getText().toString().trim());
        HttpRequestUtil.httpRequest(1, Api.saveEvents, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(AddMovementsActivity.this, response.message);
                // The tag tells subscribers which change happened: "addEvents" when eventId is
                // null, otherwise "changeEvents". It is posted before finish().
                EventBus.getDefault().post(new RefreshEvent(eventId == null ? "addEvents" : "changeEvents"));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A transport failure only shows its message and leaves the form open for another
                // try.
                ToastUtil.show(AddMovementsActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(AddMovementsActivity.this, code, msg);
            }
        });
    }
}
