/*
 * Reads and writes the content table through the injected DatabaseHelper. Three listing modes, one
 * category, a title or excerpt search, and the favourites, each have a page query ordered newest
 * first with LIMIT and OFFSET, plus a count so callers know when to stop paging. Every page query
 * goes through query, which maps the column order of COLUMNS back onto ContentEntity. saveContents
 * stores downloads while keeping the favourite flags already stored, and insertContent writes an
 * entity with its own flag.
 */
package com.velreria.majalahwanita.mvc.model.proxy;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.velreria.majalahwanita.Injector;
import com.velreria.majalahwanita.mvc.model.entity.ContentEntity;
import com.velreria.majalahwanita.mvc.model.helper.DatabaseHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Stored contents, newest first: by category, by search text, and the favourites.
 */
public class ContentProxy {
    /**
     * query reads the cursor by column index, so the order of columns here must match the index
     * used for each field there.
     */
    private static final String COLUMNS =
            "SELECT uuid, sidebar_uuid, title, excerpt, url, image_url_thumbnail, publish_date, favorite FROM content";
    /**
     * Both placeholders get the same pattern; the search page and its count share this clause, so
     * they always agree on which rows match.
     */
    private static final String MATCHES = " WHERE title LIKE ? OR excerpt LIKE ?";
    /**
     * Left open after the seventh value, so each caller appends its own favorite expression and
     * the closing bracket; OR REPLACE swaps out any row that clashes on a unique key instead of
     * failing.
     */
    private static final String INSERT = "INSERT OR REPLACE INTO content"
            + " (uuid, sidebar_uuid, title, excerpt, url, image_url_thumbnail, publish_date, favorite)"
            + " VALUES (?, ?, ?, ?, ?, ?, ?, ";

    @Inject
    protected DatabaseHelper databaseHelper;

    public ContentProxy() {
        // Injection happens in the constructor, so Injector.init must already have run.
        Injector.inject(this);
    }

    public List<ContentEntity> getContentList(String sidebarUuid, int offset, int limit) {
        // For example, offset 20 and limit 10 give the 21st to 30th newest contents of the
        // category.
        return query(COLUMNS + " WHERE sidebar_uuid = ? ORDER BY publish_date DESC LIMIT ? OFFSET ?",
                sidebarUuid, String.valueOf(limit), String.valueOf(offset));
    }

    public long getContentCount(String sidebarUuid) {
        return DatabaseUtils.queryNumEntries(databaseHelper.getReadableDatabase(), "content",
                "sidebar_uuid = ?", new String[]{sidebarUuid});
    }

    /**
     * Contents whose title or excerpt contains the query.
     */
    public List<ContentEntity> getContentPage(String query, int offset, int limit) {
        // For example, "diet" becomes "%diet%" and matches anywhere in the title or excerpt;
        // SQLite's LIKE ignores ASCII case, and any % or _ the user types keeps its wildcard
        // meaning.
        String pattern = "%" + query + "%";
        return query(COLUMNS + MATCHES + " ORDER BY publish_date DESC LIMIT ? OFFSET ?",
                pattern, pattern, String.valueOf(limit), String.valueOf(offset));
    }

    /**
     * How many contents match the query.
     */
    public long getContentPageCount(String query) {
        String pattern = "%" + query + "%";
        // Counts with the same pattern as getContentPage, so paging stops exactly at the last
        // match.
        return DatabaseUtils.longForQuery(databaseHelper.getReadableDatabase(),
                "SELECT COUNT(*) FROM content" + MATCHES, new String[]{pattern, pattern});
    }

    /**
     * The favourite contents.
     */
    public List<ContentEntity> getContentRange(int offset, int limit) {
        // Favourites are stored as 1, so only flagged rows are listed, newest first, paged like
        // the other modes.
        return query(COLUMNS + " WHERE favorite = 1 ORDER BY publish_date DESC LIMIT ? OFFSET ?",
                String.valueOf(limit), String.valueOf(offset));
    }

    public int getContentTotal() {
        return (int) DatabaseUtils.queryNumEntries(databaseHelper.getReadableDatabase(), "content", "favorite = 1");
    }

    /**
     * Stores the content with its own favourite flag.
     */
    public void insertContent(ContentEntity content) {
        // The closing placeholder takes 1 or 0 from the entity, replacing whatever flag was stored
        // for that row.
        databaseHelper.getWritableDatabase().execSQL(INSERT + "?)", values(content, content.favorite ? 1 : 0));
    }

    /**
     * Stores downloaded contents; those already stored keep their favourite flag.
     */
    public void saveContents(List<ContentEntity> contents) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // One transaction for the whole batch: a failed row rolls back every insert, and the rows
        // are committed together instead of one by one.
        db.beginTransaction();
        try {
            for (ContentEntity content : contents) {
                // The subquery reads the stored flag before the row is replaced, so a stored
                // favourite stays 1 and a new uuid gets 0; the uuid binds as the eighth argument
                // through values.
                db.execSQL(INSERT + "IFNULL((SELECT favorite FROM content WHERE uuid = ?), 0))",
                        values(content, content.uuid));
            }
            // Without this mark, endTransaction rolls back; an exception from execSQL skips it.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    protected Object[] values(ContentEntity content, Object last) {
        // publishDate is saved as epoch milliseconds and a null date throws here; last fills the
        // eighth placeholder.
        return new Object[]{content.uuid, content.sidebarUuid, content.title, content.excerpt, content.url,
                content.imageUrlThumbnail, content.publishDate.getTime(), last};
    }

    protected List<ContentEntity> query(String sql, String... args) {
        List<ContentEntity> contents = new ArrayList<ContentEntity>();
        Cursor cursor = databaseHelper.getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                ContentEntity content = new ContentEntity();
                content.uuid = cursor.getString(0);
                content.sidebarUuid = cursor.getString(1);
                content.title = cursor.getString(2);
                content.excerpt = cursor.getString(3);
                content.url = cursor.getString(4);
                content.imageUrlThumbnail = cursor.getString(5);
                // Turns the stored milliseconds back into a Date, the inverse of values.
                content.publishDate = new Date(cursor.getLong(6));
                // Any stored value other than 1 reads as not a favourite.
                content.favorite = cursor.getInt(7) == 1;
                contents.add(content);
            }
        } finally {
            // Closed in finally, so a failure while mapping a row doesn't leave the cursor open.
            cursor.close();
        }
        return contents;
    }
}
