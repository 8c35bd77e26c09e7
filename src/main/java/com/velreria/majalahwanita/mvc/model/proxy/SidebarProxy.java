/*
 * Reads the sidebar table of the app's SQLite database into SidebarEntity rows, and reads or
 * writes the content_counter kept for each row by uuid. The list queries share COLUMNS and the
 * mapper in query, so the column order in COLUMNS fixes the cursor indexes that query reads.
 * getSidebarPage and saveSidebarPage touch content_counter alone. The DatabaseHelper is injected
 * in the constructor, so every method relies on Injector having supplied it.
 */
package com.velreria.majalahwanita.mvc.model.proxy;

import android.database.Cursor;

import com.velreria.majalahwanita.Injector;
import com.velreria.majalahwanita.mvc.model.entity.SidebarEntity;
import com.velreria.majalahwanita.mvc.model.helper.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The drawer rows of the sidebar table and the count saved for each row's page.
 */
public class SidebarProxy {
    /**
     * The column order here is the order query reads by index: 0 id, 1 uuid, 2 type, 3 title, 4
     * icon, 5 content_counter.
     */
    private static final String COLUMNS = "SELECT id, uuid, type, title, icon, content_counter FROM sidebar";

    @Inject
    protected DatabaseHelper databaseHelper;

    public SidebarProxy() {
        Injector.inject(this);
    }

    public List<SidebarEntity> getSidebars() {
        return query(COLUMNS + " ORDER BY id");
    }

    /**
     * The first category (type 2) of the drawer.
     */
    public SidebarEntity getSelectedSidebar() {
        List<SidebarEntity> sidebars = query(COLUMNS + " WHERE type = 2 ORDER BY id LIMIT 1");
        // When no row has type 2 the result is null, so callers must check it before use.
        return sidebars.isEmpty() ? null : sidebars.get(0);
    }

    public int getSidebarPage(String uuid) {
        Cursor cursor = databaseHelper.getReadableDatabase().rawQuery(
                "SELECT content_counter FROM sidebar WHERE uuid = ?", new String[]{uuid});
        try {
            // A uuid with no row yields 0, the same value as a row whose counter was never raised.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public void saveSidebarPage(String uuid, int count) {
        // An unknown uuid matches no row and nothing is written; this method never inserts a row.
        databaseHelper.getWritableDatabase().execSQL(
                "UPDATE sidebar SET content_counter = ? WHERE uuid = ?", new Object[]{count, uuid});
    }

    protected List<SidebarEntity> query(String sql) {
        List<SidebarEntity> sidebars = new ArrayList<SidebarEntity>();
        // No selection arguments are bound, so sql must be complete as given.
        Cursor cursor = databaseHelper.getReadableDatabase().rawQuery(sql, null);
        try {
            while (cursor.moveToNext()) {
                SidebarEntity sidebar = new SidebarEntity();
                sidebar.id = cursor.getLong(0);
                sidebar.uuid = cursor.getString(1);
                sidebar.type = cursor.getInt(2);
                sidebar.title = cursor.getString(3);
                sidebar.icon = cursor.getString(4);
                sidebar.contentCounter = cursor.getInt(5);
                sidebars.add(sidebar);
            }
        } finally {
            // Closing in finally frees the cursor even when a read throws.
            cursor.close();
        }
        return sidebars;
    }
}
