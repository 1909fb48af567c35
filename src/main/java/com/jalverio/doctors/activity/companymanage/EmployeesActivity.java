/*
 * Shows a provider's staff in a list that can be searched and is loaded ten rows at a time from
 * Api.staff_list into the shared items list behind EmployeesAdapter. A pull-to-refresh, a change
 * to the keyword, or an EventBus RefreshEvent of type "changeEmployees" each set pageNum back to
 * 1, clear items and reload. A load-more adds one to pageNum and appends the next page. Each row
 * has a swipe menu: the first action opens ChangeEmployeesActivity, and the second asks for
 * confirmation and then posts the stored staffId to Api.staff_delete. Tapping a row opens
 * EmployeesMoneyActivity with that row's details, and providerId from the launching intent is
 * passed to every request and child screen.
 */
package com.jalverio.doctors.activity.companymanage;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.EmployeesAdapter;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EmployeesActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_employees_lv)
    SwipeMenuListView mEmployeesLv;
    @BindView(R.id.refresh_ptr)
    SmartRefreshLayout refreshPtr;
    @BindView(R.id.m_keyword_et)
    EditText mKeywordEt;

    /**
     * The page that requestItems asks for next, sent as curPage; every reload sets it back to 1.
     */
    int pageNum = 1;
    /**
     * True while more pages may exist. It turns false once a page returns fewer than 10 rows, and
     * load-more then shows a toast instead of making a request.
     */
    boolean isRefresh = true;
    String providerId;
    /**
     * The userId of the row picked for deletion. The swipe menu sets it before the dialog opens,
     * and requestDelete reads it later.
     */
    String staffId;
    String keyword;
    ConfirmDialog confirmDialog;
    EmployeesAdapter employeesAdapter;
    SwipeMenu swipeMenu;
    /**
     * Rows from every page loaded so far. Swipe and tap positions index into it, so it must match
     * what the adapter is showing.
     */
    List<ProfitInfo> items = new ArrayList<>();
    /**
     * Raised by every page-1 request; a list response carrying an older value is ignored.
     */
    int requestSeq;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employees_list);
        ButterKnife.bind(this);
        // Without this registration refreshView would never receive a RefreshEvent; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        mTitleTv.setText("公司员工");
        mRightIv.setImageResource(R.mipmap.employees_icon);
        mRightIv.setVisibility(View.VISIBLE);
        // Read once here and then reused by every request and by every screen this one opens.
        providerId = getIntent().getStringExtra("providerId");
        initView();
        initData();
        // The order matters: initData must create and attach the adapter before requestItems runs,
        // because the success callback calls employeesAdapter.setItems.
        requestItems();
    }

    /**
     * Builds the delete confirmation dialog and the two actions of the swipe menu. The positive
     * button calls requestDelete, which uses the staffId stored when the row was swiped.
     */
    private void initView(){
        swipeMenu = new SwipeMenu(this);
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("是否删除该员工？");
        confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDelete();
            }
        });
        confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });


        //创建侧滑菜单方法
        final SwipeMenuItem changeItem = new SwipeMenuItem(this);
        // Utils.dip2px converts the 80 dp width to pixels, so both actions keep the same physical
        // size on any screen density.
        changeItem.setBackground(new ColorDrawable(getResources().getColor(R.color.note_txt_color)));
        // set item width
        changeItem.setWidth(Utils.dip2px(this,80));
        // set item title
        changeItem.setTitle("修改");
        // set item title font color and size
        changeItem.setTitleColor(0xffffffff);
        changeItem.setTitleSize(16);

        final SwipeMenuItem deleteItem = new SwipeMenuItem(this);

        // set item background
        deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.themecolor)));
        // set item width
        deleteItem.setWidth(Utils.dip2px(this,80));
        // set item title
        deleteItem.setTitle("删除");
        // set item title font color and size
        deleteItem.setTitleColor(0xffffffff);
        deleteItem.setTitleSize(16);

        // set creator
        mEmployeesLv.setMenuCreator(new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                menu.addMenuItem(changeItem);
                menu.addMenuItem(deleteItem);
            }
        });

    }

    private void initData(){
        final Intent intent = new Intent();
        employeesAdapter = new EmployeesAdapter(this);
        mEmployeesLv.setAdapter(employeesAdapter);
        mEmployeesLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index){
                    case 0:
                        intent.setClass(EmployeesActivity.this,ChangeEmployeesActivity.class);
                        intent.putExtra("providerId",providerId);
                        // The row's userId is sent as staffId so the edit screen knows which
                        // employee to change.
                        intent.putExtra("staffId",items.get(position).userId);
                        startActivity(intent);
                        break;
                    case 1:
                        staffId = items.get(position).userId;
                        confirmDialog.show();

                        break;

                }
                return false;
            }
        });

        mEmployeesLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(EmployeesActivity.this,EmployeesMoneyActivity.class);
                intent.putExtra("from","detail");
                intent.putExtra("userId",items.get(position).userId);
                // The name and the company position are joined with full-width parentheses; for
                // example, name A and position Manager give "A（Manager）".
                intent.putExtra("name",items.get(position).name+"（"+ items.get(position).companyPosition+"）");
                intent.putExtra("phone",items.get(position).mobile);
                // The address is province plus city only when both are non-empty; otherwise an
                // empty string is sent, so the extra is always present.
                if (!TextUtils.isEmpty(items.get(position).provinceName) && !TextUtils.isEmpty(items.get(position).cityName)){
                    intent.putExtra("address",items.get(position).provinceName+items.get(position).cityName);
                }else {
                    intent.putExtra("address","");
                }

                startActivity(intent);
            }
        });

        mKeywordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("#############","charSequence=="+charSequence.toString());
                keyword = charSequence.toString();
                pageNum = 1;
                isRefresh = true;
                // Clearing items before the request makes the results replace the old list rather
                // than extend it.
                items.clear();
                requestItems();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //头部刷新布局
        ClassicsHeader header = new ClassicsHeader(this).setSpinnerStyle(SpinnerStyle.Translate);
        refreshPtr.setRefreshHeader(header);

        //底部刷新布局
        BallPulseFooter footer = new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale);
        refreshPtr.setRefreshFooter(footer);

        refreshPtr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.e("###########","onLoadmore");
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
                // The header closes after a fixed 2000 ms, whether or not the request has
                // finished.
                refreshlayout.finishRefresh(2000);
            }
        });
        //加载更多
        refreshPtr.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When isRefresh is false the last page came back short, so no further request is
                // sent.
                if (!isRefresh){
                    ToastUtil.show(EmployeesActivity.this,"没有更多数据了");
                }else {
                    pageNum ++;
                    requestItems();
                }
                refreshlayout.finishLoadmore(2000);
            }
        });
    }

    /**
     * The right icon opens AddEmployeesActivity for this providerId, and the back icon closes this
     * screen.
     */
    @OnClick({R.id.m_back_iv, R.id.m_right_iv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                intent.setClass(this,AddEmployeesActivity.class);
                intent.putExtra("providerId",providerId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the stored staffId to staff_delete. On success a toast is shown and the deleted row is
     * removed from the list.
     */
    private void requestDelete(){
        final String deletedId = staffId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId",staffId);
        HttpRequestUtil.httpRequest(1, Api.staff_delete, params, new LoginRequestCallback() {
            @Override
            public void onDefeat(String errorCode, String msg) {
                ToastUtil.show(EmployeesActivity.this,msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(EmployeesActivity.this,msg);
            }

            @Override
            public void onSuccess(LoginResponse modelClass) {
                ToastUtil.show(EmployeesActivity.this,"删除成功!");
                for (int i = 0; i < items.size(); i++) {
                    if (TextUtils.equals(items.get(i).userId, deletedId)) {
                        items.remove(i);
                        break;
                    }
                }
                employeesAdapter.setItems(items);
                employeesAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the page query from providerId, keyWord (only when non-empty), curPage taken from
     * pageNum, and a fixed pageSize of 10.
     */
    private void requestItems(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("providerId",providerId);
        if (!TextUtils.isEmpty(keyword)){
            params.addFormDataPart("keyWord",keyword);
        }
        params.addFormDataPart("curPage",pageNum);
        params.addFormDataPart("pageSize","10");
        final int page = pageNum;
        final int seq = pageNum == 1 ? ++requestSeq : requestSeq;
        HttpRequestUtil.httpRequest(1, Api.staff_list, params, new LoginRequestCallback() {
            @Override
            public void onDefeat(String errorCode, String msg) {
                ToastUtil.show(EmployeesActivity.this,msg);
                if (page > 1 && page == pageNum) pageNum--;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(EmployeesActivity.this,msg);
                if (page > 1 && page == pageNum) pageNum--;
            }

            @Override
            public void onSuccess(LoginResponse modelClass) {
                if (seq != requestSeq) return;
                // A page shorter than pageSize marks the end. For example, with 23 staff, pages 1
                // and 2 return 10 rows each and page 3 returns 3, which sets isRefresh to false.
                if (modelClass.responseData.provicerContactList.size() < 10){
                    isRefresh = false;
                }
                // This only appends, so any caller that wants a fresh list must clear items before
                // requesting.
                items.addAll(modelClass.responseData.provicerContactList);
                // The whole accumulated list is handed to the adapter, which is then told to
                // redraw.
                employeesAdapter.setItems(items);
                employeesAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Only a RefreshEvent whose type is "changeEmployees" reloads from page 1; other types are
     * ignored. getType must not return null, or equals will throw.
     */
    @Subscribe
    public void refreshView(RefreshEvent refreshEvent) {
        if (refreshEvent.getType().equals("changeEmployees")) {
            pageNum = 1;
            isRefresh = true;
            items.clear();
            requestItems();
        }
    }

    /**
     * Unregistering stops EventBus from delivering events to an activity that has been destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
