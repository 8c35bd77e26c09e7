/*
 * Built by the failed hook of downloadContentList with the text ServerTask formats from the caught
 * exception's message.
 */
package com.velreria.majalahwanita.mvc.model.event;

/**
 * Posted when a category download failed; message says why.
 */
public class LoadContentFromServerFailedEvent {
    public String message;

    public LoadContentFromServerFailedEvent(String message) {
        this.message = message;
    }
}
