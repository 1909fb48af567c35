/*
 * Shows a coupon dialog with two lists, one of coupons that can still be claimed and one of the
 * other coupons the server returns. On creation it binds the views, builds one adapter for each
 * list, works out the user id from the stored account, and loads coupons for the set category and
 * product. The response is split by each coupon's status, and each list is shown or replaced by
 * its empty-text view. A claim action on a row of the first list sends the user to login when
 * there is no token, or else posts a claim for that row and closes the dialog once the claim
 * succeeds.
 */
package com.jalverio.doctors.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.TicketAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CouponInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TicketDialog extends Dialog {

    @BindView(R.id.m_receive_lv)
    ListView mReceiveLv;
    @BindView(R.id.m_own_lv)
    ListView mOwnLv;
    @BindView(R.id.m_empty_receive_tv)
    TextView mEmptyReceiveTv;
    @BindView(R.id.m_empty_own_tv)
    TextView mEmptyOwnTv;
    /**
     * The claim adapter is built with status 1 and the held-coupon adapter with status 3. Only the
     * claim adapter gets a listener, so only rows in the first list can start a claim.
     */
    TicketAdapter receiveAdapter;
    TicketAdapter ownAdapter;
    /**
     * This holds the last server response unsplit; the two lists below are rebuilt from it each
     * time.
     */
    List<CouponInfo> couponList;
    List<CouponInfo> receiveList = new ArrayList<>();
    List<CouponInfo> myCouponList = new ArrayList<>();
    Context context;
    /**
     * categoryId and productId are read only in requestItems, which runs once from onCreate, so
     * both setters must be called before the dialog is first shown.
     */
    String categoryId;
    String productId;
    String userId;
    OnChooseListenner onChooseListenner;

    public void setOnChooseListenner(OnChooseListenner onChooseListenner) {
        this.onChooseListenner = onChooseListenner;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public TicketDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ticket);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        receiveAdapter = new TicketAdapter(context);
        receiveAdapter.setStatus(1);
        receiveAdapter.setType(0);
        receiveAdapter.setOnStatusListenner(new TicketAdapter.OnStatusListenner() {
            @Override
            public void chooseStatus(int status, int position) {
                // Only status 1 from the adapter starts a claim; other status values reported by
                // the listener are ignored.
                if (status == 1) {
                    //领取优惠券
                    if (Utils.isEmpty(Api.token)) {
                        CommonUtils.goLogin(context);
                    } else {
                        // The id is read again right before each claim instead of trusting the
                        // value set at creation.
                        userId = AccountInfo.getInstance().loadAccount().userId;
                        // The position comes from receiveAdapter, whose items are set from
                        // receiveList, so requestTicket can use it to index receiveList.
                        requestTicket(position);
                    }
                }
            }
        });
        mReceiveLv.setAdapter(receiveAdapter);

        ownAdapter = new TicketAdapter(context);
        ownAdapter.setStatus(3);
        ownAdapter.setType(0);
        mOwnLv.setAdapter(ownAdapter);

        // userId is first set when the dialog is created. The claim path above reloads it from
        // the account before each claim, so logging in through the redirect is picked up.
        if (Utils.isEmpty(Api.token)) {
            userId = "";
        } else {
            userId = AccountInfo.getInstance().loadAccount().userId;
        }
        requestItems();
    }

    private void requestItems() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("categoryId", categoryId);
        params.addFormDataPart("userId", userId);
        // storeId is always sent as 1, whatever category or product is set.
        params.addFormDataPart("storeId", 1);
        params.addFormDataPart("productId", productId);
        HttpRequestUtil.httpRequest(1, Api.getCoupon, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                couponList = response.responseData.couponList;
                // Both lists are cleared before refilling, so each response replaces the previous
                // split instead of adding to it.
                receiveList.clear();
                myCouponList.clear();
                for (int i = 0; i < couponList.size(); i++) {
                    // A coupon whose status equals this exact literal goes to the claim list, and
                    // every other status goes to the held list. For example, three coupons with
                    // only one matching give 1 claimable and 2 held.
                    if (couponList.get(i).status.equals("待领取")) {
                        receiveList.add(couponList.get(i));
                    } else {
                        myCouponList.add(couponList.get(i));
                    }
                }
                Log.e("###########", "receiveList==" + receiveList.size());
                Log.e("###########", "myCouponList==" + myCouponList.size());
                // When a list is empty only the visibility changes. Its adapter is not updated,
                // and the empty-text view takes the list's place.
                if (receiveList.size() > 0) {
                    mReceiveLv.setVisibility(View.VISIBLE);
                    mEmptyReceiveTv.setVisibility(View.GONE);
                    receiveAdapter.setItems(receiveList);
                    receiveAdapter.notifyDataSetChanged();
                } else {
                    mReceiveLv.setVisibility(View.GONE);
                    mEmptyReceiveTv.setVisibility(View.VISIBLE);
                }

                if (myCouponList.size() > 0) {
                    mOwnLv.setVisibility(View.VISIBLE);
                    mEmptyOwnTv.setVisibility(View.GONE);
                    ownAdapter.setItems(myCouponList);
                    ownAdapter.notifyDataSetChanged();
                } else {
                    mOwnLv.setVisibility(View.GONE);
                    mEmptyOwnTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int errorCode, String failure) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                // Server rejections are passed to the shared handler along with their code and
                // message, while transport failures above do nothing.
                CommonUtils.onFailure(context, code, msg);
            }
        });
    }

    private void requestTicket(int position) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        // All four claim fields come from the same receiveList entry, so the row the user tapped
        // decides which coupon is claimed.
        params.addFormDataPart("couponId", receiveList.get(position).couponId);
        params.addFormDataPart("pickNumber", receiveList.get(position).pickNumber);
        params.addFormDataPart("timeBeginReceived", receiveList.get(position).timeBeginReceived);
        params.addFormDataPart("timeExpireReceived", receiveList.get(position).timeExpireReceived);
        HttpRequestUtil.httpRequest(1, Api.couponUsed, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(context, "领取成功!");
                // After a successful claim the dialog closes instead of reloading, so the lists
                // are not refreshed to show the claimed coupon.
                dismiss();
            }

            @Override
            public void onFailure(int errorCode, String failure) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(context, code, msg);
            }
        });
    }

    @OnClick(R.id.m_close_iv)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * The callback passes three strings to whoever set it through setOnChooseListenner.
     */
    public interface OnChooseListenner {
        void onChoose(String category, String bzj, String xmf);
    }
}
