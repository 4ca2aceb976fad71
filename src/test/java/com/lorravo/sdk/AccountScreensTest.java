/*
 * Drives the notice and change-password screens the SDK opens, through SdkTestSupport's helpers
 * and the server the SDK talks to. The notice test checks the server's text and the fallback shown
 * when that text is empty. The password test checks the empty-field toast, that a wrong old
 * password keeps the screen open, and that after logout only the new password signs in.
 */
package com.lorravo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountScreensTest extends SdkTestSupport {

    private static String shownText(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // Expects the screen's content view to have a TextView as its first child; another layout
        // fails with a ClassCastException.
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    @Test
    public void noticeScreenShowsServersNoticeOrThatThereIsNone() {
        assertEquals("Welcome to Heros", shownText(openScreen(sdk::readNotice)));
        // An empty notice makes the screen show the no-notice string instead.
        http.notice = "";
        assertEquals(string("gameboss_no_notice"), shownText(openScreen(sdk::readNotice)));
    }

    @Test
    public void passwordScreenChangesPasswordOnServer() {
        login("old-pass");
        Activity screen = openScreen(sdk::updatePassword);
        submit(screen, "old-pass", "");
        assertEquals(string("gameboss_input_empty"), ShadowToast.getTextOfLatestToast());
        submit(screen, "not-it", "new-pass");
        waitFor(() -> "wrong old password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        submit(screen, "old-pass", "new-pass");
        waitFor(screen::isFinishing);
        assertEquals(string("gameboss_update_password_success"), ShadowToast.getTextOfLatestToast());

        sdk.logout();
        Activity loginScreen = openScreen(sdk::login);
        // The server must now refuse the old password.
        submit(loginScreen, account, "old-pass");
        waitFor(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        login("new-pass");
        assertTrue(sdk.isLogin());
    }
}
