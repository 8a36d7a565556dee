/*
 * Opens a local SQLite database and creates its tables from two parallel arrays of table names and
 * column definitions. The Android open helper calls onCreate for a new database, and onUpgrade for
 * a version bump, which reuses onCreate.
 */
package com.talletia.ztelink.reserved.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the SDK's local database and creates the given tables, each from its column list.
 */
public class SQLiteHelper extends SQLiteOpenHelper {
    /**
     * Paired by index with tableColumns; onCreate loops over this array's length, so tableColumns
     * must be at least as long.
     */
    private final String[] tableNames;
    private final String[] tableColumns;

    public SQLiteHelper(Context context, String dbName, String[] tableNames, String[] tableColumns, int version) {
        super(context, dbName, null, version);
        this.tableNames = tableNames;
        this.tableColumns = tableColumns;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (int i = 0; i < tableNames.length; i++) {
            // For example, name "T" with columns "a, b" runs "create table if not exists T (a,
            // b)"; the if-not-exists check leaves existing tables as they are.
            db.execSQL("create table if not exists " + tableNames[i] + " (" + tableColumns[i] + ")");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only tables that do not exist yet get created, so existing tables keep their old columns
        // and rows.
        onCreate(db);
    }
}
