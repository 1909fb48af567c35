/*
 * Shows the signed-in user's profile page and routes its buttons. onCreateView binds the views,
 * registers with EventBus and starts five HTTP requests whose success callbacks fill in score,
 * nickname and photo, the partner doctor's details, the privacy flag and the account balances.
 * EventBus events re-run some or all of those requests. onViewClicked either starts an activity,
 * opens a web page with encrypted order-filter data, or shows a confirm dialog. For calls, the
 * dialog writes the number into phone and requests CALL_PHONE, and onRequestPermissionsResult
 * reads phone back to dial.
 */
package com.jalverio.doctors.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.WebActivity;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.home.RequestActivity;
import com.jalverio.doctors.activity.message.ChatFriendNewActivity;
import com.jalverio.doctors.activity.mine.AccountActivity;
import com.jalverio.doctors.activity.mine.AddressActivity;
import com.jalverio.doctors.activity.mine.ChangePasswordActivity;
import com.jalverio.doctors.activity.mine.CollectionRecordsActivity;
import com.jalverio.doctors.activity.mine.CompanyInfoActivity;
import com.jalverio.doctors.activity.mine.MyScoreActivity;
import com.jalverio.doctors.activity.mine.SetActivity;
import com.jalverio.doctors.activity.mine.UserinfoActivity;
import com.jalverio.doctors.activity.store.OrderListActivity;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.PrivacyEvent;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ParentDoctorInfo;
import com.personal.baseutils.model.PrivateInfo;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的界面
 */

