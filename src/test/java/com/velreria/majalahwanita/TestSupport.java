/*
 * Helpers the tests share: starting the local ApiServer, driving Robolectric's paused main looper
 * until background results arrive, removing the active network, tapping dialog buttons, and
 * searching a view tree for a text. Background work posts to the main looper, which runs only when
 * told to. Tests therefore call waitFor or waitForIdle after starting asynchronous work.
 */
package com.velreria.majalahwanita;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Shared steps of the app's tests: the stand-in server, waiting for background work, the network
 * state and dialogs.
 */
public final class TestSupport {
    /**
     * The uuid of the sixth sidebar row, as AppStartTest checks.
     */
    public static final String FAVORITES = "17600d4f-1b2b-4984-a237-2234cb0dd90a";
    /**
     * The uuid of the category whose content ServiceProxyTest downloads as the selected sidebar.
     */
    public static final String FASHION = "0b8f4c1e-5a57-4d1e-9d6b-2f6a3c1d7e01";

    private TestSupport() {
    }

    /** The stand-in server on port 80, where the hosts file sends api.example. */
    public static ApiServer startServer() throws Exception {
        // The data directory is a relative path, so it resolves against the working directory of
        // the test run.
        return ApiServer.start(80, Paths.get("stubs/server/data"));
    }

    /** Runs the main looper, its clock moving on too, until the condition holds (ten seconds at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall-clock time, because the looper clock below is moved by hand.
        long end = System.currentTimeMillis() + 10000;
        // Running queued work first lets a condition already met by posted results pass without
        // sleeping.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The 10 ms real sleep gives background threads time to work, and the 100 ms idleFor
            // lets delayed posts fire; a 250 ms delay, for example, fires on the third round.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs what the main looper has, after a moment for background work to post its result. */
    public static void waitForIdle() throws InterruptedException {
        // A fixed 300 ms pause with no condition check, so it suits only work known to finish
        // quickly.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what CommonHelper.isNetworkAvailable reads as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Taps a button (AlertDialog.BUTTON_POSITIVE or _NEGATIVE) of the dialog shown last. */
    public static void tapDialog(int which) {
        // Idling first runs the post that shows the dialog; idling afterwards runs what the click
        // posts.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True when a visible view below root shows this text, as a notice does. */
    public static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        // contentEquals compares the characters of the view's CharSequence, so styled text still
        // matches its plain string.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
