/*
 * Shows one coupon's details fetched from the server and lets the user share it. onCreate reads
 * the coupon id from the launching intent, and initView sets the header and starts
 * requestCouponDetail. That request's success callback fills the price, threshold, terms and range
 * views and stores the value and threshold in fields. Those fields, with couponId, later feed the
 * range screen, the share dialog's text and URL, and the in-app share payload. Sharing first
 * checks write-external-storage permission, then opens a ShareDialog for which this activity is
 * the in-app share listener.
 */
package com.jalverio.doctors.activity.store;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.patient.SharePatientActivity;
import com.jalverio.doctors.dialog.ShareDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.ShareInfo;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils1;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CouponInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.utils.ToastUtil;

/**
 * Description :<优惠券分享>
 */
public class ShareTicketActivity extends BaseActivity implements ShareDialog.OnShareInAppListener {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_amount_tv)
    TextView mAmountTv;
    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    @BindView(R.id.m_range_tv)
    TextView mRangeTv;


    /**
     * couponId is set in onCreate; counponValue and counponAmount are set only by a successful
     * detail response, so anything reading them before that sees null.
     */
    String couponId, counponValue, counponAmount, endtime;
    /**
     * The same request code is passed by requestPermissions and matched in
     * onRequestPermissionsResult; the two must agree for the result to open the dialog.
     */
    private final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_ticket);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Binding must happen before initView, which writes to the bound views; without it those
        // fields are still null.
        ButterKnife.bind(this);
        couponId = getIntent().getStringExtra("couponId");
        initView();
    }

    private void initView() {
        mTitleTv.setText("优惠券");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_share_white);
        requestCouponDetail();
    }

    private void requestCouponDetail() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("couponId", couponId);
        // Only onSuccess fills the views and value fields; the two failure callbacks show the
        // message and hide the share icon and range link, leaving the value fields null.
        HttpRequestUtil.httpRequest(1, Api.couponDetail, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                CouponInfo couponInfo = response.responseData.coupon;
                counponValue = couponInfo.counponValue;
                // counponAmount holds the spend threshold (amountBench); e.g. value 10 and
                // threshold 100 give "¥10" and "<type> 满100元可用".
                counponAmount = couponInfo.amountBench;
                mPriceTv.setText("¥" + counponValue);
                mAmountTv.setText(couponInfo.type + " 满" + counponAmount + "元可用");
                // The terms interpolate threshold and value, and keep only the first ten
                // characters of timeExpireReceived as the expiry; that field must have at least
                // ten characters or substring throws.
                mTipTv.setText("1.凡邻丹健康平台用户，在邻丹医生端领券都可在商城使用；\n" +
                        "2.此优惠券满" + counponAmount + "元减" + counponValue + "元；\n" +
                        "3.此优惠券有效截止日期为" + couponInfo.timeExpireReceived.substring(0, 10) + "；\n" +
                        "4.邻丹健康拥有此优惠券的最终解释权；");
                // The range link is hidden only when type is exactly "全场商品"; a null, empty or any
                // other type shows it.
                if (!TextUtils.isEmpty(couponInfo.type) && couponInfo.type.equals("全场商品")) {
                    mRangeTv.setVisibility(View.GONE);
                } else {
                    mRangeTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(ShareTicketActivity.this, msg);
                mRightIv.setVisibility(View.GONE);
                mRangeTv.setVisibility(View.GONE);
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(ShareTicketActivity.this, msg);
                mRightIv.setVisibility(View.GONE);
                mRangeTv.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_iv, R.id.m_range_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                requestPermissions();
                break;
            case R.id.m_range_tv:
                // Hands id, value and threshold to UseTicketActivity; value and threshold are
                // whatever the detail response stored, or null if it has not arrived.
                Intent intent = new Intent();
                intent.setClass(this, UseTicketActivity.class);
                intent.putExtra("couponId", couponId);
                intent.putExtra("counponValue", counponValue);
                intent.putExtra("counponAmount", counponAmount);
                startActivity(intent);
                break;
        }
    }

    public void requestPermissions() {
        // The dialog opens at once if the permission is held; in both refusal cases the permission
        // is requested again and the flow resumes in onRequestPermissionsResult.
        PermissionUtils1.checkPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                new PermissionUtils1.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        showDialog();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        PermissionUtils1.requestPermission(ShareTicketActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermissionUtils1.requestPermission(ShareTicketActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For this request code the dialog is shown whatever grantResults holds; other codes are
        // ignored.
        switch (requestCode) {
            case REQUEST_CODE_WRITE_EXTERNAL_STORAGE:
                showDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Description :<分享弹框>
     */
    private void showDialog() {
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setTitle("优惠券分享");
        shareDialog.setMore(true);
        shareDialog.setListener(this);
        shareDialog.setFrom("ticket");
        shareDialog.setContent("优惠券满" + counponAmount + "元可用");
        // The URL appends couponId, a fixed typeFlag and the current user's id as fromuid; e.g.
        // couponId 42 and userId 7 give SHARE_URL + "coupon?couponId=42&typeFlag=3&fromuid=7".
        shareDialog.setUrl(Api.SHARE_URL + "coupon?couponId=" + couponId + "&typeFlag=3&fromuid=" + AccountInfo.getInstance().loadAccount().userId);
        shareDialog.show();
        // Animation style and full-screen sizing are applied once the dialog is showing.
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        Utils.setDialogFullScreen(this, shareDialog);
    }

    /**
     * Called by ShareDialog for in-app sharing: builds a ShareInfo from the coupon id, current
     * user, share logo and threshold text, serializes it with Gson and passes the JSON to
     * SharePatientActivity under the "text" extra.
     */
    @Override
    public void onShareInApp() {
        Intent intent = new Intent(this, SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        String userid = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.id = couponId;
        shareInfo.userId = userid;
        shareInfo.title = "优惠券分享";
        shareInfo.startId = "";
        shareInfo.logo = Api.PIC_URL + Api.shareLogo;
        shareInfo.brief = "优惠券满" + counponAmount + "元可用";
        shareInfo.stype = "8";
        Gson gson = new Gson();
        String text = gson.toJson(shareInfo);
        intent.putExtra("text", text);
        startActivity(intent);
    }

    /**
     * Out-of-app share and cancel callbacks need no action here.
     */
    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }
}
