/*
 * Bundles the list and the index the pager opens at; contents is public, while position is read
 * through getPosition.
 */
package com.velreria.majalahwanita.mvc.model.event;

import com.velreria.majalahwanita.mvc.model.entity.ContentEntity;

import java.util.List;

/**
 * Hands the main list and the tapped position to the pager.
 */
public class DisplayWebPagerEvent {
    public List<ContentEntity> contents;
    protected int position;

    /**
     * The constructor takes position before the list, the reverse of the field order.
     */
    public DisplayWebPagerEvent(int position, List<ContentEntity> contents) {
        this.position = position;
        this.contents = contents;
    }

    public int getPosition() {
        return position;
    }
}
