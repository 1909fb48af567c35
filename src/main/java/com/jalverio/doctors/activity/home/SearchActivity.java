/*
 * Search entry screen. The user types a keyword or taps a history or hot-word tag; the keyword is
 * forwarded to another screen and this one finishes. The int extra under FROM picks the
 * destination. 4 sends the keyword and the three coupon extras to UseTicketActivity. Any other
 * value, including the -1 default, sends it to ProductListActivity with type "search" and the same
 * FROM. onCreate reads the extras, and initView then sets spacing, installs the editor listener
 * and starts the network loads, with each loaded word becoming an inflated tag in the matching
 * XCFlowLayout.
 */
package com.jalverio.doctors.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.store.UseTicketActivity;
import com.jalverio.doctors.adapter.SearchHotAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.widget.XCFlowLayout;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.SearchInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    /**
     * Extra key for the caller's origin code; it is read in onCreate and forwarded unchanged on
     * the ProductListActivity route.
     */
    public static String FROM = "from";
    /**
     * -1 when the launching intent has no FROM extra; only the value 4 changes the routing.
     */
    private int from;
    @BindView(R.id.search_history)
    XCFlowLayout searchHistoryGv;
    @BindView(R.id.search_hot)
    XCFlowLayout searchHotGv;
    @BindView(R.id.m_search_et)
    EditText mSearchEt;
    List<String> hotList = new ArrayList<>();
    List<SearchInfo> historyList = new ArrayList<>();
    /**
     * Copied from the launching intent and null when absent; they are forwarded only on the
     * from==4 route.
     */
    String couponId,counponValue,counponAmount;
    /**
     * Holds the text last read from the field by the keyboard action or the search icon.
     */
    String search;

    SearchHotAdapter searchHotAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        BarTextColorUtils.StatusBarLightMode(this,true);
        ButterKnife.bind(this);
        from = getIntent().getIntExtra(FROM, -1);
        couponId = getIntent().getStringExtra("couponId");
        counponValue = getIntent().getStringExtra("counponValue");
        counponAmount = getIntent().getStringExtra("counponAmount");

        initView();
    }

    private void initView() {
        searchHistoryGv.setHorizontalSpacing(Utils.dip2px(this, 10));
        searchHistoryGv.setVerticalSpacing(Utils.dip2px(this, 10));
        searchHotGv.setHorizontalSpacing(Utils.dip2px(this, 10));
        searchHotGv.setVerticalSpacing(Utils.dip2px(this, 10));



        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; other editor actions do nothing
                // here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = mSearchEt.getText().toString();
                    // Empty text shows a toast and keeps the screen open; whitespace-only text is
                    // not empty for TextUtils.isEmpty and is sent as typed.
                    if (TextUtils.isEmpty(search)) {
                        ToastUtil.show(SearchActivity.this, "请输入搜索内容!");
                    } else {
                        Intent intent = new Intent();
                        // The same routing rule is used by every search trigger in this class:
                        // from==4 goes to UseTicketActivity with the coupon extras, anything else
                        // goes to ProductListActivity.
                        if (from==4) {
                            intent.setClass(SearchActivity.this,UseTicketActivity.class);
                            intent.putExtra("couponId", couponId);
                            intent.putExtra("counponValue", counponValue);
                            intent.putExtra("counponAmount", counponAmount);
                        } else {
                            intent.setClass(SearchActivity.this, ProductListActivity.class);
                            intent.putExtra("type", "search");
                            intent.putExtra(FROM, from);
                        }
                        // Re-reads the field rather than using search; both hold the same text at
                        // this point.
                        intent.putExtra("keyWord", mSearchEt.getText().toString());
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so going back from
                        // the result screen skips the search page.
                        finish();
                    }
                }
                // Returning false reports the action as not consumed, even after navigation has
                // been started.
                return false;
            }
        });

        // History is requested only when Api.token is non-empty; hot words are requested in every
        // case.
        if (!Utils.isEmpty(Api.token)) {
            requestHistorySearch();
        }
        requestHotSearch();
    }

    /**
     * Back just finishes; the search icon applies the same empty check and routing as the keyboard
     * search action.
     */
    @OnClick({R.id.m_back_iv, R.id.m_message_iv})
    public void onViewClicked(View view) {
        // Created for both ids but used only by the search branch.
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.m_message_iv:
                search = mSearchEt.getText().toString();
                if (TextUtils.isEmpty(search)) {
                    ToastUtil.show(this, "请输入搜索内容!");
                    // Returns without navigating, leaving the screen open after the toast.
                    return;
                } else {
                    if (from==4) {
                        intent.setClass(SearchActivity.this,UseTicketActivity.class);
                        intent.putExtra("couponId", couponId);
                        intent.putExtra("counponValue", counponValue);
                        intent.putExtra("counponAmount", counponAmount);
                    } else {
                        intent.setClass(SearchActivity.this, ProductListActivity.class);
                        intent.putExtra("type", "search");
                        intent.putExtra(FROM, from);
                    }
                }

                intent.putExtra("keyWord", search);
                startActivity(intent);
                finish();
                break;
            case R.id.m_back_iv:
                finish();
                break;
        }
    }

    /**
     * Posts the user's id to Api.Search_history and, on success, turns each returned entry's
     * keyWord into a clickable tag in searchHistoryGv.
     */
    private void requestHistorySearch() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);

        HttpRequestUtil.httpRequest(1, Api.Search_history, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // History is read from hotSearchList on the response as SearchInfo entries, whose
                // keyWord is the text shown.
                historyList = loginResponse.responseData.hotSearchList;
                for (int i=0;i<historyList.size();i++) {
                    // Inflated with a null parent, so the root layout parameters in the item XML
                    // are not applied before the view is added to the flow layout.
                    View view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.adapter_item_search, null);
                    TextView textView = (TextView) view.findViewById(R.id.search_btn);
                    textView.setText(historyList.get(i).keyWord);
                    // Each listener reads its own tag's text at click time and routes it exactly
                    // like a typed search.
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            if (from==4) {
                                intent.setClass(SearchActivity.this,UseTicketActivity.class);
                                intent.putExtra("couponId", couponId);
                                intent.putExtra("counponValue", counponValue);
                                intent.putExtra("counponAmount", counponAmount);
                            } else {
                                intent.setClass(SearchActivity.this, ProductListActivity.class);
                                intent.putExtra("type", "search");
                                intent.putExtra(FROM, from);
                            }
                            intent.putExtra("keyWord", textView.getText().toString());
                            startActivity(intent);
                            finish();
                        }
                    });
                    searchHistoryGv.addView(view);
                }

            }

            @Override
            public void onDefeat(String code, String message) {
                // Server-side rejections are passed to CommonUtils.onFailure, while the
                // transport-level onFailure below does nothing.
                CommonUtils.onFailure(SearchActivity.this, code, message);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Works like requestHistorySearch but sends no parameters and reads hotSearchWordList as plain
     * strings into searchHotGv.
     */
    private void requestHotSearch() {
        RequestParams params = new RequestParams();

        HttpRequestUtil.httpRequest(1, Api.Search_hot, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                Log.d("test", "onSuccess: 无忧加伙伴搜索热门"+loginResponse);
                hotList = loginResponse.responseData.hotSearchWordList;
                for (int i=0;i<hotList.size();i++) {
                    View view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.adapter_item_search, null);
                    TextView textView = (TextView) view.findViewById(R.id.search_btn);
                    textView.setText(hotList.get(i));
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            if (from==4) {
                                intent.setClass(SearchActivity.this,UseTicketActivity.class);
                                intent.putExtra("couponId", couponId);
                                intent.putExtra("counponValue", counponValue);
                                intent.putExtra("counponAmount", counponAmount);
                            } else {
                                intent.setClass(SearchActivity.this, ProductListActivity.class);
                                intent.putExtra("type", "search");
                                intent.putExtra(FROM, from);
                            }
                            intent.putExtra("keyWord", textView.getText().toString());
                            startActivity(intent);
                            finish();
                        }
                    });
                    searchHotGv.addView(view);
                }
            }

            @Override
            public void onDefeat(String code, String message) {
                CommonUtils.onFailure(SearchActivity.this, code, message);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Sets only the FROM extra, so the three coupon fields read in onCreate come back null for
     * screens started this way.
     */
    public static void start(Context context, int from) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(FROM, from);
        context.startActivity(intent);
    }
}
