// Stand-in for the InMobi ad SDK (its servers can't be reached here): logs what it receives.
package com.inmobi.sdk;

import android.content.Context;
import android.util.Log;

public class InMobiSdk {

    public static void init(Context context, String accountId) {
        Log.i("InMobi", "init " + accountId + " for " + context.getPackageName());
    }
}
