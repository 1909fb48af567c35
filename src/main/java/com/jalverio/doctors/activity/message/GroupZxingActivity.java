/*
 * Shows a group's QR-code card and lets the user share it. onCreate reads the group id, logo path
 * and name from the launching intent, then initView builds an application URL from the current
 * account and the group id. It renders that URL as a QR image file, cached once per group id,
 * displays it, and wraps it in umImage. Each share button sends umImage to WeChat, WeChat Moments,
 * QQ or Qzone, and the shared umShareListener reports the outcome with a toast. umImage is set
 * only inside initView, so shares depend on the QR image having been created there.
 */
package com.jalverio.doctors.activity.message;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.Global;
import com.jalverio.doctors.utils.QRCodeUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

/**
 * 群二维码名片
 */
public class GroupZxingActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView titleTv;
    @BindView(R.id.m_code_iv)
    ImageView mCodeIv;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.name)
    TextView name;
    private String passGroupId;
    private String logoPath;
    private String nameString;
    UMImage umImage;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_zxing);
        ButterKnife.bind(this);
        // The extra keys "passGroupId", "logo" and "name" must match the keys the launching screen
        // puts into the intent.
        passGroupId = getIntent().getStringExtra("passGroupId");
        logoPath = getIntent().getStringExtra("logo");
        Log.i("@@@@@@@@@@@", logoPath);
        nameString = getIntent().getStringExtra("name");
        titleTv.setText("群二维码名片");
        // initView must run after ButterKnife.bind and after the three extras are read, because it
        // writes into the bound views and uses those fields.
        initView();

    }

    @OnClick({R.id.m_back_iv, R.id.m_wechat_ll, R.id.m_circle_ll,R.id.m_qq_ll,R.id.m_qzone_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_wechat_ll:
                // The shared Global.WX_TAG value is set only for the two WeChat targets. The QQ
                // and Qzone branches leave it unchanged.
                Global.WX_TAG = "share";
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener).withText("微信分享").withMedia(umImage).share();
                break;
            case R.id.m_qq_ll:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener).withMedia(umImage).withText("QQ分享").share();
                break;
            case R.id.m_qzone_ll:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener).withText("QQ空间分享").withMedia(umImage).share();
                break;
            case R.id.m_circle_ll:
                Global.WX_TAG = "share";
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener).withMedia(umImage).withText("朋友圈分享").share();
                break;
        }
    }

    @SuppressLint("NewApi")
    private void initView() {
        Utils.LoadPicUrl(this,logoPath,logo,"","head");//加载logo

        name.setText(nameString);//加载名称
        // The cache file name depends on the user id and the group id. For user id "u1" and group
        // id "g1" the file is the app file root plus "/qr_u1_g1.jpg", so each user and group has
        // one image file.
        String qrPath= Utils.getFileRoot(this)+File.separator+"qr_"+ AccountInfo.getInstance().loadAccount().userId + "_" + passGroupId + ".jpg";
        boolean createSuccess = true;
        String applyUrl = Api.APPLY_URL+"?" ;
        String appUrl = applyUrl + "fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode ;
        // The result is APPLY_URL followed by
        // "?fromunique=<uniqueCode>&typeFlag=1&userId=<userId>&groupId=<passGroupId>". The values
        // are concatenated as they are, with no encoding.
        String qrUrl = appUrl +"&typeFlag=1" + "&userId=" +AccountInfo.getInstance().loadAccount().userId +"&groupId="+passGroupId;

        //加载二维码
        Bitmap codebitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share_logo1);
        // An existing file is reused without being regenerated, and createSuccess keeps its
        // initial true. The QR code is therefore drawn only the first time a user and group id
        // pair is shown.
        if (!(new File(qrPath)).exists()){
            // The URL is drawn as a 400 by 400 black QR code with the share-logo bitmap passed in,
            // and it is written to qrPath. The method's boolean result decides whether anything is
            // displayed.
            createSuccess = QRCodeUtil.createQRImage(this, "black", qrUrl,
                    400, 400, codebitmap, qrPath);
        }
        if (createSuccess){

            Uri uri = Uri.fromFile(new File(qrPath));
            Glide.with(this).load(uri).into(mCodeIv);

            // The share image is decoded from the saved file rather than from the view. If
            // creation failed, umImage is never assigned here.
            umImage = new UMImage(this, BitmapFactory.decodeFile(qrPath));
        }
    }


    /**
     * Compares the platform's string form with four fixed names and returns the matching display
     * label. For any other platform it returns an empty string, so the toast then shows only the
     * suffix, for example "分享成功了".
     */
    private String getPlatformName(String platform) {
        String name = "";
        if (platform.equals("QQ")) {
            name = "QQ";
        } else if (platform.equals("QZONE")) {
            name = "QQ空间";
        } else if(platform.equals("WEIXIN")) {
            name = "微信";
        }else if(platform.equals("WEIXIN_CIRCLE")){
            name = "朋友圈";
        }
        return name;
    }

    /**
     * A single listener serves all four share buttons. onStart does nothing, and each of the other
     * callbacks prefixes its toast text with the platform label from getPlatformName.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

            ToastUtil.show(context,getPlatformName(platform.toString()) + "分享成功了");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show( context,getPlatformName(platform.toString()) + "分享失败了" );
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show( context,getPlatformName(platform.toString()) + "分享取消了" );
        }
    };
}
