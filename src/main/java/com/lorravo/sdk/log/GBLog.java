/*
 * Writes info messages to the Android log under the fixed tag GBLog.
 */
package com.lorravo.sdk.log;

import android.util.Log;

public class GBLog {

    private static final String TAG = "GBLog";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
