/*
 * Built in subscribeUser from the answer's token field; if that field is missing, parsing throws
 * and no event is posted.
 */
package com.velreria.majalahwanita.mvc.model.event;

/**
 * Posted when the server accepted the subscription, with the token it gave.
 */
public class UserSubscriptionSuccessEvent {
    public String subscriptionToken;

    public UserSubscriptionSuccessEvent(String subscriptionToken) {
        this.subscriptionToken = subscriptionToken;
    }
}
