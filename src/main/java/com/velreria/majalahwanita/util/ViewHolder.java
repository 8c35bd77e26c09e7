/*
 * Caches each child view lookup in a SparseArray kept as the row view's tag, so a recycled row
 * skips findViewById on later binds.
 */
package com.velreria.majalahwanita.util;

import android.util.SparseArray;
import android.view.View;

/**
 * Looks up a child of a row view once and keeps it in the row's tag for later binds.
 */
public final class ViewHolder {
    private ViewHolder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // The tag is reserved for this cache; any other tag object makes this cast throw
        // ClassCastException.
        SparseArray<View> children = (SparseArray<View>) view.getTag();
        if (children == null) {
            children = new SparseArray<View>();
            view.setTag(children);
        }
        View child = children.get(id);
        if (child == null) {
            // An id that is not found stores null, so the lookup repeats on every call.
            child = view.findViewById(id);
            children.put(id, child);
        }
        // This cast is unchecked: T must match the child's real class, or the caller's assignment
        // throws.
        return (T) child;
    }
}
