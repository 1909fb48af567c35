/*
 * Checks each requested permission and asks the system only for the missing ones, all under the
 * single code 100. An activity's onRequestPermissionsResult must therefore match that code and
 * pass grantResults to verifyPermissions. When nothing is missing, the grant callback runs at once
 * on the caller's thread and no system dialog appears. showToAppSettingDialog is the fallback that
 * sends the user to the app's system settings page.
 */
package com.jalverio.doctors.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.jalverio.doctors.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions asked as one batch under request code 100: granted at once goes to
 * PermissionGrant, otherwise the answer comes back in the activity's onRequestPermissionsResult.
 */
public class PermissionUtils {

    public static final int CODE_MULTI_PERMISSION = 100;

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    public static void requestMultiPermissions(String[] permissions, Activity activity, PermissionGrant grant) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Only missing permissions are requested, so the results array later covers just
                // these, not the full input.
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // grant must be non-null here; it is used only when every permission is already held.
            grant.onPermissionGranted(CODE_MULTI_PERMISSION);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), CODE_MULTI_PERMISSION);
        }
    }

    public static boolean verifyPermissions(int[] grantResults) {
        // An empty result array, as when the request is interrupted, counts as refused.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            // One refusal is enough for false; with three results of which the second is denied,
            // the loop returns at the second.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tells the user the permission was refused and offers the app's settings page.
     */
    public static void showToAppSettingDialog(final Context context) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setCaption("提示");
        dialog.setMessage("缺少必要权限，请到设置中开启");
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("去设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null));
                // The new-task flag lets this start from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        dialog.show();
    }
}
