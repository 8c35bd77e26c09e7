/*
 * Runs the main screen: a drawer of sidebar categories beside a staggered grid of content items,
 * with a search box, banner and interstitial ads, and share and report menu actions. onCreate
 * attaches the drawer, binds views and calls initViews, which builds both adapters, restores the
 * stored sidebar selection and starts the first load. The int contentMode picks the data source
 * for every load: 0 lists the selected sidebar's content, 1 searches by searchQuery, and 2 reads
 * the whole stored range, which is used for one particular sidebar uuid. Results come back over
 * the event bus, and scroll events drive paging of 50 items at a time through
 * loadMoreContentValidate and loadMoreContent. Bus registration in onCreate and unregistration in
 * onDestroy mark the span in which the subscribers below can run.
 */
package com.velreria.majalahwanita.mvc.view.component.activity;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import b.a.a.a.a.d_2;
import b.a.a.a.a.f;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.etsy.android.grid.StaggeredGridView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.velreria.majalahwanita.R;
import com.velreria.majalahwanita.mvc.model.adapter.ContentAdapter;
import com.velreria.majalahwanita.mvc.model.adapter.SidebarAdapter;
import com.velreria.majalahwanita.mvc.model.common.TrackEventDataEntity;
import com.velreria.majalahwanita.mvc.model.common.VersionEntity;
import com.velreria.majalahwanita.mvc.model.entity.ContentEntity;
import com.velreria.majalahwanita.mvc.model.entity.SidebarEntity;
import com.velreria.majalahwanita.mvc.model.event.CheckVersionSuccessEvent;
import com.velreria.majalahwanita.mvc.model.event.CurrentContentFavoriteEvent;
import com.velreria.majalahwanita.mvc.model.event.CurrentContentIndexChangeEvent;
import com.velreria.majalahwanita.mvc.model.event.DisplayWebPagerEvent;
import com.velreria.majalahwanita.mvc.model.event.LoadContentFromServerFailedEvent;
import com.velreria.majalahwanita.mvc.model.event.LoadContentFromServerSuccessEvent;
import com.velreria.majalahwanita.mvc.model.event.LoadMoreContentCompleteEvent;
import com.velreria.majalahwanita.mvc.model.event.LoadMoreContentEvent;
import com.velreria.majalahwanita.mvc.model.event.LoadMoreContentValidateEvent;
import com.velreria.majalahwanita.mvc.model.event.ReloadCategoriesEvent;
import com.velreria.majalahwanita.mvc.model.event.UserDeviceTokenRegistrationSuccessEvent;
import com.velreria.majalahwanita.mvc.model.event.UserSubscriptionSuccessEvent;
import com.velreria.majalahwanita.mvc.model.proxy.ServiceProxy;
import com.velreria.majalahwanita.mvc.model.proxy.UserProfileProxy;
import com.velreria.majalahwanita.util.Ln;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.ScaleInAnimationAdapter;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

/**
 * d_2 is implemented through the methods a, b and c near the end, and
 * SidebarAdapter.SidebarListener through onActiveViewChanged.
 */
public class ActivityMain extends ActivityBase implements d_2, SidebarAdapter.SidebarListener {

    @Inject
    protected ServiceProxy serviceProxy;
    @Inject
    protected UserProfileProxy userProfileProxy;
    @Inject
    protected PackageInfo packageInfo;
    @Bind(R.id.listViewContent)
    protected StaggeredGridView listViewContent;
    @Bind(android.R.id.empty)
    protected TextView tvEmptyList;
    @Bind(R.id.pbLoading)
    protected ProgressBar progressBar;
    /**
     * Index of the highlighted sidebar row. It starts at 0 and changes only when
     * restoreSidebarSelection finds the selected sidebar or the user taps a row.
     */
    protected int selectedSidebarPosition;
    /**
     * Grid position of the last tapped item, handed on by produceWebPagerEvent.
     */
    protected int selectedItemPosition;
    /**
     * Stops a second LoadMoreContentEvent from being posted while a page is being appended.
     * loadMoreContentValidate sets it and loadMoreContent clears it at its end.
     */
    protected boolean loadingMore;
    protected MenuDrawer menuDrawer;
    protected ListView sidebarListView;
    protected ContentAdapter contentAdapter;
    protected SidebarAdapter sidebarAdapter;
    protected SidebarEntity selectedSidebar;
    protected AlphaInAnimationAdapter animationAdapter;
    /**
     * Source for every list load: 0 is sidebar content, 1 is search, 2 is the full stored range.
     * Any other value loads nothing.
     */
    protected int contentMode;
    /**
     * Used by mode 1. It is updated on every keystroke, so a later page or reload uses the latest
     * typed text even if it was never submitted.
     */
    protected String searchQuery;
    /**
     * Set only when the server reports a version name that differs from the installed one. a(int)
     * case 4 reads its links.
     */
    protected VersionEntity versionEntity;
    protected View pendingView;
    /**
     * Recreated on every initViews call. Its listener opens the web pager when a shown ad is
     * closed.
     */
    protected InterstitialAd interstitialAd;

