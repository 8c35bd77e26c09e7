/*
 * Public-field holder that ParserProxy fills from JSON and that ContentProxy maps to and from rows
 * of the content table.
 */
package com.velreria.majalahwanita.mvc.model.entity;

import java.util.Date;

/**
 * One article of a category, as downloaded from the server and stored in the content table.
 */
public class ContentEntity {
    public String uuid;
    public String sidebarUuid;
    public String title;
    public String excerpt;
    public String url;
    public String imageUrlThumbnail = "";
    /**
     * Must not be null when stored, since ContentProxy calls getTime on it to save epoch
     * milliseconds.
     */
    public Date publishDate;
    /**
     * ParserProxy leaves this false, and ContentProxy.saveContents keeps any stored flag instead.
     */
    public boolean favorite;
}
