/*
 * Singleton entry point the game calls into. init stores the host activity, prepares the shared
 * HTTP helper and AppsFlyer tracking, and asks for the overlay permission when it is missing.
 * Later calls either start GamebossLoginActivity or GamebossPayActivity with a "login_key" extra
 * or a bundle, or hand work to the HTTP helper. Outcomes reach the game only through the static
 * listener list, via notifyChanged and notifyChangeError, which are public static and so can be
 * called from elsewhere too. onResume and onPause replace the stored activity and show or hide the
 * floating window. Methods that read httpHelper or gbAppsFlyer without a null check expect init to
 * have run first with a non-null activity.
 */
package com.lorravo.sdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.lorravo.http.engine.GBHttpHelper;
import com.lorravo.sdk.callback.GBConstants;
import com.lorravo.sdk.callback.IGBCallback;
import com.lorravo.sdk.callback.PayResult;
import com.lorravo.sdk.callback.Result;
import com.lorravo.sdk.callback.ShareResult;
import com.lorravo.sdk.data.GBAppsFlyer;
import com.lorravo.sdk.data.GBStatisticsParames;
import com.lorravo.sdk.inmobi.GBInMobi;
import com.lorravo.sdk.log.GBLog;
import com.lorravo.sdk.payment.GamebossPayActivity;
import com.lorravo.sdk.share.ShareContent;
import com.lorravo.sdk.usersystem.GamebossLoginActivity;
import com.lorravo.sdk.usersystem.floatwindow.FloatWindowManager;
import com.lorravo.sdk.util.CustomerToast;
import com.lorravo.sdk.util.PermissionFloatWindowUtils;
import com.lorravo.sdk.util.ResourceUtil;
import com.lorravo.sdk.util.ShareFileUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GBSdkAPI implements IGBSdkAPICore {

    public AlertDialog mPermissionDialog;
    /**
     * Cached result of the overlay-permission check. init sets it and onResume refreshes it;
     * onPause reads it to decide whether to remove the floating windows.
     */
    private boolean checkResult;

    /**
     * Used for every runtime permission request, whatever requestCode the caller passes to
     * applySelfPermission.
     */
    public static final int REQUEST_PERMISSION_STATE = 1;

    private static GBSdkAPI instance;

    private GBSdkAPI() {

    }

    /**
     * The activity most recently passed to init, onPause or onResume. It is the context for every
     * toast, dialog and started activity here, so it changes as the game switches activities.
     */
    private Activity mActivity;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized GBSdkAPI getInstance() {
        if (instance == null) {
            instance = new GBSdkAPI();
        }
        Log.d("CH_log", "4.5_获得GBSdkAPI");
        return instance;
    }

    private GBHttpHelper httpHelper;
    private ShareDialog mShareDialog;
    /**
     * The activity mShareDialog was built for; comparing it with mActivity tells shareFaceBook
     * when to rebuild the dialog.
     */
    private Activity mShareActivity;
    /**
     * Receives results forwarded by onActivityResult, which the Facebook share callbacks depend
     * on. It stays null until the first share by a logged-in user.
     */
    private CallbackManager mCallBackManager;
    private GBAppsFlyer gbAppsFlyer;
    public String roleName;
    /**
     * Static, so registered listeners are kept for the whole process, independent of any activity.
     * The notify methods iterate a copy of it while holding its lock, so a listener may
     * unregister itself.
     */
    private static ArrayList<IGBCallback> mListeners = new ArrayList<IGBCallback>();

    /**
     * Duplicates are not filtered, so a callback registered twice is notified twice per event.
     */
    @Override
    public void registeredCallback(IGBCallback callback) {
        Log.d("CH_log", "4.5_GBSdkAPI_registeredCallback");
        synchronized (mListeners) {
            mListeners.add(callback);
        }
    }

    @Override
    public void unregisteredCallback(IGBCallback callback) {
        synchronized (mListeners) {
            Iterator<IGBCallback> i = mListeners.iterator();
            while (i.hasNext()) {
                IGBCallback l = i.next();
                // Matches by identity, not equals, and the break removes only the first copy of a
                // callback that was registered more than once.
                if (l == callback) {
                    i.remove();
                    break;
                }
            }
        }
    }

    @Override
    public boolean isInit() {
        // Reports false before init has created the helper, and also when init got a null
        // activity.
        return httpHelper != null ? httpHelper.isInit : false;
    }

    @Override
    public void init(Activity activity, String clientId, String clientSecret,
                     String gameCode) {
        GBLog.i("invoke:init");
        Log.d("CH_log", "4.5_GBSdkAPI_init");
        // The activity is stored even when it is null. In that case nothing else runs, httpHelper
        // stays unset and isInit keeps returning false.
        mActivity = activity;
        if (mActivity != null) {
            httpHelper = GBHttpHelper.getInstance();
            // initRequest runs first so the helper has the client credentials and game code before
            // the fans URL and news requests are sent.
            httpHelper.initRequest(mActivity, clientId, clientSecret, gameCode);
            httpHelper.getFansUrl();
            httpHelper.checkNewsRequest();
            gbAppsFlyer = GBAppsFlyer.getInstance(mActivity);
            gbAppsFlyer.init();
            checkResult = PermissionFloatWindowUtils.getInstance().checkCanShowFloatWindow(mActivity);
            if (checkResult) {
                Log.d("CH_log", "4.5_浮标已授权，无需提示授权");
            }
            if (!checkResult) {
                // Non-cancelable, and not dismissed by touches outside, so the user must pick one
                // of the two buttons. Only the positive one starts the grant flow; the negative
                // one just logs.
                AlertDialog alertDialog = new AlertDialog.Builder(mActivity).setMessage(ResourceUtil.getStrByRes(mActivity, "gameboss_dialog_alert_window_please_open"))
                        .setPositiveButton(ResourceUtil.getStrByRes(mActivity, "gameboss_dialog_alert_window_to_grant"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Log.d("CH_log", "4.5_GBSdkAPI_立即授权");
                                PermissionFloatWindowUtils.getInstance().grantShowFloatWindowPermission(mActivity);
                            }
                        }).setNegativeButton(ResourceUtil.getStrByRes(mActivity, "gameboss_dialog_alert_window_do_self"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Log.d("CH_log", "4.5_GBSdkAPI_自行授权");
                            }
                        }).setCancelable(false).create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        }
    }

    public void initWithInMobi(Activity activity, String clientId, String clientSecret, String gameCode, String inMobiCode) {
        init(activity, clientId, clientSecret, gameCode);
        // InMobi is initialised only for a non-empty code. For example, null or "" skips it, and
        // the core init still runs.
        if (inMobiCode != null && inMobiCode.length() > 0) {
            GBInMobi.getInstance().init(activity, inMobiCode);
        }
    }

    /**
     * Shared scratch list that each applySelfPermission call clears and refills with the
     * permissions not yet granted.
     */
    private List<String> mPermissionList = new ArrayList<>();

    @Override
    public void login() {
        GBLog.i("invoke:login");
        Log.d("CH_log", "4.5_GBSdkAPI_login");
        if (mActivity != null) {
            // If the helper failed to initialise, a connection-error toast is shown instead of
            // opening the login screen.
            if (!httpHelper.isInit) {
                CustomerToast.showToast(mActivity,
                        ResourceUtil.getStringId(mActivity,
                                "gameboss_http_connect_error"));
            } else {
                Intent intent = new Intent();
                intent.setClass(mActivity, GamebossLoginActivity.class);
                // The extra value selects which screen GamebossLoginActivity shows: "login" here,
                // "notice" in readNotice and "update_password" in updatePassword.
                intent.putExtra("login_key", "login");
                mActivity.startActivity(intent);
            }
        }
    }

    @Override
    public boolean applySelfPermission(final Activity activity, String[] permissions, int requestCode) {
        boolean allGranted = true;
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            } else {
                Log.d("CH_log", permissions[i] + " 权限已被授予");
            }
        }
        if (mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
            Log.d("CH_log", "权限全部授予");
        } else {//请求权限方法
            allGranted = false;
            String[] perArray = mPermissionList.toArray(new String[mPermissionList.size()]);//将列表转化成字符数组
            ActivityCompat.requestPermissions(activity, perArray, REQUEST_PERMISSION_STATE);
        }
        return allGranted;
    }

    private String myPermission;

    @Override
    public boolean doSelfPermissionResult(final Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean getPermission = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);//false的情况防止被禁用时再次弹出提示，直接提示手动设置
                if (showRequestPermission) {
                    return false;
                } else {
                    getPermission = false;
                    myPermission = permissions[i];
                    showPermissionDialog(activity);
                    break;
                }
            }
        }
        return getPermission;
    }

    /**
     * The dialog is built again for each call unless it is still showing, so it belongs to the
     * given activity and names the given permission.
     */
    private void showPermissionDialog(final Activity activity) {

        // A dialog that is still showing is reused, so repeated denials do not stack dialogs; the
        // later show call then has no visible effect.
        if (mPermissionDialog == null || !mPermissionDialog.isShowing()) {
            mPermissionDialog = new AlertDialog.Builder(activity)
                    .setMessage(myPermission.substring(19) + "  被禁用，請手動授予")
                    .setPositiveButton("設置", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPermissionDialog.dismiss();
                            Uri packageURI = Uri.parse("package:" + activity.getPackageName());//立即授权
                            // Opens the system details page for this app's package, where the user
                            // can grant the permission by hand.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            activity.startActivity(intent);
                            Toast.makeText(activity, "設置成功後，請重啟遊戲", Toast.LENGTH_LONG).show();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPermissionDialog.dismiss();
                        }
                    }).create();
        }
        mPermissionDialog.show();
    }

    /**
     * Does nothing at all when no activity has been stored. Otherwise it clears the login flag and
     * the values ShareFileUtil stores, then tells every listener about a LOGOUT with code 0.
     */
    public void logout() {
        GBLog.i("invoke:logout");
        Log.d("CH_log", "4.5_GBSdkAPI_logout");
        if (mActivity != null) {
            if (httpHelper != null) {
                httpHelper.isLogin = false;
            }
            ShareFileUtil.cleanValue(mActivity);
            Result result = new Result();
            result.setMessage("logout success");
            result.setStatus("success");
            result.setType(GBConstants.GBCallbackType.LOGOUT);
            result.setCode(0);
            notifyChanged(result);
        }
    }

    /**
     * Listeners run on the caller's thread while the list lock is held, so another thread calling
     * register or unregister waits until they return. An exception thrown by one listener stops
     * the remaining ones from being notified.
     */
    public static void notifyChanged(Result result) {
        synchronized (mListeners) {
            Iterator<IGBCallback> i = new ArrayList<IGBCallback>(mListeners).iterator();
            while (i.hasNext()) {
                IGBCallback l = i.next();
                l.onResponse(result);
                Log.d("CH_log", "4.5_GBSdkAPI_result:" + result);
            }
        }
    }

    /**
     * Same delivery as notifyChanged, but through onError. The Facebook share error path uses it.
     */
    public static void notifyChangeError(Exception e) {
        synchronized (mListeners) {
            Iterator<IGBCallback> i = new ArrayList<IGBCallback>(mListeners).iterator();
            while (i.hasNext()) {
                IGBCallback l = i.next();
                l.onError(e);
                Log.d("CH_log", "4.5_GBSdkAPI_error:" + e);
            }
        }
    }

    /**
     * Payment is two-step: an order id is requested from the server first, and only when its
     * result code is 0 is the pay activity opened.
     */
    @Override
    public void pay(final Bundle bundle) {
        Log.d("CH_log", "4.5_GBSdkAPI_pay");
        if (mActivity != null) {
            if (!httpHelper.isLogin) {
                Log.d("CH_log", "4.5_httpHelper is not login");
                CustomerToast.showToast(mActivity,
                        ResourceUtil.getStringId(mActivity,
                                "gameboss_login_first"));
            } else {
                IGBCallback callback = new IGBCallback() {

                    @Override
                    public void onResponse(Result result) {
                        // The decision reads the PayResult singleton rather than the result
                        // argument, so the helper must have filled that singleton before calling
                        // back.
                        PayResult payResult = PayResult.getInStance();
                        if (payResult.getCode() == 0) {
                            Intent intent = new Intent();
                            // Writes into the caller's own bundle, so the caller sees the added
                            // gameboss_orderId key afterwards.
                            bundle.putString("gameboss_orderId",
                                    payResult.getGamebossOrderId());
                            intent.putExtras(bundle);
                            intent.setClass(mActivity, GamebossPayActivity.class);
                            mActivity.startActivity(intent);
                        } else {
                            CustomerToast.showToast(mActivity,
                                    ResourceUtil.getStringId(mActivity,
                                            "gameboss_get_heima_oriderid_fail"));
                            payResult.setType(GBConstants.GBCallbackType.PAY);
                            // Listeners hear about a failed order request only through this path.
                            // A transport error in onError shows a toast but notifies no listener.
                            notifyChanged(payResult);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        CustomerToast.showToast(mActivity,
                                ResourceUtil.getStringId(mActivity,
                                        "gameboss_get_heima_oriderid_fail"));
                    }
                };
                httpHelper.getGooglePlayOrderIdRequest(bundle, callback);

            }
        }
    }

    public void verifyOrder(IGBCallback igbCallback) {
        httpHelper.verifyOrderRequest(igbCallback);
    }

    public void readNotice() {

        Intent intent = new Intent(mActivity,GamebossLoginActivity.class);
        intent.putExtra("login_key", "notice");
        mActivity.startActivity(intent);
    }

    public void getPersonalInfo() {
        httpHelper.PersonalInfoRequest(mActivity);
    }

    public void updatePassword() {
        Intent intent = new Intent(mActivity,GamebossLoginActivity.class);
        intent.putExtra("login_key", "update_password");
        mActivity.startActivity(intent);
    }

    @Override
    public boolean isLogin() {
        return httpHelper != null ? httpHelper.isLogin : false;
    }

    /**
     * Stores the pausing activity and always stops Facebook app-event tracking. The floating
     * windows are removed only if the last permission check allowed them.
     */
    @Override
    public void onPause(Activity mActivity) {
        Log.d("CH_log", "4.5_GBSdkAPI_onPause");
        this.mActivity = mActivity;
        AppEventsLogger.deactivateApp(mActivity);
        if (gbAppsFlyer != null) {
            gbAppsFlyer.onPause();
        }
        if (checkResult) {
            hideFloatView(mActivity);
        }
    }

    @Override
    public void shareFaceBook(ShareContent shareContent) {

        Log.d("CH_log", "4.5_GBSdkAPI_shareFaceBook");
        // One result object is shared by the login check and every Facebook callback of this
        // share, which set its code and message before notifying.
        final ShareResult mResult = new ShareResult();
        mResult.setType(GBConstants.GBCallbackType.SHARE);
        if (!isLogin()) {
            mResult.setMessage("请登录后再分享");
            mResult.setCode(-1);
            notifyChanged(mResult);
        } else {
            // The dialog and CallbackManager are created again when the current activity changes,
            // so the dialog is bound to the activity that shares.
            if (mShareDialog == null || mShareActivity != mActivity) {
                mShareActivity = mActivity;
                mShareDialog = new ShareDialog(mActivity);
                mCallBackManager = CallbackManager.Factory.create();
            }

            mShareDialog.registerCallback(mCallBackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    mResult.setCode(0);
                    mResult.setMessage("分享成功");
                    mResult.setPostId(result.getPostId());
                    GBSdkAPI.notifyChanged(mResult);
                }

                @Override
                public void onCancel() {
                    mResult.setCode(-1);
                    mResult.setMessage("分享取消");
                    GBSdkAPI.notifyChanged(mResult);
                }

                @Override
                public void onError(FacebookException e) {
                    GBSdkAPI.notifyChangeError(e);
                }
            });
            // If the dialog cannot show link content, nothing is shown and no listener is
            // notified.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent.Builder linkContent = new ShareLinkContent.Builder();
                // Empty or null fields are left unset on the builder rather than passed as empty
                // values.
                if (!TextUtils.isEmpty(shareContent.getContentTitle())) {
                    linkContent.setContentTitle(shareContent.getContentTitle());
                }
                if (!TextUtils.isEmpty(shareContent.getContentDescription())) {
                    linkContent.setContentDescription(shareContent
                            .getContentDescription());
                }
                if (!TextUtils.isEmpty(shareContent.getContentUrl())) {
                    linkContent.setContentUrl(Uri.parse(shareContent
                            .getContentUrl()));
                }
                if (!TextUtils.isEmpty(shareContent.getImageUrl())) {
                    linkContent.setImageUrl(Uri.parse(shareContent.getImageUrl()));
                }
                mShareDialog.show(linkContent.build());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCallBackManager != null) {
            mCallBackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Both the small and the large floating windows are removed, while showFloatView creates only
     * the small one.
     */
    public void hideFloatView(Activity activity) {
        FloatWindowManager.removeSmallWindow(activity);
        FloatWindowManager.removeBigWindow(activity);
    }

    public void showFloatView(Activity activity) {
        FloatWindowManager.createSmallWindow(activity);
    }

    @Override
    public void onResume(Activity mActivity) {
        Log.d("CH_log", "4.5_GBSdkAPI_onResume");
        // The permission check is repeated on every resume, so a permission granted in system
        // settings takes effect without restarting.
        this.mActivity = mActivity;
        checkResult = PermissionFloatWindowUtils.getInstance().checkCanShowFloatWindow(mActivity);
        // Facebook and AppsFlyer tracking and the floating window resume only for a logged-in
        // user. gbAppsFlyer is used without a null check, so init must already have run.
        if (isLogin()) {
            AppEventsLogger.activateApp(mActivity);
            gbAppsFlyer.onResume();
            if (checkResult) {
                showFloatView(mActivity);
            }
        }
    }

    @Override
    public void doSubmitPayInfo(GBStatisticsParames mStatisticsData) {
        Log.d("CH_log", "4.5_GBSdkAPI_doSubmitPayInfo: " + mStatisticsData.toString());
        // Pay statistics go to AppsFlyer only; the HTTP helper is not involved.
        gbAppsFlyer.doTjPay(mStatisticsData);
    }

    public String serverId;

    @Override
    public void doEnterGame(GBStatisticsParames mStatisticsData) {
        GBLog.i("invoke:doEnterGame");
        Log.d("CH_log", "4.5_GBSdkAPI_doEnterGame");
        roleName = mStatisticsData.getRoleName();
        serverId = mStatisticsData.getServerId();
        if (roleName == null || roleName.equals("")) {
            CustomerToast.showToast(mActivity,
                    ResourceUtil.getStringId(mActivity,
                            "gameboss_role_name_error"));
        } else if (serverId == null || serverId.equals("")) {
            CustomerToast.showToast(mActivity,
                    ResourceUtil.getStringId(mActivity,
                            "gameboss_server_id_error"));
        } else {
            httpHelper.pushServerIdRequest(serverId);
        }
    }
}
