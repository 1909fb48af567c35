/*
 * Shows one shared recommendation, picked by the "shareId" extra, and lets the user share it, buy
 * its product, enroll in it or call an enrollee. onCreate binds the views and sets up the
 * enrollment list and birthday picker in initView, then getDetail loads the item; its productType
 * decides whether getGoodsDetail fills a product card or getBaomingList fills the enrollee list.
 * Sharing and calling both go through a permission request, and the shared PermissCode field ("1"
 * share, "2" call) tells onPermissionGranted and onRequestPermissionsResult which action to run
 * once permission is given. Share-dialog outcomes are reported through startKitTrack, and the form
 * at the bottom submits an enrollment through inJoin.
 */
package com.jalverio.doctors.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.patient.SharePatientActivity;
import com.jalverio.doctors.activity.store.GoodsDetailsActivity;
import com.jalverio.doctors.activity.space.views.ShareToWXDialog;
import com.jalverio.doctors.adapter.ShareEnrollAdapter;
import com.jalverio.doctors.dialog.ChooseDataDialog;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.dialog.ShareDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.ShareInfo;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.model.ShareEnrollInfo;
import com.personal.baseutils.model.StartkitInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

/**
 * 推荐详情界面
 */

public class RecommendDetailActivity extends BaseActivity implements ShareDialog.OnShareInAppListener, ShareEnrollAdapter.OnEnrollListener, PermissionUtils.PermissionGrant {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.list)
    ListViewForScrollView list;
    /**
     * Anchor for the birthday dropdown; onCreate also makes it focusable.
     */
    @BindView(R.id.show)
    RelativeLayout show;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.man_check)
    RadioButton manCheck;
    @BindView(R.id.woman_check)
    RadioButton womanCheck;
    @BindView(R.id.sex_group)
    RadioGroup sexGroup;
    @BindView(R.id.chanpin)
    LinearLayout chanpin;
    @BindView(R.id.goods_image)
    ImageView goodsImage;
    @BindView(R.id.goods_title)
    TextView goodsTitle;
    @BindView(R.id.goods_max_money)
    TextView goodsMaxMoney;
    @BindView(R.id.goods_min_money)
    TextView goodsMinMoney;
    @BindView(R.id.baoming)
    LinearLayout baoming;
    @BindView(R.id.m_title_tv)
    protected TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.enroll_tv)
    TextView enrollTv;
    @BindView(R.id.m_price_show)
    LinearLayout mPriceShow;
    @BindView(R.id.scrollView)
    protected ScrollView scrollView;
    @BindView(R.id.llTab)
    protected LinearLayout llTab;
    @BindView(R.id.tvDetail)
    protected TextView tvDetail;
    @BindView(R.id.tvParticipation)
    protected TextView tvParticipation;
    @BindView(R.id.sflParticipation)
    protected SmartRefreshLayout sflParticipation;
    @BindView(R.id.clNoPeople)
    protected ConstraintLayout clNoPeople;
    @BindView(R.id.lsParticipation)
    protected ListView lsParticipation;
    /**
     * Read from the intent and sent as the key of both the detail request and the enrollee-list
     * request.
     */
    protected String shareId;
    /**
     * Null until getDetail succeeds. The buy, share, enroll and in-app share paths all read it, so
     * they depend on the detail having loaded.
     */
    protected StartkitInfo startkitInfo;
    private ShareEnrollAdapter enrollAdapter;
    /**
     * Replaced on every enrollee-list load. onEnrollCall indexes into it by the adapter position
     * it is given.
     */
    private List<ShareEnrollInfo> enrollInfos;
    /**
     * Gender sent by inJoin: "1" for the man button, "0" for the woman button. If the group is
     * never changed, "1" is sent.
     */
    private String sexId = "1";
    private ChooseDataDialog dataDialog;
    /**
     * Stays null until a date is picked; the sure button refuses to submit while it is empty.
     */
    private String birthdayString;
    /**
     * From the intent. When true, sharing skips shareCircle and reuses the current startId, and a
     * successful outside share is tracked with status 10 instead of 1.
     */
    private boolean again = false;
    /**
     * Overwritten in onCreate by the "startId" extra, which is null when that extra is absent, and
     * replaced again by the id that shareCircle returns.
     */
    protected String startId = "";
    private ProductInfo productInfo;

    /**
     * Storage permissions requested before the share dialog opens.
     */
    private static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //输入法弹出时调整布局，默认不弹出输入法
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // ButterKnife.bind must come after setContentView so the bound views exist, and initView
        // must run before getDetail because the enrollee-list callback uses enrollAdapter.
        setContentView(R.layout.activity_recommended_detail);
        ButterKnife.bind(this);
        BarTextColorUtils.StatusBarLightMode(this, true);
        shareId = getIntent().getStringExtra("shareId");
        startId = getIntent().getStringExtra("startId");
        again = getIntent().getBooleanExtra("again", false);
        initView();
        getDetail(again);
        show.setFocusable(true);
    }

    /**
     * 获取详情
     */
    protected void getDetail(boolean again) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("shareId", shareId);
        // On success this fills the title and time, may start the product or enrollee request, and
        // builds the body from the section list. Failures are ignored and leave the layout's
        // defaults showing.
        HttpRequestUtil.httpRequest(1, Api.startkitDetail, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                startkitInfo = response.responseData.startkitShare;
                if (startkitInfo != null) {
                    showDetail();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * 显示详情
     */
    protected void showDetail() {
        title.setText(startkitInfo.title);
        // timeCreate is divided by 1000 and passed as a string, so convertDate
        // receives whole seconds: 86400500 becomes "86400".
        time.setText(Utils.convertDate("" + (startkitInfo.timeCreate / 1000), "yyyy年MM月dd日 HH:mm:ss"));
        //是商品或者活动
        if (startkitInfo.productType != null && startkitInfo.productType.equals("1")) {
            //获取商品信息
            if (startkitInfo != null && !TextUtils.isEmpty(startkitInfo.productId))
                getGoodsDetail(startkitInfo.productId);
        } else if (startkitInfo.productType != null && startkitInfo.productType.equals("2")) {
            //获取报名人员列表
            getBaomingList();
        }
        // Each entry adds one view to content. If descImg is set, an image is added
        // and descText is ignored. If only descText is set, a text view is added. If
        // both are empty, nothing is added.
        if (startkitInfo.startkitShareListList != null) {
            for (int i = 0; i < startkitInfo.startkitShareListList.size(); i++) {
                if (!TextUtils.isEmpty(startkitInfo.startkitShareListList.get(i).descImg)) {
                    ImageView imageView = new ImageView(RecommendDetailActivity.this);
                    Utils.LoadPicUrl(RecommendDetailActivity.this, startkitInfo.startkitShareListList.get(i).descImg, imageView, "", "pic");
                    // Full width with adjustViewBounds, so the image height follows
                    // its aspect ratio once loaded.
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    imageView.setAdjustViewBounds(true);
                    content.addView(imageView);
                } else if (!TextUtils.isEmpty(startkitInfo.startkitShareListList.get(i).descText)) {
                    TextView textView = new TextView(RecommendDetailActivity.this);
                    textView.setText(startkitInfo.startkitShareListList.get(i).descText);
                    textView.setTextColor(getResources().getColor(R.color.title_color));
                    textView.setTextSize(14);
                    textView.setLineSpacing(10, 1);
                    // The same 15dp, converted to pixels, is used as padding on all
                    // four sides.
                    textView.setPadding(Utils.dip2px(RecommendDetailActivity.this, 15), Utils.dip2px(RecommendDetailActivity.this, 15), Utils.dip2px(RecommendDetailActivity.this, 15), Utils.dip2px(RecommendDetailActivity.this, 15));
                    content.addView(textView);
                }
                // Runs after every appended entry, so the page stays scrolled to the
                // top while the body grows.
                scrollView.smoothScrollTo(0, 0);
            }
        }
    }

    /**
     * 获取报名人员列表
     */
    private void getBaomingList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("shareId", shareId);
        HttpRequestUtil.httpRequest(1, Api.inJoinList, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {
                // The adapter is given the list even when it is null, and a null or empty list
                // both show a count of 0.
                enrollInfos = response.responseData.startEnrollList;
                enrollAdapter.setShareEnrollInfos(enrollInfos);
                enrollAdapter.notifyDataSetChanged();
                enrollTv.setVisibility(View.VISIBLE);
                if (enrollInfos != null && enrollInfos.size() > 0) {
                    // For example, 3 enrollees produce the label "已报名人员(3)".
                    enrollTv.setText("已报名人员(" + enrollInfos.size() + ")");
                } else {
                    enrollTv.setText("已报名人员(0)");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * 获取商品详情
     */
    private void getGoodsDetail(String productId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("productId", productId);
        HttpRequestUtil.httpRequest(1, Api.storeDetail, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {
                // The product card is shown only when both productDetail and its product are
                // present; otherwise it is hidden.
                if (response.responseData.productDetail != null && response.responseData.productDetail.product != null) {
                    chanpin.setVisibility(View.VISIBLE);
                    productInfo = response.responseData.productDetail.product;
                    Utils.LoadPicUrl(RecommendDetailActivity.this, productInfo.productLogo, goodsImage, "", "pic");
                    goodsTitle.setText(productInfo.productName);
                    // Prices are shown as received, prefixed with ¥ and not reformatted.
                    goodsMinMoney.setText("¥" + productInfo.minPriceDiscount);
                    goodsMaxMoney.setText("¥" + productInfo.maxPriceMarket);
                    // The price row is hidden only when both strings are non-empty and equal: "99"
                    // and "99" hide it, while "99" and "120" keep it.
                    if (!TextUtils.isEmpty(productInfo.minPriceDiscount) && !TextUtils.isEmpty(productInfo.maxPriceMarket) && productInfo.minPriceDiscount.equals(productInfo.maxPriceMarket)) {
                        mPriceShow.setVisibility(View.GONE);
                    }
                } else {
                    chanpin.setVisibility(View.GONE);
                }
            }

            // Only onDefeat is handed to CommonUtils; an onFailure for the product request is
            // ignored.
            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(RecommendDetailActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * 初始化
     */
    private void initView() {
        mTitleTv.setText("推荐详情");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.share_gray);
        list.setFocusable(false);
        // The activity is the enroll listener, so a call tap in a list row arrives at
        // onEnrollCall.
        enrollAdapter = new ShareEnrollAdapter(this);
        enrollAdapter.setListener(this);
        list.setAdapter(enrollAdapter);
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Only the two known button ids change sexId; any other id leaves it as it was.
                switch (checkedId) {
                    case R.id.man_check:
                        sexId = "1";
                        break;
                    case R.id.woman_check:
                        sexId = "0";
                        break;
                }
            }
        });
        dataDialog = new ChooseDataDialog(this);
        dataDialog.setIssetdata(true);
        dataDialog.setTitle("选择生日");
        dataDialog.setBirthdayListener(new ChooseDataDialog.OnBirthListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(String year, String month, String day) {
                // The parts are joined with hyphens exactly as the dialog supplies them; no
                // zero-padding is added here.
                birthdayString = year + "-" + month + "-" + day;
                birthday.setText(year + "-" + month + "-" + day);
            }
        });
    }

    /**
     * Handles the back, share, birthday, buy and sure clicks, choosing the action by view id.
     */
    @OnClick({R.id.m_back_iv, R.id.m_right_iv, R.id.birthday, R.id.buy, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.buy:
                //去购买
                Intent intent = new Intent(this, GoodsDetailsActivity.class);
                // Sends the product of the loaded item together with the current startId, which
                // may be the one returned by shareCircle.
                intent.putExtra("productId", startkitInfo.productId);
                intent.putExtra("startId", startId);
                startActivity(intent);
                break;
            case R.id.m_right_iv:
                // PermissCode is set to "1" before the request, so the permission callback opens
                // the share dialog. The first share instead goes through shareCircle, which makes
                // the same request once it has a startId.
                if (again) {
                    PermissCode = "1";
                    PermissionUtils.requestMultiPermissions(storagePermissions, this, this);
                } else {
                    //创建分享、获取startId
                    shareCircle();
                }
                break;
            case R.id.sure:
                // Checks name, then phone, then birthday, and shows a toast for the first empty
                // one. Only emptiness is checked, not format.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    ToastUtil.show(RecommendDetailActivity.this, "请输入姓名");
                } else if (TextUtils.isEmpty(phone.getText().toString())) {
                    ToastUtil.show(RecommendDetailActivity.this, "请输入手机号");
                } else if (TextUtils.isEmpty(birthdayString)) {
                    ToastUtil.show(RecommendDetailActivity.this, "请选择出生日期");
                } else {
                    inJoin();
                }
                break;
            case R.id.birthday:
                dataDialog.showAsDropDown(show);
                break;
        }
    }

    /**
     * 分享
     */
    protected void share() {
        // The link is SHARE_URL plus the share_recommend path, with shareId, startId and the
        // account's uniqueCode appended as they are.
        String url = Api.SHARE_URL + Api.share_recommend + "?shareId=" + startkitInfo.shareId + "&startId=" + startId + "&fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode;
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setListener(this);
        shareDialog.setMore(true);
        shareDialog.setTitle("精品推荐");
        shareDialog.setContent(startkitInfo.title);
        shareDialog.setUrl(url);
        if (!TextUtils.isEmpty(startkitInfo.coverLogo)) {
            shareDialog.setImageUrl(Utils.UrlWithHttp(startkitInfo.coverLogo));
        }
        shareDialog.setFrom("shareRecommend");
        shareDialog.show();
        // The animation and width are applied after show(), once the dialog's window has been set
        // up.
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
        // Stretches the dialog to the full width of the default display.
        lp.width = display.getWidth();
        shareDialog.getWindow().setAttributes(lp);
    }

    /**
     * Offers to send the item with this id to a WeChat chat as a mini-program card titled with the
     * loaded detail's title.
     */
    protected void doWxMiniShare(String id, String picUrl) {
        new ShareToWXDialog(this, id, startkitInfo.title, picUrl).show();
    }

    /**
     * 报名
     */
    private void inJoin() {
        RequestParams params = new RequestParams();
        // Enrollment sends the startId from the loaded detail, not the activity's startId field.
        // On success it shows the server message and closes the screen.
        params.addFormDataPart("shareId", startkitInfo.shareId);
        params.addFormDataPart("startId", startkitInfo.startId);
        params.addFormDataPart("name", name.getText().toString());
        params.addFormDataPart("mobile", phone.getText().toString());
        params.addFormDataPart("birthDayStr", birthdayString);
        params.addFormDataPart("gender", sexId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.inJoinStartkit, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(RecommendDetailActivity.this, response.message);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(RecommendDetailActivity.this, "" + errorCode, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(RecommendDetailActivity.this, "" + code, msg);
            }
        });
    }

    @Override
    public void onShareInApp() {
        Intent intent = new Intent(this, SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.id = startkitInfo.shareId;
        shareInfo.userId = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title = startkitInfo.title;
        shareInfo.startId = startId;
        if (!TextUtils.isEmpty(startkitInfo.coverLogo)) {
            shareInfo.logo = Utils.UrlWithHttp(startkitInfo.coverLogo);
        }

        shareInfo.brief = startkitInfo.briefDesc;
        shareInfo.stype = "1";
        Gson gson = new Gson();
        String json = gson.toJson(shareInfo);
        intent.putExtra("text", json);
        intent.putExtra("again", again);
        startActivity(intent);
    }

    @Override
    public void onShareOutApp() {
        // A successful outside share is tracked as status 10 when sharing again and as status 1 on
        // the first share.
        if (again) {
            startKitTrack("再次分享内容成功", 10);
        } else {
            startKitTrack("分享内容成功", 1);
        }
    }

    @Override
    public void onCancelOutApp() {
        // A cancelled outside share is always tracked as status 11, whether or not this is a
        // repeat share.
        startKitTrack("分享取消", 11);
    }

    /**
     * 埋点
     */
    private void startKitTrack(String startAct, int startStatus) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("startId", startId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("startAct", startAct);
        params.addFormDataPart("startStatus", startStatus);
        HttpRequestUtil.httpRequest(1, Api.addStartKitTrack, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * 创建startkit
     */
    private void shareCircle() {
        // Creates the share record with startType "1". On success it stores the returned startId
        // and then asks for the storage permissions, so share() uses that new id. On failure the
        // error is only logged and the share dialog does not open.
        if (startkitInfo == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("shareId", startkitInfo.shareId);
        params.addFormDataPart("startType", "1");
        params.addFormDataPart("startTitle", startkitInfo.title);
        HttpRequestUtil.httpRequest(1, Api.shareCircle, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                startId = response.responseData.startkit.startId;
                PermissCode = "1";
                PermissionUtils.requestMultiPermissions(storagePermissions, RecommendDetailActivity.this, RecommendDetailActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Log.i("@@@@@@@@", errorCode + msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                Log.i("@@@@@@@@", code + msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the share SDK can finish its flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The enrollee number picked in onEnrollCall and later read by callPhone.
     */
    private String phoneString;

    @Override
    public void onEnrollCall(int index) {
        // PermissCode is set as soon as the dialog opens, so it stays "2" even if the user answers
        // no, until another action changes it. The "是" button requests CALL_PHONE and the "否"
        // button dismisses the dialog.
        PermissCode = "2";
        phoneString = enrollInfos.get(index).mobile;
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("是否拨打电话?");
        confirmDialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionUtils.requestMultiPermissions(requestPermissions, RecommendDetailActivity.this, RecommendDetailActivity.this);
            }
        });
        confirmDialog.setNegativeButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * 授权之后的回调标志
     */
    private String PermissCode;

    /**
     * 拨打电话
     */
    private static final String[] requestPermissions = {
            Manifest.permission.CALL_PHONE
    };

    /**
     * 拨打电话方法
     */
    private void callPhone() {
        // An empty number is skipped. The permission is checked again before ACTION_CALL, which
        // dials at once, and the method returns quietly if the permission is not granted.
        if (!TextUtils.isEmpty(phoneString)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneString));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Acts only on request code 100 and then runs the action chosen by PermissCode.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            if (!TextUtils.isEmpty(PermissCode) && PermissCode.equals("2"))
                callPhone();
            else if (!TextUtils.isEmpty(PermissCode) && PermissCode.equals("1")) {
                share();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Runs the action only when verifyPermissions reports that the grant results passed;
        // otherwise it offers the app settings dialog.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                if (!TextUtils.isEmpty(PermissCode) && PermissCode.equals("2")) {
                    callPhone();
                } else if (!TextUtils.isEmpty(PermissCode) && PermissCode.equals("1")) {
                    share();
                }
            } else {
                PermissionUtils.showToAppSettingDialog(this);
            }
        }
    }
}
