/*
 * Public-field holder filled by ParserProxy: a version answer sets only version and the two URLs,
 * and a featured app sets the rest.
 */
package com.velreria.majalahwanita.mvc.model.common;

/**
 * An app as the server describes it: the latest version of this app, or a featured app.
 */
public class VersionEntity {
    public String version;
    public String name;
    public double price;
    public String category;
    public int rating;
    public String description;
    public String iconUrl = "";
    public String marketUrl;
    public String storeUrl;
}
