/*
 * Checks the SDK's floating window: when onResume shows it, how the small window drags and opens
 * or closes the big one, and what the big window's items open. Windows are found by scanning the
 * views the test window manager holds, after the main looper has run so that posted adds and
 * removes have taken effect. FloatWindowManager keeps static state, so SdkTestSupport resets its
 * window manager before each test.
 */
package com.lorravo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.lorravo.sdk.usersystem.floatwindow.FloatWindowManager;
import com.lorravo.sdk.usersystem.floatwindow.FloatWindowOpen;
import com.lorravo.sdk.usersystem.floatwindow.FloatWindowSmall;
import com.lorravo.sdk.util.ResourceUtil;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class FloatWindowTest extends SdkTestSupport {

    private <T extends View> T window(Class<T> type) {
        // Idle first so that window changes posted to the main looper are applied before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windowManager.getViews()) {
            // Only attached views count, so a window that was removed gives null.
            if (type.isInstance(view) && view.isAttachedToWindow()) {
                return type.cast(view);
            }
        }
        return null;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; the last argument is a meta state of 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void tap(View view) {
        // A down and an up one pixel apart, which the tests expect the small window to treat as a
        // tap rather than a drag.
        touch(view, MotionEvent.ACTION_DOWN, 20, 20);
        touch(view, MotionEvent.ACTION_UP, 21, 21);
    }

    private void showForLoggedInUser() {
        ShadowSettings.setCanDrawOverlays(true);
        login("secret1");
        sdk.onResume(activity);
    }

    private void chooseItem(String name) {
        tap(window(FloatWindowSmall.class));
        window(FloatWindowOpen.class).findViewById(ResourceUtil.getId(activity, name)).performClick();
        // Choosing any item is expected to close the big window.
        assertFalse(FloatWindowManager.isOpenShow());
    }

    @Test
    public void resumeShowsFloatWindowForLoggedInUserWithOverlaysAndPauseRemovesIt() {
        // Neither a signed-out user nor a signed-in one without overlay permission gets a window.
        sdk.onResume(activity);
        assertFalse(FloatWindowManager.isWindowShowing());
        login("secret1");
        sdk.onResume(activity);
        assertFalse(FloatWindowManager.isWindowShowing());

        ShadowSettings.setCanDrawOverlays(true);
        sdk.onResume(activity);
        assertTrue(FloatWindowManager.isWindowShowing());
        assertTrue(window(FloatWindowSmall.class).isAttachedToWindow());
        // onResume also reports the app's activation; the first AppEventsLogger entry carries the
        // package name.
        assertEquals("activateApp com.belrevex.heros.ggplaytc", ShadowLog.getLogsForTag("AppEventsLogger").get(0).msg);
        sdk.onPause(activity);
        assertFalse(FloatWindowManager.isWindowShowing());
        assertNull(window(FloatWindowSmall.class));
    }

    @Test
    public void smallWindowDragsAndItsTapsOpenAndCloseBigWindow() {
        showForLoggedInUser();
        FloatWindowSmall small = window(FloatWindowSmall.class);
        // Down at (100,100), then a move and an up at (150,180); the window is expected at x=60,
        // y=180, and no big window opens because this was a drag.
        touch(small, MotionEvent.ACTION_DOWN, 100, 100);
        touch(small, MotionEvent.ACTION_MOVE, 150, 180);
        touch(small, MotionEvent.ACTION_UP, 150, 180);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) small.getLayoutParams();
        assertEquals(60, params.x);
        assertEquals(180, params.y);
        assertFalse(FloatWindowManager.isOpenShow());

        tap(small);
        assertTrue(FloatWindowManager.isOpenShow());
        WindowManager.LayoutParams open = (WindowManager.LayoutParams) window(FloatWindowOpen.class).getLayoutParams();
        // The big window sits beside the small one: x is the small window's 60, plus
        // FloatWindowSmall.viewWidth, plus 10.
        assertEquals(60 + FloatWindowSmall.viewWidth + 10, open.x);
        tap(small);
        assertFalse(FloatWindowManager.isOpenShow());
    }

    @Test
    public void bigWindowItemsOpenAccountInfoPasswordNoticeAndFansPage() {
        showForLoggedInUser();
        chooseItem("gameboss_float_password");
        // Each item starts the SDK screen with a login_key extra that names the page to show.
        assertEquals("update_password", shadowOf(activity).getNextStartedActivity().getStringExtra("login_key"));
        chooseItem("gameboss_float_notice");
        assertEquals("notice", shadowOf(activity).getNextStartedActivity().getStringExtra("login_key"));
        chooseItem("gameboss_float_fans");
        Intent fans = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, fans.getAction());
        // The fans item opens a VIEW intent to the fans URL that the server gave at init.
        assertEquals("https://www.example.com/heros", fans.getDataString());
        chooseItem("gameboss_float_account");
        // The account dialog appears only after the server answers, so it is polled; it must not
        // be sdk.mPermissionDialog, which can also be the latest dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog() != sdk.mPermissionDialog);
    }
}
