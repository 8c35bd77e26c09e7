/*
 * Carries the scroll state as the index of the last visible item and the list's item count, which
 * the main screen compares to decide whether to load more.
 */
package com.velreria.majalahwanita.mvc.model.event;

/**
 * Posted on scrolling; the main screen loads more once the last item is shown.
 */
public class LoadMoreContentValidateEvent {
    public int lastVisibleItem;
    public int totalItemCount;

    public LoadMoreContentValidateEvent(int lastVisibleItem, int totalItemCount) {
        this.lastVisibleItem = lastVisibleItem;
        this.totalItemCount = totalItemCount;
    }
}
