/*
 * Shows a product-variant picker: up to three rows of attribute values built from tagList, a
 * quantity stepper, and a confirm button whose action depends on from. Callers set the data
 * through the setters before show(); onCreate binds the views, and initView fills the price,
 * picture and row headers from the first item. getTagInfo then collects the distinct values for
 * each row, and createTag adds one tappable TextView per value. Each tap runs ChangeTagStatus and
 * getTagContent, which store the chosen value, find the items in tagList that match all chosen
 * values and let changeTitle copy that item's prices, picture and ids into fields. A complete
 * choice on confirm either posts an add-to-cart request, opens SubmitOrderActivity with the chosen
 * item, or is reported to the OnChoiceResultListenner.
 */
package com.jalverio.doctors.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.store.SubmitOrderActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.widget.TagLayout;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Its state lives in package-private fields that the view binder and the setters write directly.
 */
public class ChooseParamsDialog extends Dialog {

    /**
     * Bound fields cannot be private, because the binder assigns them from outside the class.
     */
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_old_price_tv)
    TextView mOldPriceTv;
    @BindView(R.id.m_result_tv)
    TextView mResultTv;
    @BindView(R.id.m_first_type_tv)
    TextView mFirstTypeTv;
    @BindView(R.id.m_first_tag_tl)
    TagLayout mFirstTagTl;
    @BindView(R.id.m_second_type_tv)
    TextView mSecondTypeTv;
    @BindView(R.id.m_second_tag_tl)
    TagLayout mSecondTagTl;
    @BindView(R.id.m_third_type_tv)
    TextView mThirdTypeTv;
    @BindView(R.id.m_third_tag_tl)
    TagLayout mThirdTagTl;
    @BindView(R.id.m_number_tv)
    TextView mNumberTv;
    @BindView(R.id.m_pic_iv)
    ImageView mPicIv;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    /**
     * Index, within one row, of the last tapped or auto-selected tag; the three rows share this
     * one field, and ChangeTagStatus compares it with child indexes.
     */
    int tag = -1;
    /**
     * Value to show as preselected in each row; when it is empty, a row with exactly one option
     * still selects that option.
     */
    private String selectTag1;//选中状态
    private String selectTag2;
    private String selectTag3;
    /**
     * Row titles, copied onto the product as attr1Title to attr3Title on a direct buy.
     */
    String attr1, attr2, attr3;
    /**
     * One ProductInfo per variant; it must hold at least one item before show(), because initView
     * reads index 0.
     */
    List<ProductInfo> tagList;
    /**
     * Chosen values wrapped in double quotes, joined for the result text; each is "" while its row
     * has no choice.
     */
    String tag1 = "";
    String tag2 = "";
    String tag3 = "";
    /**
     * Number of attribute rows; showView, showTag and the matching in getTagContent handle the
     * values 0 to 3.
     */
    int tagNum;
    /**
     * choiceStr split on commas; with tagNum 2 or 3, showView reads types[0] up to
     * types[tagNum-1], so choiceStr needs that many comma-separated parts.
     */
    String[] types;
    Context context;
    @BindView(R.id.m_buy_ll)
    LinearLayout mBuyLl;
    OnChoiceResultListenner onChoiceResultListenner;
    /**
     * Raw chosen value per row, compared against attr1 to attr3 of each item; "" means no choice.
     */
    String content1 = "";
    String content2 = "";
    String content3 = "";
    /**
     * Distinct values per row in first-seen order; the maps record which values are already in the
     * lists.
     */
    List<String> firstTag = new ArrayList<>();
    List<String> secondTag = new ArrayList<>();
    List<String> thirdTag = new ArrayList<>();
    HashMap<String, Boolean> firstMap = new HashMap<String, Boolean>();
    HashMap<String, Boolean> secondMap = new HashMap<String, Boolean>();
    HashMap<String, Boolean> thirdMap = new HashMap<String, Boolean>();
    String priceDiscount, priceMarket, choiceStr, logo, goodsName, categoryId;
    String couponId, couponValue, couponAmount;
    /**
     * Index in tagList of the variant last matched by changeTitle; it stays 0 until a match
     * happens.
     */
    int position;
    /**
     * Ids of the matched variant, sent with the cart request; productId also overrides the item's
     * id on a direct buy.
     */
    String productId;
    String productSubId;
    /**
     * When non-empty, it is passed to checkout and to the cart request, and it enables tracking
     * after a successful cart add.
     */
    private String startId = "";
    @BindView(R.id.m_income_tv)
    TextView mIncomeTv;
    /**
     * "cart" and "buy" pick the confirm action, and any other value goes to the listener; it must
     * be non-null by the time confirm is tapped, since equals is called on it.
     */
    String from;
    boolean isHide = false;
    /**
     * True for goods paid in points: prices show as points.
     */
    boolean isScore = false;
    /**
     * Where the buyer came from and who shared the goods; handed on to checkout with a direct buy.
     */
    String sourceType;
    String shareUserId;
    boolean isFinish = false;
    /**
     * Quantity; the reduce button never takes it below 1.
     */
    int num = 1;

    public void setSelectTag1(String selectTag1) {
        this.selectTag1 = selectTag1;
    }

    public void setSelectTag2(String selectTag2) {
        this.selectTag2 = selectTag2;
    }

    public void setSelectTag3(String selectTag3) {
        this.selectTag3 = selectTag3;
    }

    public void setStartId(String startId) {
        this.startId = startId;
    }

    public void setScore(boolean score) {
        isScore = score;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setShareUserId(String shareUserId) {
        this.shareUserId = shareUserId;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setAttr1(String attr1) {
        this.attr1 = attr1;
    }

    public void setAttr2(String attr2) {
        this.attr2 = attr2;
    }

    public void setAttr3(String attr3) {
        this.attr3 = attr3;
    }

    public void setTagList(List<ProductInfo> tagList) {
        this.tagList = tagList;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public interface OnChoiceResultListenner {
        void choiceResult(String content1, String content2, String content3, int position, String num);
    }

    public void setOnChoiceResultListenner(OnChoiceResultListenner onChoiceResultListenner) {
        this.onChoiceResultListenner = onChoiceResultListenner;
    }

    public ChooseParamsDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTagNum(int tagNum) {
        this.tagNum = tagNum;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setChoiceStr(String choiceStr) {
        this.choiceStr = choiceStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_params);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Shows the first variant's prices as a baseline until a choice picks another one.
        String priceHtml = "<font><small>\u00A5</small></font>" + tagList.get(0).priceDiscount;
        mPriceTv.setTextSize(15);
        mPriceTv.setText(Html.fromHtml(priceHtml));
        // For point-priced goods, the currency price is replaced by the item's point value.
        if (isScore) {
            mPriceTv.setText("积分" + tagList.get(0).productScore);
        }
        mOldPriceTv.setText("\u00A5" + tagList.get(0).priceMarket);
        mIncomeTv.setText("收入:\u00A5" + tagList.get(0).settleInvite);
        // The income text is still updated by changeTitle but stays hidden.
        mIncomeTv.setVisibility(View.GONE);
        // setFlags replaces all paint flags, leaving only anti-aliasing and strike-through on the
        // old price.
        mOldPriceTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        Utils.LoadPicUrl(context, Utils.UrlWithHttp(logo), mPicIv,
                "", "pic");
        // The split must come before showView, which reads types.
        types = choiceStr.split(",");
        if (isHide) {
            mBuyLl.setVisibility(View.GONE);
        } else {
            mBuyLl.setVisibility(View.VISIBLE);
        }
        // Order matters: getTagInfo fills the value lists that showTag turns into views, and
        // showTag can auto-select, which calls getTagContent and writes to mResultTv.
        showView();
        getTagInfo();
        showTag();
    }

    /**
     * Builds rows only for tagNum 1 to 3; the rows beyond tagNum stay empty.
     */
    private void showTag() {
        if (tagNum == 1) {
            createTag(mFirstTagTl, firstTag, 1);
        } else if (tagNum == 2) {
            createTag(mFirstTagTl, firstTag, 1);
            createTag(mSecondTagTl, secondTag, 2);
        } else if (tagNum == 3) {
            createTag(mFirstTagTl, firstTag, 1);
            createTag(mSecondTagTl, secondTag, 2);
            createTag(mThirdTagTl, thirdTag, 3);
        }
    }

    /**
     * For row i, it reads attr(i+1) of every item and keeps first occurrences. Example: items with
     * attr1 "S", "S", "M" give firstTag [S, M]. The j == 0 branch adds without checking, which
     * gives the same result because the map is still empty at that point.
     */
    private void getTagInfo() {
        for (int i = 0; i < tagNum; i++) {
            for (int j = 0; j < tagList.size(); j++) {
                if (i == 0) {//第一
                    if (j == 0) {
                        firstTag.add(tagList.get(j).attr1);
                        firstMap.put(tagList.get(j).attr1, true);
                    } else {
                        //通过是否有value来判断key是否存在
                        if (firstMap.get(tagList.get(j).attr1) == null) {
                            firstTag.add(tagList.get(j).attr1);
                            firstMap.put(tagList.get(j).attr1, true);
                        }
                    }
                } else if (i == 1) {//第二
                    if (j == 0) {
                        secondTag.add(tagList.get(j).attr2);
                        secondMap.put(tagList.get(j).attr2, true);
                    } else {
                        if (secondMap.get(tagList.get(j).attr2) == null) {
                            secondTag.add(tagList.get(j).attr2);
                            secondMap.put(tagList.get(j).attr2, true);
                        }
                    }
                } else {//第三
                    if (j == 0) {
                        thirdTag.add(tagList.get(j).attr3);
                        thirdMap.put(tagList.get(j).attr3, true);
                    } else {
                        if (thirdMap.get(tagList.get(j).attr3) == null) {
                            thirdTag.add(tagList.get(j).attr3);
                            thirdMap.put(tagList.get(j).attr3, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets header and divider visibility by tagNum; with one row, the whole choiceStr is the
     * header, while two or three rows use the split parts.
     */
    private void showView() {
        if (tagNum == 0) {
            mFirstTypeTv.setVisibility(View.GONE);
            mFirstTagTl.setVisibility(View.GONE);
            mSecondTypeTv.setVisibility(View.GONE);
            mSecondTagTl.setVisibility(View.GONE);
            mThirdTagTl.setVisibility(View.GONE);
            mThirdTypeTv.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        } else if (tagNum == 1) {
            mFirstTypeTv.setVisibility(View.VISIBLE);
            mFirstTagTl.setVisibility(View.VISIBLE);
            mSecondTypeTv.setVisibility(View.GONE);
            mSecondTagTl.setVisibility(View.GONE);
            mThirdTagTl.setVisibility(View.GONE);
            mThirdTypeTv.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            // A single row takes choiceStr unsplit, so any commas in it stay in the header.
            mFirstTypeTv.setText(choiceStr);
        } else if (tagNum == 2) {
            mFirstTypeTv.setVisibility(View.VISIBLE);
            mFirstTagTl.setVisibility(View.VISIBLE);
            mSecondTypeTv.setVisibility(View.VISIBLE);
            mSecondTagTl.setVisibility(View.VISIBLE);
            mThirdTagTl.setVisibility(View.GONE);
            mThirdTypeTv.setVisibility(View.GONE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            mFirstTypeTv.setText(types[0]);
            mSecondTypeTv.setText(types[1]);
        } else if (tagNum == 3) {
            mFirstTypeTv.setVisibility(View.VISIBLE);
            mFirstTagTl.setVisibility(View.VISIBLE);
            mSecondTypeTv.setVisibility(View.VISIBLE);
            mSecondTagTl.setVisibility(View.VISIBLE);
            mThirdTagTl.setVisibility(View.VISIBLE);
            mThirdTypeTv.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            mFirstTypeTv.setText(types[0]);
            mSecondTypeTv.setText(types[1]);
            mThirdTypeTv.setText(types[2]);
        }
    }

    /**
     * Adds one TextView per value to mTagTl. A selected tag has a pink background and white text,
     * and an unselected one has a partline background and title_color text. Example: with
     * selectTag1 empty and firstTag [S], S is drawn selected and getTagContent(1, "S", "choose")
     * runs, which sets content1 and the shown price.
     */
    private void createTag(TagLayout mTagTl, List<String> tagList, int tagPosition) {
        // The switch picks this row's preselected value; a tagPosition outside 1 to 3 leaves it
        // null.
        String setectTag = null;
        switch (tagPosition) {
            case 1:
                setectTag = selectTag1;
                break;
            case 2:
                setectTag = selectTag2;
                break;
            case 3:
                setectTag = selectTag3;
                break;
        }
        for (int i = 0; i < tagList.size(); i++) {
            TextView tv = new TextView(context);
            tv.setText(tagList.get(i));
            // With no preselected value, only a row holding a single option gets a default choice;
            // longer rows start with nothing chosen.
            if (Utils.isEmpty(setectTag)) {
                if (tagList.size() == 1) {//只有一个属性的默认选中
                    tag = i;
                    tv.setBackgroundResource(R.color.pink_txt_color);
                    tv.setTextColor(context.getResources().getColor(R.color.white));
                    getTagContent(tagPosition, tv.getText().toString(), "choose");
                } else {
                    tv.setBackgroundResource(R.color.partline);
                    tv.setTextColor(context.getResources().getColor(R.color.title_color));
                }
            } else {
                // A preselected value that appears nowhere in the row leaves the whole row
                // unselected.
                if (setectTag.equals(tagList.get(i))) {
                    tag = i;
                    tv.setBackgroundResource(R.color.pink_txt_color);
                    tv.setTextColor(context.getResources().getColor(R.color.white));
                    getTagContent(tagPosition, tv.getText().toString(), "choose");
                } else {
                    tv.setBackgroundResource(R.color.partline);
                    tv.setTextColor(context.getResources().getColor(R.color.title_color));
                }
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, Utils.dip2px(context, 30));
            // Margins are raw pixels, while the height and padding go through dip2px.
            params.setMargins(20, 20, 0, 20);
            params.gravity = Gravity.CENTER;
            tv.setPadding(Utils.dip2px(context, 15), Utils.dip2px(context, 5), Utils.dip2px(context, 15), 0);
            tv.setLayoutParams(params);
            mTagTl.addView(tv);
            //set index
            tv.setTag(i);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tag is set before ChangeTagStatus reads it to find which child was tapped.
                    tag = (int) v.getTag();
                    ChangeTagStatus(mTagTl, tagList.size(), tagPosition);
                }
            });
        }
    }

    /**
     * Walks the first size children, so mTagTl must hold only this row's tags, in the order they
     * were added. It recognises a selected tag by its white text: tapping a selected tag clears it
     * and the row's choice, and tapping any other tag selects it and greys all its siblings.
     * Example: with M selected, tapping S selects S and greys M; tapping S again clears the row.
     */
    private void ChangeTagStatus(TagLayout mTagTl, int size, int tagPosition) {
        for (int i = 0; i < size; i++) {
            TextView tv = (TextView) mTagTl.getChildAt(i);
            if (tag == i) {
                if (tv.getCurrentTextColor() == ContextCompat.getColor(context, R.color.white)) {//如果被选中
                    tv.setTextColor(context.getResources().getColor(R.color.title_color));
                    tv.setBackgroundResource(R.color.partline);
                    getTagContent(tagPosition, "", "dissmiss");
                } else {
                    tv.setTextColor(ContextCompat.getColor(context, R.color.white));
                    tv.setBackgroundResource(R.color.pink_txt_color);
                    getTagContent(tagPosition, tv.getText().toString(), "choose");
                }
            } else {
                tv.setTextColor(context.getResources().getColor(R.color.title_color));
                tv.setBackgroundResource(R.color.partline);
            }
        }
    }

    /**
     * Stores or clears a row's value: status "choose" stores it, and any other status clears it.
     * It then rebuilds the result text and filters tagList by the values that are set. changeTitle
     * runs for every match, so the last matching index wins. Example: tagNum 2, content1 "S",
     * content2 "" matches every item whose attr1 is S; with content2 "Red" as well, only the S/Red
     * item matches.
     */
    private void getTagContent(int tagPosition, String content, String status) {
        if (status.equals("choose")) {
            if (tagPosition == 1) {//标签1
                content1 = content;
                tag1 = "\"" + content + "\"";
            }
            if (tagPosition == 2) {//标签2
                content2 = content;
                tag2 = "\"" + content + "\"";
            }
            if (tagPosition == 3) {//标签3
                content3 = content;
                tag3 = "\"" + content + "\"";
            }
        } else {
            if (tagPosition == 1) {//标签1
                content1 = "";
                tag1 = "";
            }
            if (tagPosition == 2) {//标签2
                content2 = "";
                tag2 = "";
            }
            if (tagPosition == 3) {//标签3
                content3 = "";
                tag3 = "";
            }
        }
        // The result text concatenates the quoted values, so it reads "S""Red" with no separator
        // between them.
        mResultTv.setText("已选:" + tag1 + tag2 + tag3);
        if (tagNum == 1) {
            //匹配
            for (int i = 0; i < tagList.size(); i++) {
                if (content1.equals(tagList.get(i).attr1)) {//匹配到属性
                    changeTitle(i);
                }
            }
        } else if (tagNum == 2) {
            //匹配
            for (int i = 0; i < tagList.size(); i++) {
                if (Utils.isEmpty(content1) && !Utils.isEmpty(content2)) {
                    if (content2.equals(tagList.get(i).attr2)) {//匹配到属性
                        changeTitle(i);
                    }
                } else if (!Utils.isEmpty(content1) && Utils.isEmpty(content2)) {
                    if (content1.equals(tagList.get(i).attr1)) {//匹配到属性
                        changeTitle(i);
                    }
                } else {
                    if (content1.equals(tagList.get(i).attr1) && content2.equals(tagList.get(i).attr2)) {//匹配到属性
                        changeTitle(i);
                    }
                }
            }
        } else if (tagNum == 3) {
            //匹配
            for (int i = 0; i < tagList.size(); i++) {
                if (!Utils.isEmpty(content1) && Utils.isEmpty(content2) && Utils.isEmpty(content3)) {
                    if (content1.equals(tagList.get(i).attr1)) {//匹配到属性
                        changeTitle(i);
                    }
                } else if (Utils.isEmpty(content1) && !Utils.isEmpty(content2) && Utils.isEmpty(content3)) {
                    if (content2.equals(tagList.get(i).attr2)) {//匹配到属性
                        changeTitle(i);
                    }
                } else if (Utils.isEmpty(content1) && Utils.isEmpty(content2) && !Utils.isEmpty(content3)) {
                    if (content3.equals(tagList.get(i).attr3)) {//匹配到属性
                        changeTitle(i);
                    }
                } else if (!Utils.isEmpty(content1) && !Utils.isEmpty(content2) && Utils.isEmpty(content3)) {
                    if (content1.equals(tagList.get(i).attr1)
                            && content2.equals(tagList.get(i).attr2)) {//匹配到属性
                        changeTitle(i);
                    }
                } else if (!Utils.isEmpty(content1) && Utils.isEmpty(content2) && !Utils.isEmpty(content3)) {
                    if (content1.equals(tagList.get(i).attr1)
                            && content3.equals(tagList.get(i).attr3)) {//匹配到属性
                        changeTitle(i);
                    }
                } else if (Utils.isEmpty(content1) && !Utils.isEmpty(content2) && !Utils.isEmpty(content3)) {
                    if (content2.equals(tagList.get(i).attr2)
                            && content3.equals(tagList.get(i).attr3)) {//匹配到属性
                        changeTitle(i);
                    }
                } else {
                    if (content1.equals(tagList.get(i).attr1) && content2.equals(tagList.get(i).attr2)
                            && content3.equals(tagList.get(i).attr3)) {//匹配到属性
                        changeTitle(i);
                    }
                }
            }
        }
    }

    /**
     * Points the dialog at variant i: it records the index, reloads the picture and prices, and
     * copies the ids and prices that confirm and the cart request read.
     */
    private void changeTitle(int i) {
        position = i;
        logo = tagList.get(i).productLogo;
        Utils.LoadPicUrl(context, Utils.UrlWithHttp(logo), mPicIv,
                "", "pic");
        String priceHtml = "<font><small>\u00A5</small></font>" + tagList.get(i).priceDiscount;
        mPriceTv.setText(Html.fromHtml(priceHtml));
        if (isScore) {
            mPriceTv.setText("积分" + tagList.get(i).productScore);
        }
        mOldPriceTv.setText("\u00A5" + tagList.get(i).priceMarket);
        // The old price is hidden when it equals the discount numerically. Example: "99.0" and
        // "99" both parse to 99.0, so the view becomes INVISIBLE and keeps its space.
        if (!TextUtils.isEmpty(tagList.get(i).priceDiscount)
                && !TextUtils.isEmpty(tagList.get(i).priceMarket)
                && (Double.parseDouble(tagList.get(i).priceDiscount) ==
                Double.parseDouble(tagList.get(i).priceMarket))) {
            mOldPriceTv.setVisibility(View.INVISIBLE);
        } else {
            mOldPriceTv.setVisibility(View.VISIBLE);
        }
        mIncomeTv.setText("收入:\u00A5" + tagList.get(i).settleInvite);
        productId = tagList.get(i).productId;
        productSubId = tagList.get(i).productSubId;
        priceMarket = tagList.get(i).priceMarket;
        priceDiscount = tagList.get(i).priceDiscount;
    }

    @OnClick({R.id.m_reduce_tv, R.id.m_add_tv, R.id.m_sure_tv, R.id.m_close_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_reduce_tv:
                // The quantity stays at least 1; at 1 a toast is shown and nothing changes.
                if (num == 1) {
                    ToastUtil.show(context, "商品数量最低为1!");
                    return;
                }
                num--;
                mNumberTv.setText(num + "");
                break;
            case R.id.m_add_tv:
                num++;
                mNumberTv.setText(num + "");
                break;
            case R.id.m_sure_tv:
                // The content is never empty because of the separating spaces, so this test alone
                // does not stop an empty selection. The tagNum 1, 2 and 3 checks do that.
                String content = content1 + " " + content2 + " " + content3;
                if (Utils.isEmpty(content)
                        || (tagNum == 1 && Utils.isEmpty(content1))
                        || (tagNum == 2 && (Utils.isEmpty(content1) || Utils.isEmpty(content2)))
                        || (tagNum == 3 && (Utils.isEmpty(content1) || Utils.isEmpty(content2) || Utils.isEmpty(content3)))) {
                    ToastUtil.show(context, "请选择完整规格!");
                    return;
                }
                // The cart path returns without dismissing; the dialog closes only when the
                // request succeeds.
                if (from.equals("cart")) {//加入购物车
                    requestAddCar();
                    return;
                }
                if (from.equals("buy")) {//立即购买
                    List<ProductInfo> chooseItems = new ArrayList<>();
                    ProductInfo product = new ProductInfo();
                    // The new ProductInfo is replaced at once, so the fields below are written
                    // onto the object tagList returns for position.
                    product = tagList.get(position);
                    product.productName = goodsName;
                    product.attr1Title = attr1;
                    product.attr2Title = attr2;
                    product.attr3Title = attr3;
                    product.number = num + "";
                    product.categoryId = categoryId;
                    if (productId != null) {
                        product.productId = productId;
                    }

                    chooseItems.add(product);
                    Intent intent = new Intent();
                    intent.setClass(context, SubmitOrderActivity.class);
                    // ArrayList is Serializable, but ProductInfo must be Serializable too for the
                    // extra to be written.
                    intent.putExtra("chooseItems", (Serializable) chooseItems);
                    intent.putExtra("isFinish", isFinish);
                    intent.putExtra("sourceType", sourceType);
                    if (!TextUtils.isEmpty(shareUserId)) {
                        intent.putExtra("shareUserId", shareUserId);
                    }
                    if (!TextUtils.isEmpty(startId)) {
                        intent.putExtra("startId", startId);
                    }
                    context.startActivity(intent);
                    // context must be an AppCompatActivity whenever isFinish is true, because of
                    // the cast.
                    if (isFinish) {
                        ((AppCompatActivity) context).finish();
                    }
                    dismiss();
                    return;
                }

                // For any other from value, the listener must have been set; the quantity is
                // passed as a string.
                onChoiceResultListenner.choiceResult(content1, content2, content3, position, num + "");
                dismiss();
                break;
            case R.id.m_close_iv:
                dismiss();
                break;
        }
    }

    //加入购物车
    private void requestAddCar() {
        // Sends the matched variant's ids and the current quantity; productId and productSubId
        // come from the last changeTitle.
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("type", "2");
        params.addFormDataPart("storeId", "1");
        params.addFormDataPart("productId", productId);
        params.addFormDataPart("quantity", num + "");
        params.addFormDataPart("productSubId", productSubId);
        if (!TextUtils.isEmpty(startId)) {
            params.addFormDataPart("startId", startId);
        }
        // On success it shows a toast and dismisses; the failure callbacks do nothing, so the
        // dialog stays open with no message.
        HttpRequestUtil.httpRequest(1, Api.addCart, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Tracking runs only when startId is set; the text starts with the nickname when
                // the account has one, otherwise with the goods name.
                if (!TextUtils.isEmpty(startId)) {
                    if (TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().nickName)) {
                        startKitTrack(goodsName + " 加入购物车", 3);
                    } else {
                        startKitTrack(AccountInfo.getInstance().loadAccount().nickName + " "
                                + goodsName + " 加入购物车", 3);
                    }
                }
                ToastUtil.show(context, "添加购物车成功!");
                dismiss();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    //提交启动工具包跟踪记录
    private void startKitTrack(String startAct, int startStatus) {
        // Posts startId, the user id, the action text and the status; every callback is empty, so
        // the result is ignored.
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

}
