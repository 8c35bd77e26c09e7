/*
 * Runs ServiceProxy against a local ApiServer and watches its results as Otto events. setUp starts
 * the server and registers the test on serviceProxy.bus, each @Subscribe method appends to events,
 * and nextEvent waits for the oldest event and removes it. The tests cover three cases. A category
 * is downloaded into the database and a stored favourite survives. A subscription is sent and then
 * a device token. Failure events carry messages for an unknown category and an unreachable server.
 */
package com.velreria.majalahwanita.mvc.model.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.squareup.otto.Subscribe;
import com.velreria.majalahwanita.TestSupport;
import com.velreria.majalahwanita.mvc.model.entity.ContentEntity;
import com.velreria.majalahwanita.mvc.model.entity.SidebarEntity;
import com.velreria.majalahwanita.mvc.model.entity.UserProfileEntity;
import com.velreria.majalahwanita.mvc.model.event.CheckFeatureAppFailEvent;
import com.velreria.majalahwanita.mvc.model.event.CheckFeatureAppSuccessEvent;
import com.velreria.majalahwanita.mvc.model.event.LoadContentFromServerFailedEvent;
import com.velreria.majalahwanita.mvc.model.event.LoadContentFromServerSuccessEvent;
import com.velreria.majalahwanita.mvc.model.event.UserDeviceTokenRegistrationSuccessEvent;
import com.velreria.majalahwanita.mvc.model.event.UserSubscriptionSuccessEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceProxyTest {
    private ApiServer server;
    private ServiceProxy serviceProxy;
    private final List<Object> events = new ArrayList<Object>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        serviceProxy = new ServiceProxy();
        // Registration must come before any request, or an event posted earlier would never reach
        // events.
        serviceProxy.bus.register(this);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Only these six event types are recorded; any other post is never seen by nextEvent.
     */
    @Subscribe public void on(LoadContentFromServerSuccessEvent event) { events.add(event); }
    @Subscribe public void on(LoadContentFromServerFailedEvent event) { events.add(event); }
    @Subscribe public void on(CheckFeatureAppSuccessEvent event) { events.add(event); }
    @Subscribe public void on(CheckFeatureAppFailEvent event) { events.add(event); }
    @Subscribe public void on(UserSubscriptionSuccessEvent event) { events.add(event); }
    @Subscribe public void on(UserDeviceTokenRegistrationSuccessEvent event) { events.add(event); }

    private Object nextEvent() throws InterruptedException {
        TestSupport.waitFor(() -> !events.isEmpty());
        // Removing the oldest keeps post order, so each call returns the reply to the next
        // request.
        return events.remove(0);
    }

    @Test
    public void downloadStoresTheCategoryAndKeepsStoredFavourites() throws Exception {
        serviceProxy.downloadContentList(serviceProxy.getSelectedSidebar());
        assertTrue(nextEvent() instanceof LoadContentFromServerSuccessEvent);
        // The served category holds 60 items, more than one 50-item page.
        assertEquals(60, serviceProxy.getContentCount(TestSupport.FASHION));
        List<ContentEntity> first = serviceProxy.getContentList(TestSupport.FASHION, 0, 50);
        assertEquals(50, first.size());
        // Pages run newest first: the first row's publishDate is later than the fiftieth row's.
        assertTrue(first.get(0).publishDate.after(first.get(49).publishDate));

        ContentEntity favourite = first.get(3);
        favourite.favorite = true;
        // The item is stored as a favourite before the second download, which must not replace it.
        serviceProxy.insertContent(favourite);
        serviceProxy.downloadContentList(serviceProxy.getSelectedSidebar());
        assertTrue(nextEvent() instanceof LoadContentFromServerSuccessEvent);
        // After the re-download the favourite is the first row of getContentRange and the only one
        // counted by getContentTotal.
        assertEquals(favourite.uuid, serviceProxy.getContentRange(0, 50).get(0).uuid);
        assertEquals(1, serviceProxy.getContentTotal());
    }

    @Test
    public void subscriptionAndDeviceTokenAreSent() throws Exception {
        UserProfileEntity profile = new UserProfileEntity();
        profile.userFullName = "Sari Dewi";
        profile.userEmail = "sari@example.com";
        serviceProxy.subscribeUser(profile);
        // The token carried by the event must equal the one the server recorded with the
        // subscription.
        String token = ((UserSubscriptionSuccessEvent) nextEvent()).subscriptionToken;
        assertEquals("sari@example.com", server.subscriptions().get(0).get("email"));
        assertEquals(server.subscriptions().get(0).get("token"), token);

        profile.userDeviceToken = "device-1";
        // Sent after subscribing, reusing the same profile with a device token added.
        serviceProxy.registerDeviceToken(profile);
        assertTrue(nextEvent() instanceof UserDeviceTokenRegistrationSuccessEvent);
        assertEquals("device-1", server.deviceTokens().get(0).get("token"));
    }

    @Test
    public void failuresPostTheirEventWithAMessage() throws Exception {
        SidebarEntity unknown = serviceProxy.getSelectedSidebar();
        // Changing only the uuid makes the server answer 404 for the category, and the failure
        // message carries that status.
        unknown.uuid = "no-such-category";
        serviceProxy.downloadContentList(unknown);
        assertTrue(((LoadContentFromServerFailedEvent) nextEvent()).message.contains("404"));

        // With the server down the connection fails, giving the message that begins "Gagal
        // menghubungi server".
        server.stop();
        serviceProxy.checkFeatureApp();
        assertTrue(((CheckFeatureAppFailEvent) nextEvent()).message.startsWith("Gagal menghubungi server"));
    }
}
