/*
 * Shows one staff member as three swipeable pages under a tab strip, and lets the user edit or
 * delete that member from a popup menu. onCreate reads userId, name and id from the launching
 * Intent. initView then builds the tabs and the fragment list in the same order, so a tab's
 * position is also its page index. The right header icon opens the popup: its edit entry starts
 * AddPharmaceuticalActivity in change mode, and its delete entry asks for confirmation before
 * requestDelete calls the server. A successful delete broadcasts a RefreshEvent and closes the
 * screen.
 */
package com.jalverio.doctors.activity.companymanage;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import com.jalverio.doctors.activity.patient.AddPharmaceuticalActivity;
import com.jalverio.doctors.adapter.BaseFragmentAdapter;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PharmaceuticalDetailActivity extends BaseActivity{

    /**
     * Value of the "userId" extra. It is handed to every page and is the only field sent when
     * deleting.
     */
    private String userId;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private BaseFragmentAdapter adapter;
    /**
     * Fragments are held in the order their tabs are added, so pager position N always matches tab
     * N.
     */
    private ArrayList<Fragment> arrayList = new ArrayList<>();
    private String name;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout backgroudLL;
    private String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablayout_viewpager);
        userId = getIntent().getStringExtra("userId");
        name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. It must also come before initView, which uses every bound field.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("药代-"+name);
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_change);
        tabLayout.addTab(tabLayout.newTab().setText("详情资料"));
        tabLayout.addTab(tabLayout.newTab().setText("招募医生"));
        tabLayout.addTab(tabLayout.newTab().setText("佣金明细"));
        // The first two pages share one Bundle with the keys "uid" and "name". The commission page
        // gets its own Bundle under the key "userId".
        Bundle bundle = new Bundle();
        bundle.putString("uid",userId);
        bundle.putString("name",name);
        PharmaceuticalDetailFragment detailFragment = new PharmaceuticalDetailFragment();
        detailFragment.setArguments(bundle);
        arrayList.add(detailFragment);
        DoctorNameListFragment nameListFragment = new DoctorNameListFragment();
        nameListFragment.setArguments(bundle);
        arrayList.add(nameListFragment);
        CommissionDetailFragment commissionDetailFragment = new CommissionDetailFragment();
        Bundle commissionBundle = new Bundle();
        commissionBundle.putString("userId",userId);
        commissionDetailFragment.setArguments(commissionBundle);
        arrayList.add(commissionDetailFragment);
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), arrayList);
        viewPager.setAdapter(adapter);
        // These two listeners keep tabs and pager in step both ways: swiping moves the tab
        // indicator, and tapping a tab switches the page. Reselecting a tab does nothing.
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
     * The KITKAT requirement comes from changeView, which calls the four-argument showAsDropDown
     * that exists only from API 19.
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
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void changeView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_doctor_change, null);
        TextView change = (TextView) contentView.findViewById(R.id.change);
        TextView delete= (TextView)contentView.findViewById(R.id.delete);
        final PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setContentView(contentView);
        // The width is half of Utils.getScreenW's result using integer division, so 1080 gives
        // 540.
        popupWindow.setWidth(Utils.getScreenW(this)/2);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        // The popup is anchored below the header layout with no offset. The last argument is
        // passed through to PopupWindow as the gravity.
        popupWindow.showAsDropDown(backgroudLL,0, 0, 5);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit opens AddPharmaceuticalActivity with isChange true plus both identifiers,
                // then closes the popup. This screen stays underneath.
                Intent intent = new Intent();
                intent.setClass(PharmaceuticalDetailActivity.this,AddPharmaceuticalActivity.class);
                intent.putExtra("uid",userId);
                intent.putExtra("id",id);
                intent.putExtra("isChange",true);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed right after the confirmation dialog is shown, so only the
                // dialog remains. Only its positive button sends the request.
                final ConfirmDialog dialog = new ConfirmDialog(PharmaceuticalDetailActivity.this);
                dialog.setMessage("是否删除该员工？");
                dialog.setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        requestDelete();
                    }
                });
                dialog.show();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Posts userId to Api.staff_delete. On success it shows a toast, posts a RefreshEvent of type
     * "changePharmaceutical" so subscribers reload, and finishes the activity. On a server error
     * or network failure nothing is shown and the screen stays open.
     */
    private void requestDelete() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("userId", userId);

        HttpRequestUtil.httpRequest(1, Api.staff_delete, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(PharmaceuticalDetailActivity.this, "删除成功!");
                EventBus.getDefault().post(new RefreshEvent("changePharmaceutical"));
                finish();
            }

            @Override
            public void onDefeat(String errCode, String errorMessage) {
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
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
