/*
 * Runs a score screen with four parts: a bag of collectable items drawn by a WaterView, a
 * horizontal list of score tasks, an auto-scrolling ranking list, and the user's score and
 * contribution totals. Three HTTP requests feed it. getBagList rebuilds the bag, getTasks fills
 * the task list, ranking and totals, and getUserScoreBlance refreshes the totals after a bag item
 * is picked. Loads start from pull-to-refresh and from onResume, at most once per minute; the
 * inRefreshing flag tells the task callbacks to end the refresh animation. Callbacks check a bound
 * view for null, since unbinding in onDestroyView nulls those fields. The fragment also handles an
 * EventBus back-press event and routes task taps by link type.
 */
package com.jalverio.doctors.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.OtherWebView;
import com.jalverio.doctors.activity.RecommendDetailActivity;
import com.jalverio.doctors.activity.classroom.MotherClassActivity;
import com.jalverio.doctors.activity.doctorlearn.EssayDetailActivity;
import com.jalverio.doctors.activity.doctorlearn.LearnMainActivity;
import com.jalverio.doctors.activity.home.LogListActivity;
import com.jalverio.doctors.activity.interlocution.interlocutionAnswerActivity;
import com.jalverio.doctors.activity.interlocution.interlouctionactivity;
import com.jalverio.doctors.activity.message.GroupListActivity;
import com.jalverio.doctors.activity.mine.UserinfoActivity;
import com.jalverio.doctors.activity.patient.PatientListNewActivity;
import com.jalverio.doctors.activity.store.GoodsDetailsActivity;
import com.jalverio.doctors.activity.store.ScoreStoreActivity;
import com.jalverio.doctors.adapter.GetScoreAdapter;
import com.jalverio.doctors.dialog.BagInfoDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.Global;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.ScoreInfosScroller.ScoreInfosRecyclerView;
import com.jalverio.doctors.utils.waterview.WaterViewClickListener;
import com.jalverio.doctors.utils.waterview.model.Water;
import com.jalverio.doctors.utils.waterview.view.WaterView;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.BagTaskInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.MyScoreInfo;
import com.personal.baseutils.utils.AppManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.personal.baseutils.utils.ToastUtil;

public class ScoreMainNativeFragment extends Fragment  {

    private static final int RANKSHOWNUMS=10;
    /**
     * Reused list handed to the bag view; onReloadBagFinished clears and refills it on each bag
     * reload.
     */
    private List<Water> mWaters=new ArrayList<Water>();
    /**
     * Last known totals: refreshInfo displays them, and the log screens receive them when a total
     * is tapped.
     */
    private int mScore=0;
    private int mContribution=0;
    /**
     * Shared by reference with GetScoreAdapter, so getTasks refills it in place rather than
     * reassigning it.
     */
    private List<BagTaskInfo> taskList=new ArrayList<>();

