/*
 * Lists the doctor's patients, requested with the actived flag set to "1", so they can be chosen
 * as share targets, and reports each selection to the host. onCreateView inflates the layout,
 * binds the list, creates a SharePatientAdapter and then requests the patients. A successful reply
 * replaces the adapter's data and refreshes the list. onAttach requires the host to implement
 * FragmentInteraction, and onPatient forwards adapter selections to process.
 */
package com.jalverio.doctors.activity.patient;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.SharePatientAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PatientInfo;

import java.util.ArrayList;
import java.util.List;

public class SharePatientFragment extends Fragment implements SharePatientAdapter.OnSelectPatientListener {


    @BindView(R.id.list)
    ListView list;
    /**
     * Host activity, set in onAttach; it is never null after attach because onAttach throws
     * otherwise.
     */
    private FragmentInteraction listterner;

    public interface FragmentInteraction {
        void process();
    }

    private SharePatientAdapter adapter;
    /**
     * Empty until the request succeeds; failure and defeat leave it empty with no message.
     */
    private  List<PatientInfo> patientInfos = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same layout resource as the group tab, so both find their ListView under
        // R.id.list.
        View view = inflater.inflate(R.layout.fragment_share_patient,null);
        ButterKnife.bind(this, view);
        // initView has to run before getPatient so the adapter exists when the reply arrives.
        initView();
        getPatient();
        return view;
    }

    private void getPatient() {
        RequestParams params = new RequestParams();
        // The logged-in user's id is sent as doctorUid, so the list holds that user's own
        // patients.
        params.addFormDataPart("doctorUid", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("actived","1");
        HttpRequestUtil.httpRequest(1, Api.getPatient, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                patientInfos = response.responseData.patientList;
                adapter.setPatientInfos(patientInfos);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private void initView() {
        adapter = new SharePatientAdapter(getActivity());
        adapter.setListener(this);
        list.setAdapter(adapter);

    }

    @Override
    public void onPatient() {
        // The host redraws its count first; the log then prints the size of the static selection
        // map.
        listterner.process();
        Log.i("@@@@@@@@@",""+ SharePatientActivity.hashMap.size());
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

}
