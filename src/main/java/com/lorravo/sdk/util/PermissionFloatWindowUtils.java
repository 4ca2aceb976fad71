/*
 * Checks whether the app may draw overlay windows over other apps, and opens the system settings
 * to grant it. getInstance lazily makes one shared instance under a lock. The grant method only
 * starts the settings screen and returns, so callers must check again afterwards.
 */
package com.lorravo.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionFloatWindowUtils {

    private static PermissionFloatWindowUtils instance;

    public static synchronized PermissionFloatWindowUtils getInstance() {
        if (instance == null) {
            instance = new PermissionFloatWindowUtils();
        }
        return instance;
    }

    public boolean checkCanShowFloatWindow(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** Opens the system screen where the user allows this app to draw over other apps. */
    public void grantShowFloatWindowPermission(Activity activity) {
        // The package: URI opens the overlay setting on this app's own entry, for example package:
        // followed by the app's package name.
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
