package com.velreria.majalahwanita.mvc.model.event;

/**
 * Posted after a category download was stored.
 */
public class LoadContentFromServerSuccessEvent {
}
