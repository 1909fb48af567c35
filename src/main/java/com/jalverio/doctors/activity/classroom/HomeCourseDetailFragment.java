/*
 * Shows one course in a fragment. It reads a course id and a series name from its arguments,
 * inflates and binds its layout, then starts two requests. One fetches the course and fills in the
 * title, lesson count, start time, price, early-booking discount tiers, lecturer card and a column
 * of description images. The other fetches up to ten recommended series into a horizontal list.
 * The list's click handler reads the same seriesInfos list that the second request appends to and
 * hands to the adapter.
 */
package com.jalverio.doctors.activity.classroom;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.MoreCourseAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.CourseUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HomeCourseDetailFragment extends Fragment {

    @BindView(R.id.title_textView)
    TextView titleTextView;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.time_textView)
    TextView timeTextView;
    @BindView(R.id.discount1)
    TextView discount1;
    @BindView(R.id.discount2)
    TextView discount2;
    @BindView(R.id.discount3)
    TextView discount3;
    @BindView(R.id.price_discount)
    LinearLayout priceDiscount;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.circleImageView)
    ImageView circleImageView;
    @BindView(R.id.name_textView)
    TextView nameTextView;
    @BindView(R.id.organization_textView)
    TextView organizationTextView;
    @BindView(R.id.individualResume_textView)
    TextView individualResumeTextView;
    @BindView(R.id.m_pic_ll)
    LinearLayout mPicLl;
    @BindView(R.id.class_recycler)
    RecyclerView classRecycler;
    /**
     * Course id taken from the arguments; it is sent as coursesId to one request and as courseId
     * to the other.
     */
    private String id;
    private CourseInfo courseInfo;
    private CourseUserInfo courseUserInfo;
    /**
     * Kept across responses: if a later course has a null description, the previous array is drawn
     * again.
     */
    String[] imagePaths;
    /**
     * Expected to carry a one-character prefix that is dropped for the title; the click handler
     * below builds names the same way, with a leading "-".
     */
    private String seriesName;
    private MoreCourseAdapter adapter;
    /**
     * Shared with the adapter through setSeriesInfos; each successful recommendation response
     * appends to it, so adapter positions index straight into this list.
     */
    private List<CourseSeriesInfo> seriesInfos = new ArrayList<>();
    private CourseSeriesInfo courseSeriesInfo;

    /**
     * The arguments go into a Bundle rather than fields, so they are restored when the system
     * recreates the fragment.
     */
    public static Fragment newInstance(String id, String seriesName) {
        HomeCourseDetailFragment detailFragment = new HomeCourseDetailFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("seriesName", seriesName);
        detailFragment.setArguments(args);
        return detailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both id and seriesName stay null, and the title then falls back to the
        // course name.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            seriesName = getArguments().getString("seriesName");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout_* attributes of the root view are not applied.
        View view = inflater.inflate(R.layout.fragment_home_couse_detail, null);
        // Binding has to come before any use of classRecycler or the other view fields, which are
        // null until this call.
        ButterKnife.bind(this, view);
        adapter = new MoreCourseAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        classRecycler.setLayoutManager(linearLayoutManager);
        classRecycler.setAdapter(adapter);
        // Both requests start each time the view is created, and each fills in its own views
        // independently of the other.
        getCourses();
        getMoreSeries();
        adapter.setClicked(new MoreCourseAdapter.OnSelectItemClicked() {
            @Override
            public void onItemClicked(int position) {
                // Only a series with lecturer info opens the detail screen; a click on one without
                // it does nothing. The name is passed with a "-" prefix, matching the
                // one-character prefix that the title code strips.
                if (seriesInfos.get(position).getCourseUserInfo() != null) {
                    CourseSeriesDetailActivity.start(getActivity(), "-" + seriesInfos.get(position).getSeriesName(),
                            seriesInfos.get(position).getCourseId(), seriesInfos.get(position).getSeriesId(), false, false, false,
                            seriesInfos.get(position).getsGroupId(), seriesInfos.get(position).getCourseUserInfo().getUserId());
                }
            }
        });
        return view;
    }

    /**
     * Always asks for page 1 with 10 items. A null recommendation list in the response leaves the
     * adapter untouched.
     */
    private void getMoreSeries() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", id);
        params.addFormDataPart("curPage", "1");
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(1, Api.moreSeries, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData.recommendCourseSeriesList != null) {
                    seriesInfos.addAll(response.responseData.recommendCourseSeriesList);
                    // The same list instance is handed over each time, so notifyDataSetChanged is
                    // what makes the appended rows appear.
                    adapter.setSeriesInfos(seriesInfos);
                    adapter.notifyDataSetChanged();
                }
            }

            // Failures are ignored, and the list keeps whatever it held before.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * Fetches the course for id together with the current account's userId and renders it into the
     * bound views. Everything after the getView check is skipped when the response has no courses
     * object.
     */
    private void getCourses() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("coursesId", id);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getCourses, params, new LoginRequestCallback() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(LoginResponse response) {
                // An answer that arrives after the view is gone has nowhere to show the course.
                if (getView() == null) {
                    return;
                }
                // The lecturer info is kept in a field. It is published to BaseApplication below
                // only when the course itself is present.
                courseInfo = response.responseData.courses;
                courseUserInfo = response.responseData.courseUserInfo;
                if (courseInfo != null) {
                    // A course without a series list shows no lesson count.
                    if (courseInfo.getCourseSeriesList() != null) {
                        // For example, a course with three series shows "共3节".
                        number.setText("共" + courseInfo.getCourseSeriesList().size() + "节");
                    }
                    BaseApplication.courseUserInfo = response.responseData.courseUserInfo;
                    // A name of length 0 or 1 counts as absent; "-Intro" becomes the title
                    // "Intro".
                    if (seriesName != null && seriesName.length() > 1) {
                        titleTextView.setText(seriesName.substring(1));
                    } else {
                        titleTextView.setText(courseInfo.getCourseName());
                    }
                    if (courseInfo.getCourseSeriesList()!=null&&courseInfo.getCourseSeriesList().size()>0){
                        // The start time comes from the first series only. timeBegin is parsed as
                        // a long and divided by 1000, so "1500000000000" is passed on as
                        // "1500000000". Text that is not numeric makes Long.parseLong throw.
                        timeTextView.setText("开讲时间: " + Utils.convertDate("" + Long.parseLong(courseInfo.getCourseSeriesList().get(0).getTimeBegin()) / 1000, "MM月dd日 HH:mm"));
                    }
                    // An empty price, "0" or "0.0" shows the free label. Any other text, such as
                    // "99.00" or even "0.00", is shown as "¥" followed by the raw price.
                    if (!TextUtils.isEmpty(courseInfo.getCoursePrice())&&!courseInfo.getCoursePrice().equals("0.0")&&!courseInfo.getCoursePrice().equals("0")) {
                        money.setText("¥" + courseInfo.getCoursePrice());
                    }else{
                        money.setText("免费");
                    }
                    // The discount text is a comma-separated list of day-amount pairs. Only the
                    // first three fill a tier, because the switch has no other cases. For example,
                    // "3-50,7-80" sets discount1 to "提前3天50元" and discount2 to "提前7天80元", and
                    // leaves discount3 as the layout had it.
                    if (!TextUtils.isEmpty(courseInfo.getCoursePriceDiscount())) {
                        priceDiscount.setVisibility(View.VISIBLE);
                        String[] strings = courseInfo.getCoursePriceDiscount().split(",");
                        for (int i = 0; i < strings.length; i++) {
                            // amount is the part after the first "-"; a pair without "-" yields
                            // the whole pair, because indexOf returns -1.
                            String amount = strings[i].substring(strings[i].indexOf("-") + 1, strings[i].length());
                            switch (i) {
                                case 0:
                                    // The match is on text, not numbers. A price of "50.0"
                                    // contains the amount "50", so this tier turns red; a price of
                                    // "5" also matches, because "50" contains it.
                                    if (courseInfo.getCoursePrice() != null && (courseInfo.getCoursePrice().contains(amount) || amount.contains(courseInfo.getCoursePrice()))) {
                                        discount1.setTextColor(getResources().getColor(R.color.red));
                                    }
                                    discount1.setText("提前" + strings[i].replace("-", "天") + "元");
                                    discount1.setVisibility(View.VISIBLE);
                                    break;
                                case 1:
                                    if (courseInfo.getCoursePrice() != null && (courseInfo.getCoursePrice().contains(amount) || amount.contains(courseInfo.getCoursePrice()))) {
                                        discount2.setTextColor(getResources().getColor(R.color.red));
                                    }
                                    discount2.setText("提前" + strings[i].replace("-", "天") + "元");
                                    discount2.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    if (courseInfo.getCoursePrice() != null && (courseInfo.getCoursePrice().contains(amount) || amount.contains(courseInfo.getCoursePrice()))) {
                                        discount3.setTextColor(getResources().getColor(R.color.red));
                                    }
                                    discount3.setText("提前" + strings[i].replace("-", "天") + "元");
                                    discount3.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    } else {
                        // With no discounts the whole row is hidden. With discounts, any tier
                        // beyond the listed pairs keeps its layout visibility.
                        priceDiscount.setVisibility(View.GONE);
                    }
                    // Without lecturer info, a placeholder head image and the label "佚名" are
                    // shown, and the organization text is left as the layout had it.
                    if (courseUserInfo != null) {
                        Utils.LoadPicUrl(getActivity(), Utils.UrlWithHttp(courseUserInfo.getPhotoUrl()), circleImageView, "", "pic");
                        nameTextView.setText(courseUserInfo.getName());
                        organizationTextView.setText(courseUserInfo.getHospitalName());
                    } else {
                        Utils.LoadPicUrl(getActivity(), "", circleImageView, "", "head");
                        nameTextView.setText("佚名");
                    }
                    if (courseInfo.getCourseDesc() != null) {
                        // The description is read as comma-separated image paths, and each path
                        // becomes a full-width ImageView.
                        imagePaths = courseInfo.getCourseDesc().split(",");
                    }
                    if (imagePaths != null) {
                        // The container is cleared first, so a repeated response replaces the
                        // images instead of adding more.
                        mPicLl.removeAllViews();
                        for (int i = 0; i < imagePaths.length; i++) {
                            ImageView iv = new ImageView(getActivity());
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            iv.setLayoutParams(params);
                            Utils.LoadPicUrl(getActivity(), Utils.UrlWithHttp(imagePaths[i]), iv, "", "pic");
                            // FIT_XY together with adjustViewBounds lets each picture fill the
                            // full width and take its height from its own aspect ratio.
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            iv.setAdjustViewBounds(true);
                            mPicLl.addView(iv);
                        }
                    }
                }

            }

            // Errors are ignored, and the views keep their layout defaults.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });

    }

}
