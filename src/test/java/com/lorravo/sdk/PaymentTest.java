/*
 * Checks in-app payment. pay() gets an order id from the server and starts GamebossPayActivity,
 * which buys through the shared BillingClient and reports a PAY result. verifyOrder then checks
 * the purchase token with the server and answers the callback it is given. The shared
 * BillingClient decides whether a purchase counts as paid. SdkTestSupport resets it before each
 * test to a client that returns no token, and PaidBilling returns one.
 */
package com.lorravo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.BillingClient;
import com.lorravo.sdk.callback.GBConstants;
import com.lorravo.sdk.callback.PayResult;
import com.lorravo.sdk.callback.Result;
import com.lorravo.sdk.payment.GamebossPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class PaymentTest extends SdkTestSupport {

    /** Google Play as it answers once the player has paid: only tests hand it in. */
    private static class PaidBilling extends BillingClient {
        @Override
        public String purchase(Activity activity, String productId, String orderId) {
            // The token is built from the order id, so each order gets its own token.
            return "play-token-" + orderId;
        }
    }

    private static Bundle product(String productId) {
        // pay() receives the product and the role in a Bundle under these keys.
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        bundle.putString("roleName", "Hero");
        return bundle;
    }

    /** Pays after login and runs the payment screen that pay() starts. */
    private Activity pay(Bundle bundle) {
        login("secret1");
        sdk.pay(bundle);
        // pay() starts the screen only after the server has returned an order id, so the start is
        // polled.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The intent carries the order id that PayResult recorded from the server.
        assertEquals(PayResult.getInStance().getGamebossOrderId(), intent.getStringExtra("gameboss_orderId"));
        return Robolectric.buildActivity(GamebossPayActivity.class, intent).setup().get();
    }

    private List<Result> verifyOrder() {
        List<Result> verdicts = new ArrayList<>();
        // verifyOrder answers through the callback it is given, not through the registered
        // listener.
        sdk.verifyOrder(collect(verdicts));
        waitFor(() -> !verdicts.isEmpty());
        return verdicts;
    }

    @Test
    public void payNeedsLoginAndReportsAnUnpaidPurchase() {
        sdk.pay(product("gem.100"));
        // Signed out, pay() only shows the login-first toast.
        assertEquals(string("gameboss_login_first"), ShadowToast.getTextOfLatestToast());

        Activity screen = pay(product("gem.100"));
        // The default client returns no token, so the screen finishes and reports PAY with code
        // -1.
        assertTrue(screen.isFinishing());
        assertEquals(GBConstants.GBCallbackType.PAY, lastResult().getType());
        assertEquals(-1, lastResult().getCode());
    }

    @Test
    public void paidPurchaseIsVerifiedOnServer() {
        BillingClient.setInstance(new PaidBilling());
        Activity screen = pay(product("gem.100"));
        // Verification answers in the background, so the test waits for a PAY result, which must
        // have code 0.
        waitFor(() -> !results.isEmpty() && lastResult().getType() == GBConstants.GBCallbackType.PAY);
        assertEquals(0, lastResult().getCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void payWithoutProductIdIsRefusedByServer() {
        Bundle bundle = product("gem.100");
        // Without a productId the server refuses the order: PAY code 1 and the order-id failure
        // toast.
        bundle.remove("productId");
        login("secret1");
        sdk.pay(bundle);
        waitFor(() -> lastResult().getType() == GBConstants.GBCallbackType.PAY);
        assertEquals(1, lastResult().getCode());
        assertEquals(string("gameboss_get_heima_oriderid_fail"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verifyOrderAcceptsAPaidOrderOnceOnly() {
        pay(product("gem.500"));
        // The purchase was unpaid, so the token is set on PayResult directly before verifying.
        PayResult.getInStance().setPurchaseToken("play-token-1");
        assertEquals(0, verifyOrder().get(0).getCode());
        // A second check of the same order gives code 1 with the server's message.
        Result again = verifyOrder().get(0);
        assertEquals(1, again.getCode());
        assertEquals("the order is already paid", again.getMessage());
    }
}