    /**
     * 1000 * 60 = 60,000 ms, the minimum gap between reloads triggered by onResume.
     */
    private final long Updatenterval=1000*60;
    /**
     * Starts at 0, so the first onResume always passes the gap check and loads.
     */
    private long lastUpdate=0L;
    /**
     * Set by the pull-to-refresh listener; only getTasks' callbacks read it, finishing the refresh
     * and clearing it.
     */
    boolean inRefreshing=false;
    /**
     * Timestamp of the last back press that showed the exit toast; 0 means none yet.
     */
    private long time=0;
    /**
     * Its only posted task is removed in onDestroyView so it cannot touch unbound views.
     */
    private final Handler mHandler=new Handler();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_score_main_native,null);
        // Binding must happen before any @BindView field below is used, because until then they
        // are null.
        unbinder= ButterKnife.bind(this,view);
        CommonUtils.setRefreshHeaderAndFooter(smtrfsh);
        smtrfsh.setEnableLoadmore(false);
        // Reloads bag and tasks together. Only the task request's callbacks end the refresh
        // animation, via inRefreshing.
        smtrfsh.setOnRefreshListener(refreshlayout-> {
            //更新背包和任务
            getBagList();
            getTasks();
            inRefreshing=true;

        });
        rclGetScore.addItemDecoration(new GetScoreAdapter.SpacesItemDecoration());
        
        // The log screen receives the total held at tap time, which may be the initial 0 before
        // any load completes.
        tvMyScore.setOnClickListener(v->
            LogListActivity.ScoreLog(getActivity(),mScore)
        );
        tvMyContributions.setOnClickListener(v->
            LogListActivity.ContributionLog(getActivity(),mContribution)
        );
        // Reveals the task and ranking lists one second after the view is built.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onDataLoaded();
            }
        },1000);
        //初始化积分任务列表
        rclGetScore.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        // The adapter renders taskList directly and sends task taps to onTaskAction.
        getScoreAdapter=new GetScoreAdapter(taskList,this::onTaskAction);
        rclGetScore.setAdapter(getScoreAdapter);
        //初始化背包

        wtvScoreBag.setWaterViewClickListener(new WaterViewClickListener() {
            @Override
            public void onClick(Water water) {

                onBagClick(water);

            }

            @Override
            public void onNone() {
                vwYellow.setVisibility(View.VISIBLE);
                tvYellow.setVisibility(View.VISIBLE);
            }
        });
        // Paired with unregister in onDestroyView, so events are received only while the view
        // exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, a resume 30 s after the last load is skipped, while one 61 s after reloads.
        // Pull-to-refresh does not update lastUpdate.
        if(System.currentTimeMillis()-lastUpdate>Updatenterval)
        {   lastUpdate=System.currentTimeMillis();
            getBagList();
            getTasks();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Bag animation and ranking scroll run only between onStart and onStop, which stops both.
        wtvScoreBag.onResume();
        rclRanks.startScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        rclRanks.stopAutoScroll();
        wtvScoreBag.stop();
    }
    @Subscribe
    public void onRefresh(RefreshEvent event)
    {
        // A first press, or one more than 2000 ms after the last toast, shows the toast and
        // records the time. A press within 2000 ms exits the app: toast at 1000, press at 2500
        // gives 1500 and exits. Only a toast updates time.
        if(event.getType().equals("goBack")) {
            long temp = System.currentTimeMillis();
            if (time == 0 || (temp - time) > 2000) {
                time = temp;
                Toast.makeText(getActivity(), "再按一次退出程序", Toast.LENGTH_LONG).show();
                return;
            }
            AppManager.getAppManager().AppExit(getActivity());
        }

    }


    /**
     * Sends the user id plus the item's taskGrantId and taskId. Each callback dismisses the
     * progress shown first. Success shows the result dialog and reloads only the totals, not the
     * bag. onDefeat also toasts the server message, while onFailure is silent.
     */
    private void onBagClick(Water water) {
        CommonUtils.loadProgress(getActivity());
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("taskGrantId",water.bagTaskInfo.taskGrantId);
        params.addFormDataPart("taskId",water.bagTaskInfo.taskId);
        HttpRequestUtil.httpRequest(1, Api.pickPacket, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                BagInfoDialog.show(getContext(),response.responseData.task,response.responseData.packetScore);
                CommonUtils.dismiss(getActivity());

                getUserScoreBlance();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(getActivity());
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.dismiss(getActivity());
                ToastUtil.show(getActivity(), msg);
            }
        });

    }

    /**
     * Filled by the view binder and nulled on unbind; the null checks in the request callbacks
     * rely on this.
     */
    @BindView(R.id.wtvScoreBag)
    WaterView wtvScoreBag;
    @BindView(R.id.tvGetScore)
    TextView tvGetScore;
    @BindView(R.id.rclGetScore)
    RecyclerView rclGetScore;
    @BindView(R.id.tvMoreScoreRanking)
    TextView tvMoreScoreRanking;
    @BindView(R.id.loading_img)
    ImageView loadingImg;
    @BindView(R.id.tvMyScore)
    TextView tvMyScore;
    @BindView(R.id.tvMyContributions)
    TextView tvMyContributions;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.slvScore)
    ScrollView slvScore;
    @BindView(R.id.vwYellow)
    View vwYellow;
    @BindView(R.id.tvYellow)
    TextView tvYellow;
    @BindView(R.id.btnExchange)
    Button btnExchange;
    @BindView(R.id.smtrfsh)
    SmartRefreshLayout smtrfsh;

    /**
     * The binder's debounced listener on btnExchange calls this.
     */
    @OnClick(R.id.btnExchange)
    public void onViewClicked() {

        gotoScoreStore();
    }
    /**
     * Passes the same province and city extras as the 1010 task case.
     */
    private void gotoScoreStore() {
        Intent intent =new Intent();
        intent.setClass(getActivity(),ScoreStoreActivity.class);
        intent.putExtra("provinceName", Global.province);
        intent.putExtra("cityName",Global.city);
        startActivity(intent);
    }

    private void onDataLoaded()
    {
        rclGetScore.setVisibility(View.VISIBLE);
        rclRanks.setVisibility(View.VISIBLE);

    }
    /**
     * Replaces the ranking data and restarts its auto-scroll.
     */
    private void refreshRank(List<MyScoreInfo> infos)
    {
        rclRanks.setData(infos);
        rclRanks.startScroll();
    }

    @BindView(R.id.rclRanks)
    ScoreInfosRecyclerView rclRanks;

    /**
     * Removing handler callbacks comes before unbind so the delayed onDataLoaded cannot run
     * against nulled views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);

    }
    private void growingBag(boolean showing)
    {
        if(showing)
        {
            vwYellow.setVisibility(View.VISIBLE);
            tvYellow.setVisibility(View.VISIBLE);
        }else{
            vwYellow.setVisibility(View.INVISIBLE);
            tvYellow.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Created in onCreateView; getTasks notifies it after refilling taskList.
     */
    GetScoreAdapter getScoreAdapter;

    /**
     * Requests the bag for the current user id. On success it rebuilds the bag and then hides the
     * loading image. Failure hides the image, and onDefeat leaves everything unchanged. A null
     * loadingImg means the view is gone.
     */
    private void getBagList()
    {
        loadingImg.setVisibility(View.GONE);
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);

        HttpRequestUtil.httpRequest(1, Api.getPacketList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if(loadingImg==null) return;
                onReloadBagFinished(response.responseData.taskList);
                loadingImg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if(loadingImg==null) return;
                loadingImg.setVisibility(View.INVISIBLE);


            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });


    }
    /**
     * Adds userId only when CommonUtils.haveUserId() allows it, unlike the bag requests. On
     * success it stores both totals and redraws them; failures leave the old values.
     */
    private void getUserScoreBlance()
    {
        RequestParams params = new RequestParams();
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart ("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(1, Api.cloudUserGetUser, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {
                if(tvMyScore==null) return;
                mScore=response.responseData.scoreTotal;
                mContribution=response.responseData.contributionTotal;
                refreshInfo();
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
     * Writes both totals, each after its label; called after every totals update.
     */
    private void refreshInfo() {
        tvMyScore.setText("积分:" + mScore);
        tvMyContributions.setText("贡献:" + mContribution);
    }

    /**
     * Builds one Water per item, holding the item's id, name and the item itself, which onBagClick
     * later reads for taskGrantId and taskId. The yellow pair is hidden when items exist and shown
     * for null or empty input. For example, 3 items give 3 Waters and a hidden pair.
     */
    private void onReloadBagFinished(List<BagTaskInfo> bagTaskInfos)
    {
        mWaters.clear();
        if(bagTaskInfos!=null&&bagTaskInfos.size()>0) {
            for(BagTaskInfo bagTaskInfo:bagTaskInfos) {
                mWaters.add(new Water(bagTaskInfo.getTaskId(),bagTaskInfo.getTaskName(),bagTaskInfo));
            // The same list object is passed on each pass, so after the loop the bag view holds
            // every item.
            wtvScoreBag.setWaters(mWaters);

            }
            vwYellow.setVisibility(View.INVISIBLE);
            tvYellow.setVisibility(View.INVISIBLE);
        }else
        {
            vwYellow.setVisibility(View.VISIBLE);
            tvYellow.setVisibility(View.VISIBLE);
        }
    }


    /**
     * On success it refills taskList in place and refreshes the adapter. It then reloads the
     * ranking from userScoreLogList and takes the totals from user when present. All three
     * callbacks end a pull refresh, and each returns early if the view is gone.
     */
    private void getTasks()
    {
        RequestParams params = new RequestParams();
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart ("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(1, Api.getHomeTaskList, params
                , new LoginRequestCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(LoginResponse response) {
                        if(smtrfsh==null) return;
                        taskList.clear();
                        taskList.addAll(response.responseData.taskList);
                        getScoreAdapter.notifyDataSetChanged();
                        refreshRank(response.responseData.userScoreLogList);
                        // Without a user object the previous totals are kept and redrawn
                        // unchanged.
                        if(response.responseData.user!=null) {
                            mScore=response.responseData.user.scoreTotal;
                            mContribution=response.responseData.user.contributionTotal;
                        }


                        refreshInfo();
                        // Only a refresh started by pulling is finished here; onResume loads leave
                        // the layout alone.
                        if(inRefreshing) {
                            smtrfsh.finishRefresh();
                            inRefreshing = false;
                        }
                    }


                    @Override
                    public void onFailure(int errorCode, String msg) {
                        if(smtrfsh==null) return;
                        if(inRefreshing) {
                            smtrfsh.finishRefresh();
                            inRefreshing = false;
                        }
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        if(smtrfsh==null) return;
                        if(inRefreshing) {
                            smtrfsh.finishRefresh();
                            inRefreshing = false;
                        }

                    }
                });
    }

    /**
     * Chooses a screen by taskLinkType and passes contentIds under a key that depends on the
     * target. 1080 and 1090 post an event instead of starting an activity. Any other type does
     * nothing.
     */
    private void onTaskAction(BagTaskInfo bagTaskInfo)
    {
        Intent intent=new Intent();
        switch (bagTaskInfo.taskLinkType)
        {
            case 1000:
                intent.setClass(getActivity(), OtherWebView.class);
                // The destination address comes from taskLinkUrl instead of contentIds.
                intent.putExtra("url",bagTaskInfo.taskLinkUrl);
                startActivity(intent);
                break;
            //积分商城
            case 1010:
                intent.setClass(getActivity(), ScoreStoreActivity.class);
                intent.putExtra("provinceName", Global.province);
                intent.putExtra("cityName",Global.city);
                startActivity(intent);
                break;
            //商品详情
            case 1011:

                intent.setClass(getActivity(),GoodsDetailsActivity.class);
                intent.putExtra("productId",bagTaskInfo.contentIds);
                startActivity(intent);
                break;
            //精彩课程
            case 1020:

                intent.setClass(getActivity(), LearnMainActivity.class);
                startActivity(intent);
                break;
            //课程文章
            case 1021:

                intent.setClass(getActivity(), EssayDetailActivity.class);
                intent.putExtra("articleId", bagTaskInfo.contentIds);
                intent.putExtra("projectId","");
                startActivity(intent);
                break;
            //医生集团
            case 1030:
                intent.setClass(getActivity(), GroupListActivity.class);
                startActivity(intent);
                break;
            //患者分组
            case 1040:
                intent.setClass(getActivity(),PatientListNewActivity.class);
                startActivity(intent);
                break;
            case 1050:
                intent.setClass(getActivity(), interlouctionactivity.class);
                startActivity(intent);
                break;

            case 1051:
                intent.setClass(getActivity(), interlocutionAnswerActivity.class);
                intent.putExtra("topicId", bagTaskInfo.contentIds);
                startActivity(intent);

                break;

            //母婴课堂
            case 1060:
                intent.setClass(getActivity(), MotherClassActivity.class);
                startActivity(intent);
                break;
            //完善信息
            case 1070:
                intent.setClass(getActivity(), UserinfoActivity.class);
                startActivity(intent);
                break;
            case 1080:
                // This fragment's own subscriber acts only on "goBack", so this event is for
                // another subscriber.
                EventBus.getDefault().post(new RefreshEvent("onclickGuide"));
                break;
            case 1081:
                intent.setClass(getActivity(), RecommendDetailActivity.class);
                intent.putExtra("shareId",bagTaskInfo.contentIds);
                startActivity(intent);
                break;

            case 1090:
                EventBus.getDefault().post(new RefreshEvent("onclickShop"));
                break;

            case 1091:
                intent.setClass(getActivity(),GoodsDetailsActivity.class);
                intent.putExtra("productId",bagTaskInfo.contentIds);
                startActivity(intent);
                break;

        }
    }

}
