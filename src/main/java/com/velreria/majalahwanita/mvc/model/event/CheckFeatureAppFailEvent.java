/*
 * Carries the error text that ServiceProxy's ServerTask builds from the server error string
 * resource.
 */
package com.velreria.majalahwanita.mvc.model.event;

/**
 * Posted when the featured apps could not be loaded; message says why.
 */
public class CheckFeatureAppFailEvent {
    public String message;

    public CheckFeatureAppFailEvent(String message) {
        this.message = message;
    }
}
