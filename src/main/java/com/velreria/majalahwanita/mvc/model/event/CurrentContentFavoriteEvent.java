/*
 * Holds the changed content itself, so whoever receives the event reads its favorite field for the
 * new state.
 */
package com.velreria.majalahwanita.mvc.model.event;

import com.velreria.majalahwanita.mvc.model.entity.ContentEntity;

/**
 * Posted after the favourite flag of a content changed in the pager.
 */
public class CurrentContentFavoriteEvent {
    public ContentEntity content;

    public CurrentContentFavoriteEvent(ContentEntity content) {
        this.content = content;
    }
}
