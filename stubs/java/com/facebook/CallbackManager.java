// Stand-in for Facebook's SDK (its servers can't be reached here): hands an activity result to the
// callback registered for its request code.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {

    private final Map<Integer, FacebookCallback<Sharer.Result>> callbacks = new HashMap<>();

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void registerCallback(int requestCode, FacebookCallback<Sharer.Result> callback) {
        callbacks.put(requestCode, callback);
    }

    /** OK with a post id is a success, cancelled a cancel, anything else an error. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookCallback<Sharer.Result> callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        String postId = data == null ? null : data.getStringExtra(ShareDialog.EXTRA_POST_ID);
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (resultCode == Activity.RESULT_OK && postId != null) {
            callback.onSuccess(new Sharer.Result(postId));
        } else {
            callback.onError(new FacebookException(data == null ? "share failed" : data.getStringExtra(ShareDialog.EXTRA_ERROR)));
        }
        return true;
    }
}
