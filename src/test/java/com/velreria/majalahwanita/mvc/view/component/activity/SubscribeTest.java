package com.velreria.majalahwanita.mvc.view.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.velreria.majalahwanita.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import com.velreria.majalahwanita.TestSupport;
import com.velreria.majalahwanita.mvc.model.entity.UserProfileEntity;
import com.velreria.majalahwanita.mvc.model.proxy.UserProfileProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

    private ActivitySubscribe subscribe(String name, String email) {
        ActivitySubscribe activity = Robolectric.setupActivity(ActivitySubscribe.class);
        activity.edtFullName.setText(name);
        activity.edtEmail.setText(email);
        activity.btnSubscribe.performClick();
        return activity;
    }

    @Test
    public void validInputSavesTheProfileAndOpensTheMainScreen() {
        ActivitySubscribe activity = subscribe(" Sari Dewi ", "sari@example.com");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        UserProfileEntity saved = new UserProfileProxy().getUserProfile();
        assertTrue(saved.isUserSubscribe);
        assertEquals("Sari Dewi", saved.userFullName);
        assertEquals("sari@example.com", saved.userEmail);
        assertEquals("Android", saved.devicePlatform);
        assertEquals("1.0", saved.applicationVersion);
    }

    @Test
    public void emptyOrMalformedInputKeepsTheScreenAndSavesNothing() throws Exception {
        // Notices left queued by earlier tests, whose looper was reset, would hold this one back.
        Crouton.cancelAllCroutons();
        ActivitySubscribe empty = subscribe("Sari", " ");
        TestSupport.waitFor(() -> TestSupport.shows(empty.getWindow().getDecorView(),
                empty.getString(R.string.subscribe_error_message)));

        ActivitySubscribe malformed = subscribe("Sari", "sari@");
        TestSupport.waitFor(() -> TestSupport.shows(malformed.getWindow().getDecorView(),
                malformed.getString(R.string.subscribe_invalid_email_message)));

        assertNull(shadowOf(malformed).getNextStartedActivity());
        assertFalse(malformed.isFinishing());
        assertFalse(new UserProfileProxy().getUserProfile().isUserSubscribe);
    }

    @Test
    public void aSubscribedProfileGoesOnAndIsSentOnce() throws Exception {
        subscribe("Sari Dewi", "sari@example.com");
        ActivitySubscribe again = Robolectric.setupActivity(ActivitySubscribe.class);
        assertEquals(ActivityMain.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        ApiServer server = TestSupport.startServer();
        try {
            ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class).setup();
            TestSupport.waitFor(() -> new UserProfileProxy().getUserProfile().isUserSubscriptionSuccessfullySubmitted);
            main.destroy();
            Robolectric.setupActivity(ActivityMain.class);
            TestSupport.waitForIdle();
            assertEquals(1, server.subscriptions().size());
            assertEquals(server.subscriptions().get(0).get("token"), new UserProfileProxy().getUserProfile().userSubscriptionToken);
        } finally {
            server.stop();
        }
    }

    @Test
    public void backAsksBeforeExiting() {
        ActivitySubscribe activity = Robolectric.setupActivity(ActivitySubscribe.class);
        activity.onBackPressed();
        TestSupport.tapDialog(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        TestSupport.tapDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
