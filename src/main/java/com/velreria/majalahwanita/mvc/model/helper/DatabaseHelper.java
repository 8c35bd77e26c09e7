/*
 * SQLiteOpenHelper for the prebuilt content database; ContentProxy gets it injected and opens it
 * for every read and write.
 */
package com.velreria.majalahwanita.mvc.model.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database that StartupCommand copies from assets/databases. Its tables and sidebar rows
 * come with that file, whose user_version matches DATABASE_VERSION.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "content_v4.db";
    public static final int DATABASE_VERSION = 4;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Left empty: the tables come with the copied file, so if SQLite ever creates the file itself,
     * it stays without tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Also empty, so an older file only has its user_version raised to DATABASE_VERSION, and its
     * tables stay as they were.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
