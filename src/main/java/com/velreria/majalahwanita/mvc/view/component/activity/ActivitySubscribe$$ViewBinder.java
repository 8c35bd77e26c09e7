/*
 * Butter Knife binder that finds the subscribe screen's two text fields and two buttons in source
 * by resource id and stores them in the target's fields. bind does the lookups and casts, and
 * unbind clears the same four fields. findRequiredView fails when an id is missing from the
 * layout, and castView fails when the view has the wrong type.
 */
package com.velreria.majalahwanita.mvc.view.component.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.velreria.majalahwanita.R;

public class ActivitySubscribe$$ViewBinder<T extends ActivitySubscribe> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used in the error message if the lookup or the cast fails.
        view = finder.findRequiredView(source, R.id.edtFullName, "field 'edtFullName'");
        target.edtFullName = finder.<EditText>castView(view, R.id.edtFullName, "field 'edtFullName'");

        view = finder.findRequiredView(source, R.id.edtEmail, "field 'edtEmail'");
        target.edtEmail = finder.<EditText>castView(view, R.id.edtEmail, "field 'edtEmail'");

        view = finder.findRequiredView(source, R.id.btnSubscribe, "field 'btnSubscribe'");
        target.btnSubscribe = finder.<Button>castView(view, R.id.btnSubscribe, "field 'btnSubscribe'");

        view = finder.findRequiredView(source, R.id.btnContinue, "field 'btnContinue'");
        target.btnContinue = finder.<Button>castView(view, R.id.btnContinue, "field 'btnContinue'");
    }

    /**
     * Nulls every field bind set, so the activity holds no views after unbinding.
     */
    @Override public void unbind(T target) {
        target.edtFullName = null;
        target.edtEmail = null;
        target.btnSubscribe = null;
        target.btnContinue = null;
    }
}
