package com.lorravo.sdk.util;

import android.content.Context;

/**
 * Finds the SDK's resources by name in the host app's package, so the SDK needs no R class of its
 * own.
 */
public class ResourceUtil {

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static String getStrByRes(Context context, String name) {
        return context.getString(getStringId(context, name));
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }
}
