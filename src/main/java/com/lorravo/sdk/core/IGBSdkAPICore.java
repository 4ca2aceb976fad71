/*
 * Declares the calls a game makes on the SDK. These cover listener registration, init with client
 * id, secret and game code, login, payment from a bundle, sharing and statistics reports. They
 * also forward pause, resume, activity results and permission results, which MainActivity does
 * through GBSdkAPI.
 */
package com.lorravo.sdk.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorravo.sdk.callback.IGBCallback;
import com.lorravo.sdk.data.GBStatisticsParames;
import com.lorravo.sdk.share.ShareContent;

/** The calls a game makes on the SDK. */
public interface IGBSdkAPICore {

    void registeredCallback(IGBCallback callback);

    void unregisteredCallback(IGBCallback callback);

    boolean isInit();

    void init(Activity activity, String clientId, String clientSecret, String gameCode);

    void login();

    boolean applySelfPermission(Activity activity, String[] permissions, int requestCode);

    /**
     * Takes Activity.onRequestPermissionsResult's arguments plus the activity; MainActivity
     * forwards them unchanged and ignores the boolean.
     */
    boolean doSelfPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void pay(Bundle bundle);

    boolean isLogin();

    void onPause(Activity activity);

    void onResume(Activity activity);

    void shareFaceBook(ShareContent shareContent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void doSubmitPayInfo(GBStatisticsParames statisticsData);

    void doEnterGame(GBStatisticsParames statisticsData);
}
