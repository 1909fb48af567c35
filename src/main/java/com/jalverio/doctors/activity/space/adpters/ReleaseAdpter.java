/*
 * Fills a list with ZoneNewsPage items. Each row shows either a picture-text card or, for newsType
 * "3", an article card, and uses one of two row layouts chosen by the drafts flag. getView
 * inflates a row only when none is recycled; the ReleaseViewHolder binds its views, stores itself
 * as the row's tag and is refreshed with the item at that position. The holder's click handlers
 * act on the item it last refreshed and call delect, release or share. delect and release send
 * requests through HttpRequestUtil and, on success, remove the item from the shared list and call
 * notifyDataSetChanged. share builds a WeChat mini-program message on a background thread.
 */
package com.jalverio.doctors.activity.space.adpters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverio.doctors.EventMsgs.SpaceReleaseMsg;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.space.views.ShareToWXDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.AddScoreUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.ImageTool;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ZoneNewsPage;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReleaseAdpter extends BaseAdapter {
    Context context;
    /**
     * The list is assigned, not copied, so the removals in delect and release also change the
     * caller's list.
     */
    List<ZoneNewsPage> zoneNewsPages;
    /**
     * Selects the row layout in getView and whether refresh fills in time and visitor count. Set
     * it before rows exist, because a recycled row keeps the layout it was inflated with.
     */
    boolean drafts = false;

    public ReleaseAdpter(Context context, List<ZoneNewsPage> zoneNewsPages) {
        this.context = context;
        this.zoneNewsPages = zoneNewsPages;
    }

    public void setDrafts(boolean drafts) {
        this.drafts = drafts;
    }

    @Override
    public int getCount() {
        // The count is read straight from the list, so any change to the list must be followed by
        // notifyDataSetChanged.
        return zoneNewsPages.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The annotation matches the API 17 requirement of AlertDialog.Builder.setOnDismissListener,
     * which is used below.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void delect(ZoneNewsPage zoneNewsPage) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("提示");
        alertDialog.setMessage("是否删除\"" + zoneNewsPage.title + "\"?");
        alertDialog.setOnDismissListener((v) -> {

        });
        // Confirming posts the zoneNewsId and the logged-in userId to the delete endpoint. Only
        // onSuccess changes the list, and List.remove drops the first entry equal to this item.
        alertDialog.setPositiveButton("确定", (v, flag) -> {
            RequestParams params = new RequestParams();
            params.addFormDataPart("zoneNewsId", zoneNewsPage.zoneNewsId);
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
            HttpRequestUtil.httpRequest(1, Api.deleteZoneNews, params, new LoginRequestCallback() {
                public void onSuccess(LoginResponse loginResponse) {
                    zoneNewsPages.remove(zoneNewsPage);
                    notifyDataSetChanged();
                }

                @Override
                public void onFailure(int error, String errorMsg) {
                    // TextUtils.isEmpty covers both null and empty messages, so a default text is
                    // shown in either case.
                    Toast.makeText(context, TextUtils.isEmpty(errorMsg) ? "删除失败" : errorMsg, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onDefeat(String errorCode, String errorMsg) {
                    CommonUtils.onFailure(context, errorCode, errorMsg);
                }
            });
        });
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss(); // 用户选择取消后关闭对话框
            }
        });
        alertDialog.show();
    }

    /**
     * Publishes a draft. The item's own status is set to "2" before the request is sent, so the
     * local object already carries the new status even if the request fails.
     */
    private void release(ZoneNewsPage zoneNewsPage) {
        RequestParams params = new RequestParams();
        zoneNewsPage.status = "2";
        params.addFormDataPart("zoneNewsId", zoneNewsPage.zoneNewsId);
        params.addFormDataPart("status", zoneNewsPage.status);
        HttpRequestUtil.httpRequest(1, Api.updateZoneNewsStatus, params, new LoginRequestCallback() {
            public void onSuccess(LoginResponse loginResponse) {

                // With status "2", opens the share dialog and posts a SpaceReleaseMsg on the
                // default EventBus. The dialog uses the item's zoneNewsId, or the one from the
                // response when the item's id is empty.
                if ("2".equals(zoneNewsPage.status)) {
                    new ShareToWXDialog(context, TextUtils.isEmpty(zoneNewsPage.zoneNewsId) ? loginResponse.responseData.zoneNewsId : zoneNewsPage.zoneNewsId, zoneNewsPage.title, zoneNewsPage.getTitlePicUrl()).show();
                    EventBus.getDefault().post(new SpaceReleaseMsg());
                } else {
                    Toast.makeText(context, "保存成功！", Toast.LENGTH_LONG).show();
                }


                // The published item is removed from this list whichever branch ran above, and the
                // list is redrawn.
                zoneNewsPages.remove(zoneNewsPage);
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(int error, String errorMsg) {
                Toast.makeText(context, TextUtils.isEmpty(errorMsg) ? "发布失败" : errorMsg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onDefeat(String errorCode, String errorMsg) {
                CommonUtils.onFailure(context, errorCode, errorMsg);
            }
        });
    }

    /**
     * For newsType "3", AddScoreUtils.addScore is called with the item's relationId on the calling
     * thread. The message itself is built and sent on a new Thread, where ImageTool.getImageBytes
     * supplies the thumbnail from the title picture URL.
     */
    private void share(ZoneNewsPage zoneNewsPage) {
        if ("3".equals(zoneNewsPage.newsType)) {
            AddScoreUtils.addScore(4, zoneNewsPage.relationId);
        }
        new Thread() {
            public void run() {
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = Api.MINIWX+zoneNewsPage.zoneNewsId;
                miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";// 小程序原始id
                // The web URL and the mini-program path both end with the item's zoneNewsId, so
                // the shared card points to the same entry either way.
                miniProgramObj.path = "/pages/infoDetails/infoDetails?zoneNewsId="+zoneNewsPage.zoneNewsId;
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                miniProgramObj.miniprogramType = 0;
                msg.title = zoneNewsPage.title;
                msg.description = "我是分享";

                msg.thumbData = ImageTool.getImageBytes(zoneNewsPage.getTitlePicUrl());
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "";
                // WXSceneSession sends the message to a single chat.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                req.message = msg;
                // A new IWXAPI is created from the adapter's Context for every share.
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                api.sendReq(req);
            }
        }.start();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none is recycled. A recycled convertView keeps the layout it
        // was made with and already carries its holder as its tag.
        if (convertView == null) {
            if (!drafts) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_space_release, parent, false);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_release_drafts, parent, false);
            }
            // The holder is not kept in a local variable: its constructor binds the views and sets
            // itself as the row's tag, and the next line reads it back from there.
            new ReleaseViewHolder(convertView);
        }
        ReleaseViewHolder releaseViewHolder = (ReleaseViewHolder) convertView.getTag();
        // Refreshing on every call points the holder's click handlers at the item now at this
        // position.
        releaseViewHolder.refresh(zoneNewsPages.get(position));
        return convertView;
    }

    /**
     * Holds both card blocks of one row. zoneNewsPage is the item from the last refresh, and every
     * click handler acts on it.
     */
    public class ReleaseViewHolder {
        @BindView(R.id.tvPicText)
        TextView tvPicText;
        @BindView(R.id.spdPhoto)
        SimpleDraweeView spdPhoto;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDetail)
        TextView tvDetail;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvDelect)
        TextView tvDelect;
        @BindView(R.id.tvEyes)
        TextView tvEyes;
        @BindView(R.id.tvRetweet)
        TextView tvRetweet;
        @BindView(R.id.clType1)
        View clType1;
        @BindView(R.id.clType2)
        View clType2;
        @BindView(R.id.spdArticle)
        SimpleDraweeView spdArticle;
        @BindView(R.id.tvArticleTitle)
        TextView tvArticleTitle;
        @BindView(R.id.tvArticleTime)
        TextView tvArticleTime;
        @BindView(R.id.tvArticleDelect)
        TextView tvArticleDelect;
        @BindView(R.id.tvArticleEyes)
        TextView tvArticleEyes;
        @BindView(R.id.tvArticleRetweet)
        TextView tvArticleRetweet;
        ZoneNewsPage zoneNewsPage;

        public ReleaseViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
            // The handlers read the zoneNewsPage field when clicked, not when registered, so on a
            // recycled row they act on the item currently shown.
            tvDelect.setOnClickListener(view -> delect(zoneNewsPage));
            tvArticleDelect.setOnClickListener(view -> delect(zoneNewsPage));
            // tvRelease is looked up by hand because a row layout may lack it; in that case the
            // row gets no release action.
            View tvRelease = itemView.findViewById(R.id.tvRelease);
            if (tvRelease != null) {
                tvRelease.setOnClickListener(view -> release(zoneNewsPage));
            }


            tvRetweet.setOnClickListener(view -> share(zoneNewsPage));
            tvArticleRetweet.setOnClickListener(view -> share(zoneNewsPage));
        }

        public void refresh(ZoneNewsPage zoneNewsPage) {

            this.zoneNewsPage = zoneNewsPage;
            // newsType must not be null here. "3" selects the article block and any other value
            // the picture-text block. The other block is hidden, so a recycled row shows only one
            // card.
            if (!zoneNewsPage.newsType.equals("3")) {
                clType1.setVisibility(View.VISIBLE);
                clType2.setVisibility(View.GONE);
                spdPhoto.setImageURI(zoneNewsPage.getPicUrl());
                tvTitle.setText(zoneNewsPage.title);
                tvPicText.setText(zoneNewsPage.picText);
                // An empty or null title hides the title line.
                if (TextUtils.isEmpty(zoneNewsPage.title)) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                }
                tvDetail.setText(zoneNewsPage.contents);
                // Draft rows leave the time and visitor count untouched.
                if (!drafts) {
                    tvTime.setText(zoneNewsPage.createdTimeMessage);
                    tvEyes.setText("  " + zoneNewsPage.visitorCount);
                }
            } else {
                clType1.setVisibility(View.GONE);
                clType2.setVisibility(View.VISIBLE);
                spdArticle.setImageURI(zoneNewsPage.getPicUrl());
                tvArticleTitle.setText(zoneNewsPage.title);
                tvArticleTime.setText(zoneNewsPage.createdTimeMessage);
                // The article block fills in time and count even for drafts; the count is prefixed
                // with two spaces.
                tvArticleEyes.setText("  " + zoneNewsPage.visitorCount);
            }

        }
    }
}
