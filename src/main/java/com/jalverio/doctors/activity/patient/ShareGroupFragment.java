/*
 * Shows the current user's IM groups in a list so they can be picked as share targets, and tells
 * the host activity each time one is picked. onCreateView inflates the layout, binds the list,
 * attaches a ShareGroupAdapter and then starts the group request. A successful reply replaces the
 * adapter's data and redraws the list. onAttach requires the host to implement
 * FragmentInteraction, so onGroup can forward adapter selections to groupProcess without a null
 * check.
 */
package com.jalverio.doctors.activity.patient;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.ShareGroupAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.model.LoginResponse;

import java.util.ArrayList;
import java.util.List;

public class ShareGroupFragment extends Fragment implements ShareGroupAdapter.OnSelectGroupListener {


    @BindView(R.id.list)
    ListView list;
    /**
     * Host activity, set in onAttach; it is never null after attach because onAttach throws
     * otherwise.
     */
    private FragmentInteraction listterner;

    public interface FragmentInteraction {
        void groupProcess();
    }

    private ShareGroupAdapter adapter;
    /**
     * Replaced wholesale by the server's list on success, and stays empty if the request fails.
     */
    List<IMGroupInfo> imGroupInfos = new ArrayList<>();



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_patient,null);
        ButterKnife.bind(this, view);
        // initView has to run before getMyGroup so the adapter already exists when the success
        // callback uses it.
        initView();
        getMyGroup();
        return view;
    }

    private void getMyGroup() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getMyGroupList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                imGroupInfos = response.responseData.groupList;
                adapter.setGroupInfos(imGroupInfos);
                adapter.notifyDataSetChanged();
            }

            // Failure and defeat are ignored, so the list simply stays empty with no message.
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private void initView() {
         adapter = new ShareGroupAdapter(getActivity());
        adapter.setListener(this);
        list.setAdapter(adapter);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentInteraction) {
            listterner = (FragmentInteraction) context;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    /**
     * Called by the adapter on a selection; it only forwards to the host so the host can redraw
     * its selected count.
     */
    @Override
    public void onGroup() {
        listterner.groupProcess();
    }
}
