/*
 * Shows the questions waiting in one series. They are fetched in a single request of up to 1000
 * items and held in a list that the adapter shares. The host can tap a question to move it to the
 * selected list, and any user can like a question. Each successful action reloads the waiting
 * list. An EventBus RefreshEvent of type "waitRefresh" also triggers a reload, and the
 * registration made in onCreateView is removed in onDestroy.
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

public class WaitQuestionFragment extends Fragment {
    @BindView(R.id.questionList)
    RecyclerView questionList;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    /**
     * This same list instance is handed to the adapter, so it is always cleared and refilled in
     * place and never replaced.
     */
    private List<QuestionInfo> arrayList = new ArrayList<>();
    private QuestionAdapter questionAdapter;
    private String seriesId;
    private boolean isHost;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // seriesId and isHost are read in onAttach, so they are set before onCreateView builds the
        // adapter and sends the first request.
        seriesId = getArguments().getString("seriesId");
        isHost=getArguments().getBoolean("isHost");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_layout, null);
        ButterKnife.bind(this, view);
        // Registered on the first view creation and unregistered only in onDestroy; a second
        // onCreateView on the same instance keeps the existing registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run before getQuestion so that the adapter exists when the response calls
        // notifyDataSetChanged.
        initView();
        getQuestion();
        return view;
    }
    private void getQuestion(){
        RequestParams params=new RequestParams();
        params.addFormDataPart("seriesId",seriesId);
        // The query asks for page 1 with a size of 1000, so there is no paging and anything beyond
        // 1000 questions is not shown.
        params.addFormDataPart("curPage","1");
        params.addFormDataPart("pageSize","1000");
        HttpRequestUtil.httpRequest(1, Api.waitSelectList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                arrayList.clear();
                // The list contents are replaced on every load rather than appended, so repeated
                // reloads do not duplicate questions.
                arrayList.addAll(response.responseData.waitSelectList);
                questionAdapter.notifyDataSetChanged();
                // The empty placeholder is shown only when the reloaded list has no items.
                if(arrayList.size()<=0){
                    nullView.setVisibility(View.VISIBLE);
                }else {
                    nullView.setVisibility(View.GONE);
                }
            }


            // A failed load is silent and leaves the previously shown questions in place.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }
    private void initView() {
        // The adapter receives the shared list and the host flag.
        questionAdapter = new QuestionAdapter(getActivity(),isHost, arrayList,1);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        questionList.setLayoutManager(manager);
        questionList.setAdapter(questionAdapter);
        questionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // only the host may move a question to the selected list
                if(isHost){
                    changeToSelectQuestion(arrayList.get(position));
                }

            }
        });
        questionAdapter.setLikeListener(new QuestionAdapter.addLikeListener() {
            @Override
            public void addLike(int posotion) {
                // The position indexes the shared list, so it refers to the question as it was at
                // the last reload.
                upLike(arrayList.get(posotion).getMessageId());
            }
        });
    }
    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // RefreshEvents of any other type are ignored.
        if (event.getType().equals("waitRefresh")) {
            getQuestion();
        }
    }

    private void changeToSelectQuestion(QuestionInfo questionInfo) {
        RequestParams params=new RequestParams();
        params.addFormDataPart("messageId",questionInfo.getMessageId());
        // The request sends the question's id, text and author user id together with the current
        // series.
        params.addFormDataPart("messageText",questionInfo.getMessageText());
        params.addFormDataPart("seriesId",seriesId);
        params.addFormDataPart("userId",questionInfo.getUserId());
        HttpRequestUtil.httpRequest(1, Api.changeToSelectQuestion, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {



                // After a successful move, the waiting list is reloaded and the server's message
                // is shown as a toast.
                getQuestion();
                ToastUtil.show(getActivity(),response.message);
            }


            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                // Only onDefeat reports the problem to the user; onFailure ignores it.
                CommonUtils.onFailure(getActivity(), code, msg);
            }
        });
    }

    private void upLike(String messageId){
        RequestParams params=new RequestParams();
        params.addFormDataPart("messageId",messageId);
        // The like is recorded under the user id of the account that AccountInfo loads.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.addLike, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                getQuestion();
                // After a like succeeds, the list is reloaded and a fixed confirmation toast is
                // shown.
                ToastUtil.show(getActivity(),"点赞成功");
            }


            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), code, msg);
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the isRegistered-guarded register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
