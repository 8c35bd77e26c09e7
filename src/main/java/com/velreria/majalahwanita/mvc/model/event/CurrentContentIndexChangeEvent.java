/*
 * Holds the pager's new position as an index into the content list the pager was given.
 */
package com.velreria.majalahwanita.mvc.model.event;

/**
 * Posted when the pager shows another content.
 */
public class CurrentContentIndexChangeEvent {
    public int position;

    public CurrentContentIndexChangeEvent(int position) {
        this.position = position;
    }
}
