/*
 * Settings screen showing a list from SettingsAdapter with no network fetch; setupList wires the
 * list, updates the banner and ends loading at once. Every item tap is tracked, and the item with
 * id 4 starts the f.a chain in showClearCacheDialog. The class implements d_2, and its a(int)
 * method clears the cache through serviceProxy when the request code is 7. Home finishes the
 * screen.
 */
package com.velreria.majalahwanita.mvc.view.component.activity;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import b.a.a.a.a.d_2;
import b.a.a.a.a.f;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.velreria.majalahwanita.R;
import com.velreria.majalahwanita.mvc.model.adapter.SettingsAdapter;
import com.velreria.majalahwanita.mvc.model.common.SettingsEntity;
import com.velreria.majalahwanita.mvc.model.common.TrackEventDataEntity;
import com.velreria.majalahwanita.mvc.model.proxy.ServiceProxy;
import com.velreria.majalahwanita.util.Ln;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.ScaleInAnimationAdapter;

import javax.inject.Inject;

/**
 * The activity represents to settings screen.
 */
public class ActivitySettings extends ActivityBase implements d_2 {

    // members injected
    @Inject protected ServiceProxy serviceProxy;

    @Bind(android.R.id.list) protected ListView list;
    @Bind(android.R.id.empty) protected TextView tvEmptyList;
    @Bind(R.id.pbLoading) protected ProgressBar progressBar;

    protected SettingsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /* add layout flag */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        // The layout is set first so that ButterKnife.bind can find the three views by id.
        ButterKnife.bind(this);

        // A missing toolbar or action bar is logged, and setup continues.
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
    protected void onDestroy() {
        // Croutons are cleared and the views and adapter are dropped before super.onDestroy, which
        // destroys the banner.
        Crouton.clearCroutonsForActivity(this);
        bus.unregister(this);
        list = null;
        tvEmptyList = null;
        progressBar = null;
        adapter = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            // Home finishes the activity rather than taking the ActivityMain route that the back
            // button uses.
            case android.R.id.home:
                analyticsProxy.trackEvent(new TrackEventDataEntity(getScreenName(), "Menu > Home"));
                finish();
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public String getScreenName() {
        return getString(R.string.view_settings);
    }

    protected void setupList() {
        setActionBarTitle(getString(R.string.settings));
        list.setAdapter(createListAdapter());
        list.setFastScrollEnabled(false);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemSelected(position);
            }
        });

        // adView is looked up before updateAdVisibility, which uses it without a null check;
        // setLoading(true) then ends loading at once, since nothing is fetched.
        adView = (AdView) findViewById(R.id.adView);
        updateAdVisibility();
        setLoading(true);
    }

    protected AlphaInAnimationAdapter createListAdapter() {
        // The adapter field keeps the raw SettingsAdapter for getItem and getCount, while the list
        // gets it inside scale-in and alpha-in animation wrappers.
        adapter = new SettingsAdapter();
        AlphaInAnimationAdapter animationAdapter = new AlphaInAnimationAdapter(new ScaleInAnimationAdapter(adapter));
        animationAdapter.setAbsListView(list);
        return animationAdapter;
    }

    /**
     * Uses the same branching as ActivityFeatureApp. With showContent true and, say, 6 items, the
     * second block passes progressBar and tvEmptyList to showView and fades then hides the list;
     * with 0 items the list goes to showView and the empty text is hidden. This class only calls
     * it with true.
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

    public void onItemSelected(int position) {
        // Only id 4 has an action and every other id falls through, but every tap is tracked with
        // the item's title.
        SettingsEntity settings = adapter.getItem(position);

        switch (settings.id) {
            case 4: // clear cache item
                showClearCacheDialog();
                break;

            default:
                break;
        }

        analyticsProxy.trackEvent(new TrackEventDataEntity(getScreenName(),
                String.format("%s > %s", "Tap Settings Item", settings.title)));
    }

    /**
     * The title and body strings are parsed as HTML. The title is passed as plain text through
     * toString, which drops its spans, while the body keeps its Spanned styling. The yes and no
     * labels are passed as string resource ids.
     */
    public void showClearCacheDialog() {
        Spanned title = Html.fromHtml(
                getString(R.string.dialog_clear_cache_title));
        Spanned body = Html.fromHtml(getString(R.string.dialog_clear_cache_body));

        // request code 7 identifies the clear cache confirmation
        f.a(this, getSupportFragmentManager())
                .a(7)
                .a(title.toString())
                .a(body)
                .d(R.string.dialog_yes)
                .e(R.string.dialog_no)
                .c();
    }

    /**
     * Only request code 7, the one passed in showClearCacheDialog, clears the cache and is tracked
     * as a yes; any other code is tracked as canceled.
     */
    @Override
    public void a(int requestCode) {
        switch (requestCode) {
            case 7:
                serviceProxy.clearCache();
                analyticsProxy.trackEvent(new TrackEventDataEntity(getScreenName(), "Dialog Exit Yes"));
                break;

            default:
                analyticsProxy.trackEvent(new TrackEventDataEntity(getScreenName(), "Dialog Exit Canceled"));
                break;
        }
    }

    /**
     * The two remaining d_2 methods are empty, so neither does anything for any request code.
     */
    @Override
    public void b(int requestCode) { }

    @Override
    public void c(int requestCode) { }
}
