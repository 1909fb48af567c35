/*
 * Shows a scrolling leaderboard of users' scores for the day, fetched page by page from
 * Api.getUserScoreRank. onCreate requests page 1, and the adapter's bind step requests the next
 * page when the last loaded row is bound while fewer rows than the server total are held. Results
 * build up in static fields, so the list, current page and total outlive any one instance of the
 * activity and can also be read through getUserScoreRankInfos. Each completed request runs a
 * callback that calls notifyDataSetChanged so the list redraws.
 */
package com.jalverio.doctors.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverio.doctors.R;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserScoreRankInfo;

import java.util.ArrayList;
import java.util.List;

public class ScoreAllRankActivity extends BaseActivity {
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_search_iv)
    ImageView mSearchIv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_right_to_iv)
    ImageView mRightToIv;
    @BindView(R.id.part_line)
    View partLine;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;

    @BindView(R.id.rclvAllScore)
    RecyclerView rclvAllScore;

    /**
     * Shared by every instance and by outside callers; only onSuccess adds to it, and a page-1
     * response empties it first.
     */
    static List<UserScoreRankInfo> userScoreRank = new ArrayList<UserScoreRankInfo>();
    /**
     * Last page number loaded successfully; the next request asks for curPage + 1.
     */
    static int curPage = 0;
    /**
     * Stays -1 until the first response arrives, which keeps onBindViewHolder from asking for more
     * pages before the server total is known.
     */
    static int totalCount = -1;
    /**
     * True while a next-page request started from onBindViewHolder is awaiting its reply.
     */
    static boolean loadingMore = false;

    private RecyclerView.Adapter adapter = new RecyclerView.Adapter<ScoreViewHolder>() {
        @Override
        public ScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_score_rank, parent, false);
            return new ScoreViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ScoreViewHolder holder, int position) {
            holder.refresh(position);
            // Example with pageSize 10 and a server total of 25: after page 1 the list holds 10
            // rows, so binding position 9 gives 10 >= 10 and 10 < 25, and page 2 is requested;
            // once 25 rows are held the last condition fails and paging stops.
            if (!loadingMore && (totalCount > 0) && (position + 1 >= userScoreRank.size()) && (userScoreRank.size() < totalCount)) {
                loadingMore = true;
                ScoreAllRankActivity.getScoreRank(curPage + 1, () -> adapter.notifyDataSetChanged());
            }
        }

        @Override
        public int getItemCount() {
            return userScoreRank.size();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_score_rank);
        ButterKnife.bind(this);


        mTitleTv.setText("积分实时排行");

        rclvAllScore.setLayoutManager(new LinearLayoutManager(this));
        rclvAllScore.setAdapter(adapter);
        // Page 1 replaces whatever an earlier visit left in the static list instead of appending
        // to it.
        getScoreRank(1, () -> adapter.notifyDataSetChanged());
    }

    public static void getScoreRank(final int page, Runnable runOnFinish) {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("curPage", page);
        requestParams.addFormDataPart("pageSize", 10);
        HttpRequestUtil.httpRequest(1, Api.getUserScoreRank, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Only the first page resets the list; later pages append, so rows end up in the
                // order the responses arrive.
                if (page == 1) {
                    userScoreRank.clear();
                }
                userScoreRank.addAll(response.responseData.userScoreRank);
                curPage = page;
                loadingMore = false;
                // The total arrives as a value parsed with Integer.valueOf, and it drives the stop
                // condition in onBindViewHolder.
                totalCount = Integer.valueOf(response.responseData.totalCount);
                // The callback runs after the list and counters are updated, so
                // notifyDataSetChanged sees the new size.
                if (runOnFinish != null) {
                    runOnFinish.run();
                }
                Log.d("ScoreRank", "加载完成 共：" + totalCount + " - 已下载" + userScoreRank.size());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                loadingMore = false;
            }

            @Override
            public void onDefeat(String code, String msg) {
                loadingMore = false;
            }
        });
    }

    public static List<UserScoreRankInfo> getUserScoreRankInfos() {
        return userScoreRank;
    }

    public class ScoreViewHolder extends RecyclerView.ViewHolder {
        TextView tvRank;
        TextView tvInfo;
        SimpleDraweeView simpleDraweeView;

        public ScoreViewHolder(View itemView) {
            super(itemView);
            tvRank = (TextView) itemView.findViewById(R.id.tvRank);
            tvInfo = (TextView) itemView.findViewById(R.id.tvInfo);
            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.spdvPhoto);
        }

        public void refresh(int position) {
            UserScoreRankInfo userScoreRankInfo = userScoreRank.get(position);
            simpleDraweeView.setImageURI(userScoreRankInfo.photoUrl);
            tvInfo.setText(userScoreRankInfo.userName + "今日获得" + userScoreRankInfo.curDayScore + "积分");
            // Text is cleared first because holders are recycled, and a row that earlier showed a
            // number would otherwise keep it under a medal background.
            tvRank.setText("");
            // The first three positions get medal backgrounds with no text; from position 3 on,
            // the rank is position + 1, so position 3 shows "4" on the plain numbered background.
            switch (position) {
                case 0:
                    tvRank.setBackgroundResource(R.drawable.img_score_rank_champion);
                    break;
                case 1:
                    tvRank.setBackgroundResource(R.drawable.img_score_rank_runnerup);
                    break;
                case 2:
                    tvRank.setBackgroundResource(R.drawable.img_score_rank_bronze);
                    break;
                default:
                    tvRank.setText((position + 1) + "");
                    tvRank.setBackgroundResource(R.drawable.bg_score_rank_num);
                    break;
            }
        }
    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked() {
        finish();
    }
}
