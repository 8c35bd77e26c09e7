/*
 * Binds the list, empty-text and loading views of ActivityFeatureApp by their ids, requiring each
 * view to exist and casting it to the field's type, and nulls the same three fields on unbind.
 */
package com.velreria.majalahwanita.mvc.view.component.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velreria.majalahwanita.R;

public class ActivityFeatureApp$$ViewBinder<T extends ActivityFeatureApp> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
        target.list = finder.castView(view, android.R.id.list, "field 'list'");
        view = finder.findRequiredView(source, android.R.id.empty, "field 'tvEmptyList'");
        target.tvEmptyList = finder.castView(view, android.R.id.empty, "field 'tvEmptyList'");
        view = finder.findRequiredView(source, R.id.pbLoading, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.pbLoading, "field 'progressBar'");
    }

    /**
     * Clears only the bound fields; the adapter field is left to the activity.
     */
    @Override
    public void unbind(T target) {
        target.list = null;
        target.tvEmptyList = null;
        target.progressBar = null;
    }
}
