/*
 * Public-field holder: ServiceProxy sends the identity fields as the subscription form, and sends
 * the two tokens with the email to register the device.
 */
package com.velreria.majalahwanita.mvc.model.entity;

/**
 * The user's profile and settings. UserProfileProxy stores every public field.
 */
public class UserProfileEntity {
    /**
     * String fields start empty rather than null, because ServiceProxy.form URL-encodes each value
     * and URLEncoder throws on null.
     */
    public String userFullName = "";
    public String userEmail = "";
    public String userTimezone = "";
    public String userCountry = "";
    public String userDevice = "";
    public String userDeviceOSVersion = "";
    public String userDeviceToken = "";
    public String userSubscriptionToken = "";
    public String applicationName = "";
    public String applicationVersion = "";
    public String devicePlatform = "";
    public boolean isUserSubscribe;
    public boolean isUserSubscriptionSuccessfullySubmitted;
    public boolean isUserDeviceTokenSuccessfullySubmitted;
    /**
     * A new profile counts as first use and loads images until these flags are changed.
     */
    public boolean isFirstTimeUse = true;
    public boolean loadImages = true;
}
