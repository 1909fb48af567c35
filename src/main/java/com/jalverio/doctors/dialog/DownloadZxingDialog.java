/*
 * Shows a QR image for a sign-up link made from Api.APPLY_URL plus the fromunique query value. It
 * reads the image from path, or creates it there first if no file exists yet. setPath and
 * setFromunique must be called before show(), because initData uses both during onCreate. From the
 * dialog, the user can save a copy under DCIM named by fromunique, or pass the loaded bitmap to
 * ShareImageDialog. Every button closes the dialog.
 */
package com.jalverio.doctors.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.doctors.BaseApplication;
import com.jalverio.doctors.R;
import com.jalverio.doctors.utils.QRCodeUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.io.File;

public class DownloadZxingDialog extends Dialog {

    Context context;
    @BindView(R.id.code_img)
    ImageView codeImg;
    /**
     * Set only in initData when the image exists or was created; otherwise it stays null and share
     * passes null on.
     */
    Bitmap bitmap;

    String path;
    String fromunique;

    public void setFromunique(String fromunique) {
        this.fromunique = fromunique;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public DownloadZxingDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailog_download_zxing);
        getWindow().setLayout(Utils.getScreenW(context) - 60, WindowManager.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        initData();
    }

    @OnClick({R.id.cancal, R.id.download,R.id.share})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.cancal:
                dismiss();
                break;
            case R.id.download:
                // For fromunique "abc" the file is SDCARD_PATH/DCIM/IMG_abc.jpg; if that file
                // already exists it counts as downloaded and is not made again.
                String downPath = BaseApplication.SDCARD_PATH + File.separator + "DCIM" + File.separator + "IMG_" + fromunique + ".jpg";
                boolean isDownLoad = false;
                if (!new File(downPath).exists()) {
                    String share = Api.APPLY_URL + "?fromunique=" + fromunique;
                    Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.login_logo);
                    // The copy is built again from the same link and logo at 300 by 300 rather
                    // than copied from path; the boolean result decides whether the toast is
                    // shown.
                    isDownLoad = QRCodeUtil.createQRImage(context, "black", share, 300, 300,logo, downPath);
                } else {
                    isDownLoad = true;
                }
                if (isDownLoad) {
                    ToastUtil.show(context, "图片已下载到DCIM文件夹下");
                }
                // Closes whether or not the save succeeded; a failed save gives no message.
                dismiss();
                break;
            case R.id.share:

                ShareImageDialog dialog = new ShareImageDialog(context);
                // Passes the bitmap read in initData, so share shows what this dialog displayed,
                // even if it is null.
                dialog.setBitmap(bitmap);
                dialog.show();
                dismiss();
                break;
        }
    }

    private void initData() {
        boolean isCreate = false;
        // path must be non-null here; an existing file at path is reused as is, with no check that
        // it matches fromunique.
        if (!new File(path).exists()) {
            String share = Api.APPLY_URL + "?fromunique=" + fromunique;
            Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.login_logo);
            isCreate = QRCodeUtil.createQRImage(context, "black", share, 300, 300, logo,path);
        } else {
            isCreate = true;
        }
        if (isCreate) {
            // The image shown is always read back from the file at path, including one that was
            // just created.
            bitmap = BitmapFactory.decodeFile(path);
            codeImg.setImageBitmap(bitmap);
        }
    }
}
