/*
 * Shows a fixed screen whose content comes from the activity_income_rule layout. After ButterKnife
 * binds titleTv and backIv, onCreate sets the title text and makes the back icon finish the
 * activity.
 */
package com.jalverio.doctors.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;

//收益结算规则
public class IncomeRuleActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView titleTv;
    @BindView(R.id.m_back_iv)
    ImageView backIv;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_rule);
        // Binding must come after setContentView, because both fields are used right below it.
        ButterKnife.bind(this);
        titleTv.setText("收益结算规则");
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
