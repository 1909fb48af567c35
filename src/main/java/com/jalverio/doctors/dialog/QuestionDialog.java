/*
 * Presents a side panel for one series, with a selected question list, a waiting question list and
 * a grid of products. onCreate binds the views, wires the adapters and the window, then fires
 * three independent requests. Each successful reply refills its list and recomputes which section
 * headers and which empty view are shown. A host can tap a question to move it to the other list:
 * the move is followed by reloading both lists, and isTouch blocks further taps until a reply
 * restores it. Any user can like a question, which also reloads both lists.
 */
package com.jalverio.doctors.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.store.GoodsDetailsActivity;
import com.jalverio.doctors.adapter.GoodsAdapter;
import com.jalverio.doctors.adapter.QuestionAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.OnItemClickListener;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.model.QuestionInfo;
import com.personal.baseutils.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class QuestionDialog extends Dialog {
    @BindView(R.id.back_imageView)
    ImageView back_imageView;
    @BindView(R.id.selected_recyclerView)
    RecyclerView selected_recyclerView;
    @BindView(R.id.wait_recyclerView)
    RecyclerView wait_recyclerView;
    @BindView(R.id.goods_gridView)
    GridViewForScrollView goods_gridView;
    @BindView(R.id.select_show)
    LinearLayout selectShow;
    @BindView(R.id.unselect_show)
    LinearLayout unselectShow;
    @BindView(R.id.null_view)
    LinearLayout nullView;

    private QuestionAdapter selectedQuestionAdapter;
    private QuestionAdapter waitQuestionAdapter;
    private List<QuestionInfo> selectedQuestionInfoList = new ArrayList<>();
    private List<QuestionInfo> waitQuestionInfoList = new ArrayList<>();
    private List<ProductInfo> productInfoList = new ArrayList<>();
    private Context context;
    private String seriesId;//系列号
    private boolean isHost;//是否为主持人
    private GoodsAdapter goodsAdapter;
    /**
     * Guards against repeated moves: cleared when a question is tapped and set again when the move
     * request fails or either list reload answers, whether it succeeds or fails.
     */
    private boolean isTouch = true;//防止频繁点击

    public QuestionDialog(@NonNull Context context, boolean isHost, String seriesId) {
        // A theme of 0 makes Dialog fall back to the default dialog theme of the context.
        this(context, isHost, seriesId, 0);
    }

    public QuestionDialog(@NonNull Context context, boolean isHost, String seriesId, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.seriesId = seriesId;
        this.isHost = isHost;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise the window rejects the
        // feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The view is inflated with no parent, so layout params on its root are not applied; the
        // window width is set explicitly in init instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_question, null);
        setContentView(view);
        // init uses the bound fields and the callbacks use the adapters built in init, so the
        // order must be bind, then init, then the requests.
        ButterKnife.bind(this, view);
        init(view);
        // The three requests may answer in any order, which is why each success handler recomputes
        // the shared empty view itself.
        selectQuestionList();
        waitSelectList();
        getGoods();
    }

    private void init(View view) {
        back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Both question adapters are built on list objects owned by this dialog, and the callbacks
        // later clear and refill those same lists.
        selectedQuestionAdapter = new QuestionAdapter(context, isHost, selectedQuestionInfoList, 1);
        selected_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        selected_recyclerView.setAdapter(selectedQuestionAdapter);
        selectedQuestionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only a host may move questions. isTouch is cleared before the request so that
                // further taps are ignored until a reply sets it again.
                if (isHost) {
                    if (isTouch) {
                        isTouch = false;
                        changeToWaitQuestion(selectedQuestionInfoList.get(position));
                    }
                }
            }
        });
        selectedQuestionAdapter.setLikeListener(new QuestionAdapter.addLikeListener() {
            @Override
            public void addLike(int posotion) {
                // Likes are gated by neither isHost nor isTouch, and each like triggers its own
                // reload of both lists.
                upLike(selectedQuestionInfoList.get(posotion).getMessageId());
            }
        });

        waitQuestionAdapter = new QuestionAdapter(context, isHost, waitQuestionInfoList, 0);
        wait_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        wait_recyclerView.setAdapter(waitQuestionAdapter);
        waitQuestionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isHost) {
                    if (isTouch) {
                        isTouch = false;
                        changeToSelectQuestion(waitQuestionInfoList.get(position));
                    }
                }
            }
        });
        waitQuestionAdapter.setLikeListener(new QuestionAdapter.addLikeListener() {
            @Override
            public void addLike(int posotion) {
                upLike(waitQuestionInfoList.get(posotion).getMessageId());
            }
        });

        goodsAdapter = new GoodsAdapter(context, productInfoList);
        goods_gridView.setAdapter(goodsAdapter);
        goodsAdapter.setShow(false);
        // position indexes productInfoList directly, the same list the goods adapter was built on;
        // the details screen receives the productId and isFinish set to true.
        goods_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(context, GoodsDetailsActivity.class);
                intent.putExtra("productId", productInfoList.get(position).productId);
                intent.putExtra("isFinish", true);
                context.startActivity(intent);
            }
        });

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.RIGHT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // The width is 90% of the screen, truncated to int, so a 1080 px screen gives 972. With
        // gravity RIGHT, the panel sits against the right edge.
        lp.width = (int) (displayMetrics.widthPixels * 0.9); // 宽度设置为屏幕的0.9
        dialogWindow.setAttributes(lp);
    }

    private void selectQuestionList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        // Asks for page 1 with a page size of 1000, so up to 1000 questions come back in one
        // reply, and later pages are never requested.
        params.addFormDataPart("curPage", "1");
        params.addFormDataPart("pageSize", "1000");
        HttpRequestUtil.httpRequest(1, Api.selectQuestionList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The list is refilled in place rather than replaced, so it stays the same object
                // the adapter was constructed with.
                selectedQuestionInfoList.clear();
                selectedQuestionInfoList.addAll(response.responseData.selectQuestionList);
                selectedQuestionAdapter.notifyDataSetChanged();
                // After a move, whichever of the two reloads answers first re-enables the next
                // tap.
                isTouch = true;
                if (selectedQuestionInfoList != null && selectedQuestionInfoList.size() > 0) {
                    selectShow.setVisibility(View.VISIBLE);
                } else {
                    selectShow.setVisibility(View.GONE);
                }
                // The empty view is shown only when all three lists are empty. For example, if
                // this reply holds 0 questions but the products reply already added 2 items,
                // nullView stays hidden. Lists whose replies have not arrived yet count as empty,
                // so the empty view can show until a later reply fills one.
                if (selectedQuestionInfoList.size() <= 0 && waitQuestionInfoList.size() <= 0 && productInfoList.size() <= 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failures also re-enable taps, so a failed reload never leaves the host unable to
                // move questions.
                isTouch = true;
            }

            @Override
            public void onDefeat(String code, String msg) {
                isTouch = true;
            }
        });
    }

    /**
     * Mirrors selectQuestionList for the waiting list, toggling unselectShow instead of
     * selectShow.
     */
    private void waitSelectList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        params.addFormDataPart("curPage", "1");
        params.addFormDataPart("pageSize", "1000");
        HttpRequestUtil.httpRequest(1, Api.waitSelectList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                waitQuestionInfoList.clear();
                waitQuestionInfoList.addAll(response.responseData.waitSelectList);
                waitQuestionAdapter.notifyDataSetChanged();
                isTouch = true;
                if (waitQuestionInfoList != null && waitQuestionInfoList.size() > 0) {
                    unselectShow.setVisibility(View.VISIBLE);
                } else {
                    unselectShow.setVisibility(View.GONE);
                }
                if (selectedQuestionInfoList.size() <= 0 && waitQuestionInfoList.size() <= 0 && productInfoList.size() <= 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                isTouch = true;
            }

            @Override
            public void onDefeat(String code, String msg) {
                isTouch = true;
            }
        });
    }

    /**
     * 更新到选中状态
     */
    private void changeToSelectQuestion(QuestionInfo questionInfo) {
        // Sends the question's id, text and user together with the series id. On success both
        // lists reload and their replies restore isTouch; on failure isTouch is restored here
        // directly.
        RequestParams params = new RequestParams();
        params.addFormDataPart("messageId", questionInfo.getMessageId());
        params.addFormDataPart("messageText", questionInfo.getMessageText());
        params.addFormDataPart("seriesId", seriesId);
        params.addFormDataPart("userId", questionInfo.getUserId());
        HttpRequestUtil.httpRequest(1, Api.changeToSelectQuestion, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                selectQuestionList();
                waitSelectList();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                isTouch = true;
            }

            @Override
            public void onDefeat(String code, String msg) {
                isTouch = true;
            }
        });
    }

    /**
     * 更新到未选中状态
     */
    private void changeToWaitQuestion(QuestionInfo questionInfo) {
        // Only the message id is sent for this move. Success reloads both lists, and failure
        // re-enables taps at once.
        RequestParams params = new RequestParams();
        params.addFormDataPart("messageId", questionInfo.getMessageId());
        HttpRequestUtil.httpRequest(1, Api.changeToWaitQuestion, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                selectQuestionList();
                waitSelectList();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                isTouch = true;
            }

            @Override
            public void onDefeat(String code, String msg) {
                isTouch = true;
            }
        });
    }

    /**
     * Records a like from the account loaded through AccountInfo, then reloads both lists.
     * Failures are ignored and leave the lists unchanged.
     */
    private void upLike(String messageId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("messageId", messageId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.addLike, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                selectQuestionList();
                waitSelectList();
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
     * open接口
     */
    private void getGoods() {
        // Fetches the products for the series with the openQuestion call; onCreate is its only
        // caller.
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        HttpRequestUtil.httpRequest(1, Api.openQuestion, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Unlike the question lists, products are appended without clearing first, so each
                // call adds to what earlier calls loaded.
                productInfoList.addAll(response.responseData.productInfoList);
                goodsAdapter.notifyDataSetChanged();
                // Rechecks the empty view now that products are present, since the question
                // replies may have arrived earlier and shown it.
                if (selectedQuestionInfoList.size() <= 0 && waitQuestionInfoList.size() <= 0 && productInfoList.size() <= 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }
}
