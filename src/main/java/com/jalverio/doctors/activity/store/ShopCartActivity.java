/*
 * Shows the signed-in user's shopping cart, lets the user select, re-parameterise, edit or delete
 * items, and hands the selected items to SubmitOrderActivity. All server traffic goes through
 * requestItems, which uses the type codes "1" (load list), "3" (delete) and "4" (save edits);
 * after a successful delete or edit it always reloads the list with "1". The list position of each
 * row is the key into hashMap, editMap and completeMap, which are handed to ShopCartAdapter. The
 * adapter calls back through OnChangeStatusListenner, and those callbacks recompute the footer
 * totals from items and hashMap. Sharing first asks for storage permission, then opens
 * ShareDialog.
 */
package com.jalverio.doctors.activity.store;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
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
import com.jalverio.doctors.activity.patient.SharePatientActivity;
import com.jalverio.doctors.adapter.ShopCartAdapter;
import com.jalverio.doctors.dialog.ChooseParamsDialog;
import com.jalverio.doctors.dialog.ShareDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.ShareInfo;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShopCartActivity extends BaseActivity implements ShareDialog.OnShareInAppListener, PermissionUtils.PermissionGrant {
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.m_all_choice_bottom_iv)
    ImageView mAllChoiceBottomIv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_all_choice_top_iv)
    ImageView mAllChoiceTopIv;
    @BindView(R.id.m_edit_tv)
    TextView mEditTv;
    @BindView(R.id.m_cart_lv)
    ListViewForScrollView mCartLv;
    @BindView(R.id.m_commit_tv)
    TextView mCommitTv;
    @BindView(R.id.m_empty_iv)
    LinearLayout mEmptyIv;
    @BindView(R.id.goods_number)
    TextView goodsNumberTv;
    @BindView(R.id.goods_money)
    TextView goodsMoneyTv;
    @BindView(R.id.goods_income)
    TextView goodsIncomeTv;
    /**
     * Created once in dealShopCar; the list view and every callback below go through this one
     * instance.
     */
    ShopCartAdapter shopCartAdapter;
    /**
     * Asked for together before the share dialog opens; request code 100 in the permission
     * callbacks leads to showShare.
     */
    private final static String[] requestPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Replaced with the server list on every successful load, so it must not be cached elsewhere.
     * Index i here matches key i in the three maps.
     */
    List<ProductInfo> items = new ArrayList<>(); //购物车商品列表
    boolean isEdit = false;//是否处于编辑状态
    boolean isAll = false;//是否处于全选状态
    /**
     * Selection per list position. Every totals loop reads it with hashMap.get(i), so each
     * position in items needs an entry before those loops run; requestItems creates one for every
     * row on load.
     */
    HashMap<Integer, Boolean> hashMap = new HashMap<>();//是否选中,不管是哪个状态都需要改变这个
    /**
     * Edit-state flags per position, handed to the adapter. A false value blocks leaving edit mode
     * in onViewClicked.
     */
    HashMap<Integer, Boolean> editMap = new HashMap<>();//是否选中编辑后的item
    /**
     * Completion flags per position, handed to the adapter. A false value blocks entering edit
     * mode in onViewClicked.
     */
    HashMap<Integer, Boolean> completeMap = new HashMap<>();
    /**
     * Holds the code of the last request sent. Parameter selection is allowed only while it is
     * "1", so rows cannot be re-parameterised while a delete or edit request is still pending.
     */
    String type = "1";
    /**
     * shoppingCartId, productSubId and quantity are dash-joined lists in the same row order as
     * items, for example "12-15" and "2-1". They are sent together with type "4".
     */
    String shoppingCartId = "";
    String productSubId = "";
    String quantity = "";
    /**
     * Footer total. changeNumber adjusts it step by step, while the full recomputations rebuild it
     * from items and hashMap.
     */
    float totalprice = 0.0f;//底部 总价格
    /**
     * Number of attribute titles counted for the dialog. It ends up 1, 2 or 3 according to the
     * last non-empty title.
     */
    int tagNum = 0;
    /**
     * -1 means no delete is pending. Otherwise it holds the deleted position, and the next list
     * load uses it to shift the selection flags down.
     */
    int deletePosition = -1;
    float goodsNumber = 0;//商品数量
    float goodsMoney = 0;//商品总金额
    float goodsIncome = 0;//收入总金额
    List<ProductInfo> tagList;
    String choiceStr;
    /**
     * Rebuilt on every commit click and passed to SubmitOrderActivity as a Serializable extra.
     */
    List<ProductInfo> chooseItems;//选择的商品，用于提交订单

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcart);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * The commit button starts disabled. The adapter is set up before the first load, because the
     * load's success handler writes into it.
     */
    private void initView() {
        mTitleTv.setText("购物车");
        mCommitTv.setEnabled(false);
        dealShopCar();
        type = "1";
        requestItems(type, "", "", "");
    }

    /**
     * Connects the adapter to the selection maps and starts it in "normal" status. The listener
     * below is the only path through which row clicks and quantity changes reach the activity.
     */
    private void dealShopCar() {
        shopCartAdapter = new ShopCartAdapter(this);
        shopCartAdapter.setHashMap(hashMap);
        shopCartAdapter.setEditMap(editMap);
        shopCartAdapter.setCompleteMap(completeMap);
        shopCartAdapter.setStatus("normal");
        shopCartAdapter.setOnChangeStatusListenner(new ShopCartAdapter.OnChangeStatusListenner() {
            @Override
            public void changeStatus(boolean clickStatus) {
                // A row was just checked. The all-select icons stay checked only if every value in
                // hashMap is true; the loop stops at the first false.
                if (clickStatus) {
                    mAllChoiceTopIv.setImageResource(R.drawable.company_check_true);
                    for (Map.Entry<Integer, Boolean> entry : hashMap.entrySet()) {
                        if (!entry.getValue()) {
                            isAll = false;
                            mAllChoiceBottomIv.setImageResource(R.drawable.circle_gray_white);
                            mAllChoiceTopIv.setImageResource(R.drawable.circle_gray_white);
                            break;
                        } else {
                            isAll = true;
                            mAllChoiceBottomIv.setImageResource(R.drawable.company_check_true);
                            mAllChoiceTopIv.setImageResource(R.drawable.company_check_true);
                        }
                    }
                    // In edit mode the commit button stays disabled even when rows are selected.
                    if (isEdit) {
                        mCommitTv.setEnabled(false);
                        mCommitTv.setBackgroundResource(R.color.backgroud_home);
                    } else {
                        mCommitTv.setEnabled(true);
                        mCommitTv.setBackgroundResource(R.color.red);
                    }
                } else {
                    // A row was just unchecked, so "all selected" is no longer possible. The
                    // commit button stays enabled if any other row is still selected and the cart
                    // is not in edit mode.
                    mAllChoiceTopIv.setImageResource(R.drawable.circle_gray_white);
                    mAllChoiceBottomIv.setImageResource(R.drawable.circle_gray_white);
                    for (Map.Entry<Integer, Boolean> entry : hashMap.entrySet()) {
                        if (entry.getValue()) {
                            if (isEdit) {
                                mCommitTv.setEnabled(false);
                                mCommitTv.setBackgroundResource(R.color.backgroud_home);
                            } else {
                                mCommitTv.setEnabled(true);
                                mCommitTv.setBackgroundResource(R.color.red);
                            }
                            break;
                        } else {
                            mCommitTv.setEnabled(false);
                            mCommitTv.setBackgroundResource(R.color.backgroud_home);
                        }
                    }
                }
                // Rebuilds all four footer values from scratch instead of adjusting them, so they
                // stay consistent after any change to a row.
                totalprice = 0;
                goodsNumber = 0.0f;
                goodsMoney = 0.0f;
                goodsIncome = 0.0f;

                for (int i = 0; i < items.size(); i++) {
                    if (hashMap.get(i)) {
                        // For example, quantity "2" with priceDiscount "9.5" and earningDoctor
                        // "1.2" adds 19.0 to the total and the subtotal, 2 to the count and 2.4 to
                        // the income. A non-numeric string would throw here.
                        totalprice += Float.parseFloat(items.get(i).productattr.priceDiscount) * (Integer.parseInt(items.get(i).quantity));
                        goodsNumber += Integer.parseInt(items.get(i).quantity);
                        //商品总金额
                        goodsMoney = goodsMoney + (Integer.parseInt(items.get(i).quantity)) * Float.parseFloat(items.get(i).productattr.priceDiscount);
                        goodsIncome = goodsIncome + (Integer.parseInt(items.get(i).quantity)) * Float.parseFloat(items.get(i).productattr.earningDoctor);
                    }
                }

                // "#.##" shows at most two decimals, so 19.0 shows as "19" and 2.4 as "2.4".
                goodsNumberTv.setText("共" + Utils.setFormat("#.##", goodsNumber + "") + "件商品");
                goodsMoneyTv.setText("小计:¥" + Utils.setFormat("#.##", goodsMoney + ""));
                goodsIncomeTv.setText("收入:¥" + Utils.setFormat("#.##", goodsIncome + ""));
                mPriceTv.setText("¥ " + Utils.setFormat("#.##", totalprice + ""));
            }

            @Override
            public void changeNumber(String status, float price, float score) {
                if (status.equals("add")) {
                    totalprice += price;
                } else {
                    totalprice -= price;
                }
                mPriceTv.setText("¥ " + Utils.setFormat("#.##", totalprice + ""));
            }

            @Override
            public void onClick(String status, int position) {
                // "detele" is the status string the adapter sends for delete. The row's flag is
                // cleared now, and the reload after success shifts the remaining flags using
                // deletePosition.
                if (status.equals("detele")) {
                    deletePosition = position;
                    hashMap.put(position, false);
                    type = "3";
                    requestItems(type, items.get(position).id, null, "");
                } else {//选择参数
                    Log.e("###############", "type==" + type);
                    // Only when no delete or edit request is in flight; see the type field.
                    if (type.equals("1")) {//正常状态下可以选择商品参数
                        seletorParams(position);
                    }
                }
            }
        });
        mCartLv.setAdapter(shopCartAdapter);
    }

    /**
     * Opens ChooseParamsDialog for one row, with that row's current attributes preselected and all
     * of its variant options from productattrList.
     */
    private void seletorParams(int position) {
        tagList = items.get(position).productattrList;
        // Joins the non-empty attribute titles with commas, for example "Colour,Size"; tagNum ends
        // at the index of the last non-empty title.
        StringBuilder chooseStr = new StringBuilder();
        tagNum = 0;
        if (!Utils.isEmpty(items.get(position).productInfo.attr1Title)) {
            chooseStr.append(items.get(position).productInfo.attr1Title);
            tagNum = 1;
        }
        if (!Utils.isEmpty(items.get(position).productInfo.attr2Title)) {
            chooseStr.append("," + items.get(position).productInfo.attr2Title);
            tagNum = 2;
        }
        if (!Utils.isEmpty(items.get(position).productInfo.attr3Title)) {
            chooseStr.append("," + items.get(position).productInfo.attr3Title);
            tagNum = 3;
        }
        choiceStr = chooseStr.toString();

        ChooseParamsDialog paramsDialog = new ChooseParamsDialog(this);
        paramsDialog.setGoodsName(items.get(position).productInfo.productName);
        paramsDialog.setAttr1(items.get(position).productInfo.attr1Title);
        paramsDialog.setAttr2(items.get(position).productInfo.attr2Title);
        paramsDialog.setAttr3(items.get(position).productInfo.attr3Title);
        paramsDialog.setSelectTag1(items.get(position).productattr.attr1);
        paramsDialog.setSelectTag2(items.get(position).productattr.attr2);
        paramsDialog.setSelectTag3(items.get(position).productattr.attr3);
        paramsDialog.setTagList(tagList);
        paramsDialog.setHide(true);
        paramsDialog.setTagNum(tagNum);
        paramsDialog.setChoiceStr(choiceStr);
        paramsDialog.setFrom("params");
        paramsDialog.setLogo(items.get(position).productInfo.productLogo);
        paramsDialog.setOnChoiceResultListenner(new ChooseParamsDialog.OnChoiceResultListenner() {
            @Override
            public void choiceResult(String content1, String content2, String content3, int choiceNum, String number) {
                // Swaps in the chosen variant for this row, then rebuilds productSubId for every
                // row so that a later edit request sends the new variant.
                items.get(position).productattr = tagList.get(choiceNum);//点击之后执行
                productSubId = "";
                // Joins each row's productSubId in list order, with the chosen one at this
                // position. For example, rows a, b, c with position 1 choosing x give "a-x-c". The
                // first non-empty id starts the string.
                for (int i = 0; i < items.size(); i++) {
                    if (Utils.isEmpty(productSubId)) {
                        if (i == position) {
                            productSubId = tagList.get(choiceNum).productSubId;
                            items.get(i).productattr.productSubId = tagList.get(choiceNum).productSubId;
                        } else {
                            productSubId = items.get(i).productattr.productSubId;
                        }
                    } else {
                        if (i == position) {
                            items.get(i).productattr.productSubId = tagList.get(choiceNum).productSubId;
                            productSubId = productSubId + "-" + tagList.get(choiceNum).productSubId;
                        } else {
                            productSubId = productSubId + "-" + items.get(i).productattr.productSubId;
                        }
                    }
                }

                // Recomputed here because the chosen variant can change priceDiscount and
                // earningDoctor for a selected row.
                totalprice = 0.0f;
                goodsNumber = 0.0f;
                goodsMoney = 0.0f;
                goodsIncome = 0.0f;
                for (int i = 0; i < items.size(); i++) {
                    if (hashMap.get(i)) {
                        totalprice += Float.parseFloat(items.get(i).productattr.priceDiscount) * (Integer.parseInt(items.get(i).quantity));
                        goodsNumber += Integer.parseInt(items.get(i).quantity);
                        //商品总金额
                        goodsMoney = goodsMoney + (Integer.parseInt(items.get(i).quantity)) * Float.parseFloat(items.get(i).productattr.priceDiscount);
                        goodsIncome = goodsIncome + (Integer.parseInt(items.get(i).quantity)) * Float.parseFloat(items.get(i).productattr.earningDoctor);
                    }
                }

                goodsNumberTv.setText("共" + Utils.setFormat("#.##", goodsNumber + "") + "件商品");
                goodsMoneyTv.setText("小计:¥" + Utils.setFormat("#.##", goodsMoney + ""));
                goodsIncomeTv.setText("收入:¥" + Utils.setFormat("#.##", goodsIncome + ""));
                mPriceTv.setText("¥ " + Utils.setFormat("#.##", totalprice + ""));
                shopCartAdapter.notifyDataSetChanged();
            }
        });
        paramsDialog.show();
        // The window animation and full-screen sizing are applied after show(), once the dialog
        // has a window.
        paramsDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        Utils.setDialogFullScreen(this, paramsDialog);
    }

    @OnClick({R.id.m_back_iv, R.id.m_all_choice_bottom_iv,
            R.id.m_all_choice_top_iv, R.id.m_edit_tv, R.id.m_right_iv,
            R.id.m_commit_tv, R.id.share_patient, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_all_choice_bottom_iv:
            case R.id.m_all_choice_top_iv:
                // Toggles select-all. Clearing leaves all four totals at zero. Setting sums only
                // the rows that get checked.
                if (isAll) {
                    isAll = false;
                    totalprice = 0.0f;
                    goodsNumber = 0.0f;
                    goodsMoney = 0.0f;
                    goodsIncome = 0.0f;
                    // Only rows whose product and variant are both marked "1" change. Other rows
                    // keep their current flag and are left out of the totals.
                    for (int i = 0; i < items.size(); i++) {
                        //勾选时加判断
                        if (items.get(i).productInfo.productIsOn.equals("1")
                                && items.get(i).productattr.attrStatus.equals("1")) {
                            hashMap.put(i, false);
                        }
                    }
                    mAllChoiceBottomIv.setImageResource(R.drawable.circle_gray_white);
                    mAllChoiceTopIv.setImageResource(R.drawable.circle_gray_white);
                    mCommitTv.setEnabled(false);
                    mCommitTv.setBackgroundResource(R.color.backgroud_home);
                } else {
                    isAll = true;
                    totalprice = 0.0f;
                    goodsNumber = 0.0f;
                    goodsMoney = 0.0f;
                    goodsIncome = 0.0f;
                    for (int i = 0; i < items.size(); i++) {
                        //勾选时加判断
                        if (items.get(i).productInfo.productIsOn.equals("1")
                                && items.get(i).productattr.attrStatus.equals("1")) {
                            hashMap.put(i, true);
                            goodsNumber += Integer.parseInt(items.get(i).quantity);
                            //商品总金额
                            goodsMoney = goodsMoney + (Integer.parseInt(items.get(i).quantity)) * Float.parseFloat(items.get(i).productattr.priceDiscount);
                            goodsIncome = goodsIncome + (Integer.parseInt(items.get(i).quantity)) * Float.parseFloat(items.get(i).productattr.earningDoctor);

                            totalprice += Float.parseFloat(items.get(i).productattr.priceDiscount) * (Integer.parseInt(items.get(i).quantity));
                        }
                    }
                    mAllChoiceBottomIv.setImageResource(R.drawable.company_check_true);
                    mAllChoiceTopIv.setImageResource(R.drawable.company_check_true);
                    // Selecting everything enables commit only outside edit mode.
                    if (isEdit) {
                        mCommitTv.setEnabled(false);
                        mCommitTv.setBackgroundResource(R.color.backgroud_home);
                    } else {
                        mCommitTv.setEnabled(true);
                        mCommitTv.setBackgroundResource(R.color.red);
                    }
                }
                goodsNumberTv.setText("共" + Utils.setFormat("#.##", goodsNumber + "") + "件商品");
                goodsMoneyTv.setText("小计:¥" + Utils.setFormat("#.##", goodsMoney + ""));
                goodsIncomeTv.setText("收入:¥" + Utils.setFormat("#.##", goodsIncome + ""));
                mPriceTv.setText("¥ " + Utils.setFormat("#.##", totalprice + ""));
                shopCartAdapter.notifyDataSetChanged();
                break;
            case R.id.m_edit_tv:
                // With an empty cart this only resets the label; no mode change and no request
                // happen.
                if (items.size() > 0) {
                    boolean editUnfinished = false;
                    boolean editNotStarted = false;
                    // editUnfinished becomes true at the first false value in editMap; a null value
                    // ends the scan with false.
                    for (Iterator<Map.Entry<Integer, Boolean>> it = editMap.entrySet().iterator(); it.hasNext(); ) {
                        Map.Entry<Integer, Boolean> item = it.next();
                        if (item.getValue() == null) {
                            editUnfinished = false;
                            break;
                        } else if (!item.getValue()) {
                            editUnfinished = true;
                            break;
                        } else {
                            editUnfinished = false;
                        }
                    }

                    // editNotStarted is computed the same way from completeMap.
                    for (Iterator<Map.Entry<Integer, Boolean>> it = completeMap.entrySet().iterator(); it.hasNext(); ) {
                        Map.Entry<Integer, Boolean> item = it.next();
                        if (item.getValue() == null) {
                            editNotStarted = false;
                            break;
                        } else if (!item.getValue()) {
                            editNotStarted = true;
                            break;
                        } else {
                            editNotStarted = false;
                        }
                    }

                    // Entering edit mode is refused while any completeMap flag is false. On entry
                    // the adapter switches to "edit", its edit state is cleared, and commit is
                    // disabled.
                    if (!isEdit) {
                        if (editNotStarted) {
                            ToastUtil.show(this, "编辑未开始，请稍等!");
                            return;
                        }
                        isEdit = true;
                        mEditTv.setText("完成");
                        shopCartAdapter.setStatus("edit");
                        shopCartAdapter.clearEdit();
                        shopCartAdapter.notifyDataSetChanged();
                        mCommitTv.setEnabled(false);
                        mCommitTv.setBackgroundResource(R.color.backgroud_home);
                    } else {
                        // Leaving edit mode is refused while any editMap flag is false. Otherwise
                        // the adapter switches to "complete" and the edits are sent.
                        if (editUnfinished) {
                            ToastUtil.show(this, "编辑未完成，请稍等!");
                            return;
                        }
                        isEdit = false;
                        mEditTv.setText("编辑");
                        shopCartAdapter.setStatus("complete");
                        shopCartAdapter.clearComplete();
                        shopCartAdapter.notifyDataSetChanged();
                        //复原
                        quantity = "";
                        // Rebuilds quantity from the current items so that its order matches
                        // shoppingCartId and productSubId. For example, quantities 2 and 1 give
                        // "2-1".
                        for (int i = 0; i < items.size(); i++) {
                            quantity = getGoodsInfo(quantity, items.get(i).quantity);
                        }
                        // Commit is enabled as soon as one selected row is found; it stays
                        // disabled if none is selected.
                        for (Map.Entry<Integer, Boolean> entry : hashMap.entrySet()) {
                            if (entry.getValue()) {
                                mCommitTv.setEnabled(true);
                                mCommitTv.setBackgroundResource(R.color.pink_txt_color);
                                break;
                            } else {
                                mCommitTv.setEnabled(false);
                                mCommitTv.setBackgroundResource(R.color.backgroud_home);
                            }
                        }
                        //编辑完成提交网络请求
                        type = "4";
                        // On success the callback reloads the list; on failure it resets type to
                        // "1".
                        requestItems(type, shoppingCartId, productSubId, quantity);
                    }
                } else {
                    mEditTv.setText("编辑");
                }
                break;
            case R.id.m_commit_tv: //此处传递选择的item
                Intent intent = new Intent();
                chooseItems = new ArrayList<>();
                // Each entry added is the row's own productattr object, so the names, ids, titles,
                // quantity and earnings written onto it also change that object inside items.
                for (int i = 0; i < items.size(); i++) {
                    if (hashMap.get(i)) {
                        ProductInfo productInfo = new ProductInfo();
                        productInfo = items.get(i).productattr;
                        productInfo.productName = items.get(i).productInfo.productName;
                        productInfo.productId = items.get(i).productInfo.productId;
                        productInfo.attr1Title = items.get(i).productInfo.attr1Title;
                        productInfo.attr2Title = items.get(i).productInfo.attr2Title;
                        productInfo.attr3Title = items.get(i).productInfo.attr3Title;
                        productInfo.number = items.get(i).quantity;
                        productInfo.settleInvite = items.get(i).productattr.earningDoctor;
                        chooseItems.add(productInfo);
                    }
                }
                intent.setClass(this, SubmitOrderActivity.class);
                // Works as an extra only because the list is cast to Serializable; ProductInfo
                // objects are passed by serialisation.
                intent.putExtra("chooseItems", (Serializable) chooseItems);
                this.startActivity(intent);
                break;
            case R.id.m_right_iv:
            case R.id.share_patient:
                // This activity is both the caller and the grant callback. A grant arrives in
                // onPermissionGranted or onRequestPermissionsResult with code 100.
                PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
                break;

        }
    }

    /**
     * 购物车列表/删除/编辑商品
     */
    private void requestItems(final String types, String cartId, String subId, String number) {
        // Every call sends the same form fields. Only type, shoppingCartId, productSubId and
        // quantity differ, and productSubId is left out when it is null, as in the delete call.
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("type", types);
        params.addFormDataPart("storeId", "1");
        params.addFormDataPart("shoppingCartId", cartId);
        // The delete call passes null here, so no productSubId field is sent for it.
        if (subId != null) {
            params.addFormDataPart("productSubId", subId);
        }
        params.addFormDataPart("quantity", number);

        // The callback reads types, the final parameter, rather than the type field, so it reacts
        // to the kind of request that was actually sent.
        HttpRequestUtil.httpRequest(1, Api.cartList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A successful delete or edit triggers a fresh list load, and that load rebuilds
                // items, the flags and the totals.
                if (types.equals("3")) {
                    ToastUtil.show(ShopCartActivity.this, "删除购物车商品成功!");
                    requestItems("1", "", "", "");
                } else if (types.equals("4")) {
                    ToastUtil.show(ShopCartActivity.this, "编辑购物车商品成功!");
                    requestItems("1", "", "", "");
                } else {
                    type = "1";
                    // The server groups carts in shoppingCartList; only the first group's items
                    // are shown.
                    if (response.responseData.shoppingCartList.size() > 0) {
                        items.clear();
                        items = response.responseData.shoppingCartList.get(0).shoppingCartList;

                        // A missing productIsOn or attrStatus becomes "2". The select-all loops
                        // then skip these rows, because they act only on "1".
                        for (int i = 0; i < items.size(); i++) {//没有productIsOn这个字段，默认加上未上架
                            if (Utils.isEmpty(items.get(i).productInfo.productIsOn)) {
                                items.get(i).productInfo.productIsOn = "2";
                            }
                            if (Utils.isEmpty(items.get(i).productattr.attrStatus)) {
                                items.get(i).productattr.attrStatus = "2";
                            }
                        }

                        shoppingCartId = "";
                        productSubId = "";
                        mCommitTv.setEnabled(false);
                        mCommitTv.setBackgroundResource(R.color.backgroud_home);
                        // Gives every row a selection flag and rebuilds the dash-joined id lists
                        // used by the edit request.
                        for (int i = 0; i < items.size(); i++) { //默认选中
                            // On a normal load, only new positions get a false flag. After a
                            // delete, each flag from the deleted position onward takes the value
                            // of the next position.
                            if (deletePosition == -1) {
                                if (hashMap.get(i) == null) {//初始化
                                    hashMap.put(i, false);
                                }
                            } else if (deletePosition <= i) {//取下一个
                                hashMap.put(i, hashMap.get(i + 1));
                            }

                            //一天内加入的商品默认勾选
                            if (Long.parseLong(Utils.convertTime(items.get(i).productInfo.timeCreate, "yyyy-MM-dd HH:mm:ss")) >= ((System.currentTimeMillis() / 1000) - 24 * 60 * 60)) {
                                // A row is checked when its product creation time, converted and
                                // compared in seconds, is within the last 24 hours (86,400 s);
                                // otherwise it is unchecked. This runs for every row, so it
                                // decides each row's final flag.
                                hashMap.put(i, true);
                                mCommitTv.setEnabled(true);
                                mCommitTv.setBackgroundResource(R.color.pink_txt_color);
                            } else {
                                hashMap.put(i, false);
                            }

                            //编辑用
                            shoppingCartId = getGoodsInfo(shoppingCartId, items.get(i).id);
                            // getGoodsInfo joins these in row order to match the quantity string
                            // built when edit mode ends.
                            productSubId = getGoodsInfo(productSubId, items.get(i).productattr.productSubId);
                        }

                        for (Iterator<Integer> it = hashMap.keySet().iterator(); it.hasNext(); ) {
                            if (it.next() >= items.size()) {
                                it.remove();
                            }
                        }

                        // After a delete, the all-select icons are refreshed from the flags: the
                        // loop stops at the first false value.
                        if (deletePosition > -1) {//删除时刷新全选
                            for (Map.Entry<Integer, Boolean> entry : hashMap.entrySet()) {
                                Log.e("#############", "getKey==" + String.valueOf(entry.getKey()));
                                if (!entry.getValue()) {
                                    isAll = false;
                                    mAllChoiceTopIv.setImageResource(R.drawable.circle_gray_white);
                                    mAllChoiceBottomIv.setImageResource(R.drawable.circle_gray_white);
                                    break;
                                } else {
                                    isAll = true;
                                    mAllChoiceTopIv.setImageResource(R.drawable.company_check_true);
                                    mAllChoiceBottomIv.setImageResource(R.drawable.company_check_true);
                                }
                            }
                        }

                        shopCartAdapter.setItems(items);
                        shopCartAdapter.notifyDataSetChanged();

                        //刷新底部
                        totalprice = 0.0f;
                        goodsNumber = 0.0f;
                        goodsMoney = 0.0f;
                        goodsIncome = 0.0f;
                        // Same summation as the other totals loops, now over the freshly loaded
                        // rows and their flags.
                        for (int i = 0; i < items.size(); i++) {
                            if (hashMap.get(i)) {
                                totalprice += Float.parseFloat(items.get(i).productattr.priceDiscount) * (Integer.parseInt(items.get(i).quantity));
                                goodsNumber += Integer.parseInt(items.get(i).quantity);
                                //商品总金额
                                goodsMoney = goodsMoney + (Integer.parseInt(items.get(i).quantity)) * Float.parseFloat(items.get(i).productattr.priceDiscount);
                                goodsIncome = goodsIncome + (Integer.parseInt(items.get(i).quantity)) * Float.parseFloat(items.get(i).productattr.earningDoctor);
                            }
                        }
                        goodsNumberTv.setText("共" + Utils.setFormat("#.##", goodsNumber + "") + "件商品");
                        goodsMoneyTv.setText("小计:¥" + Utils.setFormat("#.##", goodsMoney + ""));
                        goodsIncomeTv.setText("收入:¥" + Utils.setFormat("#.##", goodsIncome + ""));
                        mPriceTv.setText("¥ " + Utils.setFormat("#.##", totalprice + ""));
                    } else {
                        // An empty server list shows the empty view in place of the list and
                        // writes zeros directly into the footer.
                        items.clear();
                        isAll = false;
                        mAllChoiceTopIv.setImageResource(R.drawable.circle_gray_white);
                        mAllChoiceBottomIv.setImageResource(R.drawable.circle_gray_white);
                        mCommitTv.setEnabled(false);
                        mCommitTv.setBackgroundResource(R.color.backgroud_home);
                        if (items.size() == 0) {
                            mEmptyIv.setVisibility(View.VISIBLE);
                            mCartLv.setVisibility(View.GONE);
                        } else {
                            mEmptyIv.setVisibility(View.GONE);
                            mCartLv.setVisibility(View.VISIBLE);
                        }

                        //刷新底部
                        goodsNumberTv.setText("共" + "0" + "件商品");
                        goodsMoneyTv.setText("小计:¥" + 0 + "");
                        goodsIncomeTv.setText("收入:¥" + 0 + "");
                        mPriceTv.setText("¥ " + 0 + "");

                        shopCartAdapter.setItems(items);
                        shopCartAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String erroMsg) {
                type = "1";
                ToastUtil.show(ShopCartActivity.this, "网络请求失败!");
            }

            @Override
            public void onDefeat(String errorCode, String erroMsg) {
                // A failed edit or delete gets feedback. Resetting type to "1" allows parameter
                // selection again.
                type = "1";
                if (types.equals("4")) {
                    ToastUtil.show(ShopCartActivity.this, "编辑购物车商品失败!");
                } else if (types.equals("3")) {
                    ToastUtil.show(ShopCartActivity.this, "删除购物车商品失败!");
                }
            }
        });
    }

    /**
     * Appends id to a dash-joined list. For example, ("", "12") gives "12" and ("12", "15") gives
     * "12-15". An empty strInfo starts the list, so the first id has no leading dash.
     */
    private String getGoodsInfo(String strInfo, String id) {
        if (Utils.isEmpty(strInfo)) {
            strInfo = id;
        } else {
            strInfo = strInfo + "-" + id;
        }
        return strInfo;
    }

    /**
     * The share content and link are built from the stored account's nickName and userId.
     */
    private void showShare() {
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setTitle("产品");
        shareDialog.setPerson(true);
        shareDialog.setListener(this);
        shareDialog.setContent(AccountInfo.getInstance().loadAccount().nickName + "的购物车分享");
        shareDialog.setUrl(Api.SHARE_URL + "cart.html?userId=" + AccountInfo.getInstance().loadAccount().userId);
        shareDialog.setImageUrl(Utils.UrlWithHttp(Api.shareLogo));
        shareDialog.setFrom("shop");

        shareDialog.show();
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        // After show(), the dialog width is set to the full width of the default display.
        WindowManager wm = this.getWindowManager();
        Display display = wm.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes(); // 获取dialog当前的参数值
        lp.width = display.getWidth(); // 宽度设置为屏幕宽度
        shareDialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 100, the share permission request, is handled. Denial leads to the app
        // settings dialog instead of sharing.
        switch (requestCode) {
            case PermissionUtils.CODE_MULTI_PERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    showShare();
                } else {
                    PermissionUtils.showToAppSettingDialog(this);
                }
                break;
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // The path taken when PermissionUtils reports the permissions as already granted; it shows
        // the same dialog as a successful request.
        switch (requestCode) {
            case PermissionUtils.CODE_MULTI_PERMISSION:
                showShare();
                break;
        }
    }

    /**
     * Sends the cart share to another user inside the app. A ShareInfo with stype "7" is passed to
     * SharePatientActivity as JSON under the "text" extra.
     */
    @Override
    public void onShareInApp() {
        Intent intent = new Intent(this, SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.id = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.userId = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title = "产品";
        shareInfo.startId = "";
        shareInfo.logo = Utils.UrlWithHttp(Api.shareLogo);
        shareInfo.brief = AccountInfo.getInstance().loadAccount().nickName + "的购物车分享";
        shareInfo.stype = "7";
        shareInfo.userName = AccountInfo.getInstance().loadAccount().nickName;
        // Serialised with Gson so that it fits into a plain string extra.
        intent.putExtra("text", new Gson().toJson(shareInfo));
        this.startActivity(intent);
    }

    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }
}
