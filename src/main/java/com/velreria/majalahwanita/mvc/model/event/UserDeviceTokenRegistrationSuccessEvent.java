package com.velreria.majalahwanita.mvc.model.event;

/**
 * Posted when the server accepted the device token.
 */
public class UserDeviceTokenRegistrationSuccessEvent {
}
