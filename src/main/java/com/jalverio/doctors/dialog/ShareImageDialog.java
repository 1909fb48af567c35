/*
 * Shows a bottom-wide dialog that offers four social targets for sharing one bitmap. The bitmap
 * must be set before the dialog is first shown, because onCreate wraps it in a share image once. A
 * grid item click builds a share action for the chosen platform, starts it and dismisses the
 * dialog. The shared listener reports the outcome with a toast, using getPlatformName to turn the
 * platform into a label.
 */
package com.jalverio.doctors.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.ShareAdapter;
import com.jalverio.doctors.model.Global;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareImageDialog extends Dialog {

    Context context;
    @BindView(R.id.share_gv)
    GridView mShareGv;
    @BindView(R.id.share_cancle_tv)
    ImageView mCancleTv;
    /**
     * infos and imags are parallel arrays: index i gives the label and icon of grid cell i, and
     * onShareClick relies on the same order (0 WeChat, 1 Moments, 2 QQ, 3 QQ Zone).
     */
    String[] infos = {"微信", "朋友圈", "QQ", "QQ空间"};
    int[] imags = {R.drawable.umeng_socialize_wechat, R.drawable.umeng_socialize_wxcircle,
            R.drawable.umeng_socialize_qq, R.drawable.umeng_socialize_qzone};
    ShareAdapter shareAdapter;
    Bitmap bitmap;
    UMImage umImage;

    /**
     * Takes effect only if called before onCreate; after that umImage already holds the earlier
     * bitmap.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public ShareImageDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);

        // The window spans the full screen width, with height fitted to the content.
        getWindow().setLayout(Utils.getScreenW(context), WindowManager.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        // Sets the share library's global debug flag each time a dialog is created.
        Config.DEBUG=true;
        initView();
    }

    private void initView() {
        shareAdapter = new ShareAdapter(context, infos, imags);
        mShareGv.setAdapter(shareAdapter);
        // The image is built once here from whatever bitmap was set; later setBitmap calls do not
        // change it.
        umImage = new UMImage(context, bitmap);
    }

    @OnItemClick(R.id.share_gv)
    void onShareClick(int position) {
        switch (position) {
            case 0:
                // Global.WX_TAG is set only for the two WeChat targets, before the share starts.
                Global.WX_TAG = "share";
                // context is cast to Activity, so the dialog must be created with an Activity or
                // this throws ClassCastException.
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).withText("微信分享").withMedia(umImage).share();
                dismiss();
                break;

            case 1:
                Global.WX_TAG = "share";
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).withMedia(umImage).withText("朋友圈分享").share();
                dismiss();
                break;

            case 2:
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).withMedia(umImage).withText("QQ分享").share();
                dismiss();
                break;
            case 3:
                // Each branch dismisses right after share() starts; results arrive later through
                // umShareListener, which reads context, not the dialog.
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener).withText("QQ空间分享").withMedia(umImage).share();
                dismiss();

                break;
        }
    }


    @OnClick(R.id.share_cancle_tv)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Touches that no view consumed dismiss the dialog, and returning true marks the event
     * handled.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        dismiss();
        return true;
    }


    /**
     * Each result callback shows a toast of the platform label plus a status suffix; onError also
     * logs the throwable's message when one is given.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show(context, getPlatformName(platform.toString()) + "分享成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(context, getPlatformName(platform.toString()) + "分享失败了");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.d("plat", "分享取消了" + platform);
            ToastUtil.show(context, getPlatformName(platform.toString()) + "分享取消了");
        }
    };

    /**
     * Maps the platform's string form to a display label, for example "WEIXIN_CIRCLE" becomes
     * "朋友圈"; any other value gives "", so the toast shows only the suffix.
     */
    private String getPlatformName(String platform) {
        String name = "";
        if (platform.equals("QQ")) {
            name = "QQ";
        } else if (platform.equals("QZONE")) {
            name = "QQ空间";
        } else if (platform.equals("WEIXIN")) {
            name = "微信";
        } else if (platform.equals("WEIXIN_CIRCLE")) {
            name = "朋友圈";
        }
        return name;
    }
    }
