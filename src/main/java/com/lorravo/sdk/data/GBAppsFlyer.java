/*
 * Wraps the AppsFlyer library in one instance. init starts tracking with the key from the
 * gameboss_appsflyer_key string resource, onResume and onPause start and stop it, and doTjPay logs
 * a purchase event.
 */
package com.lorravo.sdk.data;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.lorravo.sdk.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the game's sessions and purchases to AppsFlyer, with the key from the string settings.
 */
public class GBAppsFlyer {

    private static GBAppsFlyer instance;
    /**
     * Holds the application context rather than the activity, so the instance does not keep a
     * finished activity alive; the activity passed to the first getInstance call decides it.
     */
    private final Context mContext;

    private GBAppsFlyer(Context context) {
        mContext = context;
    }

    public static synchronized GBAppsFlyer getInstance(Activity activity) {
        if (instance == null) {
            instance = new GBAppsFlyer(activity.getApplicationContext());
        }
        return instance;
    }

    public void init() {
        AppsFlyerLib.getInstance().init(ResourceUtil.getStrByRes(mContext, "gameboss_appsflyer_key"), mContext);
        AppsFlyerLib.getInstance().start(mContext);
    }

    public void onResume() {
        AppsFlyerLib.getInstance().start(mContext);
    }

    public void onPause() {
        AppsFlyerLib.getInstance().stop(mContext);
    }

    public void doTjPay(GBStatisticsParames params) {
        Map<String, Object> values = new HashMap<>();
        // The price goes in as a boxed double, so an unset price logs 0.0 while unset text fields
        // log null.
        values.put("revenue", params.getPrice());
        values.put("currency", params.getCurrency());
        values.put("content_id", params.getProductId());
        values.put("order_id", params.getOrderId());
        AppsFlyerLib.getInstance().logEvent(mContext, "purchase", values);
    }
}
