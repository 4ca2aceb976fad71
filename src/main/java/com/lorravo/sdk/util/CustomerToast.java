/*
 * Shows a short toast with the text of a string resource id.
 */
package com.lorravo.sdk.util;

import android.content.Context;
import android.widget.Toast;

public class CustomerToast {

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
