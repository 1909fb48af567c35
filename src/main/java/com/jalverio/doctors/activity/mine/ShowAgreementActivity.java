/*
 * Shows the agreement screen with a fixed title, and the back button closes it.
 */
package com.jalverio.doctors.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;

public class ShowAgreementActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_agreement);
        ButterKnife.bind(this);
        // The title is a fixed string set after binding, because mTitleTv is null until then.
        mTitleTv.setText("＜无忧加伙伴注册说明协议＞");
    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked() {
        finish();
    }

}
