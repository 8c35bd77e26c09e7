package com.velreria.majalahwanita.mvc.view.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.velreria.majalahwanita.R;
import com.velreria.majalahwanita.TestSupport;
import com.velreria.majalahwanita.mvc.model.entity.ContentEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class WebPagerTest {
    private ApiServer server;
    private ActivityMain main;
    private ActivityWebPager pager;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        main = MainScreenTest.startWithFirstPage();
        main.listViewContent.performItemClick(null, 3, 3);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ActivityWebPager.class.getName(), intent.getComponent().getClassName());
        pager = Robolectric.buildActivity(ActivityWebPager.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void opensAtTheTappedItemAndReturnsResult6() {
        ContentEntity tapped = main.contentAdapter.getItem(3);
        assertEquals(3, pager.viewPager.getCurrentItem());
        assertEquals("4 dari 50", pager.getSupportActionBar().getTitle());
        boolean loaded = false;
        for (int i = 0; i < pager.viewPager.getChildCount(); i++) {
            WebView webView = (WebView) pager.viewPager.getChildAt(i).findViewById(R.id.web_browser);
            loaded |= tapped.url.equals(shadowOf(webView).getLastLoadedUrl());
        }
        assertTrue(loaded);

        pager.onBackPressed();
        assertEquals(6, shadowOf(pager).getResultCode());
        assertTrue(pager.isFinishing());
    }

    @Test
    public void favouriteToggleStoresTheFlagAndTheCount() {
        ContentEntity tapped = main.contentAdapter.getItem(3);
        shadowOf(pager).clickMenuItem(R.id.favorite);

        assertTrue(ShadowToast.getTextOfLatestToast().contains(tapped.title));
        assertEquals(1, main.serviceProxy.getContentTotal());
        assertEquals(tapped.uuid, main.serviceProxy.getContentRange(0, 50).get(0).uuid);
        assertEquals(1, main.serviceProxy.getSidebarPage(TestSupport.FAVORITES));
        assertEquals(1, main.sidebarAdapter.getItem(5).contentCounter);
        assertTrue(main.contentAdapter.getItem(3).favorite);

        shadowOf(pager).clickMenuItem(R.id.favorite);
        assertEquals(0, main.serviceProxy.getContentTotal());
    }

    @Test
    public void theLastPageLoadsTheNext50() {
        pager.viewPager.setCurrentItem(49, false);
        assertEquals(60, pager.pagerAdapter.getCount());
        assertEquals(60, main.contentAdapter.getCount());
    }

    @Test
    public void offlineThePageShowsItsReloadButton() {
        TestSupport.offline();
        View page = pager.viewPager.getChildAt(0);
        main.serviceProxy.showContent(main.contentAdapter.getItem(0), page);
        assertEquals(View.VISIBLE, page.findViewById(R.id.button_reload).getVisibility());
    }
}
