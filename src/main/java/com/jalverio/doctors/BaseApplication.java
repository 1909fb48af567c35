/*
 * Sets up process-wide services once at app start: share platform keys, the message singleton,
 * crash reporting, a cache directory on external storage, and a per-user Realm database. onCreate
 * runs these in a fixed order. The Realm step runs only when a saved account with a non-empty user
 * id exists. initRealm is public and static, so other code can open another user's database later
 * by calling it with a new id.
 */
package com.jalverio.doctors;

import android.content.Context;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.jalverio.doctors.activity.message.MessageEvent;
import com.jalverio.doctors.model.AccountInfo;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.PlatformConfig;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * 描述： Application 初始化基类
 */

public class BaseApplication extends com.personal.baseutils.BaseApplication {

    /**
     * Process-wide flag that starts false; this class only declares it and never changes it.
     */
    public static boolean isTIMLogin = false;

    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Always ends with a separator, giving <external storage>/lindan/cache/; createMkdirs creates
     * it at startup.
     */
    public static final String VIDEO_FOLDER = SDCARD_PATH + File.separator + "lindan" + File.separator + "cache" + File.separator;

    static String userId = null;

    @Override
    public void onCreate() {
        super.onCreate();
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        initTIM();

        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Only the process whose name equals the package name uploads crash reports. When the name
        // can't be read (null), the process is still treated as the upload process.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true, strategy);
        createMkdirs();

        // Without a stored account and user id, no default Realm configuration is set here; one is
        // set only once initRealm is called with an id.
        if (AccountInfo.getInstance().isExist() && !TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().userId)) {
            initRealm(this, AccountInfo.getInstance().loadAccount().userId);
        }

    }

    private void createMkdirs() {
        File file = new File(VIDEO_FOLDER);
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders; its boolean result is not checked,
            // so a failure goes unnoticed here.
            file.mkdirs();
        }
    }

    public void initTIM() {
        MessageEvent.getInstance();
    }

    /**
     * The database file is named after the user id, for example "123.realm", so each user gets a
     * separate file. Setting it as the default makes later default Realm instances use that user's
     * file until initRealm is called again.
     */
    public static void initRealm(Context context, String userId) {
        // 初始化 Realm
        Realm.init(context);
        // 创建 RealmConfiguration
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .name(userId + ".realm")
                .schemaVersion(0)
                // 若修改了RealmModel类(数据库表结构改变),则运行时可能会由于新旧数据结构不一致而报错提示需要迁移,
                // 此时可以选择删除旧的Realm文件
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(realmConfiguration);
    }

    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // /proc/<pid>/cmdline holds the command line with NUL separators. readLine reads up to
            // a newline, and trim() strips trailing NULs because they are below ' '. For example,
            // "com.jalverio.doctors\0" becomes "com.jalverio.doctors".
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, which runs before onCreate, so classes in secondary dex
        // files can be loaded by the time onCreate uses them.
        MultiDex.install(this);
    }
}
