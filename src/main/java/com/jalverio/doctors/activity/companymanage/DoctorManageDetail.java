/*
 * Shows the management screen for one doctor, taken from the "doctor" intent extra. The record
 * titles the page and feeds two tabbed pages: one gets the whole record, the other gets only
 * doctorUid. The top-right icon opens a popup with edit and delete. Edit first asks the server
 * whether the account is activated. Delete asks for confirmation, calls the server, posts a
 * "DoctorChange" RefreshEvent and closes the screen. The activity stays registered on the default
 * EventBus from onCreate to onDestroy, and on "DoctorChange" it reloads its doctor field from the
 * server.
 */
package com.jalverio.doctors.activity.companymanage;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.patient.AddDoctorActivity;
import com.jalverio.doctors.adapter.BaseFragmentAdapter;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DoctorManageDetail extends BaseActivity {

    /**
     * Anchor view for the popup in changeView; the popup drops down below it.
     */
    @BindView(R.id.m_backgroud_ll)
    LinearLayout backgroudLL;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * The doctor being managed. It is set from the intent in onCreate and replaced by getDetail
     * after a "DoctorChange" event, so later edit and delete calls use whichever record was loaded
     * last.
     */
    private DoctorInfo doctor;
    /**
     * Pages for the ViewPager in tab order: index 0 is the detail page and index 1 the commission
     * page, matching the two tabs added in initView.
     */
    private ArrayList<Fragment> arrayList = new ArrayList<>();
    private BaseFragmentAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablayout_viewpager);
        // Must run after setContentView so the views exist, and before initView, which uses the
        // bound fields.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy. While registered, every "DoctorChange" post reaches
        // onRefresh, including the one this activity sends itself in delectDoctor.
        EventBus.getDefault().register(this);
        // initView reads doctor.name and doctor.doctorUid right away, so this activity must be
        // started with a non-null "doctor" extra.
        doctor = (DoctorInfo) getIntent().getSerializableExtra("doctor");
        initView();
    }

    private void initView() {
        // The title is the fixed prefix followed by the doctor's name.
        mTitleTv.setText("医生-" + doctor.name);
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_change);
        // Tabs are added in the same order as the fragments below, so tab position n and page
        // index n always refer to the same page.
        tabLayout.addTab(tabLayout.newTab().setText("详情资料"));
        tabLayout.addTab(tabLayout.newTab().setText("佣金明细"));
        DoctorDetailFragment detailFragment = new DoctorDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("doctor", doctor);
        detailFragment.setArguments(bundle);
        arrayList.add(detailFragment);
        CommissionDetailFragment commissionDetailFragment = new CommissionDetailFragment();
        Bundle commissionBundle = new Bundle();
        // The commission page receives only the id, stored under the key "userId" even though the
        // value is doctorUid.
        commissionBundle.putString("userId", doctor.doctorUid);
        commissionDetailFragment.setArguments(commissionBundle);
        arrayList.add(commissionDetailFragment);
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), arrayList);
        viewPager.setAdapter(adapter);
        // These two listeners keep tabs and pages in step both ways: swiping the pager moves the
        // tab indicator, and tapping a tab moves the pager. Reselect and unselect need no action.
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

    /**
     * The back icon finishes the screen and the right icon opens the popup. The KitKat requirement
     * carries over from changeView, which calls showAsDropDown with a gravity argument.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.m_back_iv, R.id.m_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                changeView();
                break;
            default:
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void changeView() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_doctor_change, null);
        TextView change = (TextView) view.findViewById(R.id.change);
        TextView delete = (TextView) view.findViewById(R.id.delete);
        final PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setContentView(view);
        // The popup is half as wide as Utils.getScreenW reports for this context, and its height
        // follows the content.
        popupWindow.setWidth(Utils.getScreenW(this) / 2);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, together with the background drawable set next, lets a touch outside the
        // popup or the back key dismiss it.
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        popupWindow.setBackgroundDrawable(dw);
        // Anchored under backgroudLL with zero offsets and aligned to its right edge.
        popupWindow.showAsDropDown(backgroudLL, 0, 0, Gravity.RIGHT);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit choice does not open the editor directly; isActived decides
                // asynchronously, and the popup closes immediately whatever the answer.
                isActived();
                popupWindow.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion needs a second confirmation. The popup closes as soon as the dialog is
                // shown, and only the positive button leads to delectDoctor.
                final ConfirmDialog dialog = new ConfirmDialog(DoctorManageDetail.this);
                dialog.setMessage("是否删除该医生？");
                dialog.setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is left open here; on success delectDoctor finishes the
                        // activity.
                        delectDoctor();
                    }
                });
                dialog.show();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Sends doctorUid to Api.delectDoctor. On success it shows the server's message, posts
     * "DoctorChange" so subscribed screens reload, then finishes. Both failure callbacks pass the
     * code, as a string, and the message to CommonUtils.onFailure.
     */
    private void delectDoctor() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("doctorUid", doctor.doctorUid);
        HttpRequestUtil.httpRequest(1, Api.delectDoctor, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(DoctorManageDetail.this, response.message);
                // Posted before finish(), while this activity is still registered, so its own
                // onRefresh receives the event too.
                EventBus.getDefault().post(new RefreshEvent("DoctorChange"));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(DoctorManageDetail.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(DoctorManageDetail.this, code + "", msg);
            }
        });
    }

    /**
     * Sends the doctor's uid as "userId" to Api.isActived. A reply of "0" opens AddDoctorActivity
     * with the current record and isChange set to true. A reply of "1" shows a toast refusing the
     * edit. Any other value does nothing; either failure callback passes the code, as a string,
     * and the message to CommonUtils.onFailure.
     */
    private void isActived() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", doctor.doctorUid);
        HttpRequestUtil.httpRequest(1, Api.isActived, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData.actived.equals("0")) {
                    Intent intent = new Intent();
                    intent.setClass(DoctorManageDetail.this, AddDoctorActivity.class);
                    intent.putExtra("doctor", doctor);
                    intent.putExtra("isChange", true);
                    startActivity(intent);
                } else if (response.responseData.actived.equals("1")) {
                    ToastUtil.show(DoctorManageDetail.this, "用户已激活账号，无法修改信息");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(DoctorManageDetail.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(DoctorManageDetail.this, code + "", msg);
            }
        });
    }

    /**
     * Called for every RefreshEvent posted on the default bus. Only type "DoctorChange" triggers a
     * reload; all other types are ignored.
     */
    @Subscribe
    public void onRefresh(RefreshEvent event) {
        if (event.getType().equals("DoctorChange")) {
            getDetail();
        }
    }

    /**
     * Fetches the doctor again by doctorUid and replaces the doctor field on success. The title
     * and the fragments built in initView keep their earlier values; failures leave the field
     * unchanged.
     */
    private void getDetail() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("doctorUid", doctor.doctorUid);
        HttpRequestUtil.httpRequest(1, Api.getDoctorDetail, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                doctor = response.responseData.doctor;
            }
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
