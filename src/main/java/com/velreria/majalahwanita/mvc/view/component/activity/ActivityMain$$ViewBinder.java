/*
 * Looks up the three views ActivityMain needs by resource id inside the given source, casts each
 * to its field's type and stores it on the target. unbind sets the same three fields back to null.
 */
package com.velreria.majalahwanita.mvc.view.component.activity;

import butterknife.ButterKnife;

import com.velreria.majalahwanita.R;

/**
 * ActivityMain$$Viewbinder class ActivityMain views innjector.
 */
public class ActivityMain$$ViewBinder<T extends ActivityMain> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name when an id is missing from the layout,
        // so a missing view shows up here instead of as a null field later.
        target.listViewContent = finder.castView(finder.findRequiredView(source, R.id.listViewContent, "field 'listViewContent'"), R.id.listViewContent, "field 'listViewContent'");
        target.tvEmptyList = finder.castView(finder.findRequiredView(source, android.R.id.empty, "field 'tvEmptyList'"), android.R.id.empty, "field 'tvEmptyList'");
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.pbLoading, "field 'progressBar'"), R.id.pbLoading, "field 'progressBar'");
    }

    @Override
    public void unbind(T target) {
        target.listViewContent = null;
        target.tvEmptyList = null;
        target.progressBar = null;
    }
}
