/*
 * Shows a banner of ads above a paged list of course series, filtered by course status and label.
 * onCreate reads the two filters from the arguments. onCreateView binds the views, attaches
 * MotherClassAdapter and loads the first page through getCouserList. initView then wires
 * pull-to-refresh, load-more, the banner request and the list click. The page field is shared by
 * all of these: refresh resets it to 1, load-more increments it, and getCouserList sends it and
 * clears the list only when it is 1. courseSeriesInfos is given to the adapter and read by
 * position in the click handler.
 */
package com.jalverio.doctors.activity.classroom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.MotherClassAdapter;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.TypeInfo;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class PlayCourseFragment extends Fragment{

     @BindView(R.id.refreshLayout)
     SmartRefreshLayout refreshLayout;
     @BindView(R.id.loading)
     LoadingLayout loading;
     @BindView(R.id.listview)
     ListViewForScrollView listview;
     @BindView(R.id.scrollView)
     ScrollView scrollView;
     @BindView(R.id.convenientBanner)
     ConvenientBanner convenientBanner;
    /**
     * One-based page number sent as curPage. Every request asks for 10 items per page.
     */
    int page=1;
    /**
     * Stays null when the fragment has no arguments. In that case it is still added to the list
     * request as is, and so is courseLabelId.
     */
    private String courseStatus;
    /**
     * Slides shown by the banner. The list is cleared and refilled on each ads response.
     */
    private List<TypeInfo> bannerImageIdList = new ArrayList<>();
    /**
     * Holds every page loaded so far, in order, so a list row's position indexes straight into it.
     */
    ArrayList<CourseSeriesInfo> courseSeriesInfos = new ArrayList<>();
    MotherClassAdapter classAdapter;
    private String courseLabelId;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_course, container, false);
        ButterKnife.bind(this,view);
        classAdapter = new MotherClassAdapter(getActivity(), false);
        listview.setAdapter(classAdapter);
        // The first request runs before initView installs the refresh listeners. Because page is
        // still 1 here, the response replaces the list instead of appending to it.
        getCouserList();
        initView();
        // Puts the outer ScrollView back at its top so the banner is in view. The list is also
        // made unfocusable.
        scrollView.smoothScrollTo(0, 0);
        listview.setFocusable(false);
        return view;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            courseStatus = getArguments().getString("courseStatus");
            courseLabelId = getArguments().getString("courseLabelId");
        }
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                 // Resetting to 1 makes getCouserList clear the old rows and re-enable auto
                 // load-more.
                 page=1;
                getCouserList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; a failed load-more steps it back,
                // so the next load-more retries that page.
                page++;
                getCouserList();
            }
        });
        com.personal.baseutils.utils.Utils.setImage(getActivity(),convenientBanner,1d,0.4d);
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("adsId","4");
        HttpRequestUtil.httpRequest(1, Api.getAds, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Clearing first keeps a repeated ads response from duplicating slides.
                bannerImageIdList.clear();
                bannerImageIdList.addAll(response.responseData.adsMaterialsList);
                // For each page the banner asks the creator for a Holder. createView builds a bare
                // ImageView, and UpdateUI sizes it to the screen width and loads the slide's
                // materialUrl into it.
                convenientBanner.setPages(
                        new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return new com.bigkoo.convenientbanner.holder.Holder<TypeInfo>() {

                                    private ImageView imageView;

                                    @Override
                                    public View createView(Context context) {
                                        imageView = new ImageView(context);
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        imageView.setLayoutParams(layoutParams);
                                        imageView.setAdjustViewBounds(true);
                                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                        return imageView;
                                    }

                                    @SuppressLint("NewApi")
                                    @Override
                                    public void UpdateUI(final Context context, int position, final TypeInfo data) {
                                        imageView.measure(0, 0);
                                        // Width is the full screen width and height wraps the
                                        // image. The max height is five screen heights, so it
                                        // effectively sets no limit on tall images.
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.getScreenW(context), ViewGroup.LayoutParams.WRAP_CONTENT);
                                        imageView.setLayoutParams(layoutParams);
                                        imageView.setMaxWidth(Utils.getScreenW(context));
                                        imageView.setMaxHeight(Utils.getScreenH(context) * 5);
                                        Utils.LoadPicUrl(context, data.materialUrl, imageView, "", "pic");
                                    }
                                };
                            }
                        }, bannerImageIdList)
                        //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                        .setPointViewVisible(true)
                        .startTurning(2000)        //设置自动切换（同时设置了切换时间间隔）
                        .setPageIndicator(new int[]{R.drawable.noselected_point, R.drawable.selected_point})
                        //设置指示器的方向
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Tapping a slide only logs its position.
                                Log.d("===", position + "");
                            }
                        });
            }

            // On either failure the banner keeps whatever slides it already had.
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
        // Only series that have course user info open the detail screen, because that info's user
        // id is passed along. The series name is sent with a leading "-".
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (courseSeriesInfos.get(position).getCourseUserInfo() != null) {
                    CourseSeriesDetailActivity.start(getActivity(),
                            "-" + courseSeriesInfos.get(position).getSeriesName(),
                            courseSeriesInfos.get(position).getCourseId(),
                            courseSeriesInfos.get(position).getSeriesId(),
                            false,
                            false,
                            false,
                            courseSeriesInfos.get(position).getsGroupId(),
                            courseSeriesInfos.get(position).getCourseUserInfo().getUserId());
                }
            }
        });
    }

    /**
     * Requests one page of 10 series with the status filter "(0,2)" plus courseStatus and
     * courseLabelId, then merges the result into courseSeriesInfos. Example: a refresh that gets
     * 10 rows clears the list, turns auto load-more on and holds 10 rows. A load-more for page 2
     * that gets 4 rows turns auto load-more off and leaves 14 rows.
     */
    private void getCouserList() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("curPage",page);
        requestParams.addFormDataPart("pageSize",10);
        requestParams.addFormDataPart("courseId","");
        requestParams.addFormDataPart("appCourseStatusStr","(0,2)");
        requestParams.addFormDataPart("courseStatus",courseStatus);
        requestParams.addFormDataPart("courseLabelId",courseLabelId);
        HttpRequestUtil.httpRequest(1, Api.getHomeCourseList, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A null body is dropped, but refresh and load-more are still finished.
                if (response.responseData!=null){
                  // Auto load-more is switched back on for page 1, since an earlier short page may
                  // have turned it off.
                  if (page == 1) {
                      courseSeriesInfos.clear();
                      refreshLayout.setEnableAutoLoadmore(true);
                  }
                  // A page with fewer than 10 rows is taken as the last one.
                  if (response.responseData.courseSeriesList.size() < 10) {
                      refreshLayout.setEnableAutoLoadmore(false);
                  }
                  courseSeriesInfos.addAll(response.responseData.courseSeriesList);
                  // The list can only be empty here when page 1 came back empty. The empty state
                  // is then shown on a white background.
                  if (courseSeriesInfos.size() == 0){
                      loading.setDefineBackgroundColor(R.color.white);
                      loading.setStatus(LoadingLayout.Empty);
                  }else {
                      loading.setStatus(LoadingLayout.Success);
                      // The adapter is handed the same accumulated list each time and then told to
                      // redraw.
                      classAdapter.setSeriesInfos(courseSeriesInfos);
                      classAdapter.notifyDataSetChanged();
                  }
                  // Both the refresh and the load-more are finished, whichever one started this
                  // request.
                  refreshLayout.finishRefresh(true);
                  refreshLayout.finishLoadmore(true);
                } else {
                  refreshLayout.finishRefresh(true);
                  refreshLayout.finishLoadmore(true);
                }
            }
            @Override
            public void onDefeat(String code, String msg) {
                // The page counter never drops below 1, so a failed refresh stays on page 1.
                // onFailure below does the same.
                if (page > 1) page--;
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }
            @Override
            public void onFailure(int code, String msg) {
                if (page > 1) page--;
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }
        });
    }
}
