/*
 * Robolectric tests of app start. They check that the bundled database reads through ServiceProxy
 * and keeps saved counters across a second startup, and that the user profile starts with defaults
 * and round-trips through preferences. They also check that ACRA crash reports reach the local
 * ApiServer, and that cleared preferences give no profile. The runner starts a fresh application
 * for each test.
 */
package com.velreria.majalahwanita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velreria.majalahwanita.mvc.model.entity.SidebarEntity;
import com.velreria.majalahwanita.mvc.model.proxy.ServiceProxy;
import com.velreria.majalahwanita.mvc.model.proxy.UserProfileProxy;

import org.acra.ACRA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startInstallsTheDatabaseOnceAndReadsItsSidebars() {
        ServiceProxy serviceProxy = new ServiceProxy();
        List<SidebarEntity> sidebars = serviceProxy.getSidebars();
        // Six drawer rows exist; the first has type 1, and the first type 2 row is titled Fashion.
        assertEquals(6, sidebars.size());
        assertEquals(1, sidebars.get(0).type);
        assertEquals("Fashion", serviceProxy.getSelectedSidebar().title);
        assertEquals(TestSupport.FAVORITES, sidebars.get(5).uuid);

        // A second start leaves the installed file, and what was saved in it, alone.
        serviceProxy.saveSidebarPage(TestSupport.FAVORITES, 3);
        // Running startup again must not replace the installed database file, or the saved counter
        // 3 would be lost.
        new ApplicationFacade().startup();
        assertEquals(3, new ServiceProxy().getSidebarPage(TestSupport.FAVORITES));
        // The counter shows both through getSidebarPage and as contentCounter of the listed row.
        assertEquals(3, serviceProxy.getSidebars().get(5).contentCounter);
    }

    @Test
    public void profileIsCreatedWithDefaultsAndReadBackAfterSaving() {
        UserProfileProxy proxy = new UserProfileProxy();
        // A profile must already exist once the app has started, with loadImages and
        // isFirstTimeUse true and isUserSubscribe false.
        assertTrue(proxy.getUserProfile().loadImages);
        assertTrue(proxy.getUserProfile().isFirstTimeUse);
        assertFalse(proxy.getUserProfile().isUserSubscribe);

        proxy.getUserProfile().userEmail = "sari@example.com";
        proxy.getUserProfile().loadImages = false;
        proxy.saveUserProfile();

        // A new proxy has no cached profile, so these values come from what saveUserProfile
        // committed.
        UserProfileProxy later = new UserProfileProxy();
        assertEquals("sari@example.com", later.getUserProfile().userEmail);
        assertFalse(later.getUserProfile().loadImages);
    }

    @Test
    public void crashReportIsPostedToTheServer() throws Exception {
        ApiServer server = TestSupport.startServer();
        try {
            ACRA.getErrorReporter().handleSilentException(new IllegalStateException("report me"));
            // The test also waits for the sender threads to end, so the report is fully sent
            // before the server stops in finally.
            TestSupport.waitFor(() -> !server.crashReports().isEmpty() && !sending());
            assertTrue(server.crashReports().get(0).get("STACK_TRACE").contains("report me"));
        } finally {
            server.stop();
        }
    }

    /** True while ACRA's sender thread still runs. */
    private static boolean sending() {
        // Any live thread whose class is in the org.acra package counts as still sending.
        return Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t.getClass().getName().startsWith("org.acra."));
    }

    @Test
    public void noProfileBeforeOneIsCreated() {
        // Mode 0 equals MODE_PRIVATE, the mode UserProfileProxy uses on the same file.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_profile", 0).edit().clear().commit();
        // With the file empty and a fresh proxy, getUserProfile returns null rather than default
        // values.
        assertNull(new UserProfileProxy().getUserProfile());
    }
}
