/*
 * Shows a course purchase dialog. On creation it binds the views, attaches a catalog adapter and
 * fires two independent requests, one for course details and one for the course's series list, and
 * each request fills its own views when it returns. setCourseId must be called before the dialog
 * is shown, because both requests read courseId during onCreate. Choosing the wechat or alipay row
 * passes a code string to the OnChooseListenner and dismisses. A failed detail request shows the
 * message and dismisses, while a failed list request leaves the catalog empty.
 */
package com.jalverio.doctors.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.CourseAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.OnChooseListenner;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;
import com.umeng.socialize.Config;

import java.util.List;
import com.personal.baseutils.utils.ToastUtil;

public class PayCourseDialog extends Dialog {

    @BindView(R.id.m_close_iv)
    ImageView mCloseIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_speaker_tv)
    TextView mSpeakerTv;
    @BindView(R.id.m_time_tv)
    TextView mTimeTv;
    @BindView(R.id.m_catalog_lv)
    ListView mCatalogLv;
    @BindView(R.id.m_wechat_ll)
    LinearLayout mWechatLl;
    @BindView(R.id.m_alipay_ll)
    LinearLayout mAlipayLl;

    OnChooseListenner onChooseListenner;
    Context context;

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    String courseId;
    CourseAdapter courseAdapter;

    public void setOnChooseListenner(OnChooseListenner onChooseListenner) {
        this.onChooseListenner = onChooseListenner;
    }

    public PayCourseDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_course);
        // Binds the @BindView fields and the @OnClick handler against the dialog's own content, so
        // it must come after setContentView.
        ButterKnife.bind(this);
        Config.DEBUG = true;
        initView();
    }

    private void initView() {
        courseAdapter = new CourseAdapter(context);
        mCatalogLv.setAdapter(courseAdapter);
        // The two requests are not ordered; whichever returns first fills its views first.
        requestDetail();
        requestItems();
    }

    @OnClick({R.id.m_close_iv, R.id.m_wechat_ll, R.id.m_alipay_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_close_iv:
                dismiss();
                break;
            case R.id.m_wechat_ll:
                // The wechat row passes "4" and the alipay row passes "3". The listener is called
                // without a null check, so setOnChooseListenner must be called before either row
                // is tapped.
                onChooseListenner.chooseTime("4");
                dismiss();
                break;
            case R.id.m_alipay_ll:
                onChooseListenner.chooseTime("3");
                dismiss();
                break;
        }
    }

    List<CourseSeriesInfo> items;

    private void requestItems() {
        RequestParams params = new RequestParams();
        // Sent as courseId, while requestDetail sends the same value under the key coursesId.
        params.addFormDataPart("courseId", courseId);
        HttpRequestUtil.httpRequest(1, Api.getCourseSeriesList, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                // Replaces the list as a whole; there is no paging here.
                items = response.responseData.courseSeriesList;
                courseAdapter.setItems(items);
                courseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private void requestDetail() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("coursesId", courseId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getCourses, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                String name = response.responseData.courseUserInfo.getName();
                // A speaker name that Utils.isEmpty rejects falls back to a fixed placeholder
                // label.
                if (Utils.isEmpty(name)) {
                    mSpeakerTv.setText("主讲老师：佚名");
                } else {
                    mSpeakerTv.setText("主讲老师：" + name);
                }
                mTitleTv.setText(response.responseData.courses.getCourseName());
                mPriceTv.setText("¥" + response.responseData.courses.getCoursePrice());
                // timeBegin is parsed as a long and divided by 1000 with integer division before
                // convertDate formats it as MM-dd HH:mm; for example, 1500000123456 becomes
                // 1500000123. A non-numeric value throws NumberFormatException.
                String begin = Utils.convertDate("" + Long.parseLong(response.responseData.courses.getTimeBegin()) / 1000, "MM-dd HH:mm");
                mTimeTv.setText("开课时间:" + begin);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A detail failure closes the dialog, unlike a list failure, which is ignored.
                ToastUtil.show(context, msg);
                dismiss();
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(context, msg);
                dismiss();
            }
        });
    }
}
