/*
 * Shows a workbench screen with a pull-to-refresh patient list, an auto-flipping feed of activity
 * entries and a row of shortcut buttons that open other screens. onCreateView binds the views,
 * registers with EventBus and configures the list and refresh handling in initView. It then starts
 * the patient request (only for accounts whose type flag contains "1") and the feed request. Each
 * request fills a shared list, patientInfos or guideInfos, which is then pushed to the adapter or
 * rebuilt into ViewFlipper pages; the page field is used by both requests. Patient row buttons
 * come back through the PatientAdapter callbacks, and RefreshEvent posts on EventBus trigger
 * reloads or a phone call.
 */
package com.jalverio.doctors.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.RecommendDetailActivity;
import com.jalverio.doctors.activity.classroom.MotherClassActivity;
import com.jalverio.doctors.activity.companymanage.DoctorListActivity;
import com.jalverio.doctors.activity.companymanage.DoctorManageDetail;
import com.jalverio.doctors.activity.companymanage.PharmaceuticalListActivity;
import com.jalverio.doctors.activity.doctorlearn.LearnMainActivity;
import com.jalverio.doctors.activity.interlocution.interlouctionactivity;
import com.jalverio.doctors.activity.message.ChatFriendNewActivity;
import com.jalverio.doctors.activity.message.GroupListActivity;
import com.jalverio.doctors.activity.mine.InviteActivity;
import com.jalverio.doctors.activity.patient.AddPatientWay;
import com.jalverio.doctors.activity.patient.PatientDetailActivity;
import com.jalverio.doctors.activity.patient.PatientListNewActivity;
import com.jalverio.doctors.adapter.HomeDoctorAdapter;
import com.jalverio.doctors.adapter.HomePharmaceuticalAdapter;
import com.jalverio.doctors.adapter.PatientAdapter;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.dialog.DynamicDialog;
import com.jalverio.doctors.dialog.InviteDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.PermissionEvent;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.model.GuideInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PatientInfo;
import com.personal.baseutils.model.PharmaceuitalInfo;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WorkBenchFragment extends Fragment implements PatientAdapter.OnButtonListener, DynamicDialog.OnDynamicListener {
    @BindView(R.id.m_medicine)
    LinearLayout mMedicine;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_doctor)
    LinearLayout mDoctor;
    @BindView(R.id.m_company)
    LinearLayout mCompany;
    @BindView(R.id.add_patient)
    TextView addPatient;
    @BindView(R.id.list)
    ListViewForScrollView list;
    @BindView(R.id.show)
    LinearLayout show;
    /**
     * Created in initView only for accounts whose type flag contains "1", or lazily when a patient
     * response arrives.
     */
    private PatientAdapter adapter;
    private HomeDoctorAdapter doctorAdapter;
    private HomePharmaceuticalAdapter pharmaceuticalAdapter;
    /**
     * Backs the patient list. The positions passed to onApply, onCall, onMessage and item clicks
     * index into this list, so it must match what the adapter last displayed.
     */
    private List<PatientInfo> patientInfos = new ArrayList<>();
    private List<DoctorInfo> doctorInfos = new ArrayList<>();
    /**
     * Number picked in onCall, kept until a callPhone RefreshEvent makes callPhone dial it.
     */
    private String phone;
    private List<PharmaceuitalInfo> infos = new ArrayList<>();
    @BindView(R.id.horizontal)
    LinearLayout horizontal;
    @BindView(R.id.viewflipper_scroll)
    ViewFlipper viewFlipperScroll;
    /**
     * Feed entries from the last getDynamic response. rebuildFlipper and the text click listeners
     * read it by index.
     */
    private List<GuideInfo> guideInfos = new ArrayList<>();
    private DynamicDialog dynamicDialog;
    /**
     * Sent as curPage by both getDynamic and getPatient. Every reset shown here sets it to 1, and
     * getPatient only clears its list when it is 1.
     */
    private int page = 1;
    @BindView(R.id.scrollView)
    ListenerScrollView scrollView;
    @BindView(R.id.open_layout)
    LinearLayout openLayout;
    @BindView(R.id.m_open_iv)
    ImageView mOpenIv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so no container's layout params are applied to the root.
        View view = inflater.inflate(R.layout.fragment_workbench, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroy, so both @Subscribe methods receive
        // RefreshEvent posts until the fragment is destroyed.
        EventBus.getDefault().register(this);
        initView();
        // loadTypeFlag is tested with contains, so any flag string holding the character 1 counts
        // as a patient account. Other accounts never request patients here.
        if (AccountInfo.getInstance().loadTypeFlag().contains("1")) {
            getPatient();
        }
        getDynamic();
        return view;
    }

    /**
     * Requests one page of 10 feed entries for the current user, with fixed typeFlag and placeType
     * values. Both failure callbacks are empty, so a failed request leaves the previous feed and
     * flipper as they were.
     */
    private void getDynamic() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("typeFlag", "1");
        params.addFormDataPart("placeType", "1");
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getDynamic, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // An answer that arrives after the view is gone has nowhere to show the feed.
                if (getView() == null) {
                    return;
                }
                guideInfos.clear();
                // Replaces the whole feed rather than appending, so page only affects which
                // entries the server returns.
                guideInfos.addAll(response.responseData.startkitTrackList);
                rebuildFlipper();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String errorCode, String msg) {

            }
        });
    }

    /**
     * Rebuilds all flipper pages from guideInfos. With 5 entries, pages start at i = 0, 2 and 4
     * and show entries 0 and 1, then 2 and 3, then 4 with entry 0 repeated. With 3 entries, the
     * pages are 0 and 1, then 2 alone with the second slot hidden. The null check skips the
     * rebuild while the views are not bound.
     */
    private void rebuildFlipper() {
        if (viewFlipperScroll != null) {
            viewFlipperScroll.removeAllViews();
            // Each flipper page shows two entries; with more than three entries the last page wraps to the first
            for (int i = 0; i < guideInfos.size(); i += 2) {
                // A fresh page layout is inflated for each pair, so a slot whose status matches no
                // case keeps the layout's own text.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_dynamic_close, null);
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.show1);
                TextView time1 = (TextView) view.findViewById(R.id.time1);
                TextView text1 = (TextView) view.findViewById(R.id.text1);

                LinearLayout show2 = (LinearLayout) view.findViewById(R.id.show2);
                TextView time2 = (TextView) view.findViewById(R.id.time2);
                TextView text2 = (TextView) view.findViewById(R.id.text2);
                if (i < guideInfos.size()) {
                    // timeCreate is divided by 1000 and turned into a string before
                    // Utils.convertDate formats it as hours and minutes.
                    time1.setText(Utils.convertDate(guideInfos.get(i).timeCreate / 1000 + "", "HH:mm"));
                    setText(text1, guideInfos.get(i), i);
                }

                if (i + 1 < guideInfos.size()) {
                    time2.setText(Utils.convertDate(guideInfos.get(i + 1).timeCreate / 1000 + "", "HH:mm"));
                    setText(text2, guideInfos.get(i + 1), i + 1);
                } else {
                    if (guideInfos.size() > 3) {
                        time2.setText(Utils.convertDate(guideInfos.get(0).timeCreate / 1000 + "", "HH:mm"));
                        setText(text2, guideInfos.get(0), 0);
                    } else {
                        show2.setVisibility(View.GONE);
                    }
                }
                viewFlipperScroll.addView(view);
                // Gives the same result on every iteration. More than three entries show the
                // expand control and start auto-flipping; otherwise both are off. With an empty
                // list the loop never runs, and both keep their previous state.
                if (guideInfos.size() > 3) {
                    openLayout.setVisibility(View.VISIBLE);
                    viewFlipperScroll.startFlipping();
                } else {
                    openLayout.setVisibility(View.GONE);
                    viewFlipperScroll.stopFlipping();
                }
            }
        }
    }

    /**
     * The click listener reads guideInfos by index i at click time rather than using the passed
     * guideInfo, and it checks the size first. After the feed is replaced, a tap opens whatever
     * entry now sits at that index, or does nothing if the list has shrunk. It opens
     * RecommendDetailActivity only when that entry has a startkit with a non-empty shareId.
     */
    @SuppressLint("SetTextI18n")
    private void setText(TextView text, GuideInfo guideInfo, final int i) {
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (guideInfos.size() > i && guideInfos.get(i).startkit != null && !TextUtils.isEmpty(guideInfos.get(i).startkit.shareId)) {
                    Intent intent = new Intent(getActivity(), RecommendDetailActivity.class);
                    intent.putExtra("shareId", guideInfos.get(i).startkit.shareId);
                    startActivity(intent);
                }
            }
        });
        // A null startStatus, or a status not listed below, leaves the text untouched. Statuses 1
        // and 11 use only startkit.userName; the other cases put userInfo.nickName first.
        // Html.fromHtml lets the title render in the given color inside the sentence.
        if (guideInfo.startStatus != null) {
            // A missing userInfo or startkit, or a null name, falls back to an empty string, so the
            // sentence still renders with that part blank.
            String name = guideInfo.userInfo == null || TextUtils.isEmpty(guideInfo.userInfo.nickName) ? "" : guideInfo.userInfo.nickName;
            String userName = guideInfo.startkit == null || TextUtils.isEmpty(guideInfo.startkit.userName) ? "" : guideInfo.startkit.userName;
            String title = guideInfo.startkit == null || TextUtils.isEmpty(guideInfo.startkit.startTitle) ? "" : guideInfo.startkit.startTitle;
            switch (guideInfo.startStatus) {
                case "1":
                    text.setText(Html.fromHtml(userName + "分享了文章“<font color='#004A8F'>" + title + "</font>”"));
                    break;
                case "2":
                    text.setText(Html.fromHtml(name + " " + "报名了" + userName + "分享的“<font color='#004A8F'>" + title + "</font>”"));
                    break;
                case "3":
                    text.setText(Html.fromHtml(name + " " + "加入了购物车 " + userName + "分享的“<font color='#004A8F'>" + title + "</font>”"));
                    break;
                case "4":
                    text.setText(Html.fromHtml(name + " " + "成功支付" + userName + "分享的“<font color='#004A8F'>" + title + "</font>”"));
                    break;
                case "5":
                    text.setText(Html.fromHtml(name + " " + "支付失败 " + userName + "分享的“<font color='#004A8F'>" + title + "</font>”"));
                    break;
                case "8":
                    text.setText(Html.fromHtml(name + " " + "浏览了 " + userName + "分享的“<font color='#004A8F'>" + title + "</font>”"));
                    break;
                case "9":
                    text.setText(Html.fromHtml(name + " " + "就诊了" + userName + "分享的“<font color='#004A8F'>" + title + "</font>”"));
                    break;
                case "10":
                    text.setText(Html.fromHtml(name + "再次分享了" + userName + "分享的“" + "<font color='#004A8F'>" + title + "</font>”"));
                    break;
                case "11":
                    text.setText(Html.fromHtml(userName + "取消分享" + "“<font color='#004A8F'>" + title + "</font>”"));
                    break;
                case "12":
                    text.setText(Html.fromHtml(name + " " + "已经下单 " + userName + "分享的“<font color='#004A8F'>" + title + "</font>”"));
                    break;
            }
        }
    }

    private void initView() {
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more is disabled, so pulling up never starts a request; only the pull-down refresh
        // set below is wired.
        refreshLayout.setEnableLoadmore(false);
        dynamicDialog = new DynamicDialog(getActivity());
        dynamicDialog.setListener(this);
        list.setFocusable(false);
        // AdapterView shows the empty view while its adapter is null or empty. For accounts
        // without the patient flag no adapter is set, so show stays visible.
        list.setEmptyView(show);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The "1" test runs first, so a flag holding both characters opens the patient
                // detail rather than the doctor detail.
                if (AccountInfo.getInstance().loadTypeFlag().contains("1")) {
                    Intent intent = new Intent(getActivity(), PatientDetailActivity.class);
                    intent.putExtra("patient", (Serializable) patientInfos.get(i));
                    startActivity(intent);
                } else if (AccountInfo.getInstance().loadTypeFlag().contains("0")) {
                    Intent intent = new Intent(getActivity(), DoctorManageDetail.class);
                    intent.putExtra("doctor", (Serializable) doctorInfos.get(i));
                    startActivity(intent);
                }
            }
        });
        // Only patient accounts get the adapter and button listener. PatientAdapter's callbacks
        // then arrive at onApply, onCall and onMessage on this fragment.
        if (AccountInfo.getInstance().loadTypeFlag().contains("1")) {
            addPatient.setText("+ 添加患者");
            adapter = new PatientAdapter(getActivity());
            adapter.setListener(this);
            list.setAdapter(adapter);
        }
        if (AccountInfo.getInstance().loadTypeFlag().contains("1")) {
            mCompany.setVisibility(View.VISIBLE);
        }


        // Pull-to-refresh reloads page 1 of both patients and feed. Only getPatient's callbacks
        // end the refresh indicator, and getDynamic never does. Accounts that skip the patient
        // request must therefore finish it right away, or the indicator would keep running.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                if (AccountInfo.getInstance().loadTypeFlag().contains("1")) {
                    getPatient();
                } else {
                    refreshLayout.finishRefresh();
                }
                // Until the new feed arrives, the old pages stay on screen, but their click
                // listeners find an empty list and do nothing.
                guideInfos.clear();
                getDynamic();
            }

        });
    }

    /**
     * Single handler for every view bound with a click listener, chosen by view id. Each case
     * starts the matching activity, except open_layout, and except add_patient when the account
     * flag lacks "1".
     */
    @OnClick({R.id.m_invite, R.id.m_manage_ll, R.id.m_classroom_ll, R.id.m_medicine, R.id.m_doctor, R.id.m_company, R.id.add_patient, R.id.m_question_ll, R.id.open_layout, R.id.movements_ll})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.movements_ll:
                intent.setClass(getActivity(), LearnMainActivity.class);
                startActivity(intent);
                break;
            case R.id.m_question_ll:
                intent.setClass(getActivity(), interlouctionactivity.class);
                startActivity(intent);
                break;
            case R.id.m_classroom_ll:
                intent.setClass(getActivity(), MotherClassActivity.class);
                startActivity(intent);
                break;
            case R.id.add_patient:
                if (AccountInfo.getInstance().loadTypeFlag().contains("1")) {
                    intent.setClass(getActivity(), AddPatientWay.class);
                    startActivity(intent);
                }
                break;
            case R.id.m_company:
                intent.setClass(getActivity(), PatientListNewActivity.class);
                startActivity(intent);
                break;
            case R.id.m_doctor:
                intent.setClass(getActivity(), DoctorListActivity.class);
                startActivity(intent);
                break;
            case R.id.m_medicine:
                intent.setClass(getActivity(), PharmaceuticalListActivity.class);
                startActivity(intent);
                break;
            case R.id.m_manage_ll:
                intent.setClass(getActivity(), GroupListActivity.class);
                startActivity(intent);
                break;
            case R.id.m_invite:
                intent.setClass(getActivity(), InviteActivity.class);
                startActivity(intent);
                break;
            case R.id.open_layout:
                // Flipping is paused while the DynamicDialog is shown below the horizontal row.
                // The dialog's onDynamic callback is what starts it again.
                viewFlipperScroll.stopFlipping();
                dynamicDialog.showAsDropDown(horizontal);
                break;
        }
    }

    /**
     * Receives every RefreshEvent, as does onRefreshEvent; each reacts only to its own type
     * strings. PatientChange reloads patients at the current page without resetting it. home
     * resets to page 1, empties the flipper at once and reloads both lists.
     */
    @Subscribe
    public void onReflash(RefreshEvent event) {
        if (event.getType().equals("PatientChange") && AccountInfo.getInstance().loadTypeFlag().contains("1")) {
            getPatient();
        } else if (event.getType().equals("home")) {
            page = 1;
            if (AccountInfo.getInstance().loadTypeFlag().contains("1")) {
                getPatient();
            }
            viewFlipperScroll.removeAllViews();
            getDynamic();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView, so EventBus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Fetches one page of 20 patients. doctorUid is only sent when CommonUtils.haveUserId reports
     * a user id.
     */
    private void getPatient() {
        RequestParams params = new RequestParams();
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("doctorUid", AccountInfo.getInstance().loadAccount().userId);
        }
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 20);
        HttpRequestUtil.httpRequest(1, Api.getPatient, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Page 1 replaces the list; any other page appends to it.
                if (page == 1) {
                    patientInfos.clear();
                }
                patientInfos.addAll(response.responseData.patientList);
                // Creates an adapter when none exists, as for accounts whose flag lacks "1", so
                // the update below never runs on null.
                if (adapter == null) adapter = new PatientAdapter(getActivity());
                adapter.setPatientInfos(patientInfos);
                adapter.notifyDataSetChanged();
                // Both finish calls end any running refresh indicator. Failures end it too.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Error paths stop the refresh indicator and pass the code and message to
                // CommonUtils.onFailure. The numeric code is turned into a string to match the
                // other callback.
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(getActivity(), errorCode + "", msg);
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(getActivity(), errorCode + "", msg);
            }
        });
    }




    /**
     * PatientAdapter callback for the re-invite button at a list position. It asks for
     * confirmation, and only the positive button sends the request. The index is looked up in
     * patientInfos again when the request is built.
     */
    @Override
    public void onApply(final int index) {
        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessage("是否再次邀请用户 " + patientInfos.get(index).name + "?");
        dialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestInvitation(index);
            }
        });
        dialog.setNegativeButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds the re-invite request from the patient at index. addCount is sent as "0" when empty,
     * invitationName falls back to the logged-in account's userName, addLastTime is omitted when
     * empty, and flag is always "3". On success an InviteDialog is shown; failures go to
     * CommonUtils.onFailure.
     */
    private void requestInvitation(final int index) {
        final RequestParams params = new RequestParams();
        params.addFormDataPart("name", patientInfos.get(index).name);
        params.addFormDataPart("mobile", patientInfos.get(index).mobile);
        if (TextUtils.isEmpty(patientInfos.get(index).addCount)) {
            params.addFormDataPart("addCount", "0");
        } else {
            params.addFormDataPart("addCount", patientInfos.get(index).addCount);
        }
        if (TextUtils.isEmpty(patientInfos.get(index).invitationName)) {
            params.addFormDataPart("invitationName", AccountInfo.getInstance().loadAccount().userName);
        } else {
            params.addFormDataPart("invitationName", patientInfos.get(index).invitationName);
        }
        params.addFormDataPart("sCode", patientInfos.get(index).sCode);
        if (!TextUtils.isEmpty(patientInfos.get(index).addLastTime)) {
            params.addFormDataPart("addLastTime", patientInfos.get(index).addLastTime);
        }
        params.addFormDataPart("flag", "3");
        HttpRequestUtil.httpRequest(1, Api.doInvitationUser, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                InviteDialog dialog = new InviteDialog(getActivity());
                dialog.show();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(getActivity(), errorCode + "", msg);
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                CommonUtils.onFailure(getActivity(), errorCode + "", msg);

            }
        });

    }

    /**
     * The number is saved before the dialog opens. Confirming only posts a PermissionEvent for
     * CALL_PHONE. The call itself is placed later by callPhone, when a RefreshEvent of type
     * callPhone arrives.
     */
    @Override
    public void onCall(final int index) {
        phone = patientInfos.get(index).mobile;
        final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setMessage("是否拨打电话?");
        confirmDialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionEvent event = new PermissionEvent();
                event.setType(1);
                event.setPermission(Manifest.permission.CALL_PHONE);
                EventBus.getDefault().post(event);
            }
        });
        confirmDialog.setNegativeButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * Opens a chat with the patient; the patient's userId is passed as both userId and groupId.
     */
    @Override
    public void onMessage(final int index) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ChatFriendNewActivity.class);
        intent.putExtra("img", patientInfos.get(index).headUrl);
        intent.putExtra("name", patientInfos.get(index).name);
        intent.putExtra("userId", patientInfos.get(index).userId);
        intent.putExtra("groupId", patientInfos.get(index).userId);
        startActivity(intent);
    }


    /**
     * Places a direct call to the saved number. Nothing happens when no number is saved or
     * CALL_PHONE has not been granted, since ACTION_CALL needs that permission.
     */
    private void callPhone() {
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        }
    }

    /**
     * Handles only the callPhone type; other RefreshEvent types are left to onReflash.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        if (event.getType().equals("callPhone")) {
            callPhone();
        }
    }

    /**
     * DynamicDialog listener callback; resumes the flipping that the open_layout click paused.
     */
    @Override
    public void onDynamic() {
        viewFlipperScroll.startFlipping();
    }
}
