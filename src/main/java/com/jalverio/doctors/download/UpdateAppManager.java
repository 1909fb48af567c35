/*
 * Checks the server for a newer build of the app, offers it in a dialog, downloads the package
 * with a progress bar, and opens the system installer for it. The installer opens only if the
 * downloaded package has the same name and signatures as the running app. getUpdateMsg is the
 * entry point. With isSave set, it checks only when the saved day differs from today, and
 * declining an optional update saves today. Without isSave it always checks and shows a toast when
 * the app is already current. requestUpdate sets serverVersionCode and apk_path, which the
 * download task reads later, so a download can only follow a successful check.
 */
package com.jalverio.doctors.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.dialog.ShowUpdateDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AppVersionInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateAppManager {
    /**
     * doInBackground returns this value on success and null on failure, and onPostExecute installs
     * only when it sees this value.
     */
    private static final int INSTALL_TOKEN = 1;
    private static final String TAG = "Update_log";

    /**
     * The path is resolved once, when the class loads, from the external storage root.
     */
    private static final String FILE_PATH = Environment.getExternalStorageDirectory() + "/AutoUpdate/";
    /**
     * Every download writes to this one fixed file, so each new download overwrites the last one.
     */
    private static final String FILE_NAME = FILE_PATH + "AutoUpdate.apk";

    private ProgressDialog progressDialog;

    private int serverVersionCode = 0;
    private String apk_path;
    private Context context;
    /**
     * isSave chooses between the quiet once-a-day check and a check run on request.
     */
    private boolean isSave = false;

    public UpdateAppManager(Context context, boolean isSave) {
        this.context = context;
        this.isSave = isSave;
    }

    /**
     * If the package lookup fails this returns 0, so any server version above 0 then counts as
     * newer.
     */
    private int getCurrentVersion() {
        int currentVersionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Log.e(TAG, "当前版本名和版本号" + info.versionName + "--" + info.versionCode);
            currentVersionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "获取当前版本号出错");
        }
        return currentVersionCode;
    }


    //获取版本信息
    public void getUpdateMsg() {
        if (isSave) {
            // The check is skipped when the saved day equals today's month and day2 values joined
            // together. An empty saved day always lets the request through.
            if (TextUtils.isEmpty(AccountInfo.getInstance().loadDay()) || !AccountInfo.getInstance().loadDay().equals(Utils.currentDate("month") + Utils.currentDate("day2"))) {
                requestUpdate();
            }
        } else {
            requestUpdate();
        }
    }

    private void requestUpdate() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appType", Api.appid);
        HttpRequestUtil.httpRequest(1, Api.get_app_version, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                AppVersionInfo appVersionInfo = response.responseData.appVersion;
                try{
                    // Any exception while reading the version info is caught at the end of this
                    // block, and then neither the dialog nor the toast is shown.
                    serverVersionCode = appVersionInfo.versionInt;
                    // A URL starting with "http" (which also covers "https") is used as it is. Any
                    // other value is treated as a path and appended to Api.DOWNLOAD_URL.
                    if (appVersionInfo.downloadUrl.startsWith("http")) {
                        apk_path = appVersionInfo.downloadUrl;
                    } else {
                        apk_path = Api.DOWNLOAD_URL + appVersionInfo.downloadUrl;
                    }
                    // Example: server version 12 against installed version 11, with a non-empty
                    // path, opens the dialog. A server version of 11 or lower goes to the branch
                    // below instead.
                    if ((serverVersionCode > getCurrentVersion()) && (!TextUtils.isEmpty(apk_path))) {
                        //说明有新版本
                        showNoticeDialog(appVersionInfo.forceUpdate, appVersionInfo.updateDesc);
                    } else {
                        //说明没有新版本
                        if (!isSave) {
                            // The "already latest" toast appears only on a manual check; the daily
                            // check stays silent.
                            ToastUtil.show(context, "已是最新版本");
                        }
                    }
                }catch (Exception e){}
            }

            @Override
            public void onFailure(int errorCode, String failure) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    //提示用户,检测到新版本
    private void showNoticeDialog(final String forceUpdate, String updateDesc) {
        final ShowUpdateDialog showUpdateDialog = new ShowUpdateDialog(context);
        // Only the exact value "0" makes the update optional. Any other value makes it forced: a
        // touch outside does not close the dialog, and the key listener below consumes every key,
        // including back.
        if (forceUpdate.equals("0")) {
            showUpdateDialog.setCanceledOnTouchOutside(true);
            showUpdateDialog.setIsForceUpdate(false);
        } else {
            showUpdateDialog.setCanceledOnTouchOutside(false);
            showUpdateDialog.setIsForceUpdate(true);
            showUpdateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
        }

        // An empty description from the server is replaced by a built-in message, so the dialog
        // always has text.
        if (Utils.isEmpty(updateDesc)) {
            showUpdateDialog.setDesc("检测到应用有新的版本,请立即更新!");
        } else {
            showUpdateDialog.setDesc(updateDesc);
        }

        showUpdateDialog.setOnChooseUpdateListenner(new ShowUpdateDialog.OnChooseUpdateListenner() {
            @Override
            public void chooseUpdate() {
                //升级
                showDownloadDialog();
            }

            @Override
            public void unChooseUpdate() {
                //不升级
                if (isSave && forceUpdate.equals("0")) {
                    AccountInfo.getInstance().saveDay();
                }
                showUpdateDialog.dismiss();
            }
        });
        showUpdateDialog.show();
    }

    //显示下载loading框
    public void showDownloadDialog() {
        // A new dialog is built on every call. The horizontal style shows a percentage bar that
        // onProgressUpdate fills with values from 0 to 100.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在下载...");
        progressDialog.setCanceledOnTouchOutside(false);
        // The progress dialog cannot be cancelled, so it stays open until onPostExecute dismisses
        // it.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadAsyncTask task = new downloadAsyncTask();
        task.execute();
    }

    // 下载类AsyncTask
    private class downloadAsyncTask extends AsyncTask<Void, Integer, Integer> {


        // 执行后台耗时操作
        @Override
        protected Integer doInBackground(Void... params) {
            // This method runs on a worker thread and reads apk_path, which requestUpdate set
            // before.
            Log.e(TAG, "执行至--doInBackground");

            InputStream is = null;
            FileOutputStream fos = null;
            HttpURLConnection conn = null;
            try {
                // 创建连接所要连接的url服务器连接地址
                URL url = new URL(apk_path);

                // 打开连接
                conn = (HttpURLConnection) url.openConnection();

                // 得到返回的输入流，进行读取并写入到创建好的文件中
                is = conn.getInputStream();

                // 获取文件的总长度
                long contentLength = conn.getContentLength();

                // 创建文件保存路径
                File file_path = new File(FILE_PATH);
                // mkdir creates only the last directory level, under the external storage root.
                if (!file_path.exists())
                    file_path.mkdir();

                // 创建文件
                File file = new File(FILE_NAME);

                // 创建文件输出流
                fos = new FileOutputStream(file);

                // 每次读取的bit数组以及在下面算进度，设置了1m
                byte[] bytes = new byte[1024 * 1024];
                int len = 0;
                // 每次读取的bit总和
                long readLength = 0;
                Log.e(TAG, "执行至--readLength = 0");

                while ((len = is.read(bytes)) != -1) {
                    //把读取到的bit写入前面创建的file文件中
                    fos.write(bytes, 0, len);
                    // readLength adds up the bytes written so far and is compared with the
                    // declared length below.
                    readLength += len;

                    // 下载进度，整除计算得不到小数保留，必须转换成float类型
                    float progress = ((float) readLength / contentLength) * 100;

                    Log.e(TAG, "当前下载进度：" + (int) progress);

                    // 更新界面
                    publishProgress((int) progress);

                    // 长度未知时(-1)读到流结束为止
                    if (contentLength > 0 && readLength >= contentLength) {
                        Log.e(TAG, "执行至--readLength >= fileLength");
                        break;
                    }
                }
                // The return value is kept while the finally block below closes the file, the
                // stream and the connection.
                fos.flush();
                // 下载完成，成功返回
                return INSTALL_TOKEN;
            } catch (Exception e) {
                // Any failure while connecting, reading or writing ends up here, and the method
                // then returns null.
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // A null result means failure, and onPostExecute then does not call installApp.
            return null;
        }


        // 执行UI操作
        @Override
        protected void onProgressUpdate(Integer... values) {
            // values[0] is the whole-number percentage passed to publishProgress in
            // doInBackground.
            Log.e(TAG, "异步更新进度接收到的值：" + values[0]);

            // 更新进度条
            progressDialog.setProgress(values[0]);

        }

        @Override
        protected void onPreExecute() {
            Log.e(TAG, "执行至--onPreExecute");
            // onPreExecute runs on the UI thread before doInBackground, so the bar is visible when
            // the first progress update arrives.
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Integer token) {
            // The progress dialog closes whether or not the download succeeded.
            progressDialog.dismiss();
            // Runs on the UI thread after the download, and installs only when it succeeded.
            if (token != null && token == INSTALL_TOKEN) {
                installApp();
            }
        }

    }

    // 安装APP
    private void installApp() {
        File appFile = new File(FILE_NAME);
        // The file written by the download task is checked again here, and nothing happens if it
        // is missing.
        if (!appFile.exists()) {
            return;
        }
        // A package that fails the name or signature check is deleted, so it is never handed to
        // the installer.
        if (!isSignedLikeCurrentApp(appFile)) {
            Log.e(TAG, "安装包签名或包名与当前应用不一致");
            appFile.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The installer is opened through a file URI and the package archive MIME type.
        intent.setDataAndType(Uri.parse("file://" + appFile.toString()),
                "application/vnd.android.package-archive");
        // 确保在后台正确启动activity
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    // 校验安装包的包名与签名是否与当前应用一致
    private boolean isSignedLikeCurrentApp(File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            // With GET_SIGNATURES the archive is parsed for its package name and signing
            // certificates; a null result means it could not be read as a package.
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // Missing signatures, or a package name different from the running app's, reject the
            // archive before the installed app is even looked up.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // The signatures are compared as sets, so order does not matter but the members must
            // match exactly. For example, {A} against {A} passes, while {A, B} against {A} fails.
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            // Any exception during the check counts as a mismatch, so the install is refused.
            e.printStackTrace();
            return false;
        }
    }
}
