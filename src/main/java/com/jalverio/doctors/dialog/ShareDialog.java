/*
 * Shows a grid of share targets and either sends a web link (url, title, content, thumbnail) to
 * one chosen platform through the share SDK, or hands an in-app share to a listener. Callers must
 * set the mode flags and share data through the setters before the dialog is shown, because
 * onCreate reads them only once, in initView, to pick the grid contents and the thumbnail. A
 * tapped grid position is first shifted into one common numbering, with 0 for in-app and 1 to 4
 * for the four platforms, and then dispatched. Share outcomes come back through umShareListener,
 * which shows a toast and informs the listener.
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
import com.umeng.socialize.media.UMWeb;

public class ShareDialog extends Dialog {
    @BindView(R.id.share_gv)
    GridView mShareGv;
    @BindView(R.id.share_cancle_tv)
    ImageView mCancleTv;
    Context context;

    /**
     * Default grid: four platforms, with labels and icons index-aligned in the same order as
     * switch cases 1 to 4.
     */
    String[] infos = new String[]{"微信", "朋友圈", "QQ", "QQ空间"};
    int[] imags = new int[]{R.drawable.umeng_socialize_wechat,
            R.drawable.umeng_socialize_wxcircle,
            R.drawable.umeng_socialize_qq, R.drawable.umeng_socialize_qzone
    };


    /**
     * More mode puts the in-app entry first, so its five positions already match switch cases 0 to
     * 4 without shifting.
     */
    String[] infos_more = new String[]{"应用内分享", "微信", "朋友圈", "QQ", "QQ空间"};
    int[] imags_more = new int[]{R.drawable.share_to_patient, R.drawable.umeng_socialize_wechat, R.drawable.umeng_socialize_wxcircle,
            R.drawable.umeng_socialize_qq, R.drawable.umeng_socialize_qzone
    };

    /**
     * Person mode: a single in-app entry at position 0.
     */
    String[] infos_person = new String[]{"应用内分享"};
    int[] imags_person = new int[]{R.drawable.share_to_patient};

    boolean isMore = false;//是否是更多分享按钮
    boolean isPerson = false;//是否是个人分享按钮
    ShareAdapter shareAdapter;
    String title;
    String content;
    String url;
    String imageUrl;
    UMWeb web;
    UMImage umImage;
    String from;//"shop"是产品页，"class"是课堂

    /**
     * May be null; every call site checks it before use.
     */
    private OnShareInAppListener listener;

    public ShareDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;

    }

    public void setListener(OnShareInAppListener listener) {
        this.listener = listener;
    }

    public void setPerson(boolean person) {
        isPerson = person;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * A bitmap set before the dialog is shown takes priority, because initView picks a thumbnail
     * only while umImage is still null.
     */
    public void setBitmap(Bitmap bitmap) {
        umImage = new UMImage(context, bitmap);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        ButterKnife.bind(this);
        Config.DEBUG = true;
        // initView must follow bind so mShareGv is set; isMore, isPerson, from and imageUrl
        // changed after this point do not rebuild the grid or the thumbnail.
        initView();
    }

    /**
     * Reports share outcomes. Success and cancel notify the listener, while errors only show a
     * toast and log; every outcome shows a toast labelled by getPlatformName.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (listener != null) {
                listener.onShareOutApp();
            }
            // For a platform outside the four handled by getPlatformName the label is empty, and
            // only the suffix is shown.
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
            if (listener != null) {
                listener.onCancelOutApp();
            }
            ToastUtil.show(context, getPlatformName(platform.toString()) + "分享取消了");
        }
    };


    private void initView() {
        // isMore is tested first, so if both flags are set the five-item grid wins.
        if (isMore) {
            shareAdapter = new ShareAdapter(context, infos_more, imags_more);
            mShareGv.setAdapter(shareAdapter);
        } else if (isPerson) {
            shareAdapter = new ShareAdapter(context, infos_person, imags_person);
            mShareGv.setAdapter(shareAdapter);
        } else {
            shareAdapter = new ShareAdapter(context, infos, imags);
            mShareGv.setAdapter(shareAdapter);
        }

        // Thumbnail priority: a bitmap from setBitmap, then imageUrl, then an icon chosen by from;
        // an empty from gives the classroom icon, and an unrecognised value gives the default
        // logo.
        if (umImage == null) {
            if (Utils.isEmpty(imageUrl)) {
                if (Utils.isEmpty(from)) {
                    umImage = new UMImage(context, R.mipmap.icon_share_classroom);
                } else if ("interloution".equals(from)) {
                    umImage = new UMImage(context, R.mipmap.icon_share_interloution);
                } else if ("shareRecommend".equals(from)) {
                    umImage = new UMImage(context, R.mipmap.icon_share_logo1);
                } else if ("ticket".equals(from)) {
                    umImage = new UMImage(context, R.mipmap.icon_share_coupon);
                } else {
                    umImage = new UMImage(context, R.mipmap.icon_share_logo1);
                }
            } else {
                umImage = new UMImage(context, imageUrl);
            }
        }
    }

    @OnItemClick(R.id.share_gv)
    void onShareClick(int position) {
        // A null or empty from becomes "" so the from.equals calls below cannot throw.
        if (Utils.isEmpty(from)) {
            from = "";
        }
        // The default grid has no in-app entry, so positions shift by one: tapping the first item,
        // position 0, becomes case 1.
        if (!isMore && !isPerson) {
            position = position + 1;
        }

        if (!isMore && isPerson && position > 1) {
            position = position + 1;
        }

        // After the shifts: 0 is in-app, 1 WEIXIN, 2 WEIXIN_CIRCLE, 3 QQ, 4 QZONE. Each case
        // dismisses the dialog once the share has been started, and results arrive later through
        // umShareListener.
        switch (position) {
            case 0:
                if (listener != null) {
                    listener.onShareInApp();
                }
                dismiss();
                break;
            case 1:
                Log.e("!!!@@Wqwewsss", "url111= " + url);
                Log.e("!!!@@context", "content= " + content);
                // Global.WX_TAG is set to "share" only for the two WeChat cases, before their
                // share starts; the QQ cases leave it untouched.
                Global.WX_TAG = "share";
                UMWeb web_wx = new UMWeb(url);
                if (from.equals("shop")) {
                    web_wx.setTitle(title);
                } else {
                    web_wx.setTitle(title);
                }
                web_wx.setDescription(content);
                web_wx.setThumb(umImage);
                // context is cast to Activity, so the dialog must be built with an activity
                // context for any platform share; otherwise this throws ClassCastException.
                new ShareAction((Activity) context)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withText("微信分享")
                        .withMedia(web_wx)
                        .share();
                dismiss();
                break;
            case 2:
                UMWeb web_pyq = new UMWeb(url);
                Global.WX_TAG = "share";
                // The title takes a prefix chosen by from, followed by content, and content is
                // also used as the description.
                if (from.equals("shop")) {
                    web_pyq.setTitle("产品：" + content);
                } else if (from.equals("class")) {
                    web_pyq.setTitle("课堂：" + content);
                } else if (from.equals("interloution")) {
                    web_pyq.setTitle("问答：" + content);
                } else {
                    web_pyq.setTitle(content);
                }
                web_pyq.setDescription(content);
                web_pyq.setThumb(umImage);
                new ShareAction((Activity) context)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withText("微信分享")
                        .withMedia(web_pyq)
                        .setCallback(umShareListener)
                        .share();
                dismiss();
                break;
            case 3:
                UMWeb web_qq = new UMWeb(url);
                if (from.equals("shop")) {
                    web_qq.setTitle(title);
                } else {
                    web_qq.setTitle(title);
                }
                web_qq.setThumb(umImage);
                web_qq.setDescription(content);
                new ShareAction((Activity) context)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .withText("分享开始嗨")
                        .withMedia(web_qq)
                        .setCallback(umShareListener)
                        .share();
                dismiss();
                break;
            case 4:
                UMWeb web_qqspace = new UMWeb(url);
                web_qqspace.setTitle(title);
                web_qqspace.setDescription(content);
                web_qqspace.setThumb(umImage);
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE)
                        .withText("hello")
                        .withMedia(web_qqspace)
                        .setCallback(umShareListener)
                        .share();
                dismiss();
                break;
        }
    }


    @OnClick(R.id.share_cancle_tv)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Dialog calls this for touches that no view inside it consumed, such as taps outside the
     * content, and any such touch dismisses the dialog.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        dismiss();
        return true;
    }

    /**
     * Compares the SHARE_MEDIA value's string form with the four constant names and returns its
     * display label; any other platform yields an empty string.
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

    /**
     * onShareInApp fires for position 0 just before dismissing, onShareOutApp after a successful
     * platform share and onCancelOutApp when one is cancelled; errors call none of these.
     */
    public interface OnShareInAppListener {
        public void onShareInApp();

        public void onShareOutApp();

        public void onCancelOutApp();
    }

}
