/*
 * Robolectric tests of two screens. ActivityFeatureApp loads its list from the server in the
 * background, shows prices, and opens an app's marketUrl on tap. When it cannot load, it shows a
 * failure or no-connectivity message in tvEmptyList. ActivitySettings saves the load-images choice
 * to the user profile, which ContentAdapter reads when binding rows. It also clears the image
 * loader's memory and disk caches once its dialog is confirmed.
 */
package com.velreria.majalahwanita.mvc.view.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velreria.majalahwanita.R;
import com.velreria.majalahwanita.TestSupport;
import com.velreria.majalahwanita.mvc.model.adapter.ContentAdapter;
import com.velreria.majalahwanita.mvc.model.entity.ContentEntity;
import com.velreria.majalahwanita.mvc.model.proxy.ImageLoaderProxy;
import com.velreria.majalahwanita.mvc.model.proxy.UserProfileProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.Date;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FeatureAppAndSettingsTest {

    @Test
    public void featuredAppsListTheServersAppsAndOpenTheMarket() throws Exception {
        ApiServer server = TestSupport.startServer();
        try {
            ActivityFeatureApp activity = Robolectric.setupActivity(ActivityFeatureApp.class);
            // The four apps arrive from a background request, so the test waits instead of
            // checking right after setup.
            TestSupport.waitFor(() -> activity.adapter.getCount() == 4);
            assertEquals(View.VISIBLE, activity.list.getVisibility());

            View free = activity.adapter.getView(0, null, activity.list);
            // Row 0 has no price and shows the free label; row 2 shows its price as text.
            assertEquals(activity.getString(R.string.free), ((TextView) free.findViewById(R.id.tvPrice)).getText());
            View priced = activity.adapter.getView(2, null, activity.list);
            assertEquals("1.99", ((TextView) priced.findViewById(R.id.tvPrice)).getText());

            // A tap on position 0 starts an intent whose data is that item's marketUrl.
            activity.list.performItemClick(null, 0, 0);
            assertEquals(activity.adapter.getItem(0).marketUrl,
                    shadowOf(activity).getNextStartedActivity().getData().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void featuredAppsShowWhyTheyAreMissing() throws Exception {
        // No server runs in this test, so the request fails and its message lands in tvEmptyList.
        ActivityFeatureApp failed = Robolectric.setupActivity(ActivityFeatureApp.class);
        TestSupport.waitFor(() -> failed.tvEmptyList.getText().toString().startsWith("Gagal menghubungi server"));
        assertEquals(View.VISIBLE, failed.tvEmptyList.getVisibility());

        TestSupport.offline();
        ActivityFeatureApp offline = Robolectric.setupActivity(ActivityFeatureApp.class);
        // When offline, the message is already set during setup with no wait, and the ad banner is
        // GONE.
        assertEquals(offline.getString(R.string.no_connectivity), offline.tvEmptyList.getText().toString());
        assertEquals(View.GONE, offline.adView.getVisibility());
    }

    @Test
    public void loadImagesOffIsSavedAndHidesContentThumbnails() {
        ActivitySettings activity = Robolectric.setupActivity(ActivitySettings.class);
        // Row 1 of the settings list holds the load-images checkbox, and a click saves the new
        // value right away.
        View row = activity.adapter.getView(1, null, activity.list);
        ((CheckBox) row.findViewById(R.id.checkbox)).performClick();
        // A new proxy reads the committed preferences, so this shows the value was saved and not
        // only cached.
        assertFalse(new UserProfileProxy().getUserProfile().loadImages);

        ContentEntity content = new ContentEntity();
        content.title = "Judul";
        content.excerpt = "";
        content.imageUrlThumbnail = "http://api.example/thumb/x.png";
        content.publishDate = new Date();
        ContentAdapter adapter = new ContentAdapter();
        adapter.setItems(Collections.singletonList(content));
        // With loadImages false, the row's imageContainer is GONE even though a thumbnail URL is
        // set.
        View contentRow = adapter.getView(0, null, activity.list);
        assertEquals(View.GONE, contentRow.findViewById(R.id.imageContainer).getVisibility());
    }

    @Test
    public void clearCacheAfterYesEmptiesTheImageCaches() throws Exception {
        ActivitySettings activity = Robolectric.setupActivity(ActivitySettings.class);
        ImageLoader imageLoader = new ImageLoaderProxy().getImageLoader();
        // One entry goes into each cache so that both clears can be seen.
        imageLoader.getMemoryCache().put("thumb", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        imageLoader.getDiskCache().save("http://api.example/thumb/x.png", new ByteArrayInputStream(new byte[]{1, 2}), null);
        assertTrue(imageLoader.getDiskCache().get("http://api.example/thumb/x.png").exists());

        // Position 3 opens the clear-cache question, and the positive button empties both caches.
        activity.list.performItemClick(null, 3, 3);
        TestSupport.tapDialog(AlertDialog.BUTTON_POSITIVE);

        assertTrue(imageLoader.getMemoryCache().keys().isEmpty());
        assertFalse(imageLoader.getDiskCache().get("http://api.example/thumb/x.png").exists());
    }
}