public class MineFragment extends Fragment {
    @BindView(R.id.m_head_iv)
    ImageView mHeadIv;//可修改头像
    @BindView(R.id.m_name_iv)
    TextView mNameIv;
    @BindView(R.id.my_money)
    LinearLayout myMoney;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.balance_money)
    TextView balanceMoney;
    @BindView(R.id.m_service_phone_ll)
    LinearLayout mServicePhoneLl;
    @BindView(R.id.m_company_ll)
    LinearLayout mCompanyLl;
    @BindView(R.id.m_nocompany_ll)
    LinearLayout mNocompanyLl;
    @BindView(R.id.m_change_psw_ll)
    LinearLayout mChangePswLl;
    @BindView(R.id.score)
    TextView score;

    @BindView(R.id.sex)
    ImageView sex;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.hospital_name)
    TextView hospitalName;
    @BindView(R.id.parent_ll)
    LinearLayout parentLl;
    @BindView(R.id.parent_name)
    TextView parentName;
    @BindView(R.id.phone)
    ImageView phoneIv;
    @BindView(R.id.message)
    ImageView messageIv;

    /**
     * A single-entry permission list that both dial dialogs pass to requestPermissions with
     * request code 100.
     */
    private static final String[] requestPermissions = new String[]{Manifest.permission.CALL_PHONE};
    /**
     * The number to dial. It is written by a dialog's positive button just before the permission
     * request and read in onRequestPermissionsResult, which skips the call when it is empty.
     */
    private String phone;
    /**
     * Replaced on every successful getMyDoctorUser response and null until one arrives; the phone
     * and message clicks read mobile, headUrl, name and userId from it.
     */
    private ParentDoctorInfo doctorInfo;

    /**
     * Passed as extras to CompanyInfoActivity when the company row is clicked.
     */
    String companyName;
    String companyAccount;
    String providerId;

    /**
     * The context is kept only when the host is MainActivity, otherwise it stays null. Several
     * click cases and the photo load in requestInfos use this field rather than getActivity().
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            this.context = context;
        }
    }

    /**
     * The last privacy settings returned by requestGetPrivate, which privateInfo() reads.
     */
    PrivateInfo privateInfo;
    /**
     * "0" hides income and "1" shows it; "1" is also the fallback when the server sends nothing.
     */
    String privacyIncome = "1";//0 不展示，1 展示

    private Context context;

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @android.support.annotation.Nullable ViewGroup container,
                             @android.support.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        // Binding must happen before the requests below, because their callbacks write into the
        // bound fields.
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so each created view registers once and events
        // stop reaching the fragment after its view is destroyed.
        EventBus.getDefault().register(this);
        // Each request updates only its own views, so none depends on the result or order of
        // another; TIMLogin re-runs the same five.
        getMyScore();
        requestInfos();
        getMyDoctorUser();
        requestGetPrivate();
        requestAccount();

        return view;
    }

    /**
     * Fetches the partner doctor shown in the parent row. userId is sent only when a saved account
     * exists, and flag is always "2".
     */
    private void getMyDoctorUser() {
        RequestParams params = new RequestParams();
        if (AccountInfo.getInstance().isExist()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }

        params.addFormDataPart("flag", "2");

        HttpRequestUtil.httpRequest(1, Api.getParterDoctorUser, params, new LoginRequestCallback() {
            @Override
            public void onDefeat(String code, String msg) {

            }

            @Override
            public void onSuccess(LoginResponse reponse) {
                // Overwritten even when the response holds no doctor, so the phone and message
                // clicks then see null.
                doctorInfo = reponse.responseData.parterDoctorUser;
                if (doctorInfo != null) {
                    // gender "0" shows the girl icon and "1" the boy icon. Any other value, such
                    // as "2", or an empty value hides the icon.
                    if (!TextUtils.isEmpty(doctorInfo.gender)) {
                        sex.setVisibility(View.VISIBLE);
                        if (doctorInfo.gender.equals("0")) {
                            sex.setImageResource(R.mipmap.icon_mine_girl);
                        } else if (doctorInfo.gender.equals("1")) {
                            sex.setImageResource(R.mipmap.icon_mine_boy);
                        } else {
                            sex.setVisibility(View.GONE);
                        }
                    } else {
                        sex.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(doctorInfo.age)) {
                        // An age of "30" is shown as "30岁"; an empty age leaves the previous text
                        // in place.
                        age.setText(doctorInfo.age + "岁");
                    }

                    if (!TextUtils.isEmpty(doctorInfo.hospitalName)) {
                        hospitalName.setText(doctorInfo.hospitalName);
                    }

                    if (!TextUtils.isEmpty(doctorInfo.name)) {
                        parentName.setText(doctorInfo.name);
                    }

                    // The call and chat icons are only ever made visible here, when mobile or
                    // userId is present, and this method never hides them again.
                    if (!TextUtils.isEmpty(doctorInfo.mobile)) {
                        phoneIv.setVisibility(View.VISIBLE);
                    }

                    if (!TextUtils.isEmpty(doctorInfo.userId)) {
                        messageIv.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }


    /**
     * Requests the first page of 10 score records, but only totalScore from the response is
     * displayed.
     */
    private void getMyScore() {
        RequestParams params = new RequestParams();
        if (AccountInfo.getInstance().isExist()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }

        params.addFormDataPart("curPage", 1);
        params.addFormDataPart("pageSize", 10);
        HttpRequestUtil.httpRequest(1, Api.getMyScore, params, new LoginRequestCallback() {
            @Override
            public void onDefeat(String code, String msg) {

            }

            @Override
            public void onSuccess(LoginResponse reponse) {
                // An empty or missing total is shown as "0", so the score text never ends up blank
                // after a successful reply.
                if (TextUtils.isEmpty(reponse.responseData.totalScore)) {
                    score.setText("0");
                } else {
                    score.setText(reponse.responseData.totalScore);
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * Fills the two balance lines. Unlike getMyScore it reads loadAccount() without first checking
     * isExist().
     */
    private void requestAccount() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.staff_account_info, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                UserInfos userInfo = response.responseData.userInfo;
                // With no userInfo in the response, both balances show "¥0".
                if (userInfo == null) {
                    money.setText("¥0");
                    balanceMoney.setText("¥0");
                } else {
                    Log.e("############", "moneyBalance====" + userInfo.moneyBalance);
                    // Each amount is prefixed with the currency sign, so a moneyBalance of "12.50"
                    // displays "¥12.50", and an empty one shows "¥0".
                    if (Utils.isEmpty(userInfo.moneyBalance)) {
                        money.setText("¥0");
                    } else {
                        money.setText("¥" + userInfo.moneyBalance);
                    }
                    if (Utils.isEmpty(userInfo.currentMoney)) {
                        balanceMoney.setText("¥0");
                    } else {
                        balanceMoney.setText("¥" + userInfo.currentMoney);
                    }
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    /**
     * An "Account" privacy event reloads the nickname, photo and privacy flag but not balances or
     * score.
     */
    @Subscribe
    public void OnPrivacyEvent(PrivacyEvent event) {
        if (event.getType().equals("Account")) {
            requestInfos();
            requestGetPrivate();
        }
    }

    /**
     * "mine" reloads only the balances, "exitLogin" finishes the host activity, and "TIMLogin"
     * repeats all five startup requests.
     */
    @Subscribe
    public void OnRefreshEvent(RefreshEvent event) {
        if (event.getType().equals("mine")) {
            Log.e("############", "mine OnRefreshEvent");
            requestAccount();
        } else if (event.getType().equals("exitLogin")) {
            getActivity().finish();
        } else if (event.getType().equals("TIMLogin")) {
            getMyScore();
            requestInfos();
            getMyDoctorUser();
            requestGetPrivate();
            requestAccount();
        }
    }

    @OnClick({R.id.m_collect_ll, R.id.message, R.id.phone, R.id.m_score_ll, R.id.my_address, R.id.my_set, R.id.my_record, R.id.my_success, R.id.my_want_get, R.id.my_want_pay, R.id.m_order_ll, R.id.m_head_ll, R.id.my_money, R.id.m_service_phone_ll, R.id.m_company_ll, R.id.m_change_psw_ll})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        String userinfo;
        String json;
        String data;
        switch (view.getId()) {
            case R.id.m_collect_ll://我的收藏
                intent.setClass(getActivity(), CollectionRecordsActivity.class);
                startActivity(intent);
                break;
            case R.id.m_head_ll://修改头像
                intent.setClass(context, UserinfoActivity.class);
                startActivity(intent);
                break;
            case R.id.m_order_ll://订单列表
                intent.setClass(getActivity(), OrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.my_want_pay:
                // The user-info string is spliced in as further members of the same JSON object
                // after myOrderState, so it must be comma-separated members without outer braces.
                // The whole object is then encrypted and sent as the data query parameter of the
                // order page.
                userinfo = CommonUtils.getUserInfo();
                json = "{\"myOrderState\":\"待付款\"," + userinfo + "}";
                data = CommonUtils.encrypt(json);
                intent.setClass(context, WebActivity.class);
                intent.putExtra("url", Api.BASE_URL + Api.order_mine + "?data=" + data);
                startActivity(intent);
                break;
            case R.id.my_want_get:
                userinfo = CommonUtils.getUserInfo();
                json = "{\"myOrderState\":\"待收货\"," + userinfo + "}";
                data = CommonUtils.encrypt(json);
                intent.setClass(context, WebActivity.class);
                intent.putExtra("url", Api.BASE_URL + Api.order_mine + "?data=" + data);
                startActivity(intent);
                break;
            case R.id.my_success:
                userinfo = CommonUtils.getUserInfo();
                json = "{\"myOrderState\":\"已完成\"," + userinfo + "}";
                data = CommonUtils.encrypt(json);
                intent.setClass(context, WebActivity.class);
                intent.putExtra("url", Api.BASE_URL + Api.order_mine + "?data=" + data);
                startActivity(intent);
                break;
            case R.id.m_score_ll://我的积分
                intent.setClass(context, MyScoreActivity.class);
                startActivity(intent);
                break;
            case R.id.my_money://我的账户
                intent.setClass(context, AccountActivity.class);
                startActivity(intent);
                break;
            case R.id.m_service_phone_ll://客服电话
                // Choosing yes only stores the service number and asks for CALL_PHONE; the call
                // itself is placed in onRequestPermissionsResult with request code 100.
                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.setMessage("是否拨打客服电话?");
                confirmDialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        phone = "400-000-0000";
                        requestPermissions(requestPermissions, 100);
                    }
                });
                confirmDialog.setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
                break;
            case R.id.m_company_ll://公司信息
                // While serviceProvicerContact is null, this click does nothing; the province and
                // city extras are read from it.
                if (serviceProvicerContact != null) {
                    intent.setClass(context, CompanyInfoActivity.class);
                    intent.putExtra("companyName", companyName);
                    intent.putExtra("companyAccount", companyAccount);
                    intent.putExtra("provinceName", serviceProvicerContact.provinceName);
                    intent.putExtra("cityName", serviceProvicerContact.cityName);
                    startActivity(intent);
                }
                break;
            case R.id.m_change_psw_ll://修改密码
                intent.setClass(context, ChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.my_set://设置
                intent.setClass(context, SetActivity.class);
                startActivity(intent);
                break;
            case R.id.my_address:
                intent.setClass(context, AddressActivity.class);
                startActivity(intent);
                break;
            case R.id.my_record:
                intent.setClass(context, RequestActivity.class);
                startActivity(intent);
                break;
            case R.id.phone://拨打家长的电话
                // This icon only becomes visible once getMyDoctorUser has returned a non-empty
                // mobile, and yes copies that number into phone before the shared permission flow.
                ConfirmDialog callDialog = new ConfirmDialog(context);
                callDialog.setMessage("是否拨打电话?");
                callDialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        phone = doctorInfo.mobile;
                        requestPermissions(requestPermissions, 100);
                    }
                });
                callDialog.setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callDialog.dismiss();
                    }
                });
                callDialog.show();
                break;
            case R.id.message://和家长聊天
                // The partner's userId is sent as both userId and groupId to the chat screen.
                intent.setClass(getActivity(), ChatFriendNewActivity.class);
                intent.putExtra("img", doctorInfo.headUrl);
                intent.putExtra("name", doctorInfo.name);
                intent.putExtra("userId", doctorInfo.userId);
                intent.putExtra("groupId", doctorInfo.userId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Refreshes nickname and photo. A non-null nickname updates the header, and the locally saved
     * account is updated to match.
     */
    private void requestInfos() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.userinfos, params, new LoginRequestCallback() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(LoginResponse response) {
                UserInfos userInfo = response.responseData.userInfo;
                UserInfos info = AccountInfo.getInstance().loadAccount();
                if (userInfo != null) {
                    if (userInfo.nickName != null) {
                        mNameIv.setText(userInfo.nickName);
                    }
                    // The saved account takes the server's nickName and photourl, even when they
                    // are null, so later loadAccount() calls return the new values.
                    if (info != null) {
                        info.nickName = userInfo.nickName;
                        info.photourl = userInfo.photourl;
                        AccountInfo.getInstance().saveAccount(info);
                    }
                    // The photo loads whenever userInfo is present, independent of whether a saved
                    // account existed.
                    Utils.LoadPicUrl(context, userInfo.photourl, mHeadIv, "", "head");
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    public ProfitInfo serviceProvider;
    public ProfitInfo serviceProvicerContact;

    //获取是否隐私得状态
    private void requestGetPrivate() {
        // Asks for the privacy settings of this user with userType "1", then applies them through
        // privateInfo().
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", com.jalverio.doctors.model.AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("userType", "1");
        HttpRequestUtil.httpRequest(1, Api.privacyGet, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse reponse) {
                // The response is stored first because privateInfo() reads the field, not a
                // parameter.
                privateInfo = reponse.responseData.UserType;
                privateInfo();
            }

            @Override
            public void onDefeat(String code, String msg) {
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    private void privateInfo() {
        // A missing response or missing privacyIncome resets the flag to "1" instead of keeping an
        // earlier value.
        if (privateInfo != null && privateInfo.privacyIncome != null) {
            privacyIncome = privateInfo.privacyIncome;
        } else {
            privacyIncome = "1";
        }

        if (privacyIncome.equals("0")) {
            myMoney.setVisibility(View.GONE);
        } else {
            myMoney.setVisibility(View.VISIBLE);
        }
        myMoney.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onCreateView, so no event handler runs against the destroyed
        // view's null fields.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                if (!TextUtils.isEmpty(phone)) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
            } else {
                PermissionUtils.showToAppSettingDialog(getActivity());
            }
        }
    }
}
