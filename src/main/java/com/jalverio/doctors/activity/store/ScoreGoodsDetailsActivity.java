/*
 * Shows one store product that is either sold for money or redeemed with points. onCreate reads
 * the intent extras, and initView then requests the product details and posts a browse record. The
 * detail callback fills productInfo, tagList, couponList and collectState, switches between the
 * money and points layouts, and builds the description views. Every click branch in onViewClicked
 * reads those fields. A spec picked in the parameter dialog sets isChoose, choice and buyNumber,
 * which let the buy button go straight to order submission. Sharing opens only after storage
 * permissions are granted, and products with an external link open a tracking URL in the browser
 * instead of taking orders.
 */
package com.jalverio.doctors.activity.store;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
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
import com.jalverio.doctors.utils.AddScoreUtils;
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
 * Description : 商品详情
 */
public class ScoreGoodsDetailsActivity extends BaseActivity implements PermissionUtils.PermissionGrant, ShareDialog.OnShareInAppListener {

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
  @BindView(R.id.m_buy_tv)
  TextView m_buy_tv;
  @BindView(R.id.m_score_price_tv)
  TextView mScorePriceTv;
  @BindView(R.id.goods_ll)
  LinearLayout goodsLl;
  @BindView(R.id.m_score_tv)
  TextView mScoreTv;
  @BindView(R.id.score_ll)
  LinearLayout scoreLl;
  /**
   * Empty string when there is no token, otherwise the stored account's id; it is sent with the
   * detail request so the server can report the favourite state.
   */
  String userId;
  /**
   * Taken from the intent. It is passed on to the order screen and the parameter dialog, and when
   * true this screen closes right after starting an order.
   */
  private boolean isFinish;

  /**
   * The coupon fields are set by the coupon dialog or from the first coupon the server returns,
   * and they are forwarded to SubmitOrderActivity. A value and amount already set before the
   * details arrive are kept rather than replaced.
   */
  private String couponId;
  private String counponValue;
  private String counponAmount;

  /**
   * Both storage permissions must be granted before the share dialog is shown.
   */
  private static final String[] requestPermissions = new String[]{
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.READ_EXTERNAL_STORAGE};
  //商品信息
  ProductInfo productInfo;

  //商品子信息
  List<ProductInfo> descList;
  //商品标签信息
  List<ProductInfo> tagList;
  //优惠券信息
  List<CouponInfo> couponList;
  /**
   * "1" means collected, and any other non-empty value means not collected. While it is null or
   * empty, taps on the collection icon are ignored.
   */
  String collectState;//收藏状态
  /**
   * Rebuilt on each direct purchase as a one-item list holding the chosen spec.
   */
  List<ProductInfo> chooseItems;

  /**
   * Quantity reported by the parameter dialog, as text.
   */
  String buyNumber;

  String productId;


  /**
   * Integer extra "sourceType" turned into text, with 2 used when the extra is absent.
   */
  String sourceType;

  /**
   * Forwarded to the order screen only when non-empty.
   */
  String shareUserId;

  /**
   * Attribute titles joined by commas, for example "color,size", passed to every parameter dialog.
   */
  String choiceStr;

