/*
 * Shows one store product's detail page and lets the user pick a variant, apply a coupon, buy, add
 * to the cart, favourite or share it. onCreate reads the product id and flags from the launching
 * intent, and initView then fires the detail request and a browse-record request. The detail
 * callback fills productInfo, tagList, descList and couponList, and every click branch reads those
 * fields afterwards. The variant dialog's result sets choice, buyNumber and isChoose, so a later
 * buy tap skips the dialog and goes straight to the order screen. Products with an external link
 * open a tracking URL in a browser instead of the in-app buy and cart flows, and sharing first
 * waits for storage permission.
 */
package com.jalverio.doctors.activity.store;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.mine.CollectionRecordsActivity;
import com.jalverio.doctors.activity.patient.SharePatientActivity;
import com.jalverio.doctors.dialog.ChooseParamsDialog;
import com.jalverio.doctors.dialog.ShareDialog;
import com.jalverio.doctors.dialog.TicketDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.ShareInfo;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CouponInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Base64DES;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own permission callback and in-app share listener, so both the permission request
 * and ShareDialog report back to this activity.
 */
public class GoodsDetailsActivity extends BaseActivity implements PermissionUtils.PermissionGrant, ShareDialog.OnShareInAppListener {
    @BindView(R.id.m_pic_iv)
    ImageView mPicIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_old_price_tv)
    TextView mOldPriceTv;
    @BindView(R.id.m_choose_tv)
    TextView mChooseTv;
    @BindView(R.id.m_ticket_ll)
    LinearLayout mTicketLl;
    @BindView(R.id.m_ticket_tv)
    TextView mTicketTv;
    @BindView(R.id.m_pic_ll)
    LinearLayout mPicLl;
    @BindView(R.id.m_collection_iv)
    ImageView mCollectionIv;
    @BindView(R.id.m_income_tv)
    TextView mIncomeTv;
    @BindView(R.id.m_cart_tv)
    TextView mCartTv;

    /**
     * Index into tagList of the variant picked in the choose dialog, or -1 before any pick; the
     * buy branch reads it only once isChoose is true.
     */
    int choice = -1;
    /**
     * Only the choose dialog's result callback sets this to true; once it is set, tapping buy
     * submits directly instead of opening the dialog.
     */
    boolean isChoose = false;
    /**
     * Position of the last non-empty attribute title (0 to 3), worked out in requestDetails and
     * passed to every ChooseParamsDialog.
     */
    int tagNum = 0;
    /**
     * tagList holds the variants from the response's atrrList, descList holds the description
     * blocks, and chooseItems is rebuilt on each direct buy.
     */
    List<ProductInfo> tagList, chooseItems, descList;
    List<CouponInfo> couponList;
    /**
     * Quantity string reported by the choose dialog and copied onto the variant that is submitted.
     */
    String buyNumber;
    ProductInfo productInfo;
    /**
     * collectState is "1" when favourited; it stays null until details load, and favourite taps
     * are ignored while it is empty.
     */
    String productId, userId, choiceStr, productIdStr, collectState;
    private boolean isFinish;
    /**
     * Coupon forwarded to SubmitOrderActivity; set from TicketDialog or defaulted to the first
     * coupon in the detail response.
     */
    private String counponValue, counponAmount, couponId;
    /**
     * Replaced in onCreate by the intent extra, which is null when the extra is absent; it is only
     * forwarded to the dialogs.
     */
    private String startId = "";
    /**
     * Attribute values picked last time, handed back to later dialogs so they reopen with the same
     * selections.
     */
    private String selectTag1 = "", selectTag2 = "", selectTag3 = "";
    /**
     * Most recent tracking URL built by openUrl or onShareInApp.
     */
    private String linkOutUrl;
    /**
     * Storage permissions that must be granted before the share dialog is shown.
     */
    private final static String[] requestPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        // When true, the page closes itself after launching the order screen, and the flag is also
        // forwarded to the order screen and the buy dialog.
        isFinish = getIntent().getBooleanExtra("isFinish", false);
        productId = getIntent().getStringExtra("productId");
        startId = getIntent().getStringExtra("startId");
        initView();
    }

    private void initView() {
        Utils.setImage(this, mPicIv, 1, 1);
        // An empty token means no login, so the detail request goes out with userId "" rather than
        // being skipped.
        if (Utils.isEmpty(Api.token)) {
            userId = "";
        } else {
            userId = AccountInfo.getInstance().loadAccount().userId;
        }
        // Both requests are sent together and neither depends on the other's result.
        requestDetails();
        addGoodsView();
    }

    /**
     * Single handler for all nine bound views, dispatching on view id; the Intent is created up
     * front for the branches that navigate.
     */
    @OnClick({R.id.m_back_iv, R.id.m_buy_tv, R.id.m_cart_tv, R.id.m_share_ll, R.id.m_collection_iv,
            R.id.m_foot_iv, R.id.m_shopcar_iv, R.id.m_ticket_ll, R.id.m_choose_ll})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_buy_tv:  //立即购买
                // Ignored until the detail response has set productInfo.
                if (productInfo != null) {
                    if (Utils.isEmpty(Api.token)) {
                        CommonUtils.goLogin(this);
                        return;
                    }
                    // Products with an external link never reach the in-app order flow.
                    if (!TextUtils.isEmpty(productInfo.linkoutUrl)) {
                        openUrl();
                        return;
                    }
                    // A variant was already chosen through m_choose_ll, so a one-item list is
                    // built and handed to the order screen without another dialog.
                    if (isChoose) {
                        chooseItems = new ArrayList<>();
                        ProductInfo product = new ProductInfo();
                        // The new ProductInfo is discarded at once: product is the tagList element
                        // itself, so the fields written below are stored on that shared variant
                        // entry.
                        product = tagList.get(choice);
                        product.productName = productInfo.productName;
                        product.categoryId = productInfo.categoryId;
                        product.attr1Title = productInfo.attr1Title;
                        product.attr2Title = productInfo.attr2Title;
                        product.attr3Title = productInfo.attr3Title;
                        product.productId = productId;
                        product.number = buyNumber;
                        chooseItems.add(product);
                        intent.setClass(this, SubmitOrderActivity.class);
                        // The list is sent as a Serializable extra, so its element type must be
                        // serializable for the intent to carry it.
                        intent.putExtra("chooseItems", (Serializable) chooseItems);
                        intent.putExtra("couponId", couponId);
                        intent.putExtra("counponValue", counponValue);
                        intent.putExtra("counponAmount", counponAmount);
                        intent.putExtra("isFinish", isFinish);
                        startActivity(intent);
                        if (isFinish) {
                            finish();
                        }
                        return;
                    }
                    // No variant chosen yet: the dialog opens in "buy" mode and handles the
                    // purchase itself; no result listener is set, so the activity's choice state
                    // stays unchanged.
                    ChooseParamsDialog paramsDialog = new ChooseParamsDialog(this);
                    paramsDialog.setTagList(tagList);
                    paramsDialog.setTagNum(tagNum);
                    paramsDialog.setChoiceStr(choiceStr);
                    paramsDialog.setFinish(isFinish);
                    paramsDialog.setStartId(startId);
                    paramsDialog.setGoodsName(productInfo.productName);
                    paramsDialog.setCategoryId(productInfo.categoryId);
                    paramsDialog.setAttr1(productInfo.attr1Title);
                    paramsDialog.setAttr2(productInfo.attr2Title);
                    paramsDialog.setAttr3(productInfo.attr3Title);
                    paramsDialog.setFrom("buy");
                    paramsDialog.setLogo(productInfo.productLogo);
                    paramsDialog.show();
                    // The dialog's window is fetched after show() so the animation style is
                    // applied to a live window.
                    paramsDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                    Utils.setDialogFullScreen(this, paramsDialog);
                }
                break;
            case R.id.m_cart_tv: //加入购物车
                // Guarded on tagList rather than productInfo; both are set by the same success
                // callback, so a non-empty tagList means productInfo is loaded too.
                if (tagList != null && tagList.size() > 0) {
                    if (Utils.isEmpty(Api.token)) {
                        CommonUtils.goLogin(this);
                        return;
                    }
                    if (!TextUtils.isEmpty(productInfo.linkoutUrl)) {
                        openUrl();
                        return;
                    }
                    // Cart mode passes the previous selections but not the category or attribute
                    // titles the buy dialog gets.
                    ChooseParamsDialog paramsDialog = new ChooseParamsDialog(this);
                    paramsDialog.setTagList(tagList);
                    paramsDialog.setTagNum(tagNum);
                    paramsDialog.setGoodsName(productInfo.productName);
                    paramsDialog.setChoiceStr(choiceStr);
                    paramsDialog.setFrom("cart");
                    paramsDialog.setSelectTag1(selectTag1);
                    paramsDialog.setSelectTag2(selectTag2);
                    paramsDialog.setSelectTag3(selectTag3);
                    paramsDialog.setStartId(startId);
                    paramsDialog.setLogo(productInfo.productLogo);
                    paramsDialog.show();
                    paramsDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                    Utils.setDialogFullScreen(this, paramsDialog);
                }
                break;
            case R.id.m_share_ll:
                if (productInfo != null) {
                    if (Utils.isEmpty(Api.token)) {
                        CommonUtils.goLogin(this);
                        return;
                    }
                    // Runs the permission check; showShare then runs from onPermissionGranted or
                    // onRequestPermissionsResult, not from here.
                    PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
                }
                break;
            // Opens the records screen at index 1 with no login check, unlike the other navigation
            // branches.
            case R.id.m_foot_iv:
                intent.setClass(this, CollectionRecordsActivity.class);
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            case R.id.m_shopcar_iv:
                if (Utils.isEmpty(Api.token)) {
                    CommonUtils.goLogin(this);
                    return;
                }
                intent.setClass(this, ShopCartActivity.class);
                startActivity(intent);
                break;
            case R.id.m_ticket_ll:
                // The coupon picker's callback overwrites the coupon fields that a later direct
                // buy forwards.
                if (productInfo != null) {
                    TicketDialog ticketDialog = new TicketDialog(this);
                    ticketDialog.setCategoryId(productInfo.categoryId);
                    ticketDialog.setProductId(productInfo.productId);
                    ticketDialog.setOnChooseListenner(new TicketDialog.OnChooseListenner() {
                        @Override
                        public void onChoose(String id, String value, String amount) {
                            couponId = id;
                            counponAmount = amount;
                            counponValue = value;
                            // For value "10" and amount "99" the row reads "¥10元优惠券  满99元可用".
                            mTicketTv.setText("¥" + value + "元优惠券  满" + amount + "元可用");
                        }
                    });
                    ticketDialog.show();
                    Utils.setDialogFullScreen(this, ticketDialog);
                }
                break;
            case R.id.m_choose_ll:
                if (productInfo != null) {
                    if (Utils.isEmpty(Api.token)) {
                        CommonUtils.goLogin(this);
                        return;
                    }
                    ChooseParamsDialog paramsDialog = new ChooseParamsDialog(this);
                    paramsDialog.setGoodsName(productInfo.productName);
                    paramsDialog.setCategoryId(productInfo.categoryId);
                    paramsDialog.setAttr1(productInfo.attr1Title);
                    paramsDialog.setAttr2(productInfo.attr2Title);
                    paramsDialog.setAttr3(productInfo.attr3Title);
                    paramsDialog.setSelectTag1(selectTag1);
                    paramsDialog.setSelectTag2(selectTag2);
                    paramsDialog.setSelectTag3(selectTag3);
                    paramsDialog.setTagList(tagList);
                    paramsDialog.setTagNum(tagNum);
                    paramsDialog.setChoiceStr(choiceStr);
                    paramsDialog.setFrom("params");
                    paramsDialog.setLogo(productInfo.productLogo);
                    // Receives up to three attribute values, the chosen index into tagList and the
                    // quantity, and records them as the current choice.
                    paramsDialog.setOnChoiceResultListenner(new ChooseParamsDialog.OnChoiceResultListenner() {
                        @Override
                        public void choiceResult(String content1, String content2, String conten3, int choiceNum, String number) {
                            isChoose = true;
                            choice = choiceNum;
                            buyNumber = number;
                            // Joins the variant's ids, price and quantity with dashes, e.g.
                            // productId "p1", productSubId "s2", priceDiscount "9.9" and number
                            // "3" give "p1-s2-9.9-3-1".
                            productIdStr = tagList.get(choiceNum).productId + "-"
                                    + tagList.get(choiceNum).productSubId + "-"
                                    + tagList.get(choiceNum).priceDiscount + "-"
                                    + number + "-1";
                            mChooseTv.setText("选择 " + content1 + " " + content2 + " " + conten3);
                            selectTag1 = content1;
                            selectTag2 = content2;
                            selectTag3 = conten3;
                            // Replaces any price range shown earlier with the chosen variant's
                            // single discount price.
                            mPriceTv.setText(tagList.get(choiceNum).priceDiscount);
                        }
                    });
                    paramsDialog.show();
                    paramsDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                    Utils.setDialogFullScreen(this, paramsDialog);
                }
                break;
            case R.id.m_collection_iv: //收藏
                // No action until details have loaded and collectState is set; "1" toggles to
                // unfavourite, any other value toggles to favourite.
                if (!Utils.isEmpty(collectState)) {
                    if (collectState.equals("1")) {
                        requestCancleCollect();
                    } else {
                        requestCollect();
                    }
                }
                break;
        }
    }

    /**
     * Records a browse of this product; all three outcomes are ignored, so a failure never reaches
     * the user.
     */
    private void addGoodsView() {
        RequestParams params = new RequestParams();
        // Reads userId from the stored account rather than the userId field, and always sends
        // store id "1".
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("storeId", "1");
        params.addFormDataPart("productId", productId);
        HttpRequestUtil.httpRequest(1, Api.addBrowseRecords, params, new LoginRequestCallback() {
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
     * On success flips collectState to "0" and the icon to the plain one; onFailure is silent and
     * onDefeat goes to CommonUtils.onFailure.
     */
    private void requestCancleCollect() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("productId", productId);
        HttpRequestUtil.httpRequest(1, Api.storeCancleCollect, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(GoodsDetailsActivity.this, "取消收藏成功!");
                collectState = "0";
                mCollectionIv.setImageResource(R.mipmap.icon_mine_collect);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
               CommonUtils.onFailure(GoodsDetailsActivity.this,code,msg);
            }

        });
    }

    /**
     * Mirror of requestCancleCollect: success sets collectState to "1" and shows the red icon.
     */
    private void requestCollect() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("productId", productId);
        HttpRequestUtil.httpRequest(1, Api.storeCollect, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(GoodsDetailsActivity.this, "收藏成功!");
                collectState = "1";
                mCollectionIv.setImageResource(R.mipmap.icon_mine_collect_red);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
               CommonUtils.onFailure(GoodsDetailsActivity.this,code,msg);
            }

        });
    }

    /**
     * Reached only after permission is granted from the share branch, which has already checked
     * that productInfo is loaded.
     */
    private void showShare() {
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setTitle("产品");
        shareDialog.setMore(true);
        shareDialog.setListener(this);
        shareDialog.setContent(productInfo.productName);
        // Link products share a tracking URL that carries the encoded external link; fromUserId is
        // "0" when CommonUtils.haveUserId() is false.
        if (!TextUtils.isEmpty(productInfo.linkoutUrl)) {
            if (CommonUtils.haveUserId()) {
                shareDialog.setUrl(Api.SHARE_URL + "share?fromUserId=" + AccountInfo.getInstance().loadAccount().userId + "&trackType=1&trackAct="+"浏览"+"&productId=" + productId + "&url=" + Base64DES.encode(productInfo.linkoutUrl.getBytes()));
            } else {
                shareDialog.setUrl(Api.SHARE_URL + "share?fromUserId=" + "0" + "&trackType=1&trackAct="+"浏览"+"&productId=" + productId + "&url=" + Base64DES.encode(productInfo.linkoutUrl.getBytes()));
            }
        } else {
            // Other products share the goods page URL with the sharer's uniqueCode and userId read
            // from the stored account.
            shareDialog.setUrl(Api.SHARE_URL + "goods_details.html?productId=" + productId + "&appid=" + Api.appid + "&fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode + "&fromuid=" + AccountInfo.getInstance().loadAccount().userId+"&typeFlag=1");
        }
        shareDialog.setImageUrl(Utils.UrlWithHttp(productInfo.productLogo));
        shareDialog.setFrom("shop");
        shareDialog.show();
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        final WindowManager windowManager = getWindowManager();
        final Display display = windowManager.getDefaultDisplay();
        final WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
        // Width is set after show() so the dialog stretches across the full display width.
        lp.width = display.getWidth();
        shareDialog.getWindow().setAttributes(lp);

    }

    /**
     * The progress indicator shown here is dismissed in every callback, so it cannot stay up after
     * any outcome.
     */
    private void requestDetails() {
        CommonUtils.loadProgress(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("productId", productId);
        HttpRequestUtil.httpRequest(1, Api.storeDetail, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                productInfo = response.responseData.productDetail.product;
                descList = response.responseData.productDetail.descList;
                tagList = response.responseData.productDetail.atrrList;
                couponList = response.responseData.couponList;
                // Stamps the page's productId onto each variant, because the buy and choose paths
                // read productId from tagList entries.
                for (int i = 0; i < tagList.size(); i++) {
                    tagList.get(i).productId = productId;
                }
                Utils.LoadPicUrl(GoodsDetailsActivity.this, Utils.UrlWithHttp(productInfo.productLogo), mPicIv, "", "head");
                mTitleTv.setText(productInfo.productName);
                // Shows a range only when both bounds exist and differ: min "9.9" and max "19.9"
                // give "9.9-19.9"; otherwise only the minimum is shown.
                if (!TextUtils.isEmpty(productInfo.minPriceDiscount) && !TextUtils.isEmpty(productInfo.maxPriceDiscount) && !productInfo.minPriceDiscount.equals(productInfo.maxPriceDiscount)) {
                    mPriceTv.setText(productInfo.minPriceDiscount + "-" + productInfo.maxPriceDiscount);
                } else {
                    mPriceTv.setText(productInfo.minPriceDiscount);
                }
                mOldPriceTv.setText("¥" + productInfo.maxPriceMarket);
                // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
                // strike-through.
                mOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // Compares as doubles, so "10" and "10.0" count as equal; INVISIBLE hides the old
                // price but keeps its space in the layout.
                if (!TextUtils.isEmpty(productInfo.minPriceDiscount) && !TextUtils.isEmpty(productInfo.minPriceMarket) && Double.parseDouble(productInfo.minPriceDiscount) == Double.parseDouble(productInfo.minPriceMarket)) {
                    mOldPriceTv.setVisibility(View.INVISIBLE);
                } else {
                    mOldPriceTv.setVisibility(View.VISIBLE);
                }
                // Joins the attribute titles with commas, e.g. titles "Color" and "Size" give
                // "Color,Size" and tagNum 2; if only attr2 is set, the string is ",Size" and
                // tagNum is still 2.
                StringBuilder chooseStr = new StringBuilder();
                if (!Utils.isEmpty(productInfo.attr1Title)) {
                    chooseStr.append(productInfo.attr1Title);
                    tagNum = 1;
                }
                if (!Utils.isEmpty(productInfo.attr2Title)) {
                    chooseStr.append("," + productInfo.attr2Title);
                    tagNum = 2;
                }
                if (!Utils.isEmpty(productInfo.attr3Title)) {
                    chooseStr.append("," + productInfo.attr3Title);
                    tagNum = 3;
                }
                choiceStr = chooseStr.toString();
                mChooseTv.setText("选择  " + chooseStr.toString());
                // Cleared first so a repeated detail load does not append duplicate blocks.
                mPicLl.removeAllViews();
                for (int i=0;i<descList.size();i++){
                    // An image takes precedence over text in the same block, and blocks with
                    // neither are skipped.
                    if(!TextUtils.isEmpty(descList.get(i).DescImg)){
                        ImageView iv = new ImageView(context);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        iv.setLayoutParams(params);
                        Utils.LoadPicUrl(GoodsDetailsActivity.this, Utils.UrlWithHttp(descList.get(i).DescImg), iv, "", "pic");
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        // adjustViewBounds with wrap_content height lets each picture's height
                        // follow its aspect ratio at full width.
                        iv.setAdjustViewBounds(true);
                        mPicLl.addView(iv);
                    } else if (!TextUtils.isEmpty(descList.get(i).DescText)){
                        TextView textView = new TextView(GoodsDetailsActivity.this);
                        textView.setText(descList.get(i).DescText);
                        textView.setTextColor(getResources().getColor(R.color.title_color));
                        textView.setTextSize(14);
                        textView.setLineSpacing(10,1);
                        textView.setPadding(Utils.dip2px(GoodsDetailsActivity.this, 15), Utils.dip2px(GoodsDetailsActivity.this, 15), Utils.dip2px(GoodsDetailsActivity.this, 15), Utils.dip2px(GoodsDetailsActivity.this, 15));
                        mPicLl.addView(textView);
                    }
                }
                // A coupon already picked is kept; otherwise the first listed coupon becomes the
                // default, and with no coupons the row is hidden.
                if (!Utils.isEmpty(counponValue) && !Utils.isEmpty(counponAmount)) {
                    mTicketTv.setText("¥" + counponValue + "元优惠券  满" + counponAmount + "元可用");
                } else if (couponList.size() > 0) {
                    couponId = couponList.get(0).couponId;
                    counponValue = couponList.get(0).counponValue;
                    counponAmount = couponList.get(0).amountBench;
                    mTicketTv.setText("¥" + counponValue + "元优惠券  满" + counponAmount + "元可用");
                } else {
                    mTicketLl.setVisibility(View.GONE);
                }
                collectState = productInfo.isFavorite;
                if (productInfo.isFavorite != null && productInfo.isFavorite.equals("1")) {
                    mCollectionIv.setImageResource(R.mipmap.icon_mine_collect_red);
                } else {
                    mCollectionIv.setImageResource(R.mipmap.icon_mine_collect);
                }
                mIncomeTv.setText("收入:¥" + productInfo.maxSettleInvite);
                // The income text is filled in but the view is always hidden.
                mIncomeTv.setVisibility(View.GONE);
                // Link products get a greyed, disabled cart button, which matches the cart
                // branch's redirect to openUrl.
                if (!TextUtils.isEmpty(productInfo.linkoutUrl)) {
                    mCartTv.setBackgroundColor(getResources().getColor(R.color.third_txt_color));
                    mCartTv.setEnabled(false);
                }
                CommonUtils.dismiss(GoodsDetailsActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(GoodsDetailsActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.dismiss(GoodsDetailsActivity.this);
               CommonUtils.onFailure(GoodsDetailsActivity.this,code,msg);
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the share SDK receives its activity callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 100 leads to sharing; results for other codes are ignored.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                showShare();
            } else {
                // When any permission is denied, the user is offered the app settings instead of
                // the share dialog.
                PermissionUtils.showToAppSettingDialog(this);
            }
        }
    }


    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            showShare();
        }
    }

    @Override
    public void onShareInApp() {
        Intent intent = new Intent(this, SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.id = productId;
        shareInfo.userId = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title = "产品";
        shareInfo.startId = "";
        shareInfo.logo = Utils.UrlWithHttp(productInfo.productLogo);
        shareInfo.brief = productInfo.productName;
        if (!TextUtils.isEmpty(productInfo.linkoutUrl)) {
            if (CommonUtils.haveUserId()) {
                // Unlike showShare and openUrl, this tracking URL has no trackAct parameter.
                linkOutUrl = Api.SHARE_URL + "share?fromUserId=" + AccountInfo.getInstance().loadAccount().userId + "&trackType=1&productId=" + productId + "&url=" + Base64DES.encode(productInfo.linkoutUrl.getBytes());
            } else {
                linkOutUrl = Api.SHARE_URL + "share?fromUserId=" + "0" + "&trackType=1&productId=" + productId + "&url=" + Base64DES.encode(productInfo.linkoutUrl.getBytes());
            }
            shareInfo.stype = "10";
            shareInfo.linkoutUrl = linkOutUrl;
        } else {
            shareInfo.stype = "5";
        }
        intent.putExtra("text", new Gson().toJson(shareInfo));
        startActivity(intent);
    }

    /**
     * Outside-app share and cancel events need no handling here.
     */
    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }

    /**
     * Uses productInfo.productId from the response, not the productId intent extra, and hands the
     * tracking URL to any app that accepts ACTION_VIEW.
     */
    private void openUrl() {
        if (CommonUtils.haveUserId()) {
            linkOutUrl = Api.SHARE_URL + "share?fromUserId=" + AccountInfo.getInstance().loadAccount().userId + "&trackType=1&trackAct="+"浏览"+"&productId=" + productInfo.productId + "&url=" + Base64DES.encode(productInfo.linkoutUrl.getBytes());
        } else {
            linkOutUrl = Api.SHARE_URL + "share?fromUserId=" + "0" + "&trackType=1&trackAct="+"浏览"+"&productId=" + productInfo.productId + "&url=" + Base64DES.encode(productInfo.linkoutUrl.getBytes());
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse(linkOutUrl));
        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent);
    }
}
