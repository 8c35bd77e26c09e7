package com.velreria.majalahwanita.mvc.model.common;

/**
 * An analytics event: the screen it happened on, what happened and an optional value.
 */
public class TrackEventDataEntity {
    public String screen;
    public String action;
    public Long value;

    public TrackEventDataEntity(String screen, String action) {
        // The two-argument form leaves value null, and AnalyticsProxy.trackEvent then leaves it
        // out of its log line.
        this(screen, action, null);
    }

    public TrackEventDataEntity(String screen, String action, Long value) {
        this.screen = screen;
        this.action = action;
        this.value = value;
    }
}
