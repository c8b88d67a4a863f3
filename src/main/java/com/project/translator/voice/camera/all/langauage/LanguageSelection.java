package com.project.translator.voice.camera.all.langauage;

import java.util.ArrayList;

/**
 * Language choices kept while the process lives, and the addresses of the translation services.
 */
public class LanguageSelection {

    /** Positions in R.array.lang_array (Translate_Text_Activity): English to Spanish. */
    public static int fromPosition = 18;
    public static int toPosition = 67;

    /** Positions in LANGUAGE_CODES (TranslationActivity, Camera_TranslatorActivity). */
    public static int sourcePosition = 0;
    /**
     * Index 1 needs LANGUAGE_CODES to hold at least two entries. The list stays empty until
     * fetchLanguages succeeds.
     */
    public static int targetPosition = 1;
    public static final int DEFAULT_LANGUAGE_INDEX = 1;

    /** Language codes in the order of the names ApiClient.fetchLanguages returned last. */
    public static ArrayList<String> LANGUAGE_CODES = new ArrayList<>();

    /** The JSON translate API (getLangs, translate). */
    public static String BASE_URL = "https://translate.yandex.net/api/v1.5/tr.json";
    /** The web translator's mobile page (?sl=&tl=&q=). */
    public static String TRANSLATE_URL = "https://translate.google.com/m";
}
