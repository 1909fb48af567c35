/*
 * Questionnaire page that reuses OtherWebView: it forces its own layout, adds a back button and a
 * title, and loads the url without the login check.
 */
package com.jalverio.doctors.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalverio.doctors.R;
import com.personal.baseutils.utils.Utils;

public class QuestionWebActivity extends OtherWebView {
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;

    @Override
    public void setContentView(int layoutResID) {
        // The passed id is ignored, so when the parent calls setContentView it inflates this
        // layout, which must also contain the parent's bound ids.
        super.setContentView(R.layout.activity_question_web_view);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBackIv.setOnClickListener(v -> onBackPressed());
        mTitleTv.setText("问卷调查");
    }

    @Override
    protected void onLoadUrl(String url) {
        webview.loadUrl(Utils.UrlWithHttp(url));
    }
}
