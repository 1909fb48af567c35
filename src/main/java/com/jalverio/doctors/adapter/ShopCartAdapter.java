/*
 * Renders shopping-cart rows in a list from a shared list of ProductInfo and keeps per-position
 * state in three maps: selection, a finished edit-panel animation, and a finished info-panel
 * animation. getView fills the texts, then, depending on status, either shows a panel directly or
 * runs a slide animation once and records it in the map. Rows whose product and attribute flags
 * are both "1" get click handlers that toggle selection, ask for a spec change, or step the
 * quantity. These handlers write the new quantity back into the item and report through the
 * listener; all other rows are greyed and disabled. setItems, setStatus and
 * setOnChangeStatusListenner must be called before rows are drawn or tapped.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class ShopCartAdapter extends BaseAdapter{
    Context context;

    /**
     * Selection by row position. A missing entry counts the same as false.
     */
    HashMap<Integer,Boolean> hashMap=new HashMap<Integer,Boolean>();
    /**
     * Marks positions whose edit panel has finished sliding in, so redrawing them shows the panel
     * without running the animation again.
     */
    HashMap<Integer,Boolean> editMap=new HashMap<Integer,Boolean>();
    /**
     * Marks positions whose info panel has finished sliding back, the counterpart of editMap for
     * the "complete" status.
     */
    HashMap<Integer,Boolean> completeMap=new HashMap<Integer,Boolean>();
    List<ProductInfo> items;
    /**
     * getView compares this with "edit" and "complete", so it must not be null. Any other value
     * leaves panel visibility as the recycled view had it.
     */
    String status;

    public interface OnChangeStatusListenner{
        /**
         * Receives the row's new selection state after its check icon is toggled.
         */
        void changeStatus(boolean toSelectAll);
        /**
         * type is "add" or "reduce"; price is the unit discount price of one item and score its
         * points (0 for goods paid in money). It is sent only
         * when the row is selected, so the listener can adjust a running total by one unit.
         */
        void changeNumber(String type,float price,float score);
        /**
         * type is "type" when the spec area is tapped and "detele" when the delete text is tapped;
         * position is the row index.
         */
        void onClick(String type,int position);
    }

    public ShopCartAdapter(Context context) {
        this.context = context;
    }
    /**
     * The click handlers call this without a null check, so it has to be set before any active row
     * can be tapped.
     */
    OnChangeStatusListenner onChangeStatusListenner;
    public void setOnChangeStatusListenner(OnChangeStatusListenner onChangeStatusListenner){
        this.onChangeStatusListenner=onChangeStatusListenner;
    }
    /**
     * With the map empty, the next draw in "edit" status replays the slide animation for every
     * visible row.
     */
    public void clearEdit(){
        editMap.clear();
    }
    public void clearComplete(){
        completeMap.clear();
    }
    /**
     * Keeps the caller's map itself, not a copy. Taps write selection into it, and the caller's
     * own changes show on the next redraw.
     */
    public void setHashMap(HashMap<Integer,Boolean> hashMap){
        this.hashMap=hashMap;
    }
    public void setEditMap(HashMap<Integer,Boolean> editMap){
        this.editMap=editMap;
    }
    public void setCompleteMap(HashMap<Integer,Boolean> completeMap){
        this.completeMap=completeMap;
    }

  /**
   * The list is kept as given, and quantity taps change the quantity of its items directly.
   */
  public void setItems(List<ProductInfo> items){
        this.items=items;
    }
    public void setStatus(String status){
        this.status=status;
    }

    @Override
    public int getCount() {
        // A missing list gives an empty cart, not an exception.
        return items==null?0:items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay with an item if the list is reordered.
        return position;
    }

    int type;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row reuses the holder stored in its tag, so every property set conditionally
        // below must be set on every branch.
        final ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_shopcart, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //图片
        Utils.LoadPicUrl(context,Utils.UrlWithHttp(items.get(position).productattr.productLogo),holder.mPicIv,"","pic");
        //名称
        holder.mTitleTv.setText(items.get(position).productInfo.productName);
        //价格
        if(Utils.isEmpty(items.get(position).productattr.priceDiscount)){
            // An empty discount price is shown as ¥0, the same value discount() uses for totals.
            holder.mPriceTv.setText("¥0");
        }else{
            holder.mPriceTv.setText("¥"+items.get(position).productattr.priceDiscount);
        }
        //原价

        if(Utils.isEmpty(items.get(position).productattr.priceMarket)){
            holder.mOldPriceTv.setText("¥0");
        }else{
            holder.mOldPriceTv.setText("¥"+items.get(position).productattr.priceMarket);
        }
        // This runs after the empty check above and repeats only its non-empty branch, so an
        // empty priceMarket keeps the "¥0" text.
        if(!Utils.isEmpty(items.get(position).productattr.priceMarket))
            holder.mOldPriceTv.setText("¥"+items.get(position).productattr.priceMarket);
        // setFlags replaces all paint flags with strike-through plus anti-aliasing.
        holder.mOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // When both prices are present they are compared as numbers, so "99.00" and "99" count as
        // equal and the old price is hidden. INVISIBLE keeps its space so the row layout does not
        // shift. Both strings must parse as numbers here.
        if(!TextUtils.isEmpty(items.get(position).productattr.priceDiscount)&&!TextUtils.isEmpty(items.get(position).productattr.priceMarket)){
            if(Double.parseDouble(items.get(position).productattr.priceDiscount)==Double.parseDouble(items.get(position).productattr.priceMarket))
                holder.mOldPriceTv.setVisibility(View.INVISIBLE);
            else
                holder.mOldPriceTv.setVisibility(View.VISIBLE);
        }else{
            holder.mOldPriceTv.setVisibility(View.VISIBLE);
        }
        //数量
        holder.mNumberTv.setText("x"+items.get(position).quantity);
        //收入
        if(Utils.isEmpty(items.get(position).productattr.earningDoctor)){
            holder.mIncomeTv.setText("收入:¥0");
        }else{
            holder.mIncomeTv.setText("收入:¥"+items.get(position).productattr.earningDoctor);
        }
        // The income text is filled but the view is always hidden.
        holder.mIncomeTv.setVisibility(View.INVISIBLE);
        //规格
        if(Utils.isEmpty(items.get(position).productInfo.attr1Title)&&Utils.isEmpty(items.get(position).productInfo.attr2Title)&&Utils.isEmpty(items.get(position).productInfo.attr3Title)){
            holder.mTypeTv.setText("");
            holder.mChoiceTypeTv.setText("");
        }else if(!Utils.isEmpty(items.get(position).productInfo.attr1Title)&&Utils.isEmpty(items.get(position).productInfo.attr2Title)&&Utils.isEmpty(items.get(position).productInfo.attr3Title)){
            holder.mTypeTv.setText(items.get(position).productInfo.attr1Title+":"+items.get(position).productattr.attr1);
            holder.mChoiceTypeTv.setText(items.get(position).productInfo.attr1Title+":"+items.get(position).productattr.attr1);
        }else if(!Utils.isEmpty(items.get(position).productInfo.attr1Title)&&!Utils.isEmpty(items.get(position).productInfo.attr2Title)&&Utils.isEmpty(items.get(position).productInfo.attr3Title)){
            holder.mTypeTv.setText(items.get(position).productInfo.attr1Title+":"+items.get(position).productattr.attr1+","+items.get(position).productInfo.attr2Title+":"+items.get(position).productattr.attr2);
            holder.mChoiceTypeTv.setText(items.get(position).productInfo.attr1Title+":"+items.get(position).productattr.attr1+","+items.get(position).productInfo.attr2Title+":"+items.get(position).productattr.attr2);
        }else if(!Utils.isEmpty(items.get(position).productInfo.attr1Title)&&!Utils.isEmpty(items.get(position).productInfo.attr2Title)&&!Utils.isEmpty(items.get(position).productInfo.attr3Title)){
            holder.mTypeTv.setText(items.get(position).productInfo.attr1Title+":"+items.get(position).productattr.attr1+","+items.get(position).productInfo.attr2Title+":"+items.get(position).productattr.attr2+","+items.get(position).productInfo.attr3Title+":"+items.get(position).productattr.attr3);
            holder.mChoiceTypeTv.setText(items.get(position).productInfo.attr1Title+":"+items.get(position).productattr.attr1+","+items.get(position).productInfo.attr2Title+":"+items.get(position).productattr.attr2+","+items.get(position).productInfo.attr3Title+":"+items.get(position).productattr.attr3);
        }else{
            holder.mTypeTv.setText("");
            holder.mChoiceTypeTv.setText("");
        }

        // quantity is a string, so this shows it as text and never treats it as a resource id.
        holder.mChangeNumberTv.setText(items.get(position).quantity);
        // In edit mode the info panel slides up while the edit panel slides in from below. Only
        // when that ends is the position marked in editMap, and later redraws then show the edit
        // panel straight away.
        if(status.equals("edit")){
            //编辑状态
            if (editMap.get(position)!=null&&editMap.get(position)){
                   holder.mEditLl.setVisibility(View.VISIBLE);
                   holder.mInfoLl.setVisibility(View.GONE);
            }else{
                // The listener is attached right after startAnimation; its start callback is
                // expected to run on a later frame, which is when it shows the edit panel and
                // starts its slide.
                Animation shop_animation=AnimationUtils.loadAnimation(context, R.anim.anim_translate_up);
                holder.mInfoLl.startAnimation(shop_animation);
                shop_animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        holder.mEditLl.setVisibility(View.VISIBLE);
                        Animation shop_animation=AnimationUtils.loadAnimation(context, R.anim.anim_translate_bottom_to_top);
                        holder.mEditLl.startAnimation(shop_animation);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        holder.mInfoLl.setVisibility(View.GONE);
                        editMap.put(position,true);                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }else if(status.equals("complete")){
            //完成状态
            if (completeMap.get(position)!=null&&completeMap.get(position)){
                    holder.mEditLl.setVisibility(View.GONE);
                    holder.mInfoLl.setVisibility(View.VISIBLE);
            }else{
                Animation shop_animation=AnimationUtils.loadAnimation(context, R.anim.anim_translate_down);
                    holder.mEditLl.startAnimation(shop_animation);
                    shop_animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            holder.mInfoLl.setVisibility(View.VISIBLE);
                            Animation shop_animation=AnimationUtils.loadAnimation(context, R.anim.anim_translate_top_to_bottom);
                            holder.mInfoLl.startAnimation(shop_animation);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            holder.mEditLl.setVisibility(View.GONE);
                            completeMap.put(position,true);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
            }
        }
        // A row is active only when productIsOn and attrStatus both equal "1". Either one being
        // null would throw here.
        if(items.get(position).productInfo.productIsOn.equals("1")&&items.get(position).productattr.attrStatus.equals("1")){
            holder.mInvalidIv.setVisibility(View.GONE);
            holder.mChoiceIv.setVisibility(View.VISIBLE);
            holder.mTitleTv.setTextColor(ContextCompat.getColor(context,R.color.title_color));
            holder.mTypeTv.setTextColor(ContextCompat.getColor(context,R.color.second_txt_color));
            holder.mPriceTv.setTextColor(ContextCompat.getColor(context, R.color.red));
            holder.mOldPriceTv.setTextColor(ContextCompat.getColor(context,R.color.second_txt_color));
            holder.mNumberTv.setTextColor(ContextCompat.getColor(context,R.color.title_color));
            //可以编辑
            holder.mChoiceIv.setEnabled(true);
            // Taps within the fast-double-click window are ignored, so one tap cannot toggle the
            // row twice. A row with no entry counts as unselected, so its first tap selects it.
            holder.mChoiceIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!Utils.isFastDoubleClick()){
                        if(hashMap.get(position)!= null&&hashMap.get(position)){
                            hashMap.put(position,false);
                            holder.mChoiceIv.setImageResource(R.drawable.circle_gray_white);
                            onChangeStatusListenner.changeStatus(false);
                        }else{
                            hashMap.put(position,true);
                            holder.mChoiceIv.setImageResource(R.drawable.company_check_true);
                            onChangeStatusListenner.changeStatus(true);
                        }
                    }
                }
            });
            // The icon is set from the map on every bind, because a recycled view may still show
            // another row's state.
            if(hashMap.get(position)!=null&&hashMap.get(position)){
                holder.mChoiceIv.setImageResource(R.drawable.company_check_true);
            }else{
                holder.mChoiceIv.setImageResource(R.drawable.circle_gray_white);
            }
            //改变规格
            holder.mTypeLl.setEnabled(true);
            holder.mTypeLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!Utils.isFastDoubleClick()){
                        onChangeStatusListenner.onClick("type",position);
                    }
                }
            });
            //减少数量
            holder.mReduceTv.setEnabled(true);
            // A quantity of 1 is the floor: the toast is shown and nothing changes. From "3", the
            // item becomes "2", and the listener is told only if the row is selected, with one
            // unit's price and points to subtract.
            holder.mReduceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int number=Integer.parseInt(items.get(position).quantity);
                    if(number==1){
                        ToastUtil.show(context,"商品数量最低为1!");
                    }else{
                        number=number-1;
                        holder.mChangeNumberTv.setText(number+"");
                        items.get(position).quantity=number+"";
                        if(hashMap.get(position)!=null&&hashMap.get(position)){
                            onChangeStatusListenner.changeNumber("reduce",discount(position),score(position));
                        }
                    }
                }
            });
            //增加数量
            holder.mAddTv.setEnabled(true);
            // There is no upper limit and no double-click guard. From "2" the item becomes "3",
            // and a selected row reports one unit to add.
            holder.mAddTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int number=Integer.parseInt(items.get(position).quantity);
                    number=number+1;
                    holder.mChangeNumberTv.setText(number+"");
                    items.get(position).quantity=number+"";
                    if(hashMap.get(position)!=null&&hashMap.get(position)){
                        onChangeStatusListenner.changeNumber("add",discount(position),score(position));
                    }
                }
            });
        }else{
            //不可编辑
            holder.mInvalidIv.setVisibility(View.VISIBLE);
            // Listeners left on a recycled view are not removed. Disabled views do not deliver
            // clicks, so they stay inactive.
            holder.mChoiceIv.setVisibility(View.INVISIBLE);
            holder.mChoiceIv.setEnabled(false);
            //改变规格
            holder.mTypeLl.setEnabled(false);
            //减少数量
            holder.mReduceTv.setEnabled(false);
            //增加数量
            holder.mAddTv.setEnabled(false);
            holder.mTitleTv.setTextColor(ContextCompat.getColor(context,R.color.third_txt_color));
            holder.mTypeTv.setTextColor(ContextCompat.getColor(context,R.color.third_txt_color));
            holder.mPriceTv.setTextColor(ContextCompat.getColor(context, R.color.third_txt_color));
            holder.mOldPriceTv.setTextColor(ContextCompat.getColor(context,R.color.third_txt_color));
            holder.mNumberTv.setTextColor(ContextCompat.getColor(context,R.color.third_txt_color));
        }
        //删除商品
        holder.mDeteleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Utils.isFastDoubleClick()){
                    onChangeStatusListenner.onClick("detele",position);
                }
            }
        });



        return convertView;
    }

    /**
     * Built once per inflated row. ButterKnife.bind fills every annotated field from that row
     * view, so later binds of the same view skip the id lookups.
     */
    static class ViewHolder{
        @BindView(R.id.m_invalid_iv)
        ImageView mInvalidIv;
        @BindView(R.id.m_choice_iv)
        ImageView mChoiceIv;
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_type_tv)
        TextView mTypeTv;
        @BindView(R.id.m_price_tv)
        TextView mPriceTv;
        @BindView(R.id.m_old_price_tv)
        TextView mOldPriceTv;
        @BindView(R.id.m_income_tv)
        TextView mIncomeTv;
        @BindView(R.id.m_number_tv)
        TextView mNumberTv;

        @BindView(R.id.m_info_ll)
        LinearLayout mInfoLl;
        @BindView(R.id.m_reduce_tv)
        TextView mReduceTv;
        @BindView(R.id.m_change_number_tv)
        TextView mChangeNumberTv;
        @BindView(R.id.m_add_tv)
        TextView mAddTv;
        @BindView(R.id.m_choice_type_tv)
        TextView mChoiceTypeTv;
        @BindView(R.id.m_detele_tv)
        TextView mDeteleTv;
        @BindView(R.id.m_edit_ll)
        LinearLayout mEditLl;
         @BindView(R.id.m_type_ll)
        LinearLayout mTypeLl;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The points of one unit of the row's variant; goods paid in money have none.
     */
    private float score(int position) {
        // A variant with productScore "20" gives 20.0. An empty value gives 0.
        String score = items.get(position).productattr.productScore;
        return TextUtils.isEmpty(score) ? 0 : Float.parseFloat(score);
    }

    /**
     * The unit discount price of the row; an empty price counts as 0, as it is shown.
     */
    private float discount(int position) {
        // priceDiscount "12.5" gives 12.5f, the amount passed for each one-unit quantity change.
        String price = items.get(position).productattr.priceDiscount;
        return TextUtils.isEmpty(price) ? 0 : Float.parseFloat(price);
    }
}
