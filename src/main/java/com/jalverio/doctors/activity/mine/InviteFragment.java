/*
 * Shows the same invite QR code inside a fragment and shares the invite link to a chosen platform,
 * hiding the m_backgroud_ll row of the activity_invite layout it reuses. onCreateView binds the
 * views, registers the fragment on the default EventBus and builds the URL and QR image. A
 * platform click stores the share text and SHARE_MEDIA, then posts a RefreshEvent of type
 * "permission". The share starts only when a RefreshEvent of type "check_permission" arrives, and
 * it reads the stored fields. onActivityResult passes results on to UMShareAPI, and onDestroy
 * unregisters the fragment from the bus.
 */
package com.jalverio.doctors.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalverio.doctors.R;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.Global;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.QRCodeUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 邀请页面
 */
public class InviteFragment extends Fragment {
    @BindView(R.id.m_code_iv)
    ImageView mCodeIv;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    /**
     * The click handler sets these, and onCheckPermission reads them later in a separate event
     * delivery, so they are kept as fields.
     */
    private SHARE_MEDIA share_media;
    private String text;
    String url;
    String title;
    /**
     * Description text for the share.
     */
    String content;
    UMImage image;
    UMImage umImage;
    private String typeFlag;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied.
        View view = inflater.inflate(R.layout.activity_invite, null);
        unbinder = ButterKnife.bind(this, view);
        // Registration must happen before any click, because the share waits for an event
        // delivered to this subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return view;
    }
    private void initView() {
        mBackgroudLl.setVisibility(View.GONE);
        // "1" wins over "0" when the stored flag holds both. If it holds neither, typeFlag stays
        // null.
        if (AccountInfo.getInstance().loadTypeFlag().contains("1")) {
            typeFlag = "1";
        } else if (AccountInfo.getInstance().loadTypeFlag().contains("0")) {
            typeFlag = "0";
        }
        // The millisecond timestamp gives each call a fresh file name, so a new QR image is
        // normally written.
        String filePath = getFileRoot(getActivity()) + File.separator
                + System.currentTimeMillis() + ".jpg";
        boolean success = true;
        url = Api.APPLY_URL + "?fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode
                + "&typeFlag=" + typeFlag + "&userId=" + AccountInfo.getInstance().loadAccount().userId + "&groupId=&appType=1";
        title = "邻丹健康";
        content = "连接社区医生和用户，提供医患沟通、健康知识、健康数据、慢性病管理以及健康商城的平台。";
        image = new UMImage(getActivity(), R.mipmap.logo_white);
        umImage = new UMImage(getActivity(), R.mipmap.logo_white);

        // The QR encodes this local URL, while share uses the description text.
        String inviteUrl = Api.APPLY_URL + "?fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode
                + "&typeFlag=" + typeFlag + "&userId=" + AccountInfo.getInstance().loadAccount().userId + "&groupId=&appType=1";
        Bitmap logo = BitmapFactory.decodeResource(getResources(),
                R.mipmap.icon_share_logo1);
        if (!new File(filePath).exists()) {
            success = QRCodeUtil.createQRImage(getActivity(), "black", inviteUrl, 300, 300, logo, filePath);
        }

        // The image is loaded only if writing succeeded or the file already existed.
        if (success) {
            Uri imagePath = Uri.fromFile(new File(filePath));
            // Glide.with(this) ties the load to this fragment's lifecycle.
            Glide.with(this)
                    .load(imagePath)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(mCodeIv);
        }
    }

    /**
     * 二维码图片保存的根目录，外部存储不可用时使用内部存储
     */
    private String getFileRoot(Context context) {
        File mediaStorageDir = null;
        // External app storage is used when it is mounted and getExternalFilesDir returns a
        // directory. Otherwise the internal files directory is used.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            mediaStorageDir = context.getExternalFilesDir(null);
            if (mediaStorageDir != null) {
                return mediaStorageDir.getAbsolutePath();
            }
        }

        return context.getFilesDir().getAbsolutePath();
    }

    @OnClick({R.id.m_wechat_ll, R.id.m_qq_ll, R.id.m_circle_ll, R.id.m_qzone_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_wechat_ll:
                text = "微信分享";
                share_media = SHARE_MEDIA.WEIXIN;
                // The fragment is itself subscribed to RefreshEvent, so it receives this
                // "permission" event too, but onCheckPermission ignores it. Only a later
                // "check_permission" event leads to a share.
                EventBus.getDefault().post(new RefreshEvent("permission"));
                break;
            case R.id.m_qq_ll:
                text = "qq分享";
                share_media = SHARE_MEDIA.QQ;
                EventBus.getDefault().post(new RefreshEvent("permission"));
                break;
            case R.id.m_circle_ll:
                text = "微信朋友圈分享";
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                EventBus.getDefault().post(new RefreshEvent("permission"));
                break;
            case R.id.m_qzone_ll:
                text = "QQ空间分享";
                share_media = SHARE_MEDIA.QZONE;
                EventBus.getDefault().post(new RefreshEvent("permission"));
                break;
        }
    }
    /**
     * Runs for every RefreshEvent posted while the fragment is registered. Only the
     * "check_permission" type shares, using the text and share_media from the last click; before
     * any click, both are null.
     */
    @Subscribe
    public void onCheckPermission(RefreshEvent event) {
        //分享
        if (event.getType().equals("check_permission")) {
            share(text, share_media);
        }
    }
    private void share(String text, SHARE_MEDIA share_media) {
        // Set before every share, so any code that reads Global.WX_TAG sees "share".
        Global.WX_TAG = "share";
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        web.setThumb(image);

        // getActivity() returns the host activity, which is null if the fragment is detached when
        // the event arrives.
        new ShareAction(getActivity())
                .setPlatform(share_media)//传入平台
                .setCallback(umShareListener)//设置监听器
                .withText(text)
                .withMedia(web)
                .share();
    }
    /**
     * Each outcome toasts with the platform name in front. onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            ToastUtil.show(getActivity(), platform + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(getActivity(), platform + " 分享失败啦");
            // An error may arrive without a throwable, so the message is logged only when one is
            // present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(getActivity(), platform + " 分享取消了");
        }
    };
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this call no "check_permission" event reaches the fragment, so no further share
        // can start.
        EventBus.getDefault().unregister(this);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so that share flows which return through an
        // activity result can finish.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}
