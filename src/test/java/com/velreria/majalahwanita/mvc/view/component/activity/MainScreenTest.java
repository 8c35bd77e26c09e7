package com.velreria.majalahwanita.mvc.view.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.SearchView;
import android.view.View;

import com.velreria.majalahwanita.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import com.velreria.majalahwanita.TestSupport;
import com.velreria.majalahwanita.mvc.model.entity.ContentEntity;
import com.velreria.majalahwanita.mvc.model.event.LoadMoreContentValidateEvent;
import com.velreria.majalahwanita.mvc.model.helper.DatabaseHelper;
import com.velreria.majalahwanita.mvc.model.proxy.ServiceProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static ActivityMain startWithFirstPage() throws InterruptedException {
        ActivityMain activity = Robolectric.setupActivity(ActivityMain.class);
        TestSupport.waitFor(() -> activity.contentAdapter.getCount() == 50);
        return activity;
    }

    @Test
    public void categoryListsItsFirst50AndTheNextPageAtTheEnd() throws Exception {
        ActivityMain activity = startWithFirstPage();
        assertEquals("Fashion", activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, activity.listViewContent.getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        // What the grid's scroll listener posts once its last item shows.
        activity.bus.post(new LoadMoreContentValidateEvent(50, 50));
        assertEquals(60, activity.contentAdapter.getCount());
        activity.bus.post(new LoadMoreContentValidateEvent(60, 60));
        assertEquals(60, activity.contentAdapter.getCount());
    }

    @Test
    public void offlineShowsTheNoticeAndTheStoredRows() throws Exception {
        // Notices left queued by earlier tests, whose looper was reset, would hold this one back.
        Crouton.cancelAllCroutons();
        ContentEntity stored = new ContentEntity();
        stored.uuid = "stored-1";
        stored.sidebarUuid = TestSupport.FASHION;
        stored.title = "Tersimpan";
        stored.excerpt = "";
        stored.url = "http://api.example/article/stored-1.html";
        stored.publishDate = new Date();
        new ServiceProxy().insertContent(stored);
        TestSupport.offline();

        ActivityMain activity = Robolectric.setupActivity(ActivityMain.class);
        TestSupport.waitFor(() -> TestSupport.shows(activity.getWindow().getDecorView(),
                activity.getString(R.string.no_connectivity)));
        assertEquals(1, activity.contentAdapter.getCount());
        assertEquals("Tersimpan", activity.contentAdapter.getItem(0).title);
    }

    @Test
    public void offlineWithNoCategoriesShowsTheEmptyList() throws Exception {
        DatabaseHelper databaseHelper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        databaseHelper.getWritableDatabase().execSQL("DELETE FROM sidebar");
        databaseHelper.close();
        TestSupport.offline();

        ActivityMain activity = Robolectric.setupActivity(ActivityMain.class);
        assertEquals(0, activity.contentAdapter.getCount());
        assertEquals(activity.getString(R.string.no_content), activity.tvEmptyList.getText().toString());
    }

    @Test
    public void searchListsOnlyMatchesAndClosingRestoresTheCategory() throws Exception {
        ActivityMain activity = startWithFirstPage();
        SearchView searchView = (SearchView) activity.toolbar.getMenu().findItem(R.id.search).getActionView();
        searchView.setIconified(false);
        // Robolectric reports the focus it is told of: the search field the user types in.
        shadowOf(activity).setCurrentFocus(searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text));
        searchView.setQuery("batik", true);
        assertEquals(1, activity.contentAdapter.getCount());
        assertTrue(activity.contentAdapter.getItem(0).title.toLowerCase().contains("batik"));

        searchView.setQuery("", false);
        searchView.findViewById(android.support.v7.appcompat.R.id.search_close_btn).performClick();
        assertEquals("Fashion", activity.getSupportActionBar().getTitle());
        TestSupport.waitFor(() -> activity.contentAdapter.getCount() == 50);
    }

    @Test
    public void aTappedCategoryAndTheFavouritesRowListTheirContents() throws Exception {
        ActivityMain activity = startWithFirstPage();
        activity.sidebarListView.performItemClick(activity.sidebarAdapter.getView(2, null, activity.sidebarListView), 2, 2);
        assertEquals("Kecantikan", activity.getSupportActionBar().getTitle());
        TestSupport.waitFor(() -> activity.contentAdapter.getCount() == 5);

        activity.sidebarListView.performItemClick(activity.sidebarAdapter.getView(1, null, activity.sidebarListView), 1, 1);
        TestSupport.waitFor(() -> activity.contentAdapter.getCount() == 50);
        for (int position : new int[]{2, 7}) {
            ContentEntity content = activity.contentAdapter.getItem(position);
            content.favorite = true;
            activity.serviceProxy.insertContent(content);
        }

        View favourites = activity.sidebarAdapter.getView(5, null, activity.sidebarListView);
        activity.sidebarListView.performItemClick(favourites, 5, 5);
        assertEquals("Favorit", activity.getSupportActionBar().getTitle());
        assertEquals(2, activity.contentAdapter.getCount());
        assertTrue(activity.contentAdapter.getItem(0).favorite && activity.contentAdapter.getItem(1).favorite);
    }
}
