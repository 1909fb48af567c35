/*
 * Shows the signed-in user's shopping cart, tracks which rows are selected and totals price, score
 * points, item count, subtotal and income for the selected rows. onCreateView binds the views,
 * registers on the EventBus, lets scoreType choose which total labels show, and loads the cart
 * through requestItems with type "1". Delete (type "3") and edit (type "4") requests reload the
 * list when they succeed. Row selection lives in hashMap, keyed by row position and shared with
 * ShopCartAdapter, and the adapter's callbacks recompute the totals. The same totals loop appears
 * in four places, so any pricing change has to be made in each. Submitting packs the selected rows
 * for SubmitOrderActivity, and sharing goes through a permission event before the share dialog
 * opens.
 */
package com.jalverio.doctors.activity.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalverio.doctors.activity.patient.SharePatientActivity;
import com.jalverio.doctors.adapter.ShopCartAdapter;
import com.jalverio.doctors.dialog.ChooseParamsDialog;
import com.jalverio.doctors.dialog.ShareDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.PermissionEvent;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.model.ShareInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyShopCartFragment extends Fragment implements ShareDialog.OnShareInAppListener {
	@BindView(R.id.m_backgroud_ll)
	LinearLayout mBackgroudLl;
	@BindView(R.id.m_all_choice_bottom_iv)
	ImageView mAllChoiceBottomIv;
	@BindView(R.id.m_price_tv)
	TextView mPriceTv;
	@BindView(R.id.share_patient)
	TextView sharePatient;
	@BindView(R.id.m_commit_tv)
	TextView mCommitTv;
	@BindView(R.id.m_bottom_ll)
	LinearLayout mBottomLl;
	@BindView(R.id.m_all_choice_top_iv)
	ImageView mAllChoiceTopIv;
	@BindView(R.id.m_store_name_tv)
	TextView mStoreNameTv;
	@BindView(R.id.m_edit_tv)
	TextView mEditTv;
	@BindView(R.id.m_cart_lv)
	ListViewForScrollView mCartLv;
	@BindView(R.id.m_empty_iv)
	LinearLayout mEmptyIv;
	/**
	 * Rebuilt on each commit tap from the selected rows and passed to SubmitOrderActivity as a
	 * Serializable extra.
	 */
	List<ProductInfo> chooseItems;
	@BindView(R.id.goods_number)
	TextView goodsNumberTv;
	@BindView(R.id.goods_money)
	TextView goodsMoneyTv;
	@BindView(R.id.goods_income)
	TextView goodsIncomeTv;
	@BindView(R.id.m_score_tv)
	TextView mScoreTv;
	/**
	 * On each successful non-empty load the old list is cleared and this field is then pointed at
	 * the list from the response. Row positions here match the keys of hashMap.
	 */
	List<ProductInfo> items = new ArrayList<>();
	/**
	 * Attribute variants of the row whose parameter dialog is open. The dialog's result index
	 * selects one entry from this list.
	 */
	List<ProductInfo> tagList;
	@BindView(R.id.my_score_tv)
	TextView myScoreTv;//可用积分

	/**
	 * Created in dealShopCar. It receives the same three map instances this fragment holds, so
	 * changes made on either side are seen by both.
	 */
	ShopCartAdapter shopCartAdapter;
	String choiceStr;
	boolean isEdit = false;//是否是编辑状态
	boolean isAll = false;//是否全选
	/**
	 * Maps row position to selected. After a load, its keys run from 0 to items.size() - 1, and
	 * any key beyond that range is removed.
	 */
	HashMap<Integer, Boolean> hashMap = new HashMap();//存放CheckBox的状态的
	HashMap<Integer, Boolean> editMap = new HashMap();//编辑是否完成
	HashMap<Integer, Boolean> completeMap = new HashMap();//存放CheckBox编辑回复状态的
	/**
	 * The last request type sent. Attribute selection only opens while it is "1", so it stays
	 * blocked until a pending delete or edit finishes.
	 */
	String type = "1";// 1代表获取购物车列表、2代表移入收藏、3代表删除购物车商品、4编辑购物车商品
	/**
	 * Built during load by joining every row's id with dashes; for example, ids "12" and "15" give
	 * "12-15". Edit requests send it together with productSubId and quantity.
	 */
	String shoppingCartId = "";// 购物车商品集合，多个购物商品用横杠分开。id也是用作删除的参数
	String productSubId = "";
	String quantity = "";//商品数量
	float totalprice = 0;//商品总金额
	int tagNum = 0;//标签个数
	/**
	 * Set by the adapter's delete callback. The list load checks it to decide how to rebuild
	 * selection entries and whether to re-evaluate the select-all icons.
	 */
	int deletePosition = -1;//删除商品的位置
	private float totalScore = 0;//商品总积分
	private String scoreType;//区分商城购物车还是积分购物车，null是商城，1是积分，2是商品
	/**
	 * Float accumulators. Every totals pass resets them to zero before summing the selected rows.
	 */
	float goodsNumber = 0f;
	float goodsMoney = 0f;
	float goodsIncome = 0f;


	/**
	 * Stores scoreType in the arguments so the value survives the fragment being re-created;
	 * initView reads it back.
	 */
	public static MyShopCartFragment getInstance(String scoreType) {
		MyShopCartFragment fragment = new MyShopCartFragment();
		Bundle bundle = new Bundle();
		bundle.putString("scoreType", scoreType);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_shopcart, null);
		ButterKnife.bind(this, view);
		// Registration is paired with the unregister call in onDestroyView. Both run once per view
		// lifecycle, so they stay balanced across re-creation. While registered, onPermission
		// receives RefreshEvent.
		EventBus.getDefault().register(this);
		// initView runs after bind because it writes to the bound views straight away and starts
		// the first cart load.
		initView();
		getMyScore();
		return view;
	}

	/**
	 * Fetches the user's score balance into myScoreTv. userId is only sent when
	 * CommonUtils.haveUserId() is true, and both failure callbacks leave the label unchanged.
	 */
	private void getMyScore() {
		RequestParams params = new RequestParams();
		if (CommonUtils.haveUserId()) {
			params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
		}
		HttpRequestUtil.httpRequest(1, Api.getUserScoreBlance, params, new LoginRequestCallback() {
			@SuppressLint("SetTextI18n")
			@Override
			public void onSuccess(LoginResponse response) {
				myScoreTv.setText("(可抵扣积分" + response.responseData.scoreBalnce + ")");
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {

			}

			@Override
			public void onDefeat(String resultCode, String resultMsg) {

			}
		});
	}

	/**
	 * An empty scoreType shows both total labels, "1" shows only the score label and "2" shows
	 * only the price label. Any other value leaves both labels as the layout set them.
	 */
	private void initView() {
		if (getArguments() != null) {
			scoreType = getArguments().getString("scoreType");
		}
		if (TextUtils.isEmpty(scoreType)) {
			mPriceTv.setVisibility(View.VISIBLE);
			mScoreTv.setVisibility(View.VISIBLE);
		} else if (scoreType.equals("1")) {//1是积分，2是商品
			mPriceTv.setVisibility(View.GONE);
			mScoreTv.setVisibility(View.VISIBLE);
		} else if (scoreType.equals("2")) {
			mPriceTv.setVisibility(View.VISIBLE);
			mScoreTv.setVisibility(View.GONE);
		}

		// Commit stays disabled until a row is selected. The first load sends type "1" with an
		// empty cart id, sub id and quantity.
		mBackgroudLl.setVisibility(View.GONE);
		mCommitTv.setEnabled(false);
		dealShopCar();
		type = "1";
		requestItems(type, "", "", "");
	}

	/**
	 * Builds the adapter and wires its three callbacks. Each callback reads and updates the shared
	 * fields: the maps, items, type and the totals.
	 */
	private void dealShopCar() {
		shopCartAdapter = new ShopCartAdapter(getActivity());
		shopCartAdapter.setHashMap(hashMap);
		shopCartAdapter.setEditMap(editMap);
		shopCartAdapter.setCompleteMap(completeMap);
		shopCartAdapter.setStatus("normal");
		shopCartAdapter.setOnChangeStatusListenner(new ShopCartAdapter.OnChangeStatusListenner() {
			@Override
			public void changeStatus(boolean clickStatus) {
				if (clickStatus) {//选中
					mAllChoiceTopIv.setImageResource(R.drawable.company_check_true);//顶部多选框也绿色
					// The loop stops at the first false entry and shows both icons as gray, so the
					// icons show checked only when no entry is false. For example,
					// {0:true,1:false} gives gray icons and isAll false.
					for (Map.Entry<Integer, Boolean> entry : hashMap.entrySet()) {
						if (!entry.getValue()) { // 返回 false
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
					//编辑状态
					if (isEdit) {
						mCommitTv.setEnabled(false);
						mCommitTv.setBackgroundResource(R.color.backgroud_home);
					} else {
						mCommitTv.setEnabled(true);
						mCommitTv.setBackgroundResource(R.color.red);
					}
				} else {//取消选中
					mAllChoiceTopIv.setImageResource(R.drawable.circle_gray_white);
					mAllChoiceBottomIv.setImageResource(R.drawable.circle_gray_white);

					// Whatever button state this loop leaves is set again by the containsValue
					// check after the totals. That check uses pink instead of red and does not
					// look at isEdit.
					for (Map.Entry<Integer, Boolean> entry : hashMap.entrySet()) {
						if (entry.getValue()) {
							//编辑状态下参数
							if (isEdit) {
								mCommitTv.setEnabled(false);
								mCommitTv.setBackgroundResource(R.color.backgroud_home);
							} else {
								mCommitTv.setEnabled(true);
								mCommitTv.setBackgroundResource(R.color.red);
							}
							break;
						}
						//全部未选中
						mCommitTv.setEnabled(false);
						mCommitTv.setBackgroundResource(R.color.backgroud_home);
					}
				}
				//计算费用
				totalprice = 0f;
				totalScore = 0f;
				goodsNumber = 0f;
				goodsMoney = 0f;
				goodsIncome = 0f;
				for (int i = 0; i < items.size(); i++) {
					//找出被选中的商品
					if (hashMap.get(i)) {
						if (!TextUtils.isEmpty(items.get(i).productInfo.scoreType) && items.get(i).productInfo.scoreType.equals("1")) {
							totalScore = totalScore + Integer.parseInt(items.get(i).quantity) * Float.parseFloat(items.get(i).productattr.productScore);
						} else {
							totalprice = totalprice + Integer.parseInt(items.get(i).quantity) * Float.parseFloat(items.get(i).productattr.priceDiscount);

							goodsMoney = goodsMoney + Integer.parseInt(items.get(i).quantity) * Float.parseFloat(items.get(i).productattr.priceDiscount);
							String earning = TextUtils.isEmpty(items.get(i).productattr.earningDoctor) ? "0" : items.get(i).productattr.earningDoctor;
							goodsIncome = goodsIncome + Integer.parseInt(items.get(i).quantity) * Float.parseFloat(earning);
						}
						goodsNumber = goodsNumber + Integer.parseInt(items.get(i).quantity);
					}
				}
				goodsNumberTv.setText("共" + Utils.setFormat("#.##", goodsNumber + "") + "件商品");
				goodsMoneyTv.setText("小计:¥" + Utils.setFormat("#.##", goodsMoney + ""));
				goodsIncomeTv.setText("收入:¥" + Utils.setFormat("#.##", goodsIncome + ""));
				mPriceTv.setText("¥ " + Utils.setFormat("#.##", totalprice + ""));
				mScoreTv.setText("积分" + Utils.setFormat("#.##", totalScore + ""));
				// This check decides the final commit button state: it is enabled whenever any row
				// is selected, even in edit mode.
				if (hashMap != null && hashMap.containsValue(true)) {
					mCommitTv.setEnabled(true);
					mCommitTv.setBackgroundResource(R.color.pink_txt_color);
				} else {
					mCommitTv.setEnabled(false);
					mCommitTv.setBackgroundResource(R.color.backgroud_home);
				}
			}

			/**
			 * 改变商品数量
			 * @param status 正数add，负数
			 */
			@Override
			public void changeNumber(String status, float price, float score) {
				//正数add，负数
				if (status.equals("add")) {
					totalprice = totalprice + price;
					totalScore = totalScore + score;
				} else {
					totalprice = totalprice - price;
					totalScore = totalScore - score;
				}
				mPriceTv.setText("¥ " + Utils.setFormat("#.##", totalprice + ""));
				mScoreTv.setText("积分" + Utils.setFormat("#.##", totalScore + ""));
			}

			@Override
			public void onClick(String status, int position) {
				// detele 删除  change 改变商品的属性
				if (status.equals("detele")) {
					deletePosition = position;
					// Clears the selection entry before the request. Entries at higher keys stay
					// unshifted until the list reloads.
					hashMap.put(position, false);
					type = "3";
					// Passing null for subId leaves productSubId out of the delete request.
					requestItems(type, items.get(position).id, null, "");
				} else {//改变商品的属性

					Log.e("###############", "type==" + type);

					if (type.equals("1")) {//仅在列表状态下可选择属性
						seletorParams(position);
					}
				}
			}
		});
		mCartLv.setAdapter(shopCartAdapter);
	}

	/**
	 * 选择参数
	 */
	private void seletorParams(final int position) {
		tagList = items.get(position).productattrList;
		StringBuilder chooseStr = new StringBuilder();
		// tagNum becomes the count of the highest non-empty attribute title among the three. It is
		// reset first, so a product with no titles gets 0.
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
		// For example, titles "Color", empty and "Size" give choiceStr "Color,Size" and tagNum 3.
		choiceStr = chooseStr.toString();
		ChooseParamsDialog paramsDialog = new ChooseParamsDialog(getActivity());
		if (!TextUtils.isEmpty(items.get(position).productInfo.scoreType) && items.get(position).productInfo.scoreType.equals("1")) {
			paramsDialog.setScore(true);
		}
		paramsDialog.setGoodsName(items.get(position).productInfo.productName);//商品名
		paramsDialog.setAttr1(items.get(position).productInfo.attr1Title);//属性名
		paramsDialog.setAttr2(items.get(position).productInfo.attr2Title);
		paramsDialog.setAttr3(items.get(position).productInfo.attr3Title);
		paramsDialog.setSelectTag1(items.get(position).productattr.attr1);//选择的属性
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
			public void choiceResult(String tag1, String tag2, String tag3, int result, String number) {

				items.get(position).productattr = tagList.get(result);//当前选择的属性

				productSubId = "";
				for (int i = 0; i < items.size(); i++) {
					if (Utils.isEmpty(productSubId)) {
						if (i == position) {
							productSubId = tagList.get(result).productSubId;
							items.get(i).productattr.productSubId = tagList.get(result).productSubId;
						} else {
							productSubId = items.get(i).productattr.productSubId;
						}
					} else {
						if (i == position) {
							items.get(i).productattr.productSubId = tagList.get(result).productSubId;
							productSubId += ("-" + tagList.get(result).productSubId);
						} else {
							productSubId += ("-" + items.get(i).productattr.productSubId);
						}
					}
				}

				//计算费用
				totalprice = 0f;
				totalScore = 0f;
				goodsNumber = 0f;
				goodsMoney = 0f;
				goodsIncome = 0f;
				for (int i = 0; i < items.size(); i++) {
					//找出被选中的商品
					if (hashMap.get(i)) {
						if (!TextUtils.isEmpty(items.get(i).productInfo.scoreType) && items.get(i).productInfo.scoreType.equals("1")) {
							totalScore = totalScore + Integer.parseInt(items.get(i).quantity) * Float.parseFloat(items.get(i).productattr.productScore);
						} else {
							totalprice = totalprice + Integer.parseInt(items.get(i).quantity) * Float.parseFloat(items.get(i).productattr.priceDiscount);
							goodsMoney = goodsMoney + Integer.parseInt(items.get(i).quantity) * Float.parseFloat(items.get(i).productattr.priceDiscount);
							// A null or empty earningDoctor string is defaulted to "0".
							String earning = items.get(i).productattr.earningDoctor;
							if (TextUtils.isEmpty(earning)){
								earning="0";
							}
							goodsIncome = goodsIncome + Integer.parseInt(items.get(i).quantity) * Float.parseFloat(earning);
						}
						goodsNumber = goodsNumber + Integer.parseInt(items.get(i).quantity);
					}
				}
				goodsNumberTv.setText("共" + Utils.setFormat("#.##", goodsNumber + "") + "件商品");
				goodsMoneyTv.setText("小计:¥" + Utils.setFormat("#.##", goodsMoney + ""));
				goodsIncomeTv.setText("收入:¥" + Utils.setFormat("#.##", goodsIncome + ""));
				mPriceTv.setText("¥ " + Utils.setFormat("#.##", totalprice + ""));
				mScoreTv.setText("积分" + Utils.setFormat("#.##", totalScore + ""));
				// Redraws the rows so the changed row shows its new variant.
				shopCartAdapter.notifyDataSetChanged();
			}
		});
		paramsDialog.show();
		// The animation is set on the window after show(), and the dialog is then widened by
		// Utils.setDialogFullScreen.
		paramsDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
		Utils.setDialogFullScreen(getActivity(), paramsDialog);
	}


	@SuppressLint("SetTextI18n")
	@OnClick({R.id.m_all_choice_bottom_iv, R.id.m_all_choice_top_iv, R.id.m_commit_tv,
			R.id.m_edit_tv, R.id.m_right_iv, R.id.m_right_tv, R.id.share_patient})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			//全选按钮
			case R.id.m_all_choice_top_iv:
			case R.id.m_all_choice_bottom_iv:
				// Only rows with productIsOn "1" and attrStatus "1" change selection; other rows
				// keep their current entry. The deselect branch sets every total to zero without
				// looping over the rows.
				if (isAll) {
					isAll = false;
					//计算费用
					totalprice = 0f;
					totalScore = 0f;
					goodsNumber = 0f;
					goodsMoney = 0f;
					goodsIncome = 0f;
					for (int i = 0; i < items.size(); i++) {
						if (items.get(i).productInfo.productIsOn.equals("1") && items.get(i).productattr.attrStatus.equals("1")) {
							hashMap.put(i, false);//取消选中
						}
					}
					mAllChoiceBottomIv.setImageResource(R.drawable.circle_gray_white);
					mAllChoiceTopIv.setImageResource(R.drawable.circle_gray_white);
					mCommitTv.setEnabled(false);
					mCommitTv.setBackgroundResource(R.color.backgroud_home);
				} else {
					isAll = true;
					//计算费用
					totalprice = 0f;
					totalScore = 0f;
					goodsNumber = 0f;
					goodsMoney = 0f;
					goodsIncome = 0f;
					// Totals are summed only over the rows this branch selects, using the same
					// price, score and income rules as the adapter callback.
					for (int i = 0; i < items.size(); i++) {
						if (items.get(i).productInfo.productIsOn.equals("1") && items.get(i).productattr.attrStatus.equals("1")) {
							hashMap.put(i, true);//全选状态
							if (!TextUtils.isEmpty(items.get(i).productInfo.scoreType) && items.get(i).productInfo.scoreType.equals("1")) {
								totalScore = totalScore + Integer.parseInt(items.get(i).quantity) * Float.parseFloat(items.get(i).productattr.productScore);
							} else {
								goodsMoney = goodsMoney + Integer.parseInt(items.get(i).quantity) * Float.parseFloat(items.get(i).productattr.priceDiscount);
								String earning = TextUtils.isEmpty(items.get(i).productattr.earningDoctor) ? "0" : items.get(i).productattr.earningDoctor;
								goodsIncome = goodsIncome + Integer.parseInt(items.get(i).quantity) * Float.parseFloat(earning);
								totalprice = totalprice + Integer.parseInt(items.get(i).quantity) * Float.parseFloat(items.get(i).productattr.priceDiscount);
							}
							goodsNumber = goodsNumber + Integer.parseInt(items.get(i).quantity);

						}
					}
					mAllChoiceBottomIv.setImageResource(R.drawable.company_check_true);
					mAllChoiceTopIv.setImageResource(R.drawable.company_check_true);

					//编辑状态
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
				mScoreTv.setText("积分" + Utils.setFormat("#.##", totalScore + ""));
				shopCartAdapter.notifyDataSetChanged();
				break;
			case R.id.m_right_iv://右侧图标分享
			case R.id.share_patient://右上角
				// Sharing first asks for storage permission through an EventBus event of type 5.
				// showShare runs later from onPermission, when a RefreshEvent of type
				// "cartFragment" arrives.
				PermissionEvent permissionEvent = new PermissionEvent();//分享权限
				permissionEvent.setType(5);
				permissionEvent.setPermission("android.permission.READ_EXTERNAL_STORAGE");
				EventBus.getDefault().post(permissionEvent);
				break;
			//提交订单
			case R.id.m_commit_tv:
				Intent intent = new Intent();
				chooseItems = new ArrayList<>();
				for (int i = 0; i < items.size(); i++) {
					// item ends up referring to the row's own productattr object, so the fields
					// copied below are also written into the cart data held in items.
					if (hashMap.get(i)) {
						ProductInfo item = new ProductInfo();
						item = items.get(i).productattr;

						item.scoreType = items.get(i).productInfo.scoreType;
						item.productName = items.get(i).productInfo.productName;
						item.productId = items.get(i).productInfo.productId;
						item.attr1Title = items.get(i).productInfo.attr1Title;
						item.attr2Title = items.get(i).productInfo.attr2Title;
						item.attr3Title = items.get(i).productInfo.attr3Title;
						item.number = items.get(i).quantity;
						item.settleInvite = items.get(i).productattr.earningDoctor;
						chooseItems.add(item);
					}
				}
				intent.setClass(getActivity(), SubmitOrderActivity.class);
				intent.putExtra("shoppingFlag", true);
				// ArrayList implements Serializable, which lets the list be cast and put into the
				// intent as an extra.
				intent.putExtra("chooseItems", (Serializable) chooseItems);
				startActivity(intent);

				break;

			case R.id.m_edit_tv://编辑
				// isOver becomes true when the first entry of editMap, in iteration order, that is
				// not true is false; a null entry at that point gives false. For example,
				// {0:true,1:false} gives true. isCompleteOver follows the same rule over
				// completeMap.
				if (items.size() > 0) {
					boolean isOver = false; //检测是否编辑完成，完成的才能再次编辑
					boolean isCompleteOver = false; //检测是否编辑完成，完成的才能再次编辑
					//未完成状态
					for (Map.Entry<Integer, Boolean> entry : editMap.entrySet()) {
						if (entry.getValue() == null) {
							isOver = false;
							break;
						}
						if (entry.getValue() == false) {
							isOver = true;
							break;
						}
						isOver = false;
					}
					//已完成状态
					for (Map.Entry<Integer, Boolean> entry : completeMap.entrySet()) {
						if (entry.getValue() == null) {
							isCompleteOver = false;
							break;
						}
						if (entry.getValue() == false) {
							isCompleteOver = true;
							break;
						}
						isCompleteOver = false;
					}
					//编辑未完成 不能点击完成
					if (isEdit) {
						//未完成状态有false
						if (isOver) {
							ToastUtil.show(getActivity(), "编辑未完成，请稍等!");
						} else {
							isEdit = false;
							mEditTv.setText("编辑");
							shopCartAdapter.setStatus("complete");//已完成状态
							shopCartAdapter.clearComplete();
							shopCartAdapter.notifyDataSetChanged();

							quantity = "";
							for (int i = 0; i < items.size(); i++) {
								quantity = getGoodsInfo(quantity, items.get(i).quantity);
							}
							for (Map.Entry<Integer, Boolean> entry : hashMap.entrySet()) {
								if (entry.getValue()) {
									mCommitTv.setEnabled(true);
									mCommitTv.setBackgroundResource(R.color.pink_txt_color);
									break;
								}
								mCommitTv.setEnabled(false);
								mCommitTv.setBackgroundResource(R.color.backgroud_home);
							}
							type = "4";
							requestItems(type, shoppingCartId, productSubId, quantity);
						}
					} else {
						// Starting an edit is refused while completeMap holds a false entry.
						// Entering edit mode disables commit, so an order cannot be submitted from
						// edit mode.
						if (isCompleteOver) {
							ToastUtil.show(getActivity(), "编辑未开始，请稍等!");
						} else {
							isEdit = true;
							mEditTv.setText("完成");
							shopCartAdapter.setStatus("edit");//进入编辑状态
							shopCartAdapter.clearEdit();
							shopCartAdapter.notifyDataSetChanged();
							mCommitTv.setEnabled(false);
							mCommitTv.setBackgroundResource(R.color.backgroud_home);
						}
					}
				} else {
					// With an empty cart, the tap only resets the label.
					mEditTv.setText("编辑");
				}
				break;
		}
	}

	/**
	 * 不同的类型，请求不同的接口
	 *
	 * @param types  1代表获取购物车列表、2代表移入收藏、3代表删除购物车商品、4编辑购物车商品
	 * @param cartId 购物车id，多个用-分开
	 * @param subId  商品规格id，多个用-分开
	 * @param number 商品数量，多个用-分开
	 */
	private void requestItems(final String types, String cartId, String subId, String number) {
		RequestParams params = new RequestParams();
		params.addFormDataPart("appid", Api.appid);
		params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
		params.addFormDataPart("type", types);//1代表获取购物车列表、2代表移入收藏、3代表删除购物车商品、4编辑购物车商品
		params.addFormDataPart("storeId", "1");
		params.addFormDataPart("shoppingCartId", cartId);
		if (subId != null) {
			params.addFormDataPart("productSubId", subId);
		}
		if (!TextUtils.isEmpty(scoreType)) {
			params.addFormDataPart("scoreType", scoreType);
		}
		params.addFormDataPart("belongTo", "2");
		params.addFormDataPart("quantity", number);
		HttpRequestUtil.httpRequest(1, Api.cartList, params, new LoginRequestCallback() {
			@Override
			public void onSuccess(LoginResponse response) {
				// After a delete or edit succeeds, the cart is reloaded with type "1". The type
				// field keeps "3" or "4" until that reload succeeds.
				if (types.equals("3")) {
					ToastUtil.show(getActivity(), "删除购物车商品成功!");
					requestItems("1", "", "", "");
				} else if (types.equals("4")) {
					ToastUtil.show(getActivity(), "编辑购物车商品成功!");
					requestItems("1", "", "", "");
				} else {
					type = "1";
					// A non-empty response supplies its rows from the first group's
					// shoppingCartList.
					if (response.responseData.shoppingCartList.size() > 0) {
						items.clear();
						items = response.responseData.shoppingCartList.get(0).shoppingCartList;
						// An empty productIsOn or attrStatus is set to "2". Select-all requires
						// "1" in both fields, so it skips such rows.
						for (int i = 0; i < items.size(); i++) {
							//如果productIsOn为空 则为已下架状态
							if (Utils.isEmpty(items.get(i).productInfo.productIsOn)) {
								items.get(i).productInfo.productIsOn = "2";
							}
							//如果attrStatus为空 则为已下架状态
							if (Utils.isEmpty(items.get(i).productattr.attrStatus)) {
								items.get(i).productattr.attrStatus = "2";
							}
						}
						//结算的商品数据
						shoppingCartId = "";
						productSubId = "";
						mCommitTv.setEnabled(false);
						mCommitTv.setBackgroundResource(R.color.backgroud_home);
						for (int i = 0; i < items.size(); i++) {
							// Whatever this step stores for a row, the timestamp check below then
							// overwrites it. Rows whose creation time is at least the current time
							// in seconds minus 86400 start selected and enable commit, and all
							// other rows start unselected. For example, at 1,000,000 seconds the
							// threshold is 913,600.
							if (deletePosition == -1) {
								if (hashMap.get(i) == null) {
									hashMap.put(i, false);
								}
							} else {
								if (deletePosition <= i) {
									hashMap.put(i, hashMap.get(i + 1));
								}
							}

							if (Long.parseLong(Utils.convertTime(items.get(i).productInfo.timeCreate, "yyyy-MM-dd HH:mm:ss")) >= (System.currentTimeMillis() / 1000 - 86400)) {
								hashMap.put(i, true);
								mCommitTv.setEnabled(true);
								mCommitTv.setBackgroundResource(R.color.pink_txt_color);
							} else {
								hashMap.put(i, false);
							}
							// Both strings are rebuilt from every row, not only the selected rows;
							// for example, ids "5" and "8" give "5-8".
							shoppingCartId = getGoodsInfo(shoppingCartId, items.get(i).id);
							productSubId = getGoodsInfo(productSubId, items.get(i).productattr.productSubId);
						}
						// Removes keys left over from a longer list; for example, when three rows
						// shrink to two, key 2 is dropped. Iterator.remove is used because
						// removing from the key set directly while looping would throw
						// ConcurrentModificationException.
						Iterator<Integer> keys = hashMap.keySet().iterator();
						while (keys.hasNext()) {
							if (keys.next() >= items.size()) {
								keys.remove();
							}
						}
						// Only runs after a delete. Both icons turn gray-white at the first false
						// entry, or show checked while entries are true; isAll follows them.
						if (deletePosition > -1) {
							for (Map.Entry<Integer, Boolean> entry : hashMap.entrySet()) {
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
						// The adapter gets the new list reference, because items was reassigned
						// above.
						shopCartAdapter.setItems(items);
						shopCartAdapter.notifyDataSetChanged();
						//计算费用
						totalprice = 0f;
						totalScore = 0f;
						goodsNumber = 0f;
						goodsMoney = 0f;
						goodsIncome = 0f;
						for (int i = 0; i < items.size(); i++) {
							//找出被选中的商品
							if (hashMap.get(i)) {
								// For selected rows only, an empty productScore is stored as "0"
								// on the row so that parsing it does not fail.
								if (TextUtils.isEmpty(items.get(i).productattr.productScore)){
									items.get(i).productattr.productScore="0";
								}
								if (!TextUtils.isEmpty(items.get(i).productInfo.scoreType) && items.get(i).productInfo.scoreType.equals("1")) {
									totalScore = totalScore + Integer.parseInt(items.get(i).quantity) * Float.parseFloat(items.get(i).productattr.productScore);
								} else {
									totalprice = totalprice + Integer.parseInt(items.get(i).quantity) * Float.parseFloat(items.get(i).productattr.priceDiscount);

									goodsMoney = goodsMoney + Integer.parseInt(items.get(i).quantity) * Float.parseFloat(items.get(i).productattr.priceDiscount);
									String earning = TextUtils.isEmpty(items.get(i).productattr.earningDoctor) ? "0" : items.get(i).productattr.earningDoctor;
									goodsIncome = goodsIncome + Integer.parseInt(items.get(i).quantity) * Float.parseFloat(earning);
								}
								goodsNumber = goodsNumber + Integer.parseInt(items.get(i).quantity);
							}
						}
						goodsNumberTv.setText("共" + Utils.setFormat("#.##", goodsNumber + "") + "件商品");
						goodsMoneyTv.setText("小计:¥" + Utils.setFormat("#.##", goodsMoney + ""));
						goodsIncomeTv.setText("收入:¥" + Utils.setFormat("#.##", goodsIncome + ""));
						mPriceTv.setText("¥ " + Utils.setFormat("#.##", totalprice + ""));
						mScoreTv.setText("积分" + Utils.setFormat("#.##", totalScore + ""));
					} else {
						// The list is empty at this point, so the else branch below is never
						// taken. The score total label, select-all state and commit button are
						// reset here.
						items.clear();
						isAll = false;
						mAllChoiceTopIv.setImageResource(R.drawable.circle_gray_white);
						mAllChoiceBottomIv.setImageResource(R.drawable.circle_gray_white);
						if (items.size() == 0) {
							mEmptyIv.setVisibility(View.VISIBLE);
							mCartLv.setVisibility(View.GONE);
						} else {
							mEmptyIv.setVisibility(View.GONE);
							mCartLv.setVisibility(View.VISIBLE);
						}
						goodsNumberTv.setText("共0件商品");
						goodsMoneyTv.setText("小计:¥0");
						goodsIncomeTv.setText("收入:¥0");
						mPriceTv.setText("¥ 0");
						mScoreTv.setText("积分0");
						mCommitTv.setEnabled(false);
						mCommitTv.setBackgroundResource(R.color.backgroud_home);
						shopCartAdapter.setItems(items);
						shopCartAdapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				// Forwards to onDefeat with the error number turned into a string, so both kinds
				// of failure take the same path.
				onDefeat(errorNo + "", strMsg);
			}

			@Override
			public void onDefeat(String resultCode, String resultMsg) {
				// Edit and delete failures restore type "1" and notify the user. Failed loads
				// are silent.
				if (types.equals("3")) {
					type = "1";
					ToastUtil.show(getActivity(), "删除购物车商品失败!");
				} else if (types.equals("4")) {
					type = "1";
					ToastUtil.show(getActivity(), "编辑购物车商品失败!");
				}
			}
		});
	}

	/**
	 * Joins the values with "-" unless the accumulator is empty; for example, ("", "3") gives "3"
	 * and ("3", "4") gives "3-4". An empty strId still adds a dash, giving "3-".
	 */
	private String getGoodsInfo(String strInfo, String strId) {
		if (Utils.isEmpty(strInfo)) {
			return strId;
		} else {
			return strInfo + "-" + strId;
		}
	}


	/**
	 * 监听权限申请结果
	 */
	@Subscribe
	public void onPermission(RefreshEvent event) {
		// Only the fragment whose scoreType equals MyShopCart.index opens the dialog, so other
		// registered instances ignore the event.
		if (event.getType().equals("cartFragment") && MyShopCart.index.equals(scoreType)) {
			showShare();
		}
	}

	/**
	 * 选择分享框
	 */
	private void showShare() {
		ShareDialog shareDialog = new ShareDialog(getActivity());
		shareDialog.setTitle("产品");
		shareDialog.setPerson(true);
		shareDialog.setListener(this);
		shareDialog.setContent(AccountInfo.getInstance().loadAccount().nickName + "的购物车分享");
		String url = Api.SHARE_URL + "cart.html?userId=" + AccountInfo.getInstance().loadAccount().userId;
		url = url + "&appid=4";
		if (CommonUtils.haveUserId()) {
			url = url + "&fromuid=" + AccountInfo.getInstance().loadAccount().userId;
		}
		shareDialog.setUrl(url);
		shareDialog.setImageUrl(Utils.UrlWithHttp(Api.shareLogo));
		shareDialog.setFrom("shop");
		shareDialog.show();
		shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
		WindowManager windowManager = getActivity().getWindowManager();
		Display display = windowManager.getDefaultDisplay();  //为获取屏幕宽、高
		android.view.WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();  //获取对话框当前的参数值

		lp.width = display.getWidth();    //宽度设置为屏幕宽度
		shareDialog.getWindow().setAttributes(lp);
	}

	@Override
	public void onShareInApp() {
		Intent intent = new Intent(getActivity(), SharePatientActivity.class);
		ShareInfo shareInfo = new ShareInfo();
		shareInfo.id = AccountInfo.getInstance().loadAccount().userId;
		shareInfo.userId = AccountInfo.getInstance().loadAccount().userId;
		shareInfo.title = "产品";
		shareInfo.startId = "";
		shareInfo.logo = Utils.UrlWithHttp(Api.shareLogo);
		shareInfo.brief = AccountInfo.getInstance().loadAccount().nickName + "的购物车分享";
		shareInfo.stype = "7";
		shareInfo.userName = AccountInfo.getInstance().loadAccount().nickName;
		intent.putExtra("text", new Gson().toJson(shareInfo));
		startActivity(intent);
	}

	@Override
	public void onShareOutApp() {

	}

	@Override
	public void onCancelOutApp() {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregistering here matches the register call in onCreateView, so a re-created view does
		// not register the fragment twice.
		EventBus.getDefault().unregister(this);
	}
}
