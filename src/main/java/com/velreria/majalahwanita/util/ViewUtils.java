/*
 * Switches a view between GONE and VISIBLE. INVISIBLE is never set, so a hidden view also gives up
 * its layout space.
 */
package com.velreria.majalahwanita.util;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * true makes the view GONE, false VISIBLE.
     */
    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /**
     * Same meaning as setGone: true hides the view, false shows it.
     */
    public static void toggleVisibility(View view, boolean gone) {
        setGone(view, gone);
    }
}
