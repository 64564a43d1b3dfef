/*
 * Base for the Robolectric tests. Before each test it starts a new backend, sets
 * RetrofitClient.BASE_URL to its port and stores a token, and after each test it stops the server.
 * The helpers drive the main looper so that Retrofit callbacks, timers and dialogs run, read the
 * intents the app started, and check the balance on the backend's user record.
 */
package com.zentetec.viewtaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import com.zentetec.viewtaka.api.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Starts the backend replacement on a free port for each test, points the app at it and signs a
 * seeded user in, as the missing sign-in would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * A new instance is created for each test in startBackend.
     */
    protected BackendServer backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer();
        // Runs before any activity starts, since the screens build their API from RetrofitClient;
        // start(0) returns the port that goes into the URL.
        RetrofitClient.BASE_URL = "http://127.0.0.1:" + backend.start(0) + "/api/";
        app = RuntimeEnvironment.getApplication();
        // The same token that balance() reads, so the app's credits show up there.
        signIn("token-rahim");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected void signIn(String token) {
        // commit() writes synchronously, so the token is in place before an activity's onCreate
        // reads it; mode 0 is MODE_PRIVATE.
        app.getSharedPreferences("userData", 0).edit().putString("token", token).commit();
    }

    protected <T extends Activity> T start(Class<T> screen) {
        // setup() takes the activity through create, start, resume and visible, and idle() then
        // lets its first requests return.
        ActivityController<T> controller = Robolectric.buildActivity(screen, new Intent(app, screen)).setup();
        idle();
        return controller.get();
    }

    /** Runs the main looper, with small sleeps, until the server's answers have arrived. */
    protected void waitFor(BooleanSupplier condition) {
        // At most 250 rounds with a 20 ms sleep each, about five seconds, before the final assert
        // fails.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The sleep gives the network thread real time to answer; idling the looper alone
                // does not wait for I/O.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** Gives pending requests time to be answered. */
    protected void idle() {
        // Fifteen 20 ms rounds, about 300 ms, with no early exit; the last idle runs whatever
        // arrived during the final sleep.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void advance(long millis) {
        // Moves the paused looper's clock forward and fires delayed messages that become due, such
        // as countdown ticks and animation ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected Intent nextStarted() {
        // Takes the intent off the queue, so successive asserts check starts in order; null when
        // none is queued.
        return shadowOf(app).getNextStartedActivity();
    }

    protected void assertStarted(Class<?> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    protected void assertViewing(String url) {
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    /** The dialog shown last, once it is showing. */
    protected Dialog dialog() {
        // Waits, because dialogs appear from response callbacks rather than at once.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected double balance() {
        return backend.user("token-rahim").get("dollar").getAsDouble();
    }
}
