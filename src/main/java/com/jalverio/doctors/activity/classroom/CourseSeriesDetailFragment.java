/*
 * Shows the detail page of either one course or one course series, plus a list of recommended
 * series. newInstance stores the ids, the isSeries flag and a title in the arguments, and onCreate
 * copies them into fields. onCreateView binds the views, starts getCourseSeries or getCourses
 * according to isSeries, and always starts getMoreSeries. Each request fills the bound views from
 * its success callback, and the failure callbacks leave the screen as it is. getCourses writes the
 * lecturer into BaseApplication.courseUserInfo and getCourseSeries reads it from there, so the
 * series page shows a lecturer only if one was stored earlier.
 */
package com.jalverio.doctors.activity.classroom;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.MotherClassAdapter;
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
import com.personal.baseutils.widget.ListViewForScrollView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CourseSeriesDetailFragment extends Fragment {
    /**
     * Filled when ButterKnife.bind runs in onCreateView, and null before that.
     */
    @BindView(R.id.m_course_tv)
    TextView mCourseTv;
    @BindView(R.id.title_textView)
    TextView title_textView;
    @BindView(R.id.time_textView)
    TextView time_textView;
    @BindView(R.id.enrolNumber_textView)
    TextView enrolNumber_textView;
    @BindView(R.id.onlineNumber_textView)
    TextView onlineNumber_textView;
    @BindView(R.id.circleImageView)
    ImageView circleImageView;
    @BindView(R.id.name_textView)
    TextView name_textView;
    @BindView(R.id.organization_textView)
    TextView organization_textView;
    @BindView(R.id.individualResume_textView)
    TextView individualResume_textView;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.m_pic_ll)
    LinearLayout mPicLl;

    @BindView(R.id.price_discount)
    LinearLayout priceDiscount;
    @BindView(R.id.discount1)
    TextView discount1;
    @BindView(R.id.discount2)
    TextView discount2;
    @BindView(R.id.discount3)
    TextView discount3;
    /**
     * List of recommended series; its adapter is classesAdapter and its rows map by position to
     * seriesInfos.
     */
    @BindView(R.id.more_list)
    ListViewForScrollView    moreList;

    /**
     * Course id: sent as coursesId by getCourses and as courseId by getMoreSeries.
     */
    private String id;
    /**
     * Chooses in onCreateView whether the page loads a series through getCourseSeries or a course
     * through getCourses.
     */
    private boolean isSeries;
    /**
     * Read only by getCourses: a value longer than one character is shown without its first
     * character, so "-Intro" shows as "Intro".
     */
    private String seriesName;
    private String seriesId;
    /**
     * Lecturer of the course: set from the response in getCourses, or copied from BaseApplication
     * in getCourseSeries.
     */
    private CourseUserInfo courseUserInfo;
    MotherClassAdapter classesAdapter;
    /**
     * Backs classesAdapter and is indexed by position in the item click handler, so its order must
     * match the list rows.
     */
    ArrayList<CourseSeriesInfo> seriesInfos = new ArrayList<>();

    /**
     * Keys written here must match those read in onCreate; courseId is stored under "id" and title
     * under "seriesName".
     */
    public static Fragment newInstance(String courseId,String seriesId, boolean isSeries,String title) {
        CourseSeriesDetailFragment courseSeriesDetailFragment = new CourseSeriesDetailFragment();
        Bundle b = new Bundle();
        b.putString("id", courseId);
        b.putBoolean("isSeries", isSeries);
        b.putString("seriesName",title);
        b.putString("seriesId",seriesId);
        courseSeriesDetailFragment.setArguments(b);
        return courseSeriesDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields stay null and isSeries stays false, so onCreateView takes
        // the getCourses path with a null id.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            isSeries = getArguments().getBoolean("isSeries");
            seriesName=getArguments().getString("seriesName");
            seriesId = getArguments().getString("seriesId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_course_detail, container, false);
        // Binding must come before the requests, because their callbacks write into the bound
        // views.
        ButterKnife.bind(this, view);
        if (isSeries) {
            getCourseSeries();
        } else {
            getCourses();
        }
        // The adapter is created before getMoreSeries is called, because that method's success
        // callback feeds data into it.
        classesAdapter = new MotherClassAdapter(getActivity(), true);
        moreList.setAdapter(classesAdapter);
        getMoreSeries();
        scroll.smoothScrollTo(0,0);
        moreList.setFocusable(false);
        return view;
    }

    /**
     * Asks for the first page of up to ten recommended series for the course id, then attaches the
     * click handler that opens the tapped entry. The handler is set whether or not the request
     * succeeds.
     */
    private void getMoreSeries() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId",id);
        params.addFormDataPart("curPage","1");
        params.addFormDataPart("pageSize","10");
        HttpRequestUtil.httpRequest(1, Api.moreSeries, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                //设置显示内容
                if(response.responseData.recommendCourseSeriesList!=null){
                    // Results replace the contents of seriesInfos, so a recreated view shows the
                    // page once.
                    seriesInfos.clear();
                    seriesInfos.addAll(response.responseData.recommendCourseSeriesList);
                    classesAdapter.setSeriesInfos(seriesInfos);
                    classesAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }

        });
        moreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen for the tapped series. It passes the series name with a
                // "-" in front, the course and series ids, three false flags, the group id and the
                // user id from the entry's courseUserInfo.
                CourseSeriesDetailActivity.start(getActivity(),"-"+seriesInfos.get(position).getSeriesName(), seriesInfos.get(position).getCourseId(),seriesInfos.get(position).getSeriesId(), false, false, false,seriesInfos.get(position).getsGroupId(),seriesInfos.get(position).getCourseUserInfo().getUserId());
            }
        });
    }

    private CourseInfo courseInfo;

    /**
     * Compares two price strings by numeric value with BigDecimal.compareTo, which ignores scale:
     * "199" and "199.00" match, although BigDecimal.equals would not. If either string is not a
     * number, the trimmed strings are compared as text instead. Callers check the price for null
     * first.
     */
    private static boolean samePrice(String price, String amount) {
        try {
            return new BigDecimal(price.trim()).compareTo(new BigDecimal(amount.trim())) == 0;
        } catch (NumberFormatException e) {
            return price.trim().equals(amount.trim());
        }
    }

    /**
     * Loads a single course for the current account and fills in the title, start time, discounts,
     * enrolment count, lecturer and description images.
     */
    private void getCourses() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("coursesId",id);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getCourses, params, new LoginRequestCallback() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(LoginResponse response) {
                //设置显示内容
                courseInfo = response.responseData.courses;
                courseUserInfo = response.responseData.courseUserInfo;
                // Stored globally so that a later getCourseSeries can show the same lecturer.
                BaseApplication.courseUserInfo = response.responseData.courseUserInfo;
                // A title passed in through the arguments takes priority over the course name once
                // it is longer than one character.
                if(seriesName!=null&&seriesName.length()>1){
                    title_textView.setText(seriesName.substring(1));
                }else{
                    title_textView.setText(courseInfo.getCourseName());
                }
                if (courseInfo.getCourseSeriesList() != null && courseInfo.getCourseSeriesList().size() > 0) {
                    // The first series entry's timeBegin is parsed as a long and divided by 1000
                    // before formatting, so "1234567890000" becomes "1234567890". With no series
                    // entries, the time text is left unchanged.
                    time_textView.setText("开讲时间: " + Utils.convertDate("" + Long.parseLong(courseInfo.getCourseSeriesList().get(0).getTimeBegin()) / 1000, "yyyy-MM-dd HH:mm"));
                }
                if(!TextUtils.isEmpty(courseInfo.getCoursePriceDiscount())){
                    priceDiscount.setVisibility(View.VISIBLE);
                    // Entries are comma-separated, and only the first three are shown because a
                    // fourth falls through the switch. "7-199,3-249" fills discount1 with 提前7天199元
                    // and discount2 with 提前3天249元. replace changes every "-" in an entry, not only
                    // the first.
                    String[] strings = courseInfo.getCoursePriceDiscount().split(",");
                    for (int i=0; i<strings.length;i++){

                        // Each discount entry is split on its first "-" and the part after it is
                        // compared against the course price. For "3-199" the amount is "199", and a
                        // price of "199" or "199.00" turns that label red.
                        String amount =strings[i].substring(strings[i].indexOf("-")+1,strings[i].length());
                        switch(i){
                            case 0:
                                // The color is set only on a match, so a label that does not match
                                // keeps the color it already had.
                                if(courseInfo.getCoursePrice()!=null&&samePrice(courseInfo.getCoursePrice(),amount))
                                    discount1.setTextColor(getResources().getColor(R.color.red));
                                discount1.setText("提前"+strings[i].replace("-","天")+"元");
                                discount1.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                if(courseInfo.getCoursePrice()!=null&&samePrice(courseInfo.getCoursePrice(),amount))
                                    discount2.setTextColor(getResources().getColor(R.color.red));
                                discount2.setText("提前"+strings[i].replace("-","天")+"元");
                                discount2.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                if(courseInfo.getCoursePrice()!=null&&samePrice(courseInfo.getCoursePrice(),amount))
                                    discount3.setTextColor(getResources().getColor(R.color.red));
                                discount3.setText("提前"+strings[i].replace("-","天")+"元");
                                discount3.setVisibility(View.VISIBLE);
                                break;

                        }
                    }
                }else {
                    // Hides the whole discount row; the three labels inside keep their state.
                    priceDiscount.setVisibility(View.GONE);
                }
                enrolNumber_textView.setText("报名人数:" + courseInfo.getCountMember());
                // With a lecturer, the photo, name and hospital name are shown. Otherwise a
                // default head image and a placeholder name appear, and the organization text is
                // left as it was.
                if (courseUserInfo != null) {
                    Utils.LoadPicUrl(getActivity(), Utils.UrlWithHttp(courseUserInfo.getPhotoUrl()), circleImageView, "", "pic");
                    name_textView.setText(courseUserInfo.getName());
                    organization_textView.setText(courseUserInfo.getHospitalName());
                } else {
                    Utils.LoadPicUrl(getActivity(), "", circleImageView, "", "head");
                    name_textView.setText("佚名");
                }
                // The description field holds comma-separated image paths, and each one becomes a
                // full-width image below.
                if (courseInfo.getCourseDesc() != null) {
                    imagePaths=courseInfo.getCourseDesc().split(",");
                }
                // imagePaths is a field, so if courseDesc is null the paths from an earlier
                // response are drawn again. removeAllViews runs first so that repeated responses
                // do not stack images.
                if (imagePaths != null) {
                    mPicLl.removeAllViews();
                    for (int i = 0; i < imagePaths.length; i++) {
                        ImageView iv = new ImageView(getActivity());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
                        iv.setLayoutParams(params);
                        Utils.LoadPicUrl(getActivity(), Utils.UrlWithHttp(imagePaths[i]), iv, "", "pic");
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        // With a full-width, wrap-content view, adjustViewBounds lets the height
                        // follow the picture's aspect ratio.
                        iv.setAdjustViewBounds(true);
                        mPicLl.addView(iv);
                    }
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
     * Written by both getCourses and getCourseSeries and kept between responses.
     */
    String[] imagePaths;
    /**
     * Loads a series by seriesId for the current account and fills the same views as getCourses,
     * plus the online count and a series-specific section heading.
     */
    private void getCourseSeries() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getCourseSeries, params, new LoginRequestCallback() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(LoginResponse response) {
                mCourseTv.setText("课时介绍");
                courseInfo = response.responseData.courses;
                // The series title and start time come from courseSeries, while the enrolment
                // count and the discounts come from courses; the title passed in through the
                // arguments is not used here.
                courseSeriesInfo = response.responseData.courseSeries;
                //数据显示
                title_textView.setText(courseSeriesInfo.getSeriesName());
                time_textView.setText("开讲时间: " + Utils.convertDate("" + Long.parseLong(courseSeriesInfo.getTimeBegin()) / 1000, "yyyy-MM-dd HH:mm"));
                enrolNumber_textView.setText("报名人数:" + response.responseData.courses.getCountMember());
                // Only this path sets the online count.
                onlineNumber_textView.setText("在线人数:" + courseSeriesInfo.getOnlineCount());
                // As in getCourses, a missing or empty discount string hides the discount row.
                if(!TextUtils.isEmpty(courseInfo.getCoursePriceDiscount())){
                    priceDiscount.setVisibility(View.VISIBLE);
                    String[] strings = courseInfo.getCoursePriceDiscount().split(",");
                    // Uses the same label text as getCourses but makes no price comparison, so no
                    // label turns red here.
                    for (int i=0; i<strings.length;i++){
                        switch(i){
                            case 0:
                                discount1.setText("提前"+strings[i].replace("-","天")+"元");
                                discount1.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                discount2.setText("提前"+strings[i].replace("-","天")+"元");
                                discount2.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                discount3.setText("提前"+strings[i].replace("-","天")+"元");
                                discount3.setVisibility(View.VISIBLE);
                                break;

                        }
                    }
                }else {
                    priceDiscount.setVisibility(View.GONE);
                }
                // The lecturer is taken from what getCourses stored globally, not from this
                // response. If nothing is stored, the avatar, name and organization keep their
                // previous content. Here the organization shows the provider name rather than the
                // hospital name.
                courseUserInfo = BaseApplication.courseUserInfo;
                if (courseUserInfo != null) {
                    Utils.LoadPicUrl(getActivity(), Utils.UrlWithHttp(courseUserInfo.getPhotoUrl()), circleImageView, "", "pic");
                    name_textView.setText(courseUserInfo.getName());
                    organization_textView.setText(courseUserInfo.getProviderName());
                }
                // Unlike getCourses, this path checks courseInfo for null before reading its
                // description.
                if (courseInfo != null && courseInfo.getCourseDesc() != null) {
                    imagePaths=courseInfo.getCourseDesc().split(",");
                }
                if (imagePaths != null) {
                    mPicLl.removeAllViews();
                    for (int i = 0; i < imagePaths.length; i++) {
                        ImageView iv = new ImageView(getActivity());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
                        iv.setLayoutParams(params);
                        Utils.LoadPicUrl(getActivity(), Utils.UrlWithHttp(imagePaths[i]), iv, "", "pic");
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        iv.setAdjustViewBounds(true);
                        mPicLl.addView(iv);
                    }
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
     * Set only by getCourseSeries.
     */
    private CourseSeriesInfo courseSeriesInfo;


}
