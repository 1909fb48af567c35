/*
 * Shows a tabbed page of article categories: a fixed first tab followed by one RecommendFragment
 * tab for each label the server returns. onCreateView binds the views and reads the stored userId,
 * then initView sets the header texts and sends the label request. Pages and tabs are built only
 * inside that request's success callback. currentPager records the selected tab so that a rebuilt
 * adapter reopens on it. Selecting the first tab posts a RefreshEvent on the default EventBus, and
 * the right header text opens HasRecommendActivity.
 */
package com.jalverio.doctors.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.HasRecommendActivity;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.adapter.FragmentAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseLabeInfo;
import com.personal.baseutils.model.LoginResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GuideFragment extends Fragment {
    /**
     * Set only when the host is a MainActivity; any other host leaves it as it was.
     */
    private Context context;
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    List<String> titles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    FragmentAdapter fragmentAdapter;
    List<CourseLabeInfo> items = new ArrayList<>();
    RecommendFragment recommendFragment;
    /**
     * Index of the selected tab, fed back to setCurrentItem each time the pages are rebuilt while
     * this fragment instance survives.
     */
    int currentPager=0;
@Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            this.context = context;
        }
    }
    String userId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating without a parent means the container's layout parameters are not applied to
        // the root view.
        View view = inflater.inflate(R.layout.fragment_article, null);
        ButterKnife.bind(this, view);
        userId = AccountInfo.getInstance().loadAccount().userId;
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initView() {
        mBackIv.setVisibility(View.GONE);
        mTitleTv.setText("精品推荐");

        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("推荐记录");


        // The page build is left to the request callback, so the pager stays empty until the
        // server answers.
        getLabalId();
    }

    private void getLabalId() {
        RequestParams params = new RequestParams();
        // The labels are asked for under the fixed category id shown here.
        params.addFormDataPart("categoryId", 59);
        HttpRequestUtil.httpRequest(1, Api.getStartkitLabel, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // An answer that arrives after the view is gone has nowhere to show its pages.
                if (getView() == null) {
                    return;
                }
                DynamicFragment dynamicFragment=new DynamicFragment();
                // Titles and fragments are appended in lockstep; the adapter pairs them by index.
                // Both lists start empty, since a rebuilt view asks again.
                titles.clear();
                fragmentList.clear();
                titles.add("动态");
                fragmentList.add(dynamicFragment);
                // Example: labels A and B give titles [first tab, A, B] and three fragments, with
                // the DynamicFragment at page 0.
                items=response.responseData.labelInfoList;
                 for (int i=0;i<items.size();i++){
                     recommendFragment = RecommendFragment.newInstance(items.get(i).getLabelId());
                     titles.add(items.get(i).getLabelName());
                    fragmentList.add(recommendFragment);
                }
                // The child fragment manager makes each page a nested fragment of this one.
                fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList, titles);
                viewpager.setAdapter(fragmentAdapter);
                viewpager.setCurrentItem(currentPager);
                viewpager.setOffscreenPageLimit(items.size()-1);
                //将TabLayout和ViewPager关联起来。
                tab.setupWithViewPager(viewpager);
                // This setter keeps a single listener, so a rebuild replaces the previous one
                // instead of adding a second.
                viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                    currentPager=position;
                     // Only a return to the first tab sends a refresh event; label tabs reload
                     // nothing when selected.
                     if (currentPager==0){
                               EventBus.getDefault().post(new RefreshEvent("DynamicFragment"));
                            }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }

            // A failed request leaves the pager and tabs as they were; the labels are only
            // requested again when the view is rebuilt.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }


    @OnClick(R.id.m_right_tv)
    public void onViewClicked(View view) {
        // The switch lets more ids share this handler; only the right header text is bound to it.
        switch (view.getId()) {
            case R.id.m_right_tv:
                Intent intent=new Intent(getActivity(), HasRecommendActivity.class);
                startActivity(intent);

                break;
        }
    }
}
