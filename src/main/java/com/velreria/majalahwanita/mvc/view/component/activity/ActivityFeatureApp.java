/*
 * Screen listing featured apps fetched from the server. onCreate sets up the toolbar and list, and
 * refresh then asks serviceProxy for the data when online. The result arrives as a success or fail
 * event on the bus, which reaches this activity only between onResume and onPause. Either event,
 * like the offline path, ends in finishLoading, which updates the banner and switches the list,
 * empty text and progress bar through setLoading. Tapping a row opens that app's page and is
 * tracked.
 */
package com.velreria.majalahwanita.mvc.view.component.activity;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.velreria.majalahwanita.R;
import com.velreria.majalahwanita.mvc.model.adapter.FeatureAdapter;
import com.velreria.majalahwanita.mvc.model.common.TrackEventDataEntity;
import com.velreria.majalahwanita.mvc.model.common.VersionEntity;
import com.velreria.majalahwanita.mvc.model.event.CheckFeatureAppFailEvent;
import com.velreria.majalahwanita.mvc.model.event.CheckFeatureAppSuccessEvent;
import com.velreria.majalahwanita.mvc.model.proxy.ServiceProxy;
import com.velreria.majalahwanita.util.Ln;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.ScaleInAnimationAdapter;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * The activity represents to feature app screen.
 */
public class ActivityFeatureApp extends ActivityBase {

    // members injected
    @Inject protected ServiceProxy serviceProxy;

    @Bind(android.R.id.list) protected ListView list;
    @Bind(android.R.id.empty) protected TextView tvEmptyList;
    @Bind(R.id.pbLoading) protected ProgressBar progressBar;

    protected FeatureAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /* add layout flag */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);

        // setContentView must come before ButterKnife.bind, which looks the views up by id in the
        // inflated layout.
        setContentView(R.layout.activity_feature_app);

        ButterKnife.bind(this);

        // A missing toolbar or action bar is logged instead of crashing, and setup continues.
        try {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        } catch (NullPointerException e) {
            Ln.error(e, e.getMessage());
        }

        setupList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered only while resumed, so the subscribe methods never run while
        // it is paused.
        bus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    @Override
    protected void onDestroy() {
        // Pending Crouton messages for this activity are cleared, and the views and adapter are
        // dropped before super.onDestroy destroys the banner.
        Crouton.clearCroutonsForActivity(this);
        list = null;
        tvEmptyList = null;
        progressBar = null;
        adapter = null;
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feature_app, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            // Home just finishes this screen, unlike the back button, which ActivityBase routes to
            // ActivityMain.
            case android.R.id.home:
                analyticsProxy.trackEvent(new TrackEventDataEntity(getScreenName(), "Menu > Home"));
                finish();
                break;

            case R.id.refresh:
                refresh();
                analyticsProxy.trackEvent(new TrackEventDataEntity(getScreenName(), "Menu > Refresh"));
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public String getScreenName() {
        return getString(R.string.view_feature_app);
    }

    protected void setupList() {
        setActionBarTitle(getString(R.string.hot_feature));
        list.setAdapter(createListAdapter());
        list.setFastScrollEnabled(false);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openFeatureApp(position);
            }
        });

        // adView must be assigned before refresh, because the offline path calls finishLoading at
        // once and updateAdVisibility uses adView.
        adView = (AdView) findViewById(R.id.adView);
        refresh();
    }

    protected AlphaInAnimationAdapter createListAdapter() {
        // The field keeps the raw FeatureAdapter for item lookups and counts, while the list gets
        // it wrapped in scale-in and then alpha-in animation adapters; setAbsListView gives the
        // outer wrapper the list it animates.
        adapter = new FeatureAdapter();
        AlphaInAnimationAdapter animationAdapter = new AlphaInAnimationAdapter(new ScaleInAnimationAdapter(adapter));
        animationAdapter.setAbsListView(list);
        return animationAdapter;
    }

    public void openFeatureApp(int position) {
        // The clicked position is used directly as an adapter index. The market URL is tried
        // first; if no activity can handle it, the store URL is opened instead, and in either case
        // the tap is tracked with the app's name.
        VersionEntity version = adapter.getItem(position);

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.marketUrl)));

        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.storeUrl)));
        }

        analyticsProxy.trackEvent(new TrackEventDataEntity(getScreenName(),
                String.format("%s > %s", "Tap Feature Item", version.name)));
    }

    public void showEmptyMessage(String message) {
        tvEmptyList.setText(message);
    }

    protected void refresh() {
        // setLoading(false) runs first on every refresh. When online, loading ends later in the
        // success or fail handler; offline, it ends right away with the no-connectivity text.
        setLoading(false);
        if (commonHelper.isNetworkAvailable()) {
            serviceProxy.checkFeatureApp();

        } else {
            showEmptyMessage(getString(R.string.no_connectivity));
            finishLoading();
        }
    }

    public void finishLoading() {
        updateAdVisibility();
        setLoading(true);
    }

    /**
     * The first block runs only when showContent is true and the list is currently visible. The
     * second block then always applies its own calls to the same views, so those are the last
     * applied. Example: finishing with 5 items passes tvEmptyList and progressBar to showView and
     * fades the list in before hideView. With 0 items the list and progressBar go to showView, and
     * tvEmptyList is faded and hidden.
     */
    protected void setLoading(boolean showContent) {
        boolean isContentVisible = list.getVisibility() == View.VISIBLE;
        int adapterCount = adapter.getCount();

        if (isContentVisible == showContent && showContent) {
            if (adapterCount > 0)
                showView(tvEmptyList).hideView(list);
            else
                showView(list).hideView(tvEmptyList);
        }

        if (showContent) {
            if (adapterCount > 0)
                showView(progressBar).showView(tvEmptyList).fadeView(list, true).hideView(list);
            else
                showView(progressBar).showView(list).fadeView(tvEmptyList, true).hideView(tvEmptyList);

        } else
            showView(list).showView(tvEmptyList).fadeView(progressBar, true).hideView(progressBar);
    }

    @Subscribe
    public void checkFeatureAppSuccess(CheckFeatureAppSuccessEvent event) {
        // An empty result shows no_content instead of moving the selection.
        adapter.setItems(event.data);
        if (adapter.getCount() > 0)
            list.setSelection(0);
        else
            showEmptyMessage(getString(R.string.no_content));

        finishLoading();
    }

    @Subscribe
    public void checkFeatureAppFail(CheckFeatureAppFailEvent event) {
        // The failure message appears both as an alert Crouton and as the empty-list text before
        // loading ends.
        Crouton.makeText(this, event.message, Style.ALERT).show();

        showEmptyMessage(event.message);
        finishLoading();
        analyticsProxy.trackEvent(new TrackEventDataEntity(getScreenName(), "Load Feature App From Server Fail"));
    }
}
