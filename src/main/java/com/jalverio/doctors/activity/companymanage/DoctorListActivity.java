/*
 * Shows a screen with two tabs over a ViewPager: the city-grouped doctor list and a name-based
 * doctor list. It keeps tab selection and page position in sync in both directions. The title
 * bar's back, search and add controls are handled in one click method. Tabs and fragments are
 * added in the same order, so tab i always shows page i. The name list gets the logged-in user's
 * id through its arguments, while the hospital list reads the account itself when it loads.
 */
package com.jalverio.doctors.activity.companymanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.patient.AddDoctorActivity;
import com.jalverio.doctors.adapter.BaseFragmentAdapter;
import com.jalverio.doctors.model.AccountInfo;

import java.util.ArrayList;

public class DoctorListActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private BaseFragmentAdapter adapter;

    /**
     * The order of these fragments must match the order of the tabs added in initView, because
     * positions are shared between the two.
     */
    private ArrayList<Fragment> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablayout_viewpager);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("医生列表");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_search);
        mRightTv.setText("添加");
        mRightTv.setVisibility(View.VISIBLE);

        tabLayout.addTab(tabLayout.newTab().setText("医院"));
        tabLayout.addTab(tabLayout.newTab().setText("姓名"));
        arrayList.add(new DoctorHospitalListFragment());
        DoctorNameListFragment doctorNameListFragment = new DoctorNameListFragment();
        Bundle bundle = new Bundle();
        // Passes the current account's userId under the key "uid"; the fragment's requests are
        // expected to be scoped to this user.
        bundle.putString("uid", AccountInfo.getInstance().loadAccount().userId);
        doctorNameListFragment.setArguments(bundle);
        arrayList.add(doctorNameListFragment);
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), arrayList);
        viewPager.setAdapter(adapter);
        // Swiping pages moves the tab indicator, and the listener below turns a tab tap into a
        // page change, so each side follows the other.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_iv,R.id.m_right_tv})
    public void onViewClicked(View view) {
        // One Intent serves whichever branch starts an activity; the back branch finishes without
        // using it.
        Intent intent =  new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                intent.setClass(this, SearchDoctorActivity.class);
                startActivity(intent);
                break;
            case R.id.m_right_tv:
                intent.setClass(this, AddDoctorActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * The doctor lists ask for the call permission through this activity (code 100): the answer
     * goes on to the page shown, which asked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        arrayList.get(viewPager.getCurrentItem()).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
