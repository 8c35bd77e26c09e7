package com.velreria.majalahwanita.mvc.view.component.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.velreria.majalahwanita.R;

/**
 * Only viewPager is bound here; the toolbar is looked up in onCreate. A layout without
 * R.id.viewPager makes bind fail.
 */
public class ActivityWebPager$$ViewBinder<T extends ActivityWebPager> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.<ViewPager>castView(view, R.id.viewPager, "field 'viewPager'");
    }

    @Override public void unbind(T target) {
        target.viewPager = null;
    }
}
