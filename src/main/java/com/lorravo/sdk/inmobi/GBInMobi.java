/*
 * Keeps one instance whose init starts the InMobi SDK with the given account id and the activity's
 * application context.
 */
package com.lorravo.sdk.inmobi;

import android.app.Activity;

import com.inmobi.sdk.InMobiSdk;

public class GBInMobi {

    private static GBInMobi instance;

    public static synchronized GBInMobi getInstance() {
        if (instance == null) {
            instance = new GBInMobi();
        }
        return instance;
    }

    public void init(Activity activity, String accountId) {
        InMobiSdk.init(activity.getApplicationContext(), accountId);
    }
}
