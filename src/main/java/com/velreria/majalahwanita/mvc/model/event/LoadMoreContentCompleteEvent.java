/*
 * Holds only the newly appended page, not the whole list, so a receiver adds it to the rows it
 * already shows.
 */
package com.velreria.majalahwanita.mvc.model.event;

import com.velreria.majalahwanita.mvc.model.entity.ContentEntity;

import java.util.List;

/**
 * Posted with the page that was appended to the main list.
 */
public class LoadMoreContentCompleteEvent {
    public List<ContentEntity> contents;

    public LoadMoreContentCompleteEvent(List<ContentEntity> contents) {
        this.contents = contents;
    }
}
