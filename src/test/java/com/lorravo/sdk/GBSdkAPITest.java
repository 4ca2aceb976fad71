/*
 * Exercises GBSdkAPI's public calls end to end: initialisation and the overlay prompt, login and
 * logout, permission requests, entering the game, personal info, purchase reporting and Facebook
 * sharing. Every test starts after SdkTestSupport's setup, where MainActivity has already
 * initialised the SDK. Outcomes are read from the results and errors lists, toasts, started
 * intents, dialogs and the log lines of the analytics libraries. Server answers arrive in the
 * background and are awaited with waitFor. Clicks are followed by idling the main looper, so that
 * posted work runs before the assertions.
 */
package com.lorravo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.share.widget.ShareDialog;
import com.lorravo.sdk.callback.GBConstants;
import com.lorravo.sdk.callback.IGBCallback;
import com.lorravo.sdk.callback.Result;
import com.lorravo.sdk.callback.ShareResult;
import com.lorravo.sdk.core.GBSdkAPI;
import com.lorravo.sdk.data.GBStatisticsParames;
import com.lorravo.sdk.share.ShareContent;
import com.lorravo.sdk.util.ShareFileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class GBSdkAPITest extends SdkTestSupport {

    /**
     * Matches by substring because the libraries add more to each message; AppsFlyer's init line,
     * for example, goes on with " for " and the package name.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static String message(AlertDialog dialog) {
        // Standard AlertDialogs put their setMessage text in the view android.R.id.message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idle so that the dismissal and any activity start that the button posts happen before
        // the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Another activity of the game; keeps what it is asked to start for a result. */
    public static class LaterActivity extends Activity {
        /**
         * Holds only the last intent; the request code is dropped and nothing is started.
         */
        Intent startedForResult;

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            startedForResult = intent;
        }
    }

    @Test
    public void startInitsOnServerAndAsksToGrantOverlays() {
        assertTrue(sdk.isInit());
        assertEquals("https://www.example.com/heros", http.fansUrl);
        assertEquals("Welcome to Heros", http.notice);
        assertTrue(logged("AppsFlyer", "init heros-appsflyer-key"));
        // Overlay permission is off until a test grants it through ShadowSettings, so init leaves
        // the overlay prompt as the latest dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(string("gameboss_dialog_alert_window_please_open"), message(dialog));
        // The positive button opens the overlay setting for the game's own package, as
        // grantShowFloatWindowPermission does.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:com.belrevex.heros.ggplaytc", settings.getDataString());
    }

    @Test
    public void overlayDialogsOtherButtonOnlyClosesIt() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only dismisses the prompt and starts nothing.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongSecretLeavesSdkUninitialisedAndLoginShowsConnectionError() {
        // startGame waited for isInit to be true; this waits until the rejected init leaves it
        // false.
        sdk.init(activity, string("gameboss_client_id"), "wrong", string("gameboss_game_code"));
        waitFor(() -> !http.isInit);
        sdk.login();
        // Without a finished init, login shows the connection-error toast and opens no login
        // screen.
        assertEquals(string("gameboss_http_connect_error"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void initWithInMobiStartsInMobiOnlyForACode() {
        // An empty InMobi code leads to no InMobi log at all; a non-empty one is logged as init
        // followed by the code.
        sdk.initWithInMobi(activity, string("gameboss_client_id"), string("gameboss_client_secret"),
                string("gameboss_game_code"), "");
        assertTrue(ShadowLog.getLogsForTag("InMobi").isEmpty());
        sdk.initWithInMobi(activity, string("gameboss_client_id"), string("gameboss_client_secret"),
                string("gameboss_game_code"), "inmobi-42");
        assertTrue(logged("InMobi", "init inmobi-42"));
    }

    @Test
    public void loginSignsInOnServerAndStoresAccount() {
        login("secret1");
        assertTrue(sdk.isLogin());
        // The account is stored under the key account, and the result's token must equal the
        // stored token.
        assertEquals(account, ShareFileUtil.getValue(activity, "account"));
        Result result = lastResult();
        assertEquals(GBConstants.GBCallbackType.LOGIN, result.getType());
        assertEquals(0, result.getCode());
        assertEquals(ShareFileUtil.getValue(activity, "token"), result.getToken());
        assertFalse(result.getUserId().isEmpty());
    }

    @Test
    public void loginRefusesEmptyFieldAndWrongPassword() {
        login("secret1");
        sdk.logout();
        // Clearing the results lets the last assertion prove that the failed attempts reported
        // nothing.
        results.clear();
        Activity screen = openScreen(sdk::login);
        submit(screen, account, "");
        // An empty field is refused on the screen with the input_empty toast.
        assertEquals(string("gameboss_input_empty"), ShadowToast.getTextOfLatestToast());
        submit(screen, account, "secret2");
        // A wrong password shows the server's message as a toast and leaves the screen open.
        waitFor(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertFalse(sdk.isLogin());
        assertTrue(results.isEmpty());
    }

    @Test
    public void permissionsAreRequestedAndAPermanentlyDeniedOneLeadsToSettings() {
        // An ungranted permission gives false and is requested with
        // GBSdkAPI.REQUEST_PERMISSION_STATE, not with the 7 passed in.
        assertFalse(sdk.applySelfPermission(activity, new String[]{Manifest.permission.CAMERA}, 7));
        assertEquals(GBSdkAPI.REQUEST_PERMISSION_STATE, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Once granted, the same call gives true.
        assertTrue(sdk.applySelfPermission(activity, new String[]{Manifest.permission.CAMERA}, 7));

        // A denial delivered through the activity makes the SDK show mPermissionDialog, whose
        // message starts with the short permission name.
        activity.onRequestPermissionsResult(GBSdkAPI.REQUEST_PERMISSION_STATE,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = sdk.mPermissionDialog;
        assertTrue(dialog.isShowing());
        assertTrue(message(dialog).startsWith("READ_PHONE_STATE"));
        // Earlier starts are dropped so that the next intent read is the one the dialog's button
        // starts.
        shadowOf(activity).clearNextStartedActivities();
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        Activity later = Robolectric.buildActivity(Activity.class).setup().get();
        // Handing the result to another activity makes both the dialog and the settings intent use
        // that activity.
        sdk.doSelfPermissionResult(later, GBSdkAPI.REQUEST_PERMISSION_STATE,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(message(sdk.mPermissionDialog).startsWith("CAMERA"));
        click(sdk.mPermissionDialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(later).getNextStartedActivity().getAction());
    }

    @Test
    public void logoutClearsStoredValuesAndReachesOnlyRegisteredListeners() {
        login("secret1");
        List<Result> other = new ArrayList<>();
        IGBCallback otherListener = collect(other);
        // Registered and at once unregistered, so this listener must receive nothing.
        sdk.registeredCallback(otherListener);
        sdk.unregisteredCallback(otherListener);
        final List<Result> once = new ArrayList<>();
        // This listener removes itself inside its first callback. The listener after it must still
        // be reached, so removing during dispatch must not skip the others.
        sdk.registeredCallback(new IGBCallback() {
            @Override
            public void onResponse(Result result) {
                once.add(result);
                sdk.unregisteredCallback(this);
            }

            @Override
            public void onError(Exception e) {
            }
        });
        List<Result> last = new ArrayList<>();
        sdk.registeredCallback(collect(last));
        sdk.logout();
        // Two logouts: the self-removing listener counts 1, the last one counts 2, and the removed
        // one counts 0. The second logout still reports LOGOUT although no one is signed in.
        sdk.logout();
        assertEquals(1, once.size());
        assertEquals(2, last.size());
        assertTrue(other.isEmpty());
        assertEquals(GBConstants.GBCallbackType.LOGOUT, lastResult().getType());
        assertFalse(sdk.isLogin());
        assertNull(ShareFileUtil.getValue(activity, "account"));
        assertNull(ShareFileUtil.getValue(activity, "token"));
    }

    @Test
    public void enterGameChecksRoleAndServerAndPushesServerIdShownInPersonalInfo() {
        GBStatisticsParames params = new GBStatisticsParames();
        params.setServerId("s7");
        // The role name is checked before the server id: with a server id but no role name, the
        // role-name error is shown.
        sdk.doEnterGame(params);
        assertEquals(string("gameboss_role_name_error"), ShadowToast.getTextOfLatestToast());
        params.setRoleName("Hero");
        params.setServerId("");
        // With a role name, an empty server id gives the server-id error.
        sdk.doEnterGame(params);
        assertEquals(string("gameboss_server_id_error"), ShadowToast.getTextOfLatestToast());

        login("secret1");
        params.setServerId("s7");
        sdk.doEnterGame(params);
        sdk.getPersonalInfo();
        // Personal info comes from the server, so the dialog is polled until it shows the server
        // id s7 pushed by doEnterGame.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message(ShadowAlertDialog.getLatestAlertDialog()).contains("s7"));
        String info = message(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(info.contains(account));
        assertTrue(info.contains(lastResult().getUserId()));
    }

    @Test
    public void personalInfoOfALoggedOutUserShowsServersRefusal() {
        sdk.getPersonalInfo();
        // Signed out, the server's refusal text is shown as a toast.
        waitFor(() -> "please log in".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void submitPayInfoSendsPurchaseEventToAppsFlyer() {
        GBStatisticsParames params = new GBStatisticsParames();
        params.setProductId("gem.100");
        params.setPrice(0.99);
        params.setCurrency("USD");
        sdk.doSubmitPayInfo(params);
        // The purchase is logged as a purchase event, and its values map, printed in the same
        // line, contains the product id.
        assertTrue(logged("AppsFlyer", "logEvent purchase"));
        assertTrue(logged("AppsFlyer", "gem.100"));
    }

    @Test
    public void shareNeedsLoginAndReportsSuccessCancelAndError() {
        ShareContent content = new ShareContent();
        content.setContentUrl("https://www.example.com/heros");
        sdk.shareFaceBook(content);
        // Before login, sharing reports a SHARE result with code -1 at once.
        assertEquals(-1, lastResult().getCode());
        assertEquals(GBConstants.GBCallbackType.SHARE, lastResult().getType());

        login("secret1");
        sdk.shareFaceBook(content);
        // After login, sharing starts an activity for a result, and the test answers it through
        // receiveResult.
        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
        // OK with a post id is a success: code 0, and a ShareResult carrying that post id.
        shadowOf(activity).receiveResult(share, Activity.RESULT_OK, new Intent().putExtra(ShareDialog.EXTRA_POST_ID, "post-1"));
        assertEquals(0, lastResult().getCode());
        assertEquals("post-1", ((ShareResult) lastResult()).getPostId());

        sdk.shareFaceBook(content);
        // A cancel reports code -1.
        shadowOf(activity).receiveResult(share, Activity.RESULT_CANCELED, null);
        assertEquals(-1, lastResult().getCode());

        sdk.shareFaceBook(content);
        // OK without a post id but with an error extra reaches onError as a FacebookException that
        // carries the error text.
        shadowOf(activity).receiveResult(share, Activity.RESULT_OK, new Intent().putExtra(ShareDialog.EXTRA_ERROR, "no network"));
        assertEquals("no network", ((FacebookException) errors.get(0)).getMessage());

        LaterActivity later = Robolectric.buildActivity(LaterActivity.class).setup().get();
        // onResume changes the activity that the SDK shares from to later.
        sdk.onResume(later);
        sdk.shareFaceBook(content);
        assertEquals(Intent.ACTION_SEND, later.startedForResult.getAction());
        // LaterActivity keeps the share intent, so the test hands the result to the SDK directly
        // with ShareDialog's request code.
        sdk.onActivityResult(ShareDialog.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra(ShareDialog.EXTRA_POST_ID, "post-2"));
        assertEquals("post-2", ((ShareResult) lastResult()).getPostId());
    }
}
