/*
 * SQLiteOpenHelper for translation_history.db. onCreate builds the history table from the
 * Constants names the first time the database is opened. TranslateTask opens it through
 * getWritableDatabase for each insert.
 */
package com.project.translator.voice.camera.all.langauage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The voice translation history database.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // Version 1 with no cursor factory; the file and table are created lazily on the first
        // getWritableDatabase or getReadableDatabase call.
        super(context, "translation_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Flag and voice columns are INTEGER. date_time is TEXT, and its yyyy-MM-dd HH:mm form
        // sorts by text in time order.
        db.execSQL("create table " + Constants.TABLE_HISTORY + " ("
                + Constants.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Constants.COLUMN_SOURCE_LANGUAGE + " TEXT, "
                + Constants.COLUMN_SOURCE_TEXT + " TEXT, "
                + Constants.COLUMN_SOURCE_LANGUAGE_CODE + " TEXT, "
                + Constants.COLUMN_SOURCE_FLAG + " INTEGER, "
                + Constants.COLUMN_SOURCE_VOICE + " INTEGER, "
                + Constants.COLUMN_LANGUAGE_NAME + " TEXT, "
                + Constants.COLUMN_TARGET_LANGUAGE_CODE + " TEXT, "
                + Constants.COLUMN_RESULT_TEXT + " TEXT, "
                + Constants.COLUMN_TARGET_FLAG + " INTEGER, "
                + Constants.COLUMN_TARGET_VOICE + " INTEGER, "
                + Constants.COLUMN_DATE_TIME + " TEXT)");
    }

    /**
     * Empty: at version 1 it is not called.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
