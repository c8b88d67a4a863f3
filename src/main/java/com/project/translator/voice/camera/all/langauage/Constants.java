/*
 * String constants for the history table and its columns, shared by DatabaseHelper when it creates
 * the table and by TranslateTask when it inserts rows.
 */
package com.project.translator.voice.camera.all.langauage;

/**
 * Table and column names of the voice translation history.
 */
public class Constants {

    public static final String TABLE_HISTORY = "history";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_SOURCE_LANGUAGE = "source_language";
    public static final String COLUMN_SOURCE_TEXT = "source_text";
    public static final String COLUMN_SOURCE_LANGUAGE_CODE = "source_language_code";
    /**
     * Holds a drawable resource id, stored as INTEGER.
     */
    public static final String COLUMN_SOURCE_FLAG = "source_flag";
    /**
     * INTEGER flag: TranslateTask writes 1 when the language has a voice code and 0 when it does
     * not.
     */
    public static final String COLUMN_SOURCE_VOICE = "source_voice";
    /**
     * The target language's display name, the counterpart of source_language.
     */
    public static final String COLUMN_LANGUAGE_NAME = "language_name";
    public static final String COLUMN_TARGET_LANGUAGE_CODE = "target_language_code";
    public static final String COLUMN_RESULT_TEXT = "result_text";
    public static final String COLUMN_TARGET_FLAG = "target_flag";
    public static final String COLUMN_TARGET_VOICE = "target_voice";
    /**
     * TEXT in yyyy-MM-dd HH:mm form, as TranslateTask formats it.
     */
    public static final String COLUMN_DATE_TIME = "date_time";
}
