/*
 * Owns an SQLiteOpenHelper for results.db, whose onCreate makes the result table the first time
 * the database is opened, and inserts translation rows into that table. saveResult writes through
 * the static database field, which this class never assigns, so callers must set it, for example
 * from openHelper.getWritableDatabase(), before the first save.
 */
package com.project.translator.voice.camera.all.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The text translator's history: one row per translation in the table result.
 */
public class ResultDbHelper {

    /**
     * Static, so one handle is shared by every instance and outlives any single helper.
     */
    public static SQLiteDatabase database;
    public SQLiteOpenHelper openHelper;

    public ResultDbHelper(Context context) {
        openHelper = new SQLiteOpenHelper(context, "results.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // from and to are SQL keywords, hence the backticks here and in saveResult; id is
                // assigned by AUTOINCREMENT, starting at 1.
                db.execSQL("create table result (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `from` TEXT, `to` TEXT, "
                        + "`from_text` TEXT, `to_text` TEXT, `from_code` TEXT, `to_code` TEXT, `native_text` TEXT)");
            }

            // Empty: with the version fixed at 1, the schema stays as onCreate made it.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void saveResult(String from, String to, String fromText, String toText, String fromCode, String toCode, String nativeText) {
        ContentValues values = new ContentValues();
        values.put("`from`", from);
        values.put("`to`", to);
        values.put("`from_text`", fromText);
        values.put("`to_text`", toText);
        values.put("`from_code`", fromCode);
        values.put("`to_code`", toCode);
        values.put("`native_text`", nativeText);
        // SQLiteDatabase.insert returns -1 on failure instead of throwing, and that return value
        // is dropped here.
        database.insert("result", null, values);
    }
}
