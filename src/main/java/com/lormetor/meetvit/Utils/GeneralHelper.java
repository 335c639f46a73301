/*
 * Static helpers: a phone-prefix match, a foreground test that branches on API level, and a check
 * for whether runtime permissions apply.
 */
package com.lormetor.meetvit.Utils;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

public class GeneralHelper {

    /**
     * Returns true exactly when the first length characters of phone equal Country_Code; for
     * example "+919876", "+91", 3 gives true. A null phone, or one shorter than length, makes
     * substring throw, and the catch turns that into false.
     */
    public static Boolean check_prefix(String phone, String Country_Code, int length) {
        try {
            if (!phone.substring(0, length).equals(Country_Code) && phone.substring(0, length) != Country_Code) {
                return false;
            } else {
                return true;
            }

        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Below Lollipop, compares the top task's package name with this app's own, ignoring case.
     * From Lollipop on, only this process's importance decides: foreground or visible gives true,
     * and anything else gives false.
     */
    public static boolean isAppInForeground(Context context) {
        boolean isInBackground = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
            String componentInfo = runningTaskInfo.get(0).topActivity.getPackageName().toLowerCase();

            if (componentInfo.equals(context.getPackageName().toLowerCase())) {
                isInBackground = false;
            }

            return !isInBackground;

        } else {
            //app status checking.
            ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
            // Fills the freshly created info object with this process's current importance.
            ActivityManager.getMyMemoryState(appProcessInfo);

            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                return true;
            }

            // Neither foreground nor visible: in the background, whether the device is locked or not.
            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

            if (km.inKeyguardRestrictedInputMode())
                isInBackground = true;
            else
                isInBackground = true;
        }
        return !isInBackground;
    }


    public static boolean doesAppNeedPermissions() {

        // True from API 23 on, the first level that grants dangerous permissions at runtime.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

}
