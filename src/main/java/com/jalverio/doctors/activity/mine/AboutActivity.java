/*
 * Shows an "About" screen that sets a light status bar, binds the title and version views, and
 * displays the app's version name. The back icon closes the screen, while the score and service
 * rows are bound to the click handler but do nothing.
 */
package com.jalverio.doctors.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.personal.baseutils.utils.Utils;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_score_ll)
    LinearLayout mScoreLl;
    @BindView(R.id.m_service_ll)
    LinearLayout mServiceLl;

	@BindView(R.id.version_textView)
	TextView version_textView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Runs before ButterKnife.bind; it only touches the window, not the bound views.
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        mTitleTv.setText("关于");
        // Prefixes "版本号:" to the version name that Utils reads for this context.
        version_textView.setText("版本号:"+Utils.getVersionName(this));
    }

    /**
     * Only m_back_iv has an effect. The m_score_ll and m_service_ll cases fall through to break,
     * so tapping them does nothing.
     */
    @OnClick({R.id.m_back_iv, R.id.m_score_ll, R.id.m_service_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_score_ll:
                break;
            case R.id.m_service_ll:
                break;
        }
    }
}
