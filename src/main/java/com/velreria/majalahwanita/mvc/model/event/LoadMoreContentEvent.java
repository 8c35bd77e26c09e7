package com.velreria.majalahwanita.mvc.model.event;

/**
 * Asks the main screen to append the next page of its current mode.
 */
public class LoadMoreContentEvent {
}
