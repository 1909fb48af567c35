/*
 * Shows a user's score log or contribution log, chosen by the "model" extra, as one RecyclerView
 * with three fixed header rows above the paged records. onCreate sets the titles and the total
 * passed in by the caller, and onResume calls getDest. When getDest succeeds it stores the
 * description text and then requests page 1 through getLogList, and binding the last row requests
 * the next page. The description string, the record list, curPage and totalCount are shared by the
 * network callbacks, the adapter and LogListViewHolder, which chooses its content by adapter
 * position.
 */
package com.jalverio.doctors.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.store.ScoreStoreActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.Global;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.MyScoreInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分、贡献值详情
 */

public class LogListActivity extends BaseActivity {
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.btnGoto)
    Button btnGoto;
    @BindView(R.id.tvTotalCount)
    TextView tvTotalCount;
    @BindView(R.id.rclvDetail)
    RecyclerView rclvDetail;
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
    @BindView(R.id.tvName)
    TextView tvName;

    /**
     * Text shown in row 1; filled in by getDest's success callback.
     */
    String desc = "";
    /**
     * Records behind rows 3 onward; cleared only when a page-1 response arrives.
     */
    List<MyScoreInfo> userScoreLogList = new ArrayList<>();
    int curPage = 0;//当前最新的页码
    /**
     * True while a getLogList request is outstanding, so rebinding the last row does not request
     * the same page again.
     */
    boolean loading = false;
    /**
     * Record total reported by the server; while it is -1, before the first page returns, the
     * load-more check in onBindViewHolder cannot fire.
     */
    int totalCount = -1;
    /**
     * Either MODEL_SCORE or MODEL_Contribution; it picks the titles, the list endpoint and which
     * MyScoreInfo fields are shown.
     */
    int model = 1;
    final static int MODEL_SCORE = 1;
    final static int MODEL_Contribution = 2;

    /**
     * Opens the screen in score mode; totalCount is only displayed in the header and plays no part
     * in paging.
     */
    public static void ScoreLog(Activity activity, int totalCount) {
        Intent intent = new Intent(activity, LogListActivity.class);
        intent.putExtra("model", MODEL_SCORE);
        intent.putExtra("count", totalCount);
        activity.startActivity(intent);
    }

    /**
     * Same as ScoreLog but in contribution mode.
     */
    public static void ContributionLog(Activity activity, int totalCount) {
        Intent intent = new Intent(activity, LogListActivity.class);
        intent.putExtra("model", MODEL_Contribution);
        intent.putExtra("count", totalCount);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_list);
        ButterKnife.bind(this);
        mBackIv.setOnClickListener(v -> finish());

        // A missing "model" extra falls back to score mode, and a missing count shows 0.
        model = getIntent().getIntExtra("model", 1);
        int count = getIntent().getIntExtra("count", 0);
        // Any other model value keeps the layout's default titles and button visibility.
        switch (model) {
            case MODEL_SCORE:
                mTitleTv.setText("积分");
                tvName.setText("积分");
                btnGoto.setVisibility(View.VISIBLE);
                break;
            case MODEL_Contribution:
                mTitleTv.setText("贡献值");
                tvName.setText("贡献值");
                btnGoto.setVisibility(View.INVISIBLE);
                break;
        }
        tvTotalCount.setText("" + count);

        // The decoration and adapter are field initializers, so they already exist when onCreate
        // runs.
        rclvDetail.addItemDecoration(itemDecoration);
        rclvDetail.setLayoutManager(new LinearLayoutManager(this));
        rclvDetail.setAdapter(logAdapter);
    }

    /**
     * 跳转到积分商城
     */
    @OnClick(R.id.btnGoto)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setClass(this, ScoreStoreActivity.class);
        intent.putExtra("provinceName", Global.province);
        intent.putExtra("cityName", Global.city);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the description and page 1 are fetched again and
        // the list is replaced rather than extended.
        getDest();
    }

    /**
     * Fetches the introduction for the current type and only then asks for the first log page. If
     * this request fails, no page is requested, because both failure callbacks are empty.
     */
    private void getDest() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("type", model);

        HttpRequestUtil.httpRequest(1, Api.getIntroductionByType, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                desc = response.responseData.appIntroduction.getContent();
                // Only row 1 displays desc, so only that row is rebound.
                logAdapter.notifyItemChanged(1);

                getLogList(1);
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
     * 获取日志列表
     *
     * @param pageBengin 从第几页开始请求
     */
    private void getLogList(int pageBengin) {
        // Requests one page of 10 records with a 1-based page number. curPage changes only after a
        // successful response, so after a failure the next load-more asks for the same page again.
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage", pageBengin);
        params.addFormDataPart("pageSize", 10);
        loading = true;

        String api;
        // Every model other than MODEL_SCORE uses the contribution endpoint.
        if (model == MODEL_SCORE) {
            api = Api.getUserScoreLogList;
        } else {
            api = Api.getUserContributionLogList;
        }
        HttpRequestUtil.httpRequest(1, api, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                loading = false;
                // 第一页重新加载时清空旧记录
                if (pageBengin == 1) {
                    userScoreLogList.clear();
                }
                // Both endpoints' records are read from userScoreLogList in the response.
                userScoreLogList.addAll(response.responseData.userScoreLogList);
                logAdapter.notifyDataSetChanged();//刷新列表

                // For example, once page 2 arrives the list holds 20 records and curPage is 2; if
                // totalCount is 25, the next trigger asks for page 3.
                curPage = pageBengin;
                totalCount = Integer.valueOf(response.responseData.totalCount);
                Log.d("LogListActivity", "加载完成：" + response.responseData.userScoreLogList.size());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                loading = false;
            }

            @Override
            public void onDefeat(String code, String msg) {
                loading = false;
            }
        });
    }

    /**
     * Positions 0 to 2 are fixed rows: types 0 and 2 share the title layout and type 1 is the
     * description. Every later position shows record position minus 3 and has type 3.
     */
    private RecyclerView.Adapter logAdapter = new RecyclerView.Adapter<LogListViewHolder>() {
        @Override
        public LogListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case 0:
                case 2:
                    view = getLayoutInflater().inflate(R.layout.item_log_list_title, parent, false);
                    break;
                case 1:
                    view = getLayoutInflater().inflate(R.layout.item_log_list_describe, parent, false);
                    break;
                default:
                    view = getLayoutInflater().inflate(R.layout.item_log_list, parent, false);
                    break;
            }
            return new LogListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(LogListViewHolder holder, int position) {
            holder.refresh(position);

            //加载更多
            if (!loading && totalCount > 0
                    && position == userScoreLogList.size() + 2
                    && userScoreLogList.size() < totalCount) {
                getLogList(curPage + 1);
            }
        }

        @Override
        public int getItemCount() {
            // Always three more than the record count, so the header rows appear even when there
            // are no records.
            return userScoreLogList.size() + 3;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < 3) {
                return position;
            }
            return 3;
        }
    };

    DisplayMetrics DM;

    /**
     * Reads the display metrics once and caches them; density is the number of pixels per dp.
     */
    private float getDensity() {
        if (DM == null) {
            DM = getResources().getDisplayMetrics();
        }
        return DM.density;//为1时，1dp=1px
    }

    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Top spacing is given in dp and scaled to pixels. With density 2, row 0 gets 10 px,
            // row 2 gets 20 px and every other row gets 2 px.
            int position = parent.getChildPosition(view);
            switch (position) {
                case 0:
                    outRect.top = (int) (5 * getDensity());
                    break;
                case 1:
                    outRect.top = (int) (1 * getDensity());
                    break;
                case 2:
                    outRect.top = (int) (10 * getDensity());
                    break;
                default:
                    outRect.top = (int) (1 * getDensity());
                    break;
            }
        }
    };

    public class LogListViewHolder extends RecyclerView.ViewHolder {
        View vwICON;
        TextView tvInfo;
        TextView tvDateTime;
        TextView tvDesc;

        /**
         * findViewById returns null for ids a layout lacks. refresh touches only vwICON and tvInfo
         * for header rows, and tvInfo, tvDateTime and tvDesc for records.
         */
        public LogListViewHolder(View itemView) {
            super(itemView);
            vwICON = itemView.findViewById(R.id.vwICON);
            tvInfo = (TextView) itemView.findViewById(R.id.tvInfo);
            tvDateTime = (TextView) itemView.findViewById(R.id.tvDateTime);
            tvDesc = (TextView) itemView.findViewById(R.id.tvDesc);
        }

        /**
         * Branches on the same position ranges as getItemViewType, so each branch writes only to
         * views of the layout inflated for that position.
         */
        public void refresh(int position) {
            if (position == 0) {
                vwICON.setBackgroundResource(R.drawable.img_loglist_detail);
                if (model == MODEL_SCORE) {
                    tvInfo.setText("积分简介");
                } else {
                    tvInfo.setText("贡献值简介");
                }
            } else if (position == 1) {
                tvInfo.setText(desc);
            } else if (position == 2) {
                vwICON.setBackgroundResource(R.drawable.img_loglist_info);
                if (model == MODEL_SCORE) {
                    tvInfo.setText("积分收支记录");
                } else {
                    tvInfo.setText("贡献值增减记录");
                }
            } else {
                // The record index is the position minus the three header rows.
                MyScoreInfo myScoreInfo = userScoreLogList.get(position - 3);
                if (model == MODEL_SCORE) {
                    tvInfo.setText(myScoreInfo.changeDesc);
                    tvDateTime.setText(myScoreInfo.updatedTime);
                    // Positive changes get an explicit plus sign, while negative numbers already
                    // carry their minus sign: 5 shows "+5" and -3 shows "-3".
                    if (myScoreInfo.scoreChange > 0) {
                        tvDesc.setText("+" + myScoreInfo.scoreChange);
                    } else if (myScoreInfo.scoreChange < 0) {
                        tvDesc.setText("" + myScoreInfo.scoreChange);
                    } else {
                        tvDesc.setText("0");
                    }
                } else {
                    // Contribution mode reads the contribution fields of the same MyScoreInfo
                    // record.
                    tvInfo.setText(myScoreInfo.contributionDesc);
                    tvDateTime.setText(myScoreInfo.updatedTime);
                    if (myScoreInfo.contributionChange > 0) {
                        tvDesc.setText("+" + myScoreInfo.contributionChange);
                    } else if (myScoreInfo.contributionChange < 0) {
                        tvDesc.setText("" + myScoreInfo.contributionChange);
                    } else {
                        tvDesc.setText("0");
                    }
                }
            }
        }
    }
}
