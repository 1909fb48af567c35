/*
 * Group management screen that reads groupId and groupManage from the launching intent. When the
 * delete button is tapped, it passes both values on unchanged to DeletePeopleActivity, even when
 * they are null because the caller left them out.
 */
package com.jalverio.doctors.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;

public class GroupManageActivity extends BaseActivity {
    String groupId, groupManage;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage);
        ButterKnife.bind(this);
        mTitleTv.setText("群管理");
        groupId = getIntent().getStringExtra("groupId");
        groupManage = getIntent().getStringExtra("groupManage");
    }

    /**
     * Only R.id.delete is bound, so the switch has a single case, and each tap builds a fresh
     * Intent.
     */
    @OnClick(R.id.delete)
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.delete:
                intent.setClass(this, DeletePeopleActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("groupManage", groupManage);
                startActivity(intent);
                break;
        }
    }
}
