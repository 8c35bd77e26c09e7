/*
 * Base activity that the screens here extend. onCreate injects the shared bus, helper and
 * analytics proxy, and attachBaseContext wraps the context with Calligraphy. onStart reports
 * getScreenName as a screen view, and the resume, pause and destroy callbacks forward to an
 * optional banner AdView that subclasses assign. Ads load only when commonHelper reports a
 * network, and onConfigurationChanged rebuilds the banner when the orientation changes. Back goes
 * to ActivityMain, and the show, hide and fade helpers return this so subclasses can chain them.
 */
package com.velreria.majalahwanita.mvc.view.component.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velreria.majalahwanita.Injector;
import com.velreria.majalahwanita.R;
import com.velreria.majalahwanita.mvc.model.common.TrackEventDataEntity;
import com.velreria.majalahwanita.mvc.model.proxy.AnalyticsProxy;
import com.velreria.majalahwanita.util.CommonHelper;
import com.velreria.majalahwanita.util.ViewUtils;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Activity Helper extended by others activities.
 */
public class ActivityBase extends AppCompatActivity {

    // members injected
    @Inject protected Bus bus;
    @Inject protected CommonHelper commonHelper;
    @Inject protected AnalyticsProxy analyticsProxy;

    /**
     * Both fields are set by subclasses; adView stays null on screens without a banner, and the
     * lifecycle callbacks below check for that.
     */
    protected Toolbar toolbar;
    protected AdView adView;

    /**
     * Temp variable to check config changed (Ads).
     */
    protected int lastOrientation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Class.forName loads and initializes the AsyncTask class on the calling thread before
        // injection, and any Throwable is swallowed so creation continues.
        try { Class.forName("android.os.AsyncTask"); } catch (Throwable ignore) {}

        // Injection runs after super.onCreate, so bus, commonHelper and analyticsProxy are null
        // until then; subclasses must call super.onCreate before they use them.
        Injector.inject(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // intentionally saves no state
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping happens before any view is inflated, so Calligraphy can apply to every layout
        // this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subclasses that do not override getScreenName pass null here.
        analyticsProxy.trackScreenView(getScreenName());
    }

    @Override
    protected void onDestroy() {
        // The banner is released before super.onDestroy, and the toolbar reference is dropped.
        if (adView != null) adView.destroy();
        toolbar = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) adView.pause();
    }

    @Override
    public void onBackPressed() {
        // Back is tracked and then routed to ActivityMain rather than to the previous entry.
        // CLEAR_TOP finishes the activities above an existing ActivityMain, SINGLE_TOP reuses that
        // instance instead of creating a new one, and this activity then finishes.
        analyticsProxy.trackEvent(new TrackEventDataEntity(getScreenName(), "Tap Back Button"));

        Intent upIntent = new Intent(this, ActivityMain.class);
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(upIntent);
        finish();
    }

    public String getScreenName() { return null; }

    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    /**
     * adView must already be assigned, because it is used here without a null check. When online,
     * loadAd checks the network again and sets the same visibility.
     */
    public void updateAdVisibility() {
        if (commonHelper.isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
            loadAd();

        } else
            adView.setVisibility(View.GONE);
    }

    /**
     * Builds a request that registers three test device ids read from string resources; offline,
     * the banner is hidden and no request is made.
     */
    public void loadAd() {
        if (commonHelper.isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(getResources().getString(R.string.test_device_1))
                    .addTestDevice(getResources().getString(R.string.test_device_2))
                    .addTestDevice(getResources().getString(R.string.test_device_3))
                    .build();

            adView.loadAd(adRequest);
            adView.setVisibility(View.VISIBLE);

        } else
            adView.setVisibility(View.GONE);
    }

    /**
     * lastOrientation starts at 0, which no real orientation uses (portrait is 1, landscape 2). So
     * the first call after creation rebuilds the banner if the layout has one: 0 vs 1 rebuilds,
     * then 1 vs 1 skips. The new AdView takes the old one's index and id, so layout order and
     * later findViewById lookups still hold.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);

        int currentOrientation = getResources().getConfiguration().orientation;

        if (lastOrientation != currentOrientation) {
            adView = (AdView) findViewById(R.id.adView);

            if (adView != null) {
                ViewGroup parent = (ViewGroup) adView.getParent();
                int index = parent.indexOfChild(adView);

                parent.removeView(adView);
                adView.destroy();
                adView = null;

                adView = new AdView(this);
                adView.setAdUnitId(getResources().getString(R.string.ad_unit_id));
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setId(R.id.adView);

                parent.addView(adView, index);
                loadAd();
            }
        }

        lastOrientation = currentOrientation;
    }

    /**
     * Only fading in animates; with fadeIn false any running animation is just cleared. A null
     * view is ignored.
     */
    protected ActivityBase fadeView(View view, boolean fadeIn) {
        if (view != null) {
            if (fadeIn) {
                view.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
            } else {
                view.clearAnimation();
            }
        }
        return this;
    }

    protected ActivityBase hideView(View view) {
        ViewUtils.toggleVisibility(view, false);
        return this;
    }

    protected ActivityBase showView(View view) {
        ViewUtils.toggleVisibility(view, true);
        return this;
    }
}
