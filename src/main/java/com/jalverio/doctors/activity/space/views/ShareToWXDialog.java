/*
 * A Yes/No dialog that, on Yes, either runs a caller-supplied Runnable or shares a mini-program
 * card to a WeChat chat. The public constructor stores the item id, title and picture URL used to
 * build the share. The protected constructor stores a message and a Runnable, and onCreate then
 * hides the title and shows that message instead. Both buttons always dismiss the dialog once the
 * chosen action has started. The share runs on a new thread because it fetches the thumbnail
 * bytes, and error toasts are posted back through BaseApplication.handler so they show on the main
 * thread.
 */
package com.jalverio.doctors.activity.space.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.doctors.BaseApplication;
import com.jalverio.doctors.R;
import com.jalverio.doctors.utils.ImageTool;
import com.personal.baseutils.Api;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareToWXDialog extends Dialog {

    @BindView(R.id.btnNo)
    Button btnNo;
    @BindView(R.id.btnYes)
    Button btnYes;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInfo)
    TextView tvInfo;

    /**
     * Each instance sets only one group: id, title and picUrl come from the share constructor, and
     * info comes from the message constructor, so the other group stays null.
     */
    String id, title, picUrl, info;

    /**
     * When non-null, Yes runs this instead of sharing; only the message constructor sets it.
     */
    Runnable runnable;

    public ShareToWXDialog(@NonNull Context context, String id, String title, String picUrl) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        this.id = id;
        this.title = title;
        this.picUrl = picUrl;
    }

    protected ShareToWXDialog(@NonNull Context context, String message, Runnable run) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        this.info = message;
        this.runnable = run;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_to_wx);
        ButterKnife.bind(this);

        // A null or empty info means the share constructor was used, so the layout's own title and
        // info text stay as they are.
        if (!TextUtils.isEmpty(info)) {
            tvTitle.setVisibility(View.GONE);
            tvInfo.setText(info);
        }

    }

    @OnClick({R.id.btnNo, R.id.btnYes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNo:
                break;
            case R.id.btnYes:
                // The Runnable runs on the main thread inside the click, while goShare only starts
                // its worker thread and returns at once.
                if (null == runnable) goShare();
                else runnable.run();
                break;
        }
        // Reached for both buttons and for any other id, so the share thread keeps running after
        // the dialog has closed.
        dismiss();
    }

    private void goShare() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXMiniProgramObject object = new WXMiniProgramObject();
                // The web URL and the in-app path carry the same id, so both routes lead to the
                // same news item.
                object.webpageUrl = Api.MINIWX + id;
                object.userName = "MINI_PROGRAM_ID_PLACEHOLDER";
                object.path = "/pages/infoDetails/infoDetails?zoneNewsId=" + id;
                WXMediaMessage media = new WXMediaMessage(object);
                object.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                media.title = title;
                media.description = "我是分享";
                // Fetched on this worker thread, never the main thread; a null or empty result
                // ends the share with a toast.
                byte[] cacheimg = ImageTool.getImageBytes(picUrl);

                Log.d("Xing", "是否有图片：" + (null == cacheimg ? "缺少图片" : "有图") + " - 图片大小：" + (null == cacheimg ? 0 : cacheimg.length));
                if (null == cacheimg || cacheimg.length == 0) {
                    BaseApplication.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(), "获取分享图片失败！", Toast.LENGTH_LONG).show();
                        }
                    });
                    return;
                }
                // The limit is 128 * 1000 = 128,000 bytes, so exactly 128,000 passes, while a
                // 130,000-byte image is refused with a toast and nothing is sent.
                if (cacheimg.length > 128 * 1000) {
                    BaseApplication.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(), "分享图片太大,超过128k！", Toast.LENGTH_LONG).show();
                        }
                    });
                    return;
                }
                media.thumbData = cacheimg;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "";
                // WXSceneSession sends the card to a chat conversation rather than to moments or
                // favourites.
                req.scene = SendMessageToWX.Req.WXSceneSession;   //会话界面分享
                req.message = media;


                // A new IWXAPI is created for each share, and sendReq hands the finished request
                // to WeChat.
                final IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "WX_APP_ID_PLACEHOLDER");
                api.sendReq(req);

            }
        }).start();
    }
}
