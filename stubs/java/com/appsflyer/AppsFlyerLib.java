// Stand-in for the AppsFlyer SDK (its servers can't be reached here): logs what it receives.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {

    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void init(String devKey, Context context) {
        Log.i(TAG, "init " + devKey + " for " + context.getPackageName());
    }

    public void start(Context context) {
        Log.i(TAG, "start");
    }

    public void stop(Context context) {
        Log.i(TAG, "stop");
    }

    /**
     * In this stub the event is only logged, unlike AppsFlyer, which sends it to its servers.
     */
    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i(TAG, "logEvent " + eventName + " " + eventValues);
    }
}
