/*
 * Public-field holder for one drawer row; its uuid is the key ContentProxy uses to pick a
 * category's contents.
 */
package com.velreria.majalahwanita.mvc.model.entity;

/**
 * A row of the category drawer: type 1 is a header, type 2 a category. contentCounter is the
 * number saved for its page (the favourites row shows it as a badge).
 */
public class SidebarEntity {
    public long id;
    public String uuid;
    public int type;
    public String title;
    public String icon;
    public int contentCounter;
}
