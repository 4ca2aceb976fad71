/*
 * Shared setup for the SDK's Robolectric tests. A static block starts SdkServer once per process.
 * Before each test, startGame resets BillingClient, the floating window manager and the HTTP
 * helper's flags, then launches MainActivity and waits until its init and notice request have
 * answered. It then registers a listener that collects results; stopGame removes it and hides the
 * floating window. The helpers open SDK screens from the intents the SDK starts, and fill and
 * submit their two fields.
 */
package com.lorravo.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.android.billingclient.BillingClient;
import com.belrevex.heros.ggplaytc.MainActivity;
import com.lorravo.http.engine.GBHttpHelper;
import com.lorravo.sdk.callback.IGBCallback;
import com.lorravo.sdk.callback.Result;
import com.lorravo.sdk.core.GBSdkAPI;
import com.lorravo.sdk.usersystem.GamebossLoginActivity;
import com.lorravo.sdk.usersystem.floatwindow.FloatWindowManager;
import com.lorravo.sdk.util.ResourceUtil;
import com.lorravo.stub.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/** Starts the server stand-in and MainActivity, and listens to the SDK like a game. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestSupport {

    static {
        try {
            SdkServer.start();
        } catch (IOException alreadyRunning) {
            // another test class of this run started it
        }
    }

    /**
     * Both are process-wide singletons, so their state carries over between tests unless it is
     * reset here.
     */
    protected final GBSdkAPI sdk = GBSdkAPI.getInstance();
    protected final GBHttpHelper http = GBHttpHelper.getInstance();
    protected final List<Result> results = new ArrayList<>();
    protected final List<Exception> errors = new ArrayList<>();
    protected final IGBCallback listener = collect(results);
    /**
     * Each test gets a new account name, so no test signs in to an account left by another while
     * the server runs for the whole process.
     */
    protected final String account = "player-" + UUID.randomUUID();
    protected MainActivity activity;

    @Before
    public void startGame() {
        // Undoes any PaidBilling from a previous test, so purchases are unpaid again.
        BillingClient.setInstance(new BillingClient());
        // The SDK keeps the process's window manager; Robolectric makes a new one for each test.
        ReflectionHelpers.setStaticField(FloatWindowManager.class, "mWindowManager", null);
        // The flags are cleared before the launch, so the wait below sees only values set by this
        // launch's requests; a null notice means not yet loaded.
        http.isInit = false;
        http.isLogin = false;
        http.notice = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> http.isInit && http.notice != null);
        sdk.registeredCallback(listener);
    }

    @After
    public void stopGame() {
        // The SDK outlives the test, so its listener and floating window must go, or they would
        // reach into the next test.
        sdk.unregisteredCallback(listener);
        sdk.hideFloatView(activity);
    }

    /** Runs the main looper until the condition holds, while requests answer in the background. */
    protected static void waitFor(BooleanSupplier condition) {
        // 500 rounds with a 10 ms sleep give about five seconds plus idling time before the test
        // fails.
        for (int i = 0; i < 500; i++) {
            // Each round runs the callbacks that background requests posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** A listener that keeps the results in the list and the errors in errors. */
    protected IGBCallback collect(final List<Result> into) {
        return new IGBCallback() {
            @Override
            public void onResponse(Result result) {
                into.add(result);
            }

            @Override
            public void onError(Exception e) {
                errors.add(e);
            }
        };
    }

    protected Result lastResult() {
        // Throws IndexOutOfBoundsException when no result has arrived.
        return results.get(results.size() - 1);
    }

    protected String string(String name) {
        return ResourceUtil.getStrByRes(activity, name);
    }

    /** Makes the SDK call and starts the screen that it asked for. */
    protected Activity openScreen(Runnable call) {
        call.run();
        // Takes the first started activity not yet read, so earlier unread starts must be consumed
        // first.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Every SDK screen is GamebossLoginActivity; the intent's extras choose the page.
        return Robolectric.buildActivity(GamebossLoginActivity.class, intent).setup().get();
    }

    protected static void submit(Activity screen, String first, String second) {
        ((EditText) screen.findViewById(ResourceUtil.getId(screen, "gameboss_first"))).setText(first);
        ((EditText) screen.findViewById(ResourceUtil.getId(screen, "gameboss_second"))).setText(second);
        screen.findViewById(ResourceUtil.getId(screen, "gameboss_submit")).performClick();
    }

    protected void login(String password) {
        Activity screen = openScreen(sdk::login);
        submit(screen, account, password);
        // A successful login finishes the screen; a refused one makes this wait time out.
        waitFor(screen::isFinishing);
    }
}
