/*
 * Shows the current account's invite QR code and shares an invite link to a chosen social
 * platform. initView builds the invite URL from the stored account's uniqueCode, userId and a
 * typeFlag, writes a QR image of that URL into app storage and loads it into mCodeIv. A platform
 * click stores the share text and SHARE_MEDIA in fields, then asks for storage permissions. Only
 * when the grant arrives with request code 100, through onPermissionGranted or
 * onRequestPermissionsResult, does share read those fields and start the share. umShareListener
 * reports the outcome with a toast.
 */
package com.jalverio.doctors.activity.mine;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.Global;
import com.jalverio.doctors.utils.PermissionUtils;
import com.jalverio.doctors.utils.QRCodeUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

/**
 * 邀请页面
 */
public class InviteActivity extends BaseActivity implements PermissionUtils.PermissionGrant {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_code_iv)
    ImageView mCodeIv;
    /**
     * The platform and text from the last click are kept in fields because the share runs later,
     * in a permission callback, not in the click handler.
     */
    private SHARE_MEDIA share_media;
    private String text;
    /**
     * The invite link shared as a web page. It is set in initView and read by share, so share must
     * not run before initView.
     */
    String url;
    String title;
    String content;
    UMImage image;
    UMImage umImage;
    private String typeFlag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // typeFlag becomes "1" whenever the stored flag contains "1", even if it also contains
        // "0". For example, "0,1" gives "1" and "0" gives "0". If the flag contains neither,
        // typeFlag keeps its current value, which is null on a new instance.
        if (AccountInfo.getInstance().loadTypeFlag().contains("1")) {
            typeFlag = "1";
        } else if (AccountInfo.getInstance().loadTypeFlag().contains("0")) {
            typeFlag = "0";
        }
        mTitleTv.setText("邀请患者");
        // The name is the current time in milliseconds, as in <root>/<millis>.jpg, so each call
        // picks a fresh path and a new image is normally written.
        String filePath = getFileRoot(this) + File.separator
                + System.currentTimeMillis() + ".jpg";
        // success stays true when the file already exists, so an existing image is shown without
        // being written again.
        boolean success = true;
        // The query carries fromunique, typeFlag, userId, an empty groupId and appType=1 after
        // Api.APPLY_URL.
        url = Api.APPLY_URL + "?fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode
                + "&typeFlag=" + typeFlag + "&userId=" + AccountInfo.getInstance().loadAccount().userId + "&groupId=&appType=1";
        title = "邻丹健康";
        content = "连接社区医生和用户，提供医患沟通、健康知识、健康数据、慢性病管理以及健康商城的平台。";
        image = new UMImage(this, R.mipmap.logo_white);
        umImage = new UMImage(this, R.mipmap.logo_white);

        // This local holds the same URL as the url field. The QR therefore encodes the link, while
        // share still sends the description text.
        String inviteUrl = Api.APPLY_URL + "?fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode
                + "&typeFlag=" + typeFlag + "&userId=" + AccountInfo.getInstance().loadAccount().userId + "&groupId=&appType=1";
        // This logo bitmap is passed to QRCodeUtil together with the black colour and the 300x300
        // size.
        Bitmap logo = BitmapFactory.decodeResource(getResources(),
                R.mipmap.icon_share_logo1);
        if (!new File(filePath).exists()) {
            success = QRCodeUtil.createQRImage(this, "black", inviteUrl, 300, 300, logo, filePath);
        }

        // The image is loaded only when writing succeeded or the file already existed. Otherwise
        // mCodeIv keeps what the layout gives it.
        if (success) {
            Uri imagePath = Uri.fromFile(new File(filePath));
            // Glide reads the file through a file Uri, and DiskCacheStrategy.SOURCE caches the
            // original data.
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
        // The app-specific external directory is used only when storage is mounted.
        // getExternalFilesDir can still return null, and then, as when storage is not mounted, the
        // internal files directory is used.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            mediaStorageDir = context.getExternalFilesDir(null);
            if (mediaStorageDir != null) {
                return mediaStorageDir.getAbsolutePath();
            }
        }

        return context.getFilesDir().getAbsolutePath();
    }

    @OnClick({R.id.m_back_iv, R.id.m_wechat_ll, R.id.m_qq_ll, R.id.m_circle_ll, R.id.m_qzone_ll})
    public void onViewClicked(View view) {
        // The back view finishes the activity. Each platform row only records text and platform
        // and starts the permission request; the share itself happens in the grant callbacks.
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_wechat_ll:
                text = "微信分享";
                share_media = SHARE_MEDIA.WEIXIN;
                PermissionUtils.requestMultiPermissions(requestPermissions, this, this);

                break;
            case R.id.m_qq_ll:
                text = "qq分享";
                share_media = SHARE_MEDIA.QQ;
                PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
                break;
            case R.id.m_circle_ll:
                text = "微信朋友圈分享";
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                PermissionUtils.requestMultiPermissions(requestPermissions, this, this);

                break;
            case R.id.m_qzone_ll:
                text = "QQ空间分享";
                share_media = SHARE_MEDIA.QZONE;
                PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
                break;
        }
    }

    private void share(String text, SHARE_MEDIA share_media) {
        // This is set before every share, so any code that reads Global.WX_TAG sees "share" from
        // this point on.
        Global.WX_TAG = "share";
        // Shares a web link: the url field as target, the title and description texts, and the
        // logo image as thumbnail.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        web.setThumb(image);

        // The text and platform come from the last click. umShareListener receives the result.
        new ShareAction(this)
                .setPlatform(share_media)//传入平台
                .setCallback(umShareListener)//设置监听器
                .withText(text)
                .withMedia(web)
                .share();
    }

    /**
     * Each outcome shows a toast that starts with the platform name. onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            ToastUtil.show(InviteActivity.this, platform + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(InviteActivity.this, platform + " 分享失败啦");
            // An error may arrive without a throwable, so the message is logged only when one is
            // present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(InviteActivity.this, platform + " 分享取消了");
        }
    };

    /**
     * Both storage permissions are requested together before every share.
     */
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    @Override
    public void onPermissionGranted(int requestCode) {
        // Only request code 100 starts a share. Other codes are ignored.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            share(text, share_media);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // For code 100, the share runs only if verifyPermissions accepts the results. Otherwise a
        // dialog toward the app settings is shown and nothing is shared.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                share(text, share_media);
            } else {
                PermissionUtils.showToAppSettingDialog(this);
            }
        }
    }
}