  /**
   * Index into tagList of the spec picked in the dialog. It stays -1 until a choice is made and is
   * read only once isChoose is true.
   */
  int choice = -1;
  /**
   * Format is productId-productSubId-priceDiscount-number-1; product "12", sub "3", price "9.9"
   * and quantity "2" give "12-3-9.9-2-1".
   */
  String productIdStr;//商品信息串
  boolean isChoose = false;//判断是否选择过商品
  /**
   * Holds the position of the last non-empty attribute title, not a count of them: with only attr1
   * and attr3 set it ends up 3.
   */
  int tagNum = 0;//标签个数
  /**
   * Starts empty but is overwritten by the intent extra, which is null when absent.
   */
  private String startId = "";
  /**
   * Last tracking URL built by openUrl or onShareInApp.
   */
  private String linkOutUrl;
  /**
   * True only when the product's scoreType is "1". It picks the points layout and is passed to the
   * parameter dialogs.
   */
  private boolean isScore;
  /**
   * Stays 0 unless the intent carries "userScore". It is compared with a spec's score to decide
   * the buy button's label.
   */
  int userScore;//用户积分

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_goods_details);
    //状态栏图标变黑色
    BarTextColorUtils.StatusBarLightMode(this, true);
    // Must run before anything touches the bound views, since initView and the request callback
    // write to them.
    ButterKnife.bind(this);
    isFinish = getIntent().getBooleanExtra("isFinish", false);
    productId = getIntent().getStringExtra("productId");
    startId = getIntent().getStringExtra("startId");
    // Default 2 applies when the caller sends no source type.
    sourceType = getIntent().getIntExtra("sourceType", 2) + "";
    shareUserId = getIntent().getStringExtra("shareUserId");
    initView();
    // Read after initView has started the request. The comparison with this value is made in the
    // detail callback and in the choice callback.
    if (getIntent().hasExtra("userScore")) {
      userScore = getIntent().getIntExtra("userScore", 0);
    }
  }

  /**
   * Order matters: userId is settled before requestDetails puts it into the request parameters.
   */
  private void initView() {
    Utils.setImage(this, mPicIv, 1, 1);
    // A missing token means not logged in; an empty userId still lets the details load.
    if (Utils.isEmpty(Api.token)) {
      userId = "";
    } else {
      userId = AccountInfo.getInstance().loadAccount().userId;
    }
    requestDetails();
    // Posted with the stored account's userId whether or not a token exists.
    addGoodsView();
  }

  /**
   * Records a browse of this product under store "1". All three callbacks are empty, so neither
   * success nor failure shows anything.
   */
  private void addGoodsView() {
    RequestParams params = new RequestParams();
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

  //取消收藏服务器请求
  private void requestCancleCollect() {
    // On success the state flips to "0" and the outline icon is shown, so the next tap calls
    // requestCollect. On failure collectState keeps its old value; onDefeat shows the server
    // message and onFailure does nothing.
    RequestParams params = new RequestParams();
    params.addFormDataPart("appid", Api.appid);
    params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
    params.addFormDataPart("productId", productId);
    HttpRequestUtil.httpRequest(1, Api.storeCancleCollect, params, new LoginRequestCallback() {
      @Override
      public void onSuccess(LoginResponse response) {
        ToastUtil.show(ScoreGoodsDetailsActivity.this, "取消收藏成功!");
        collectState = "0";
        mCollectionIv.setImageResource(R.mipmap.icon_mine_collect);
      }

      @Override
      public void onFailure(int errorCode, String msg) {
      }

      @Override
      public void onDefeat(String code, String msg) {
        CommonUtils.onFailure(ScoreGoodsDetailsActivity.this, code, msg);
      }
    });
  }

  //收藏服务器请求
  private void requestCollect() {
    // On success the state becomes "1" and the red icon is shown, so the next tap cancels. On
    // failure the state is unchanged; onDefeat shows the server message.
    RequestParams params = new RequestParams();
    params.addFormDataPart("appid", Api.appid);
    params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
    params.addFormDataPart("productId", productId);
    HttpRequestUtil.httpRequest(1, Api.storeCollect, params, new LoginRequestCallback() {
      @Override
      public void onSuccess(LoginResponse response) {
        ToastUtil.show(ScoreGoodsDetailsActivity.this, "收藏成功!");
        collectState = "1";
        mCollectionIv.setImageResource(R.mipmap.icon_mine_collect_red);
      }

      @Override
      public void onFailure(int errorCode, String msg) {
      }

      @Override
      public void onDefeat(String code, String msg) {
        CommonUtils.onFailure(ScoreGoodsDetailsActivity.this, code, msg);
      }
    });
  }

  /**
   * One handler serves every clickable view. The Intent is created up front but only filled by the
   * branches that start another screen.
   */
  @OnClick({R.id.m_back_iv, R.id.m_buy_tv, R.id.m_cart_tv, R.id.m_choose_ll, R.id.m_foot_iv, R.id.m_share_ll, R.id.m_shopcar_iv, R.id.m_ticket_ll, R.id.m_collection_iv})
  public void onViewClicked(View view) {
    Intent intent = new Intent();
    switch (view.getId()) {
      case R.id.m_back_iv:
        finish();
        break;
      case R.id.m_buy_tv://立即购买
        // Ignored until the details have loaded. Logged-out users are sent to login first.
        if (productInfo != null) {
          if (Utils.isEmpty(Api.token)) {
            CommonUtils.goLogin(this);
          } else {
            // A product with an external link never reaches ordering; the browser opens and the
            // handler returns.
            if (!TextUtils.isEmpty(productInfo.linkoutUrl)) {
              openUrl();
              return;
            }
            // isChoose becomes true only through the choice callback of the "params" dialog, so
            // choice is a valid tagList index here.
            if (isChoose) {
              //直接购买
              chooseItems = new ArrayList<>();
              ProductInfo product = new ProductInfo();
              // The freshly made ProductInfo is replaced by the tagList entry itself, so the
              // product fields below are written onto that entry in tagList.
              product = tagList.get(choice);
              product.scoreType = productInfo.scoreType;
              product.productName = productInfo.productName;
              product.categoryId = productInfo.categoryId;
              product.attr1Title = productInfo.attr1Title;
              product.attr2Title = productInfo.attr2Title;
              product.attr3Title = productInfo.attr3Title;
              product.productId = productId;
              // buyNumber comes from the same dialog callback that set choice.
              product.number = buyNumber;
              chooseItems.add(product);
              intent.setClass(this, SubmitOrderActivity.class);
              // The list is passed as Serializable; the coupon fields may still be null if no
              // coupon was chosen or returned.
              intent.putExtra("chooseItems", (Serializable) chooseItems);
              intent.putExtra("couponId", couponId);
              intent.putExtra("counponValue", counponValue);
              intent.putExtra("counponAmount", counponAmount);
              intent.putExtra("isFinish", isFinish);
              intent.putExtra("sourceType", sourceType);
              if (!TextUtils.isEmpty(shareUserId)) {
                intent.putExtra("shareUserId", shareUserId);
              }
              startActivity(intent);
              // Finished only after startActivity so the order screen is already on its way.
              if (isFinish) {
                finish();
              }
            } else {
              //选择参数
              ChooseParamsDialog paramsDialog = new ChooseParamsDialog(this);
              // With no spec chosen yet, the dialog opens in "buy" mode with the product's names,
              // titles and logo. No result listener is set here.
              paramsDialog.setScore(isScore);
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
              paramsDialog.setSourceType(sourceType);
              paramsDialog.setShareUserId(shareUserId);
              paramsDialog.setLogo(productInfo.productLogo);
              paramsDialog.show();
              // The window exists only after show, so the animation and full-screen size are
              // applied afterwards.
              paramsDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
              Utils.setDialogFullScreen(this, paramsDialog);
            }
          }
        }
        break;
      case R.id.m_cart_tv://加入购物车
        // Needs a non-empty spec list. productInfo is filled in the same callback as tagList, so
        // it is set when this passes.
        if (tagList != null && tagList.size() > 0) {
          if (Utils.isEmpty(Api.token)) {
            CommonUtils.goLogin(this);
          } else {
            if (!TextUtils.isEmpty(productInfo.linkoutUrl)) {
              openUrl();
              return;
            }
            //选择参数
            ChooseParamsDialog paramsDialog = new ChooseParamsDialog(this);
            paramsDialog.setScore(isScore);
            paramsDialog.setTagList(tagList);
            paramsDialog.setTagNum(tagNum);
            paramsDialog.setGoodsName(productInfo.productName);
            paramsDialog.setChoiceStr(choiceStr);
            paramsDialog.setFrom("cart");
            // The last chosen values let the dialog start from the previous selection.
            paramsDialog.setSelectTag1(selectTag1);
            paramsDialog.setSelectTag2(selectTag2);
            paramsDialog.setSelectTag3(selectTag3);

            paramsDialog.setSourceType(sourceType);
            paramsDialog.setShareUserId(shareUserId);

            paramsDialog.setStartId(startId);
            paramsDialog.setLogo(productInfo.productLogo);

            paramsDialog.show();
            paramsDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
            Utils.setDialogFullScreen(this, paramsDialog);
          }
        }
        break;
      case R.id.m_choose_ll://选择
        // Only this "params" dialog receives a result listener, which is what later enables direct
        // purchase.
        if (productInfo != null) {
          if (Utils.isEmpty(Api.token)) {
            CommonUtils.goLogin(this);
          } else {
            ChooseParamsDialog paramsDialog = new ChooseParamsDialog(this);
            paramsDialog.setScore(isScore);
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
            paramsDialog.setSourceType(sourceType);
            paramsDialog.setShareUserId(shareUserId);
            paramsDialog.setLogo(productInfo.productLogo);
            paramsDialog.setOnChoiceResultListenner(new ChooseParamsDialog.OnChoiceResultListenner() {
              @SuppressLint("SetTextI18n")
              @Override
              public void choiceResult(String content1, String content2, String conten3, int choiceNum, String number) {
                isChoose = true;
                choice = choiceNum;
                buyNumber = number;
                productIdStr = tagList.get(choiceNum).productId + "-" + tagList.get(choiceNum).productSubId + "-" + tagList.get(choiceNum).priceDiscount + "-" + number + "-1";
                mChooseTv.setText("选择 " + content1 + " " + content2 + " " + conten3);
                selectTag1 = content1;
                selectTag2 = content2;
                selectTag3 = conten3;
                // Points product: shows that spec's score. The button reads redeem only when
                // userScore is strictly greater, so 100 against a needed "100" keeps the buy
                // label. Score text that cannot be parsed leaves the label unchanged.
                if (isScore) {
                  mScoreTv.setText("积分" + tagList.get(choiceNum).productScore);
                  try {
                    float needScore = Float.valueOf(tagList.get(choiceNum).productScore);
                    if (userScore > needScore) {//积分够兑换
                      m_buy_tv.setText("立即兑换");
                    } else {
                      m_buy_tv.setText("立即购买");
                    }
                  } catch (Exception e) {

                  }
                } else {
                  m_buy_tv.setText("立即购买");
                  // Money product: the price label switches from the range to this spec's
                  // discounted price.
                  mPriceTv.setText(tagList.get(choiceNum).priceDiscount);
                }

              }
            });
            paramsDialog.show();
            paramsDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
            Utils.setDialogFullScreen(this, paramsDialog);
          }
        }
        break;
      case R.id.m_collection_iv:
        // Does nothing until the details set collectState.
        if (!Utils.isEmpty(collectState)) {
          if (collectState.equals("1")) {
            requestCancleCollect();
          } else {
            requestCollect();
          }
        }
        break;
      case R.id.m_foot_iv:
        intent.setClass(this, CollectionRecordsActivity.class);
        // Opens the records screen on tab index 2.
        intent.putExtra("index", 2);
        startActivity(intent);
        break;
      case R.id.m_share_ll://分享
        if (productInfo != null) {
          if (Utils.isEmpty(Api.token)) {
            CommonUtils.goLogin(this);
          } else {
            // The outcome arrives in onPermissionGranted or onRequestPermissionsResult, and both
            // call showShare.
            PermissionUtils.requestMultiPermissions(requestPermissions, this,
                    this);
          }
        }
        break;
      case R.id.m_shopcar_iv://购物车
        if (Utils.isEmpty(Api.token)) {
          CommonUtils.goLogin(this);
        } else {
          intent.setClass(this, MyShopCart.class);
          startActivity(intent);
        }
        break;
      case R.id.m_ticket_ll:
        // A coupon picked in the dialog replaces the coupon fields used by direct purchase and
        // rewrites the coupon label.
        if (productInfo != null) {
          TicketDialog ticketDialog = new TicketDialog(this);
          ticketDialog.setCategoryId(productInfo.categoryId);
          ticketDialog.setProductId(productInfo.productId);
          ticketDialog.setOnChooseListenner(new TicketDialog.OnChooseListenner() {
            @Override
            public void onChoose(String id, String value, String amount) {
              couponId = id;
              counponValue = value;
              counponAmount = amount;
              mTicketTv.setText("¥" + value + "元优惠券  满" + amount + "元可用");
            }
          });
          ticketDialog.show();
          Utils.setDialogFullScreen(this, ticketDialog);
        }
        break;
    }
  }

  /**
   * There are three URL forms. An external-link product gets a share link with the
   * Base64DES-encoded link, with or without the user id; any other product gets the goods page
   * carrying appid, uniqueCode and userId.
   */
  private void showShare() {
    ShareDialog shareDialog = new ShareDialog(this);
    shareDialog.setTitle("产品");
    shareDialog.setMore(true);
    shareDialog.setListener(this);
    shareDialog.setContent(productInfo.productName);
    if (!TextUtils.isEmpty(productInfo.linkoutUrl)) {
      // When a user id is present it is written both as fromUserId and as fromuid.
      if (CommonUtils.haveUserId()) {
        shareDialog.setUrl(Api.SHARE_URL + "share?fromUserId=" + AccountInfo.getInstance().loadAccount().userId + "&appid=4&trackType=1&trackAct=浏览&productId=" +
                productId + "&fromuid=" + AccountInfo.getInstance().loadAccount().userId + "&url=" + Base64DES.encode(productInfo.linkoutUrl.getBytes()));
      } else {
        shareDialog.setUrl(Api.SHARE_URL + "share?fromUserId=0&trackType=1&trackAct=浏览&appid=4&productId=" +
                productId + "&url=" + Base64DES.encode(productInfo.linkoutUrl.getBytes()));
      }
    } else {
      shareDialog.setUrl(Api.SHARE_URL + "goods_details.html?productId=" + productId + "&appid=" + Api.appid + "&fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode + "&" + "fromuid=" + AccountInfo.getInstance().loadAccount().userId + "&" + "typeFlag=1");
    }
    shareDialog.setImageUrl(Utils.UrlWithHttp(productInfo.productLogo));
    shareDialog.setFrom("shop");
    shareDialog.show();
    shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
    WindowManager windowManager = getWindowManager();
    Display display = windowManager.getDefaultDisplay();
    WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
    // Set after show, when the window's attributes exist, so the dialog spans the full display
    // width.
    lp.width = display.getWidth(); //设置宽度
    shareDialog.getWindow().setAttributes(lp);
  }


  /**
   * Shows a progress indicator, then fetches the detail, specs and coupons in one request.
   */
  private void requestDetails() {

    CommonUtils.loadProgress(this);
    RequestParams params = new RequestParams();
    params.addFormDataPart("appid", Api.appid);
    params.addFormDataPart("userId", userId);
    params.addFormDataPart("productId", productId);
    params.addFormDataPart("belongTo", 2);
    HttpRequestUtil.httpRequest(1, Api.storeDetail, params, new LoginRequestCallback() {
      @SuppressLint("SetTextI18n")
      @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
      @Override
      public void onSuccess(LoginResponse response) {
        // A response without a product means it is off the shelf; the else branch shows a dialog
        // and closes the screen.
        if (response.responseData.productDetail != null && response.responseData.productDetail.product != null) {
          productInfo = response.responseData.productDetail.product;
          if (!TextUtils.isEmpty(productInfo.scoreType) && productInfo.scoreType.equals("1")) {
            isScore = true;
          } else {
            isScore = false;
          }
          descList = response.responseData.productDetail.descList;
          tagList = response.responseData.productDetail.atrrList;
          couponList = response.responseData.couponList;

          // Each spec is stamped with this screen's productId, which productIdStr and the order
          // flow read later.
          for (int i = 0; i < tagList.size(); i++) {
            tagList.get(i).productId = productId;
          }
          // A points product hides the money layout and the coupon row; any other product shows
          // them and hides the points layout.
          if (isScore) {
            goodsLl.setVisibility(View.GONE);
            mTicketLl.setVisibility(View.GONE);
            scoreLl.setVisibility(View.VISIBLE);
          } else {
            goodsLl.setVisibility(View.VISIBLE);
            mTicketLl.setVisibility(View.VISIBLE);
            scoreLl.setVisibility(View.GONE);
          }


          Utils.LoadPicUrl(ScoreGoodsDetailsActivity.this, Utils.UrlWithHttp(productInfo.productLogo), mPicIv, "", "head");
          mTitleTv.setText(productInfo.productName);
          //显示最小价格，如果最小价格和最大价格不相等，则显示a-b
          if (!TextUtils.isEmpty(productInfo.minPriceDiscount) && !TextUtils.isEmpty(productInfo.maxPriceDiscount) && !productInfo.minPriceDiscount.equals(productInfo.maxPriceDiscount)) {
            mPriceTv.setText(productInfo.minPriceDiscount + "-" + productInfo.maxPriceDiscount);
          } else {
            mPriceTv.setText(productInfo.minPriceDiscount);
          }
          mOldPriceTv.setText("¥" + productInfo.maxPriceMarket);
          // 得到TextView的Paint对象
          TextPaint tp = mOldPriceTv.getPaint();
          // 设置中划线并加清晰
          tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
          //如果价格相同，则隐藏原价
          if (!TextUtils.isEmpty(productInfo.minPriceDiscount) && !TextUtils.isEmpty(productInfo.minPriceMarket) && Double.parseDouble(productInfo.minPriceDiscount) == Double.parseDouble(productInfo.minPriceMarket)) {
            // INVISIBLE rather than GONE keeps the row's layout from shifting.
            mOldPriceTv.setVisibility(View.INVISIBLE);
          } else {
            mOldPriceTv.setVisibility(View.VISIBLE);
          }

          // At first the cheapest spec's score decides the button. When userScore is not higher,
          // the button keeps its layout text and colour.
          mScoreTv.setText("积分" + productInfo.minProductScore);
          try {
            float needScore = Float.valueOf(productInfo.minProductScore);
            if (userScore > needScore) {//积分够兑换
              m_buy_tv.setText("立即兑换");
              m_buy_tv.setBackgroundResource(R.color.color_score);
            }
          } catch (Exception e) {

          }


          mScorePriceTv.setText("¥" + productInfo.maxPriceMarket);
          // 得到TextView的Paint对象
          TextPaint tps = mScorePriceTv.getPaint();
          // 设置中划线并加清晰
          tps.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

          // Example: titles "color" and "size" give choiceStr "color,size" and tagNum 2.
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
          // Cleared first so a later load does not append a second copy of the description.
          mPicLl.removeAllViews();
          // An entry's image takes precedence over its text. Entries with neither are skipped.
          for (int i = 0; i < descList.size(); i++) {
            if (!TextUtils.isEmpty(descList.get(i).DescImg)) {
              View view = LayoutInflater.from(ScoreGoodsDetailsActivity.this).inflate(R.layout.layout_image_adjust, null);
              ImageView imageView = (ImageView) view.findViewById(R.id.image);
              Utils.LoadPicUrl(ScoreGoodsDetailsActivity.this,
                      descList.get(i).DescImg,
                      imageView, "", "drawable");
              mPicLl.addView(view);
            } else if (!TextUtils.isEmpty(descList.get(i).DescText)) {
              TextView textView = new TextView(ScoreGoodsDetailsActivity.this);
              textView.setText(descList.get(i).DescText);
              textView.setTextColor(getResources().getColor(R.color.title_color));
              textView.setTextSize(14);
              textView.setLineSpacing(10, 1);
              textView.setPadding(Utils.dip2px(ScoreGoodsDetailsActivity.this, 15),
                      Utils.dip2px(ScoreGoodsDetailsActivity.this, 15),
                      Utils.dip2px(ScoreGoodsDetailsActivity.this, 15),
                      Utils.dip2px(ScoreGoodsDetailsActivity.this, 15));
              mPicLl.addView(textView);
            }
          }
          // A coupon already chosen survives the reload. Otherwise the first server coupon is
          // preselected, and with none the coupon row is hidden.
          if (!Utils.isEmpty(counponValue) && !Utils.isEmpty(counponAmount)) {
            mTicketTv.setText("¥" + counponValue + "元优惠券  满" + counponAmount + "元可用");
          } else {
            if (couponList.size() > 0) {
              couponId = couponList.get(0).couponId;
              counponValue = couponList.get(0).counponValue;
              counponAmount = couponList.get(0).amountBench;
              mTicketTv.setText("¥" + counponValue + "元优惠券  满" + counponAmount + "元可用");
            } else {
              mTicketLl.setVisibility(View.GONE);
            }
          }
          // The server's favourite flag becomes the toggle state the collection tap reads.
          collectState = productInfo.isFavorite;

          if (productInfo.isFavorite != null && productInfo.isFavorite.equals("1")) {
            mCollectionIv.setImageResource(R.mipmap.icon_mine_collect_red);
          } else {
            mCollectionIv.setImageResource(R.mipmap.icon_mine_collect);
          }

          mIncomeTv.setText("收入:¥" + productInfo.maxSettleInvite);
          // The income text is filled but always hidden.
          mIncomeTv.setVisibility(View.GONE);
          // External-link products get a greyed, disabled cart button, since they cannot be added
          // to the cart.
          if (!TextUtils.isEmpty(productInfo.linkoutUrl)) {
            mCartTv.setBackgroundColor(getResources().getColor(R.color.third_txt_color));
            mCartTv.setEnabled(false);
          }
          // The progress indicator is dismissed here once the product is shown.
          CommonUtils.dismiss(ScoreGoodsDetailsActivity.this);
        } else {
          CommonUtils.dismiss(ScoreGoodsDetailsActivity.this);
          // The dialog cannot be cancelled. OK dismisses it, and onDismiss then finishes the
          // activity.
          AlertDialog.Builder alertDialog = new AlertDialog.Builder(ScoreGoodsDetailsActivity.this);
          alertDialog.setTitle("提示");
          alertDialog.setMessage("该商品已下架");
          alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
              finish();
            }
          });
          alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          });
          alertDialog.setCancelable(false);
          alertDialog.show();
        }
      }

      @Override
      public void onFailure(int errorCode, String msg) {
        // Only hides the progress indicator; no message is shown.
        CommonUtils.dismiss(ScoreGoodsDetailsActivity.this);
      }

      @Override
      public void onDefeat(String code, String msg) {
        // Hides the progress indicator and shows the server's code and message.
        CommonUtils.dismiss(ScoreGoodsDetailsActivity.this);
        CommonUtils.onFailure(ScoreGoodsDetailsActivity.this, code, msg);
      }
    });
  }

  /**
   * The last chosen values, empty until the choice callback runs; they are passed to the cart and
   * choose dialogs.
   */
  private String selectTag1 = "";
  private String selectTag2 = "";
  private String selectTag3 = "";

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards the result to the share library so it can finish a share that left the app.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    //权限通过后分享
    if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
      if (PermissionUtils.verifyPermissions(grantResults)) {
        showShare();
      } else {
        PermissionUtils.showToAppSettingDialog(this);
      }
    }
  }

  @Override
  public void onPermissionGranted(int requestCode) {
    //权限通过后分享
    if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
      showShare();
    }
  }


  @Override
  public void onShareInApp() {
    Intent intent = new Intent(this, SharePatientActivity.class);
    ShareInfo textInfo = new ShareInfo();
    textInfo.id = productId;
    textInfo.userId = AccountInfo.getInstance().loadAccount().userId;
    textInfo.title = "产品";
    textInfo.startId = "";
    textInfo.logo = Utils.UrlWithHttp(productInfo.productLogo);
    textInfo.brief = productInfo.productName;
    textInfo.belongTo = productInfo.belongTo;
    if (!TextUtils.isEmpty(productInfo.linkoutUrl)) {
      if (CommonUtils.haveUserId()) {
        // The external-link form carries the Base64DES-encoded link; without a user id, fromUserId
        // is 0.
        linkOutUrl = Api.SHARE_URL + "share?fromUserId=" + AccountInfo.getInstance().loadAccount().userId + "&appid=4&trackType=1&productId=" + productId + "&fromuid=" + AccountInfo.getInstance().loadAccount().userId + "&url=" + Base64DES.encode(productInfo.linkoutUrl.getBytes());
      } else {
        linkOutUrl = Api.SHARE_URL + "share?fromUserId=0&trackType=1&appid=4&productId=" + productId + "&url=" + Base64DES.encode(productInfo.linkoutUrl.getBytes());
      }
      textInfo.stype = "10";
      textInfo.linkoutUrl = linkOutUrl;
    } else {
      if (!TextUtils.isEmpty(productInfo.scoreType) && productInfo.scoreType.equals("1")) {
        textInfo.stype = "11";
      } else {
        textInfo.stype = "5";
      }
    }
    intent.putExtra("text", new Gson().toJson(textInfo));
    intent.putExtra("belongTo", productInfo.belongTo);
    startActivity(intent);
  }

  @Override
  public void onShareOutApp() {
    // Reports an out-of-app share of this product through AddScoreUtils with type 7.
    AddScoreUtils.addScore(7, productId);
  }

  @Override
  public void onCancelOutApp() {

  }

  /**
   * Builds the tracking URL from productInfo.productId, not the productId field, and hands it to
   * the browser with ACTION_VIEW.
   */
  private void openUrl() {
    if (CommonUtils.haveUserId()) {
      linkOutUrl = Api.SHARE_URL + "share?fromUserId=" + AccountInfo.getInstance().loadAccount().userId + "&appid=4&trackType=1&trackAct=浏览&productId=" + productInfo.productId + "&fromuid=" + AccountInfo.getInstance().loadAccount().userId + "&url=" + Base64DES.encode(productInfo.linkoutUrl.getBytes());
    } else {
      linkOutUrl = Api.SHARE_URL + "share?fromUserId=0&trackType=1&trackAct=浏览&appid=4&productId=" + productInfo.productId + "&url=" + Base64DES.encode(productInfo.linkoutUrl.getBytes());
    }
    Intent intent = new Intent();
    intent.setData(Uri.parse(linkOutUrl));
    intent.setAction(Intent.ACTION_VIEW);
    startActivity(intent);
  }
}
