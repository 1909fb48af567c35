/*
 * Shows the user's past article search keywords as tappable chips and lets the user start a new
 * search, which hands off to SearchEssayResultActivity. onCreate binds the views, initView reads
 * projectId from the launching Intent, and getList then fetches the history and rebuilds the flow
 * layout from arrayList. Submitting a non-empty query from the keyboard first posts it through
 * addLearnSearchLog, then opens the result screen with the keyword and projectId and finishes this
 * one. Tapping a chip does the same without logging. The delete button asks for confirmation
 * before deleteList clears the history on the server and, on success, on screen.
 */
package com.jalverio.doctors.activity.doctorlearn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.widget.XCFlowLayout;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchEssayActivity extends BaseActivity {
    @BindView(R.id.flowLayout)
    XCFlowLayout flowLayout;
    @BindView(R.id.m_edit_tv)
    EditText mEditTv;
    /**
     * Distinct keywords currently shown as chips, in the order they first arrived. The contains()
     * check in getList keeps duplicates out.
     */
    private List<String> arrayList = new ArrayList<>();
    /**
     * Passed unchanged to the result screen. It is null until initView reads it from the Intent.
     */
    private String projectId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_essay);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        initView();
        // History loads asynchronously, so the chips appear only when the request succeeds. On
        // failure nothing is shown and no message appears.
        getList();
    }

    private void initView() {
        projectId = getIntent().getStringExtra("projectId");
        // 10dp is converted to pixels through Utils.dip2px, so the gaps between chips scale with
        // screen density.
        flowLayout.setVerticalSpacing(Utils.dip2px(this, 10));
        flowLayout.setHorizontalSpacing(Utils.dip2px(this, 10));
        mEditTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; any other action id falls straight
                // through to return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only emptiness is checked, so any non-empty text, even spaces, is submitted.
                    // Empty text shows a toast asking for search input instead.
                    if (!TextUtils.isEmpty(mEditTv.getText().toString())){
                        // The log request is sent before navigating, and its callbacks ignore the
                        // outcome. Navigation therefore neither waits for it nor depends on it
                        // succeeding.
                        addLearnSearchLog();
                        Intent intent = new Intent(SearchEssayActivity.this, SearchEssayResultActivity.class);
                        intent.putExtra("keyWord",mEditTv.getText().toString());
                        intent.putExtra("projectId",projectId);
                        startActivity(intent);
                        // Finishing removes this screen, so Back from the results does not return
                        // here.
                        finish();
                    }else {
                        ToastUtil.show(SearchEssayActivity.this,"请输入搜索内容");
                    }
                }
                // Returning false leaves the editor action unconsumed.
                return false;
            }
        });
    }

    /**
     * The back arrow closes the screen. The delete icon opens a confirmation dialog, and only its
     * positive button calls deleteList.
     */
    @OnClick({R.id.m_back_iv, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.delete:
                final ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setMessage("是否确定删除所有历史记录？");
                // The cancel listener performs no action of its own.
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteList();
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Clears the history on the server. userId is sent only when CommonUtils.haveUserId() reports
     * one. Only on success are arrayList and the chips emptied, so a failed delete leaves both as
     * they were.
     */
    private void deleteList() {
        RequestParams params = new RequestParams();
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(1, Api.deleteLearnSearchLog, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                arrayList.clear();
                flowLayout.removeAllViews();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private void getList() {
        RequestParams params = new RequestParams();
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(1, Api.getLearnSearchLogByUserId, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Merges the server keywords into arrayList, skipping any already present; for
                // example, a response of [a, b, a] yields [a, b].
                for (int i = 0; i < response.responseData.learnSearchLogList.size(); i++) {
                    if (!arrayList.contains(response.responseData.learnSearchLogList.get(i).keyWord)){
                        arrayList.add(response.responseData.learnSearchLogList.get(i).keyWord);
                    }
                }
                // All chips are removed and re-inflated from the whole list, so the layout always
                // mirrors arrayList instead of stacking copies.
                flowLayout.removeAllViews();
                for (int i = 0; i < arrayList.size(); i++){
                    View view = LayoutInflater.from(SearchEssayActivity.this).inflate(R.layout.adapter_search_essay,  null);
                    // Declared final so each chip's click handler reads that chip's own text.
                    final TextView name = view.findViewById(R.id.name);
                    name.setText(arrayList.get(i));
                    name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A chip tap reopens a past keyword without calling addLearnSearchLog.
                            Intent intent = new Intent(SearchEssayActivity.this, SearchEssayResultActivity.class);
                            intent.putExtra("keyWord",name.getText().toString());
                            intent.putExtra("projectId",projectId);
                            startActivity(intent);
                            finish();
                        }
                    });
                    flowLayout.addView(view);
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
     * Reads mEditTv again rather than taking a parameter, so it must run while the submitted text
     * is still in the field. userId is optional here, as in the other requests.
     */
    private void addLearnSearchLog() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("keyWord", mEditTv.getText().toString());
        if (CommonUtils.haveUserId()){
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(1, Api.addLearnSearchLog, params, new LoginRequestCallback() {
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
