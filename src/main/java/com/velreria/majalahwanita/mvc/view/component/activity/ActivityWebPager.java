/*
 * Pages through a list of ContentEntity items in a ViewPager and lets the user mark the shown item
 * as a favorite. onCreate binds the view, sets up the toolbar and creates the adapter; the items
 * arrive later as a DisplayWebPagerEvent, which the bus delivers only between onResume and
 * onPause. Each page change stores currentPosition, refreshes the favorite icon and the "n of
 * total" title, and posts index and load-more events. A LoadMoreContentCompleteEvent appends
 * further items. The favorite menu item toggles and stores the current item and posts events so
 * other screens refresh. Home and back both finish with result code 6.
 */
package com.velreria.majalahwanita.mvc.view.component.activity;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.velreria.majalahwanita.R;
import com.velreria.majalahwanita.mvc.model.adapter.WebBrowserPagerAdapter;
import com.velreria.majalahwanita.mvc.model.common.TrackEventDataEntity;
import com.velreria.majalahwanita.mvc.model.entity.ContentEntity;
import com.velreria.majalahwanita.mvc.model.event.CurrentContentFavoriteEvent;
import com.velreria.majalahwanita.mvc.model.event.CurrentContentIndexChangeEvent;
import com.velreria.majalahwanita.mvc.model.event.DisplayWebPagerEvent;
import com.velreria.majalahwanita.mvc.model.event.LoadMoreContentCompleteEvent;
import com.velreria.majalahwanita.mvc.model.event.LoadMoreContentValidateEvent;
import com.velreria.majalahwanita.mvc.model.event.ReloadCategoriesEvent;
import com.velreria.majalahwanita.mvc.model.proxy.ServiceProxy;
import com.velreria.majalahwanita.util.Ln;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

public class ActivityWebPager extends ActivityBase {

    @Inject
    protected ServiceProxy serviceProxy;

	/**
	 * Stays null until onCreateOptionsMenu runs, which is why updateFavoriteIcon checks it first.
	 */
	protected Menu optionsMenu;
    protected WebBrowserPagerAdapter pagerAdapter;

    /**
     * Zero-based index into the adapter's items; it is set by page selection and by
     * DisplayWebPagerEvent and read by the menu code.
     */
    protected int currentPosition;

    @Bind(R.id.viewPager)
    protected ViewPager viewPager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

        // Keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_pager);

        // Inject views into butterknife
        ButterKnife.bind(this);

		// Setup toolbar
		try {
			toolbar = (Toolbar) findViewById(R.id.toolbar);
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (NullPointerException e) {
            Ln.error(e, e.getMessage());
		}

        // The adapter is created during onCreate, before onResume registers on the bus, so it
        // exists when the first content event arrives.
        setupViewPager();
	}

