/*
 * Lists the selected questions of one course series and reacts to taps on them. The fragment reads
 * seriesId and isHost in onAttach. onCreateView binds the views, registers with EventBus, builds
 * the adapter over arrayList and then fetches the questions. getQuestion replaces the list's
 * contents with a single page of up to 1000 questions. The host can move a question back to
 * waiting, and any user can like one; both actions call getQuestion again on success, and so does
 * a RefreshEvent of type "selectRefresh". The EventBus registration stays in place until
 * onDestroy.
 */
package com.jalverio.doctors.activity.classroom;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.QuestionAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.OnItemClickListener;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.QuestionInfo;
import com.personal.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectQuestionFragment extends Fragment{

    @BindView(R.id.questionList)
    RecyclerView questionList;
    @BindView(R.id.null_view)
    LinearLayout nullView;

    private String seriesId;
    private boolean isHost;
    /**
     * The list is filled in place and the adapter is only notified, so the adapter built in
     * initView keeps reading this same list.
     */
    private List<QuestionInfo>arrayList = new ArrayList<>();
    private QuestionAdapter questionAdapter;

    /**
     * The arguments must be set before the fragment attaches, because both values are read from
     * them here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        seriesId = getArguments().getString("seriesId");
        isHost = getArguments().getBoolean("isHost");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_layout, null);
        ButterKnife.bind(this,view);
        // the view can be recreated while the fragment stays alive, so register only once
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        getQuestion();
        return view;
    }
    /**
     * Asks for page 1 with a page size of 1000, so all questions arrive in a single request. The
     * list is cleared before the new rows are added, which prevents duplicates.
     */
    private void getQuestion(){
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("seriesId",seriesId);
        requestParams.addFormDataPart("curPage","1");
        requestParams.addFormDataPart("pageSize","1000");
        HttpRequestUtil.httpRequest(1, Api.selectQuestionList, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                arrayList.clear();
                arrayList.addAll(response.responseData.selectQuestionList);
                questionAdapter.notifyDataSetChanged();
                // The empty view is shown only when the response held no questions.
                if (arrayList.size()<=0){
                    nullView.setVisibility(View.VISIBLE);
                }else {
                    nullView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(getActivity(),msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(),code,msg);
            }
        });
    }
    private void initView(){
        questionAdapter = new QuestionAdapter(getActivity(),isHost, arrayList,1);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        questionList.setLayoutManager(manager);
        questionList.setAdapter(questionAdapter);
        questionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the host's taps do anything. For everyone else, tapping an item has no
                // effect.
                if (isHost){
                    changeToWaitQuestion(arrayList.get(position));
                    }
            }
        });
        questionAdapter.setLikeListener(new QuestionAdapter.addLikeListener() {
            @Override
            public void addLike(int posotion) {
                // The like goes to the message id of the row at that position in arrayList.
                upLike(arrayList.get(posotion).getMessageId());
            }
        });
    }

    private void changeToWaitQuestion(QuestionInfo questionInfo) {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("messageId",questionInfo.getMessageId());
        HttpRequestUtil.httpRequest(1, Api.changeToWaitQuestion, requestParams,
                new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // After a successful move the list is reloaded, so the moved question's new state
                // is shown. The server's message is then shown as a toast.
                getQuestion();
                ToastUtil.show(getActivity(),response.message);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(getActivity(),msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(),code,msg);
            }
        });
    }
    private void  upLike(String messageId){
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("messageId",messageId);
        // The like is sent with the user id of the account stored on the device. A plain onFailure
        // shows nothing to the user.
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.addLike, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
            getQuestion();
            ToastUtil.show(getActivity(),"点赞成功");
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(),code,msg);
            }
        });
    }
    @Subscribe
    public void onRefresh(RefreshEvent event) {
            // Any other event type is ignored.
            if (event.getType().equals("selectRefresh")) {
                getQuestion();
            }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregister pairs with the registration in onCreateView, which is made only once per
        // instance.
        EventBus.getDefault().unregister(this);
    }
}
