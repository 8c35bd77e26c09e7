/*
 * Robolectric tests of ActivityMain's menu and lifecycle. Share and report problem go out through
 * a chooser whose text carries the app info. A server version other than the installed one offers
 * the update, and the same version offers nothing. A rotation swaps the banner for a new AdView in
 * the same slot. The back key first closes the drawer and then asks before finishing. chosen
 * unwraps the chooser so that the checks run on the intent inside it.
 */
package com.velreria.majalahwanita.mvc.view.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import com.velreria.majalahwanita.R;
import com.velreria.majalahwanita.TestSupport;
import com.velreria.majalahwanita.mvc.model.common.VersionEntity;
import com.velreria.majalahwanita.mvc.model.event.CheckVersionSuccessEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * The menu click must start a chooser, and the intent returned is its EXTRA_INTENT, the one
     * the user picks a target for.
     */
    private static Intent chosen(ActivityMain activity, int menuItem) {
        shadowOf(activity).clickMenuItem(menuItem);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareAndReportCarryTheAppInfo() {
        TestSupport.offline();
        ActivityMain activity = Robolectric.setupActivity(ActivityMain.class);
        String version = activity.packageInfo.versionName;

        Intent share = chosen(activity, R.id.share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The subject ends with the app name, and the text holds the first line of
        // CommonHelper.getAppInfo: the app name, then versionName.
        assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("Majalah Wanita"));
        assertTrue(share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Majalah Wanita " + version));

        Intent report = chosen(activity, R.id.report_problem);
        // The report goes to the developer_email string as its first recipient.
        assertEquals(activity.getString(R.string.developer_email), report.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(report.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Majalah Wanita " + version));
    }

    @Test
    public void aDifferentServerVersionOffersTheUpdate() throws Exception {
        ApiServer server = TestSupport.startServer();
        try {
            ActivityMain activity = Robolectric.setupActivity(ActivityMain.class);
            // versionEntity is set once the server's version reply is handled; that version
            // differs from the installed one, so the update dialog appears.
            TestSupport.waitFor(() -> activity.versionEntity != null);
            TestSupport.tapDialog(AlertDialog.BUTTON_POSITIVE);
            // The positive button opens the market page for the app's package.
            assertEquals("market://details?id=com.velreria.majalahwanita",
                    shadowOf(activity).getNextStartedActivity().getData().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theInstalledVersionOffersNothing() {
        TestSupport.offline();
        ActivityMain activity = Robolectric.setupActivity(ActivityMain.class);
        VersionEntity same = new VersionEntity();
        same.version = activity.packageInfo.versionName;
        // Posting the success event directly skips the network, and a version equal to versionName
        // must show no dialog.
        activity.bus.post(new CheckVersionSuccessEvent(same));
        // The idle runs anything the handler posted before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anOrientationChangeRebuildsTheBannerInPlace() {
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain activity = controller.get();
        AdView banner = activity.adView;
        assertEquals(View.VISIBLE, banner.getVisibility());
        ViewGroup parent = (ViewGroup) banner.getParent();
        int index = parent.indexOfChild(banner);

        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // Getting the same activity instance back after the change means the activity was not
        // recreated.
        assertSame(activity, controller.get());
        // A new AdView takes the old one's index in the same parent and keeps the id R.id.adView.
        assertNotSame(banner, activity.adView);
        assertSame(activity.adView, parent.getChildAt(index));
        assertEquals(R.id.adView, activity.adView.getId());
    }

    @Test
    public void homeOpensTheDrawerAndBackClosesItThenAsksBeforeExiting() throws Exception {
        TestSupport.offline();
        ActivityMain activity = Robolectric.setupActivity(ActivityMain.class);
        // When offline, the banner is GONE from the start.
        assertEquals(View.GONE, activity.adView.getVisibility());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        // The drawer may report visible only after looper work runs, so the test waits for it.
        TestSupport.waitFor(() -> activity.menuDrawer.isMenuVisible());
        // The first back press only closes the drawer, so no exit dialog appears yet.
        activity.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());

        activity.onBackPressed();
        // The second back press asks before exiting, and yes finishes the activity.
        TestSupport.tapDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
