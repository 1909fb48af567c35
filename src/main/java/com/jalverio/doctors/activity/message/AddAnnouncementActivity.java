/*
 * Lets the user edit a chat group's announcement. onCreate reads an IMGroupInfo from the launching
 * Intent under "group" and pre-fills the edit box with its current announcement. The right-hand
 * title action ("发布", publish) sends the new text to Api.updateGroup, along with the group's id
 * and its logo as it was. On a successful response the screen sets result code 200 and closes so
 * the caller can react. Back closes it without sending anything.
 */
package com.jalverio.doctors.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

public class AddAnnouncementActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.text)
    EditText text;
    /**
     * Group being edited. It is set once in onCreate from the "group" extra and read again when
     * publishing, for its id and logo.
     */
    IMGroupInfo groupInfo;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_announcement);
        ButterKnife.bind(this);
        mTitleTv.setText("编辑公告");
        // The right title view acts as the publish button, so it is given its label and made
        // visible here.
        mRightTv.setText("发布");
        mRightTv.setVisibility(View.VISIBLE);
        // The caller must supply a Serializable IMGroupInfo under "group", because the next line
        // reads its announcement directly.
        groupInfo= (IMGroupInfo) getIntent().getSerializableExtra("group");
        text.setText(groupInfo.groupAnnounce);
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                // Empty input is refused with a toast asking for announcement content. isEmpty
                // checks only length, so text made only of spaces still gets through.
                if(TextUtils.isEmpty(text.getText().toString())){
                    ToastUtil.show(this,"请输入公告内容");
                }else{
                    upDateGroup(groupInfo.groupId,text.getText().toString(),groupInfo.groupLogo);
                }
                break;
        }
    }

    /**
     * The logo is sent again exactly as the group had it, so the announcement is the only value
     * the request changes.
     */
    private void upDateGroup(String groupId, String announce, String logo) {
        RequestParams requestParams=new RequestParams();
        requestParams.addFormDataPart("groupId",groupId);
        requestParams.addFormDataPart("groupAnnounce",announce);
        requestParams.addFormDataPart("groupLogo",logo);
        HttpRequestUtil.httpRequest(1, Api.updateGroup,requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse responseObj) {
                // Result code 200 tells the launching screen that the announcement was updated.
                setResult(200);
                finish();
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                ToastUtil.show(AddAnnouncementActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String desc) {
                ToastUtil.show(AddAnnouncementActivity.this, desc);
            }
        });
    }
}