    public ActivityMain() {
        this.selectedSidebarPosition = 0;
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window flag is added before super.onCreate and before the content view is set up.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        // The drawer owns the content view, so the layout is set through menuDrawer and the
        // toolbar and ad views are found through it. ButterKnife.bind must come after
        // setContentView so the bound ids exist.
        this.menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND, Position.START, MenuDrawer.MENU_DRAG_CONTENT);
        this.menuDrawer.setContentView(R.layout.activity_main);
        this.menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_FULLSCREEN);
        this.menuDrawer.setSlideDrawable(R.drawable.ic_drawer);
        this.menuDrawer.setDrawerIndicatorEnabled(true);
        ButterKnife.bind(this);

        // A missing toolbar or action bar shows up as a NullPointerException. It is logged and the
        // screen carries on without the drawer indicator in the toolbar.
        try {
            this.toolbar = (Toolbar) this.menuDrawer.findViewById(R.id.toolbar);
            setSupportActionBar(this.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);
        } catch (NullPointerException ex) {
            Ln.error(ex, ex.getMessage());
        }

        // On register, Otto also calls produceWebPagerEvent if a DisplayWebPagerEvent subscriber
        // already exists, and that method reads contentAdapter. Registering after initViews means
        // the adapter exists by then.
        this.initViews();
        this.bus.register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes before the fields are nulled, so no bus event reaches a handler
        // after its views and adapters are gone.
        Crouton.clearCroutonsForActivity(this);
        this.bus.unregister(this);
        this.sidebarListView = null;
        this.listViewContent = null;
        this.tvEmptyList = null;
        this.progressBar = null;
        this.menuDrawer = null;
        this.sidebarAdapter = null;
        this.contentAdapter = null;
        this.selectedSidebar = null;
        this.pendingView = null;
        this.versionEntity = null;
        this.serviceProxy = null;
        this.interstitialAd = null;
        super.onDestroy();
    }

    /**
     * Initialize the contents of the Activity's standard options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);

        // The search action view comes from the inflated menu item. The three listeners below move
        // the list between search mode and the selected sidebar's own mode.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // The keyboard is hidden using the focused view's window token. In mode 1,
                // reloadContent reads stored results through populateContentList without a network
                // request.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                contentMode = 1;
                searchQuery = s;
                reloadContent();
                analyticsProxy.trackEvent(new TrackEventDataEntity(getScreenName(), "Search Content"));
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Only the text and the mode are recorded here; nothing reloads until submit or
                // close.
                contentMode = 1;
                searchQuery = s;
                return true;
            }
        });
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the toolbar title while the search field is open.
                setActionBarTitle("");
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Restores the sidebar title and its mode, if one is selected, before reloading the
                // list.
                if (selectedSidebar != null) {
                    setActionBarTitle(selectedSidebar.title);
                    // With no selected sidebar, contentMode stays 1, so the reload below searches
                    // again with the last typed text. Returning false lets SearchView go on with
                    // its own close handling.
                    contentMode = selectedSidebar.uuid.equals("17600d4f-1b2b-4984-a237-2234cb0dd90a") ? 2 : 0;
                }
                reloadContent();
                return false;
            }
        });

        return true;
    }

    /**
     * Handle event once the user select an option from the Activity's standard options menu.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each listed item returns true. Any other item goes to the base class, and its result is
        // returned.
        boolean isHandled = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                this.menuDrawer.toggleMenu();
                this.analyticsProxy.trackEvent(new TrackEventDataEntity(this.getScreenName(), "Menu > Home"));
                break;
            case R.id.refresh:
                this.reloadContent();
                this.analyticsProxy.trackEvent(new TrackEventDataEntity(this.getScreenName(), "Menu > Refresh"));
                break;
            case R.id.feature:
                this.startActivity(new Intent(this, ActivityFeatureApp.class));
                this.analyticsProxy.trackEvent(new TrackEventDataEntity(this.getScreenName(), "Menu > Feature"));
                break;
            case R.id.settings:
                this.startActivity(new Intent(this, ActivitySettings.class));
                this.analyticsProxy.trackEvent(new TrackEventDataEntity(this.getScreenName(), "Menu > Settings"));
                break;
            case R.id.share:
                this.shareApp();
                this.analyticsProxy.trackEvent(new TrackEventDataEntity(this.getScreenName(), "Menu > Share"));
                break;
            case R.id.report_problem:
                this.reportProblem();
                this.analyticsProxy.trackEvent(new TrackEventDataEntity(this.getScreenName(), "Menu > Report Problem"));
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
                break;
        }

        return isHandled;
    }

    /**
     * Handle event once back button is pressed.
     */
    @Override
    public void onBackPressed() {
        int menuDrawerState = this.menuDrawer.getDrawerState();

        // An open or opening drawer is closed first; otherwise ask before exiting.
        if (menuDrawerState != MenuDrawer.STATE_OPEN && menuDrawerState != MenuDrawer.STATE_OPENING) {
            // The 1 passed here, like the 4 in checkVersionSuccess, is one of the cases handled in
            // a(int) below.
            f.a(this, this.getSupportFragmentManager())
                    .a(1)
                    .b(R.string.dialog_exit_title)
                    .c(R.string.dialog_exit_body)
                    .d(R.string.dialog_yes)
                    .e(R.string.dialog_no)
                    .c();
            this.analyticsProxy.trackEvent(new TrackEventDataEntity(this.getScreenName(), "Display Exit Dialog"));
        } else {
            this.menuDrawer.closeMenu();
        }
    }

    /**
     * Called when an activity you launched exits.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is compared, never requestCode. 2 or 3 rebuild all views and adapters, 5
        // or 6 reload only while full-range mode 2 is showing, and 1 closes this screen. Other
        // codes, such as 0 or -1, are ignored.
        if (resultCode == 2 || resultCode == 3) {
            this.initViews();
        } else if (resultCode == 5 || resultCode == 6) {
            if (this.contentMode == 2) {
                this.reloadContent();
            }
        } else if (resultCode == 1) {
            this.finish();
        }
    }

    /**
     * @see ActivityBase#getScreenName()
     */
    @Override
    public String getScreenName() {
        return this.getString(R.string.view_main);
    }


    /**
     * Resets to mode 0. If sidebars exist, it takes the selected sidebar from serviceProxy, puts
     * its title in the toolbar and highlights its row. With no sidebars, selectedSidebar keeps
     * whatever value it had before, which is null on the first call.
     */
    public void restoreSidebarSelection() {
        this.contentMode = 0;

        if (this.sidebarAdapter.getCount() > 0) {
            this.selectedSidebar = this.serviceProxy.getSelectedSidebar();
            this.setActionBarTitle(this.selectedSidebar.title);

            int position = this.sidebarAdapter.positionOfId(this.selectedSidebar.id);
            // A found position is applied. For -1 selectedSidebarPosition keeps its previous
            // value, which the constructor sets to 0.
            if (position >= 0) {
                this.selectedSidebarPosition = position;
                this.sidebarAdapter.setActivePosition(this.selectedSidebarPosition);
            }
            // The same uuid comparison appears in onSidebarItemClick and the search close
            // listener, and it always maps to mode 2.
            if (this.selectedSidebar.uuid.equals("17600d4f-1b2b-4984-a237-2234cb0dd90a")) {
                this.contentMode = 2;
            }
        }
    }

    /**
     * Initialize the views, adapters, ads and default values.
     */
    protected void initViews() {
        // Each call builds a new sidebar list and adapter and replaces the drawer's menu view.
        // That is why onActivityResult can call it again to rebuild everything from current data.
        this.sidebarListView = new ListView(this);
        this.sidebarListView.setAdapter(this.createSidebarAdapter());
        this.sidebarListView.setFastScrollEnabled(false);
        this.sidebarListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onSidebarItemClick(view, position);
            }
        });
        this.sidebarListView.setCacheColorHint(Color.TRANSPARENT);
        this.menuDrawer.setMenuView(this.sidebarListView);
        // The selection is restored first because the selectedSidebar and contentMode it sets
        // decide what reloadContent loads at the end of this method.
        this.restoreSidebarSelection();


        // The new content adapter starts empty; its items arrive from populateContentList.
        this.createContentAdapter();
        this.bindContentAdapter();



        this.listViewContent.setFastScrollEnabled(false);
        this.listViewContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Taps are ignored while the grid has no adapter or no items.
                if (listViewContent.getAdapter() != null && listViewContent.getAdapter().getCount() > 0) {
                    selectedItemPosition = position;
                    if (commonHelper.isNetworkAvailable()) {
                        // loadAd returns before the ad is ready, so a load started here mostly
                        // serves later taps, not this one.
                        if (!interstitialAd.isLoaded()) {
                            interstitialAd.loadAd(new AdRequest.Builder()
                                    .addTestDevice(getResources().getString(R.string.test_device_1))
                                    .addTestDevice(getResources().getString(R.string.test_device_2))
                                    .addTestDevice(getResources().getString(R.string.test_device_3))
                                    .build());
                        }
                        // About 35% of taps with network try the interstitial. When it is shown,
                        // the web pager opens from onAdClosed instead of here; when it is not
                        // loaded yet, the pager opens at once.
                        if (Math.random() < 0.35) {
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                                analyticsProxy.trackEvent(new TrackEventDataEntity(getScreenName(), "Display Interstitial Ads"));
                            } else {
                                openWebPager();
                            }
                        } else {
                            openWebPager();
                        }
                    } else {
                        // Without network the pager opens directly and no ad is involved.
                        openWebPager();
                    }
                }
            }
        });
        this.listViewContent.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // lastVisibleItem is one past the last visible index. For example, first 40 plus
                // 10 visible gives 50, which equals totalItemCount for a 50-item grid when its
                // bottom is on screen.
                int lastVisibleItem = firstVisibleItem + visibleItemCount;
                if (visibleItemCount > 0) {
                    // The check itself runs in the loadMoreContentValidate subscriber, reached
                    // through the bus.
                    bus.post(new LoadMoreContentValidateEvent(lastVisibleItem, totalItemCount));
                }
            }
        });

        // adView lives in the layout that menuDrawer holds, so it is looked up there.
        this.adView = (AdView) this.menuDrawer.findViewById(R.id.adView);
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(this.getString(R.string.ad_unit_interstitial_id));
        // The grid click listener above reads interstitialAd only when tapped, and by then this
        // assignment has already run.
        this.interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                openWebPager();
            }
        });
        // This runs after both adapters exist, because setLoadingState and populateContentList
        // read contentAdapter and the grid.
        this.reloadContent();
        com.c.a.a_2.a(this, null);

        // The first-use flag is cleared and saved once, so later starts skip this block.
        if (this.userProfileProxy.getUserProfile().isFirstTimeUse) {
            this.userProfileProxy.getUserProfile().isFirstTimeUse = false;
            this.userProfileProxy.saveUserProfile();
        }

        if (this.commonHelper.isNetworkAvailable()) {
            // A subscription that was chosen but not yet confirmed is sent again on every start
            // with network. userSubscriptionSuccess marks it confirmed, which ends the retries.
            if (this.userProfileProxy.getUserProfile().isUserSubscribe && !this.userProfileProxy.getUserProfile().isUserSubscriptionSuccessfullySubmitted) {
                this.serviceProxy.subscribeUser(this.userProfileProxy.getUserProfile());
            }

            // The answer to checkVersion comes back as CheckVersionSuccessEvent. Loading the
            // interstitial here gives the first tap a chance to find it ready.
            this.serviceProxy.checkVersion();
            this.interstitialAd.loadAd(new AdRequest.Builder()
                    .addTestDevice(getResources().getString(R.string.test_device_1))
                    .addTestDevice(getResources().getString(R.string.test_device_2))
                    .addTestDevice(getResources().getString(R.string.test_device_3))
                    .build());
        }
    }

    public void reloadContent() {
        // Display loading indicator.
        this.setLoadingState(false);

        // Modes 1 and 2 read stored data at once. Mode 0 with network asks the server, and the
        // result comes back through the success or failed event handlers, both of which call
        // populateContentList. With network but no selected sidebar, nothing is requested.
        if (this.contentMode == 1 || this.contentMode == 2) {
            this.populateContentList();
        } else {
            if (this.commonHelper.isNetworkAvailable()) {
                if (this.selectedSidebar != null) {
                    this.serviceProxy.downloadContentList(this.selectedSidebar);
                }
            } else {
                Crouton.makeText(this, this.getString(R.string.no_connectivity), Style.INFO).show();
                this.populateContentList();
            }
        }
    }

    /**
     * Fetches the first page, offsets 0 to 49, for the current mode and replaces the adapter's
     * items. An unknown mode leaves the list empty.
     */
    public void populateContentList() {
        List<ContentEntity> contentList = new ArrayList<ContentEntity>();

        switch (this.contentMode) {
            case 0:
                // With no sidebars nothing is selected, and the list stays empty.
                if (this.selectedSidebar != null) {
                    contentList = this.serviceProxy.getContentList(this.selectedSidebar.uuid, 0, 50);
                }
                break;
            case 1:
                contentList = this.serviceProxy.getContentPage(this.searchQuery, 0, 50);
                break;
            case 2:
                contentList = this.serviceProxy.getContentRange(0, 50);
                break;
        }

        // Because items are replaced, not added, the adapter's count drops back to this page's
        // size, and that count is the offset loadMoreContent starts from.
        this.contentAdapter.setItems(contentList);

        // With items the grid jumps back to the top; with none, the empty view shows the
        // no-content text.
        if (this.contentAdapter.getCount() > 0) {
            this.listViewContent.setSelection(0);
        } else {
            this.showEmptyMessage(this.getString(R.string.no_content));
        }

        // Need to rebind the list and animation adapter again!
        this.bindContentAdapter();
        this.updateAdVisibility();
        // This runs last so it reads the final item count when choosing which views to show.
        this.setLoadingState(true);
    }

    /**
     * Only the rows change; selectedSidebar and selectedSidebarPosition are left untouched.
     */
    public void refreshSidebar() {
        List<SidebarEntity> sidebarList = this.serviceProxy.getSidebars();
        this.sidebarAdapter.setItems(sidebarList);
    }

    public void onSidebarItemClick(View view, int position) {
        // selectedSidebar and contentMode are updated before reloadContent, which reads both to
        // choose the data source.
        SidebarEntity sidebar = this.sidebarAdapter.getItem(position);

        this.setActionBarTitle(sidebar.title);

        this.selectedSidebarPosition = position;
        this.selectedSidebar = sidebar;

        if (this.selectedSidebar.uuid.equals("17600d4f-1b2b-4984-a237-2234cb0dd90a")) {
            this.contentMode = 2;
        } else {
            this.contentMode = 0;
        }

        this.sidebarAdapter.setActivePosition(position);
        this.menuDrawer.setActiveView(view, position);
        this.menuDrawer.closeMenu();
        this.reloadContent();

        // Type 2 sidebars, other than the mode-2 uuid, also ask serviceProxy for their page once
        // the reload has started.
        if (sidebar.type == 2 && !sidebar.uuid.equals("17600d4f-1b2b-4984-a237-2234cb0dd90a")) {
            this.serviceProxy.getSidebarPage(sidebar.uuid);
        }
        // The label is the prefix, then " > ", then the tapped sidebar's title.
        this.analyticsProxy.trackEvent(new TrackEventDataEntity(this.getScreenName(), String.format("%s > %s", "Switch Categories", sidebar.title)));
    }

    /**
     * No data goes into the intent. produceWebPagerEvent gives bus subscribers
     * selectedItemPosition and the current items. Any exception from launching is only logged, and
     * request code 5 is used.
     */
    public void openWebPager() {
        try {
            startActivityForResult(new Intent(this, ActivityWebPager.class), 5);
            analyticsProxy.trackEvent(new TrackEventDataEntity(getScreenName(), "Tap Content Item"));
        } catch (Exception ex) {
            Ln.error(ex, ex.getMessage());
        }
    }

    /**
     * The adapter is stored in sidebarAdapter as well as returned. This activity is set as its
     * listener, which is implemented by onActiveViewChanged.
     */
    protected SidebarAdapter createSidebarAdapter() {
        List<SidebarEntity> sidebarList = this.serviceProxy.getSidebars();
        this.sidebarAdapter = new SidebarAdapter(sidebarList);
        this.sidebarAdapter.setListener(this);
        return this.sidebarAdapter;
    }

    protected ContentAdapter createContentAdapter() {
        this.contentAdapter = new ContentAdapter();
        // The next bind wraps the new adapter.
        this.animationAdapter = null;
        return this.contentAdapter;
    }

    protected void bindContentAdapter() {
        // The animation adapter is created on the first bind after createContentAdapter. Later
        // binds reuse it and re-attach it to the grid.
        if (this.animationAdapter == null) {
            this.animationAdapter = new AlphaInAnimationAdapter(new ScaleInAnimationAdapter(this.contentAdapter));
        }

        this.animationAdapter.setAbsListView(this.listViewContent);
        this.listViewContent.setAdapter(animationAdapter);
    }

    /**
     * Posts LoadMoreContentEvent only when all of these hold: the last row is visible, the grid is
     * not empty, its size differs from the mode's stored total, and no page is loading. For
     * example, 50 shown out of a total of 120 asks for more, and 120 of 120 does not. With no
     * selected sidebar, nothing is checked, even in search mode.
     */
    @Subscribe
    public void loadMoreContentValidate(LoadMoreContentValidateEvent event) {
        if (this.selectedSidebar != null) {
            long contentCount = 0;
            switch (this.contentMode) {
                case 0:
                    contentCount = this.serviceProxy.getContentCount(this.selectedSidebar.uuid);
                    break;
                case 1:
                    contentCount = this.serviceProxy.getContentPageCount(this.searchQuery);
                    break;
                case 2:
                    contentCount = this.serviceProxy.getContentTotal();
                    break;
            }

            if (event.lastVisibleItem == event.totalItemCount && event.totalItemCount != 0 &&
                    event.totalItemCount != contentCount && !loadingMore) {
                loadingMore = true;
                this.bus.post(new LoadMoreContentEvent());
            }
        }
    }

    /**
     * Fetches up to 50 items starting at the current item count, appends them and announces them
     * with LoadMoreContentCompleteEvent. With 50 shown, the next request covers offsets 50 to 99.
     * loadingMore is reset only after the append, so scroll checks in between post nothing.
     */
    @Subscribe
    public void loadMoreContent(LoadMoreContentEvent event) {
        List<ContentEntity> contentList = new ArrayList<ContentEntity>();
        int offset = this.contentAdapter.getCount();

        switch (this.contentMode) {
            case 0:
                contentList = this.serviceProxy.getContentList(this.selectedSidebar.uuid, offset, 50);
                break;
            case 1:
                contentList = this.serviceProxy.getContentPage(this.searchQuery, offset, 50);
                break;
            case 2:
                contentList = this.serviceProxy.getContentRange(offset, 50);
                break;
        }

        this.contentAdapter.addItems(contentList);
        this.bus.post(new LoadMoreContentCompleteEvent(contentList));
        loadingMore = false;
    }

    /**
     * A category reload refreshes only the sidebar rows; the grid content is not reloaded.
     */
    @Subscribe
    public void reloadCategories(ReloadCategoriesEvent event) {
        this.refreshSidebar();
    }

    @Subscribe
    public void currentContentFavorite(CurrentContentFavoriteEvent event) {
        this.contentAdapter.updateItem(event.content);
    }

    /**
     * Both the grid and the sidebar rows are rebuilt from data that serviceProxy has stored.
     */
    @Subscribe
    public void loadContentFromServerSuccess(LoadContentFromServerSuccessEvent event) {
        this.populateContentList();
        this.refreshSidebar();
        this.analyticsProxy.trackEvent(new TrackEventDataEntity(this.getScreenName(), "Load More Content"));
    }

    /**
     * The failure message is shown as an alert and set as the empty text. populateContentList then
     * shows whatever content is stored.
     */
    @Subscribe
    public void loadContentFromServerFailure(LoadContentFromServerFailedEvent event) {
        Crouton.makeText(this, event.message, Style.ALERT).show();
        this.showEmptyMessage(event.message);
        this.populateContentList();
        this.analyticsProxy.trackEvent(new TrackEventDataEntity(this.getScreenName(), "Load Content From Server Fail"));
    }

    @Subscribe
    public void currentContentIndexChange(CurrentContentIndexChangeEvent event) {
    }

    @Subscribe
    public void userTokenRegistrationSuccess(UserDeviceTokenRegistrationSuccessEvent event) {
        this.userProfileProxy.getUserProfile().isUserDeviceTokenSuccessfullySubmitted = true;
        this.userProfileProxy.saveUserProfile();

        if (this.userProfileProxy.getUserProfile().userDeviceToken.trim().length() > 0
                && this.userProfileProxy.getUserProfile().isUserSubscriptionSuccessfullySubmitted
                && !this.userProfileProxy.getUserProfile().isUserDeviceTokenSuccessfullySubmitted) {
            this.serviceProxy.registerDeviceToken(this.userProfileProxy.getUserProfile());
        }

        this.analyticsProxy.trackEvent(new TrackEventDataEntity(this.getScreenName(), "Device Token Registration", 1L));
    }

    /**
     * Marks the subscription as confirmed and stores its token. This is what stops initViews from
     * sending the subscription again on later starts.
     */
    @Subscribe
    public void userSubscriptionSuccess(UserSubscriptionSuccessEvent event) {
        this.userProfileProxy.getUserProfile().isUserSubscriptionSuccessfullySubmitted = true;
        this.userProfileProxy.getUserProfile().userSubscriptionToken = event.subscriptionToken;
        this.userProfileProxy.saveUserProfile();

        this.analyticsProxy.trackEvent(new TrackEventDataEntity(this.getScreenName(), "User Subscribe Submitted", 1L));
    }

    @Subscribe
    public void checkVersionSuccess(CheckVersionSuccessEvent event) {
        // Any version name that differs from the installed one triggers the prompt, whether older
        // or newer, since the test is exact string equality. Exceptions, such as a null
        // versionEntity in the event, are logged and no prompt appears.
        try {
            if (!this.packageInfo.versionName.equals(event.versionEntity.version)) {
                this.versionEntity = event.versionEntity;

                // The title loses its HTML spans through toString below, while the body keeps them
                // as a Spanned.
                Spanned title = Html.fromHtml(this.getString(R.string.dialog_update_title));
                Spanned body = Html.fromHtml(this.getString(R.string.dialog_update_body));

                f.a(this, this.getSupportFragmentManager())
                        .a(4)
                        .a(title.toString())
                        .a(body)
                        .d(R.string.dialog_update_now)
                        .e(R.string.dialog_update_later)
                        .c();
            }
        } catch (Exception ex) {
            Ln.error(ex, ex.getMessage());
        }
    }

    /**
     * Otto calls this producer when a DisplayWebPagerEvent subscriber registers while this
     * activity is on the bus. It supplies the current grid items and the last tapped position.
     */
    @Produce
    public DisplayWebPagerEvent produceWebPagerEvent() {
        List<ContentEntity> contentList = this.contentAdapter.getItems();
        return new DisplayWebPagerEvent(this.selectedItemPosition, contentList);
    }

    /**
     * Set {@link StaggeredGridView} into loading state or not.
     */
    protected void setLoadingState(boolean isLoadingActive) {
        boolean isVisible = this.listViewContent.getVisibility() == View.VISIBLE;
        int itemCount = this.contentAdapter.getCount();

        // This first block runs only for true while the grid is visible. It picks between the grid
        // and the empty view by item count before the block below runs.
        if (isVisible == isLoadingActive && isLoadingActive) {
            if (itemCount > 0) {
                this.showView(this.tvEmptyList).hideView(this.listViewContent);
            } else {
                this.showView(this.listViewContent).hideView(this.tvEmptyList);
            }
        }

        // For true, item count decides which of the grid and the empty view is faded and hidden.
        // For false, the progress bar is always the one faded.
        if (isLoadingActive) {
            if (itemCount > 0) {
                this.showView(this.progressBar)
                        .showView(this.tvEmptyList)
                        .fadeView(this.listViewContent, true)
                        .hideView(this.listViewContent);
            } else {
                this.showView(this.progressBar)
                        .showView(this.listViewContent)
                        .fadeView(this.tvEmptyList, true)
                        .hideView(this.tvEmptyList);
            }
        } else {
            this.showView(this.listViewContent)
                    .showView(this.tvEmptyList)
                    .fadeView(this.progressBar, true)
                    .hideView(this.progressBar);
        }
    }

    /**
     * Display message when content list is empty or unexpected error occurred.
     */
    public void showEmptyMessage(String message) {
        this.tvEmptyList.setText(message);
    }

    /**
     * Callback function for user positive action on the dialog fragment.
     */
    @Override
    public void a(int requestCode) {
        // Case 4 matches the value used in checkVersionSuccess and opens the update link. Case 1
        // matches the value used in onBackPressed and closes the screen. Every other code is
        // tracked as a cancelled exit.
        switch (requestCode) {
            case 4:
                // versionEntity is null unless a differing version was reported; when it is null,
                // nothing opens.
                if (this.versionEntity != null) {
                    try {
                        this.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(this.versionEntity.marketUrl)));
                    } catch (ActivityNotFoundException ex) {
                        // Fall back to the store web page if no app can open the market link.
                        this.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(this.versionEntity.storeUrl)));
                    }
                }
                break;
            case 1:
                this.finish();
                this.analyticsProxy.trackEvent(new TrackEventDataEntity(this.getScreenName(), "Dialog Exit Yes"));
                break;
            default:
                this.analyticsProxy.trackEvent(new TrackEventDataEntity(this.getScreenName(), "Dialog Exit Canceled"));
                break;
        }
    }

    @Override
    public void b(int requestCode) {
    }

    @Override
    public void c(int requestCode) {
    }

    public void shareApp() {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type limits the chooser to apps that accept mail-type content.
            // Any exception while building or launching the chooser is only logged.
            share.setType("message/rfc822");

            Spanned bodyText = Html.fromHtml(this.getString(R.string.content_share_body,
                    this.getString(R.string.app_name), this.commonHelper.getAppInfo()));

            share.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.content_share)
                    + " " + this.getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, bodyText);

            this.startActivity(Intent.createChooser(share,
                    this.getString(R.string.content_share_title)));
        } catch (Exception ex) {
            Ln.error(ex, ex.getMessage());
        }
    }

    /**
     * Unlike shareApp, this adds a fixed recipient from resources, and only
     * ActivityNotFoundException from launching is caught, which the user sees as a notice. Errors
     * while building the intent are not caught here.
     */
    public void reportProblem() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");

        Spanned bodyText = Html.fromHtml(this.getString(R.string.content_report_body,
                this.getString(R.string.app_name), this.commonHelper.getAppInfo()));

        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{this.getString(R.string.developer_email)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.content_report_problem)
                + " " + this.getString(R.string.app_name));
        emailIntent.putExtra(Intent.EXTRA_TEXT, bodyText);

        try {
            this.startActivity(Intent.createChooser(emailIntent, this.getString(R.string.content_report_problem)));
        } catch (ActivityNotFoundException ex) {
            Crouton.makeText(this, this.getString(R.string.no_email_client), Style.INFO).show();
        }
    }

    /**
     * The drawer highlights the stored selectedSidebarPosition, not a position passed in by the
     * adapter.
     */
    @Override
    public void onActiveViewChanged(View v) {
        this.menuDrawer.setActiveView(v, this.selectedSidebarPosition);
    }
}
