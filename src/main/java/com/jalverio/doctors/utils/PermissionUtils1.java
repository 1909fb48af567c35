package com.jalverio.doctors.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks that report to a PermissionCheckCallBack, plus plain requests whose
 * answer comes back in the activity's onRequestPermissionsResult under the caller's code.
 */
public class PermissionUtils1 {

    public interface PermissionCheckCallBack {
        void onHasPermission();

        void onUserHasAlreadyTurnedDown(String... permission);

        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void checkPermission(Activity activity, String permission, PermissionCheckCallBack callBack) {
        checkMorePermissions(activity, new String[]{permission}, callBack);
    }

    /**
     * All held: onHasPermission. Otherwise the missing ones go to onUserHasAlreadyTurnedDown when
     * the system would show a rationale for any of them, else to onUserHasAlreadyTurnedDownAndDontAsk.
     */
    public static void checkMorePermissions(Activity activity, String[] permissions, PermissionCheckCallBack callBack) {
        List<String> denied = new ArrayList<>();
        boolean rationale = false;
        for (String permission : permissions) {
            if (!checkPermission(activity, permission)) {
                denied.add(permission);
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        String[] missing = denied.toArray(new String[0]);
        if (missing.length == 0) {
            callBack.onHasPermission();
        } else if (rationale) {
            callBack.onUserHasAlreadyTurnedDown(missing);
        } else {
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(missing);
        }
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static void requestMorePermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Requests the permission unless it is already held; returns whether it was held.
     */
    public static boolean checkAndRequestPermission(Activity activity, String permission, int requestCode) {
        if (checkPermission(activity, permission)) {
            return true;
        }
        requestPermission(activity, permission, requestCode);
        return false;
    }

    public static boolean isPermissionRequestSuccess(int[] grantResults) {
        return PermissionUtils.verifyPermissions(grantResults);
    }

    public static void showToAppSettingDialog(Context context) {
        PermissionUtils.showToAppSettingDialog(context);
    }
}
