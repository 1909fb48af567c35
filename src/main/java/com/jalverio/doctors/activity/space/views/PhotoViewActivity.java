/*
 * Shows a single image, taken from the "url" intent extra, in a PhotoDraweeView, under a
 * translucent grey header with an empty title. The back icon closes the screen.
 */
package com.jalverio.doctors.activity.space.views;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;

import me.relex.photodraweeview.PhotoDraweeView;

public class PhotoViewActivity extends BaseActivity {
    @BindView(R.id.m_status_view)
    View mStatusView;
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_search_iv)
    ImageView mSearchIv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_right_to_iv)
    ImageView mRightToIv;
    @BindView(R.id.part_line)
    View partLine;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.pdrv)
    PhotoDraweeView pdrv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        ButterKnife.bind(this);

        // The colour string is in #AARRGGBB form: alpha 0x66 over grey 0x666666, so the header is
        // partly see-through over the photo.
        mBackgroudLl.setBackgroundColor(Color.parseColor("#66666666"));
        mTitleTv.setText("");
        mBackIv.setOnClickListener(v -> finish());

        // The caller must supply this extra; nothing here checks whether it is present before it
        // is parsed.
        String url = getIntent().getStringExtra("url");

        pdrv.setPhotoUri(Uri.parse(url));
    }
}
