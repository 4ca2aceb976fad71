// Stand-in for Facebook's share dialog (its servers can't be reached here): hands the link to the
// system's share screen for a result under its own request code; the activity passes that result
// to the CallbackManager.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    public static final int REQUEST_CODE = 0xface;
    public static final String EXTRA_POST_ID = "com.facebook.share.POST_ID";
    public static final String EXTRA_ERROR = "com.facebook.share.ERROR";

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, callback);
    }

    public void show(ShareLinkContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, content.getContentTitle())
                .putExtra(Intent.EXTRA_TEXT, content.getContentUrl() == null
                        ? content.getContentDescription() : content.getContentUrl().toString());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
