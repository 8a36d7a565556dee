/*
 * Stores marked numbers in the local database through a given SQLiteHelper. Each MarkNumberType
 * maps to one of two tables, and inserts, reads and deletes all go through that mapping.
 */
package com.talletia.ztelink.reserved.utils;

import android.content.ContentValues;
import android.database.Cursor;

import com.talletia.ztelink.bean.phonebook.data.MarkNumberType;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the blocked and notified numbers, one table per type.
 */
public class MarkNumberHelper {

    /**
     * A type whose isNotify is true uses NotifyMarkNumber, and any other type uses
     * BlockMarkNumber, so the two lists never share rows.
     */
    private static String table(MarkNumberType type) {
        return type.isNotify() ? "NotifyMarkNumber" : "BlockMarkNumber";
    }

    public static void insertData(SQLiteHelper helper, String number, MarkNumberType type) {
        ContentValues values = new ContentValues();
        values.put("number", number);
        // No duplicate check: inserting a number twice gives two rows.
        helper.getWritableDatabase().insert(table(type), null, values);
    }

    public static List<String> loadNumberData(SQLiteHelper helper, MarkNumberType type) {
        List<String> numbers = new ArrayList<>();
        // Rows are ordered by the id column; try-with-resources closes the cursor even if reading
        // throws.
        try (Cursor cursor = helper.getReadableDatabase().query(table(type), new String[]{"number"},
                null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                numbers.add(cursor.getString(0));
            }
        }
        return numbers;
    }

    public static void removeData(SQLiteHelper helper, String number, MarkNumberType type) {
        // Deletes every row holding that number, so duplicates are all removed at once.
        helper.getWritableDatabase().delete(table(type), "number = ?", new String[]{number});
    }
}
