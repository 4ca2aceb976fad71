// Stand-in for Google Play billing: it charges nobody and answers every purchase unpaid. Only
// test code may hand in a client that answers paid (setInstance with a subclass of its own).
package com.android.billingclient;

import android.app.Activity;

public class BillingClient {

    private static BillingClient instance = new BillingClient();

    public static BillingClient getInstance() {
        return instance;
    }

    public static void setInstance(BillingClient client) {
        instance = client;
    }

    /** Returns the purchase token of a paid purchase, or null when nothing was paid. */
    public String purchase(Activity activity, String productId, String orderId) {
        return null;
    }
}
