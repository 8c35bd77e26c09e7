/*
 * Plain mutable holder for one settings row, filled only by its constructor; every field is public
 * and read directly by the code that draws the list.
 */
package com.velreria.majalahwanita.mvc.model.common;

/**
 * A row of the settings list; type picks its layout (see SettingsAdapter).
 */
public class SettingsEntity {
    public int id;
    public int type;
    public String title;
    public String subtitle;
    public String value;

    public SettingsEntity(int id, int type, String title, String subtitle, String value) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
    }
}
