/*
 * Binds ActivitySettings' list, empty-text and progress views by id when bind is called, each
 * required to be present and cast to its field type; unbind sets those three fields back to null.
 */
package com.velreria.majalahwanita.mvc.view.component.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velreria.majalahwanita.R;

public class ActivitySettings$$ViewBinder<T extends ActivitySettings> implements ButterKnife.ViewBinder<T> {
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
     * The adapter field is not touched here.
     */
    @Override
    public void unbind(T target) {
        target.list = null;
        target.tvEmptyList = null;
        target.progressBar = null;
    }
}
