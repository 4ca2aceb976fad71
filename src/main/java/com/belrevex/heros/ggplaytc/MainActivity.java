/*
 * Starts the SDK when the game's launch screen is created, then keeps the SDK in step with that
 * screen. onCreate fetches the GBSdkAPI singleton and registers a listener that only logs results
 * and errors. It then calls init with the client id, secret and game code read from string
 * resources. The lifecycle, activity-result and permission callbacks each pass their arguments on
 * to the same singleton after the framework's own handling.
 */
package com.belrevex.heros.ggplaytc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lorravo.sdk.callback.IGBCallback;
import com.lorravo.sdk.callback.Result;
import com.lorravo.sdk.core.GBSdkAPI;
import com.lorravo.sdk.util.ResourceUtil;

/**
 * The launcher: does the game's part of the SDK, creating it, listening to it and forwarding the
 * activity's events to it.
 */
public class MainActivity extends Activity {

    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GBSdkAPI sdk = GBSdkAPI.getInstance();
        // The listener is registered before init, so it is already in place for anything reported
        // once init starts.
        sdk.registeredCallback(new IGBCallback() {
            @Override
            public void onResponse(Result result) {
                Log.i(TAG, "result: " + result);
            }

            @Override
            public void onError(Exception e) {
                Log.e(TAG, "error", e);
            }
        });
        sdk.init(this, ResourceUtil.getStrByRes(this, "gameboss_client_id"),
                ResourceUtil.getStrByRes(this, "gameboss_client_secret"),
                ResourceUtil.getStrByRes(this, "gameboss_game_code"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        GBSdkAPI.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GBSdkAPI.getInstance().onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GBSdkAPI.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The boolean that doSelfPermissionResult returns is ignored here.
        GBSdkAPI.getInstance().doSelfPermissionResult(this, requestCode, permissions, grantResults);
    }
}