    @Override
    protected void onResume() {
        super.onResume();
        bus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    @Override
    protected void onDestroy() {
        Crouton.clearCroutonsForActivity(this);
        viewPager = null;
        pagerAdapter = null;
        super.onDestroy();
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_web_pager, menu);
		optionsMenu = menu;

        try
        {
            // Show the favorite state of the current content
            if (pagerAdapter.getItems() != null && pagerAdapter.getItems().size() > 0)
            {
                ContentEntity currentContent = pagerAdapter.getItems().get(currentPosition);
                if (currentContent != null)
                    updateFavoriteIcon(currentContent.favorite);
            }
        }
        catch (Exception e)
        {
            Ln.error(e, e.getMessage());
        }

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId())
		{
			case android.R.id.home:
				analyticsProxy.trackEvent(new TrackEventDataEntity(getScreenName(), "Menu > Home"));
				// Home and back return the same code 6 with an empty Intent, so the caller sees
				// one result either way.
				setResult(6, new Intent());
                finish();
				return true;
			case R.id.favorite:
                if (pagerAdapter.getItems() != null && pagerAdapter.getItems().size() > 0)
                {
                    try
                    {
                        ContentEntity contentEntity = pagerAdapter.getItems().get(currentPosition);
                        // The flag is flipped in place and the item is then stored through
                        // insertContent, so the adapter and storage end up with the same value.
                        contentEntity.favorite = !contentEntity.favorite;

                        serviceProxy.insertContent(contentEntity);

                        if (contentEntity.favorite)
                            Toast.makeText(getApplicationContext(), String.format(getString(R.string.message_favorite_yes), contentEntity.title), Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(getApplicationContext(), String.format(getString(R.string.message_favorite_no), contentEntity.title), Toast.LENGTH_SHORT).show();

                        // Update category count
                        int contentTotal = serviceProxy.getContentTotal();
                        // The total is read after insertContent and saved under this fixed sidebar
                        // page id.
                        serviceProxy.saveSidebarPage("17600d4f-1b2b-4984-a237-2234cb0dd90a", contentTotal);

                        updateFavoriteIcon(contentEntity.favorite);
                        // The favorite event carries the changed entity, and the reload event that
                        // follows asks for the sidebar categories to refresh.
                        bus.post(new CurrentContentFavoriteEvent(contentEntity));

                        // Notify reload sidebar
                        bus.post(new ReloadCategoriesEvent());

                        analyticsProxy.trackEvent(new TrackEventDataEntity(getScreenName(), "Menu > Favorite"));
                    }
                    catch (Exception e)
                    {
                        Ln.error(e, e.getMessage());
                    }

                }
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

    @Override
    public void onBackPressed() {
        setResult(6, new Intent());
        finish();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.view_web_pager);
    }

    public void updateFavoriteIcon(boolean favorite)
    {
        if (optionsMenu != null)
        {
            if (favorite)
                optionsMenu.findItem(R.id.favorite).setIcon(R.drawable.ic_action_favorite);
            else
                optionsMenu.findItem(R.id.favorite).setIcon(R.drawable.ic_action_not_favorite);
        }
    }

    protected void setupViewPager() {

        // Initialize view pager and adapter
         viewPager.setAdapter(createPagerAdapter());
         viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // The position is stored before the empty check, so a later menu rebuild uses the
                // latest page even when no items are loaded.
                currentPosition = position;

                if (pagerAdapter.getItems() != null && pagerAdapter.getItems().size() > 0) {
                    try {
                        ContentEntity currentContent = pagerAdapter.getItems().get(currentPosition);
                        updateFavoriteIcon(currentContent.favorite);
                        // The title is one-based; for example, position 2 with 10 items passes 3
                        // and 10 to the format string.
                        setActionBarTitle(String.format(getString(R.string.page_indicator_format), currentPosition + 1, pagerAdapter.getCount()));
                        bus.post(new CurrentContentIndexChangeEvent(currentPosition));
                        // Sends the one-based page and the item count, e.g. 10 and 10 on the last
                        // of ten pages, so a subscriber can decide whether to load more.
                        bus.post(new LoadMoreContentValidateEvent(currentPosition + 1, pagerAdapter.getCount()));
                    } catch (Exception e) {
                        Ln.error(e, e.getMessage());
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
             }
        });

        // adView is an inherited field; it is looked up here so updateAdVisibility can use it when
        // content loads.
        adView = (AdView) findViewById(R.id.adView);
    }

    protected void loadContent(List<ContentEntity> contents)
    {
        // The adapter's items are replaced, not appended, and the ad visibility is then updated.
        pagerAdapter.setItems(contents);
        updateAdVisibility();
    }

    protected WebBrowserPagerAdapter createPagerAdapter() {
        pagerAdapter = new WebBrowserPagerAdapter();
        return pagerAdapter;
    }

    @Subscribe
    public void displayWebPagerEvent(DisplayWebPagerEvent event)
    {
        try {
            loadContent(event.contents);
            currentPosition = event.getPosition();
            // If the page changes, the ViewPager also calls onPageSelected, which refreshes the
            // icon and posts the index and load-more events.
            viewPager.setCurrentItem(currentPosition, true);
            setActionBarTitle(String.format(getString(R.string.page_indicator_format), event.getPosition() + 1, pagerAdapter.getCount()));
        } catch (Exception e) {
            Ln.error(e, e.getMessage());
        }
    }

    @Subscribe
    public void loadMoreContentCompleteEvent(LoadMoreContentCompleteEvent event)
    {
        // The items are appended, so pagerAdapter.getCount() and the page total in later titles
        // grow by the number of new items.
        pagerAdapter.addItems(event.contents);
        analyticsProxy.trackEvent(new TrackEventDataEntity(getScreenName(), "Load More Content"));
    }
}
