/*
 * Parallel lookup tables for the voice screen, all read with the same spinner position:
 * languageNames for display, speechCodes for the translate request, voiceCodes for speech output
 * and the history's code columns, and flagIcons for the history row. Nothing checks that the
 * arrays line up, so adding or moving a language means changing all four at the same index.
 * TranslateTask reads every array at both of its positions, and the selection listeners read
 * languageNames. For example, position 18 gives English, en and en; position 4 gives Azerbaijani,
 * az and an empty voice code.
 */
package com.project.translator.voice.camera.all.langauage;

import com.kickstartfreeapps.language.translate.online.learn.free.all.R;

/**
 * The voice screen's languages, by spinner position: the same languages as R.array.lang_array.
 * The flag art is missing, so every entry shows the same placeholder.
 */
public class LanguageData {

    /**
     * Static and not set here, so it starts at 0 and a single value is shared by every screen for
     * the life of the process.
     */
    public static int clickCount;

    /**
     * Display names. The index is the spinner position saved under key-from_spinner and
     * key-to_spinner. speechCodes below uses the same index, and TranslateTask joins the two
     * positions' speech codes as from-to in its lang parameter, so positions 18 and 67 give en-es.
     * voiceCodes shares the index too. An empty entry means no voice: TranslateTask stores it as
     * the language code and writes 0 in the voice column, so position 4 stores an empty code with
     * voice 0. The trailing comma in each initializer is legal Java and adds no element.
     */
    public static String[] languageNames = {
            "Afrikaans", "Albanian", "Arabic", "Armenian", "Azerbaijani",
            "Basque", "Bengali", "Belarusian", "Bosnian", "Bulgarian",
            "Catalan", "Cebuano", "Chinese Simplified", "Chinese Traditional", "Croatian",
            "Czech", "Danish", "Dutch", "English", "Esperanto",
            "Estonian", "Filipino", "Finnish", "French", "Galician",
            "Georgian", "German", "Greek", "Gujarati", "Haitian Creole",
            "Hausa", "Hebrew", "Hindi", "Hmong", "Hungarian",
            "Icelandic", "Igbo", "Indonesian", "Irish", "Italian",
            "Japanese", "Javanese", "Kannada", "Khmer", "Korean",
            "Lao", "Latin", "Latvian", "Lithuanian", "Macedonian",
            "Malay", "Maltese", "Maori", "Marathi", "Mongolian",
            "Nepali", "Norwegian", "Persian", "Polish", "Portuguese",
            "Punjabi", "Romanian", "Russian", "Serbian", "Slovak",
            "Slovenian", "Somali", "Spanish", "Swahili", "Swedish",
            "Tamil", "Telugu", "Thai", "Turkish", "Ukrainian",
            "Urdu", "Vietnamese", "Welsh", "Yiddish", "Yoruba",
            "Zulu", "Kazakh", "Chichewa", "Malagasy", "Malayalam",
            "Myanmar (Burnese)", "Sesotho", "Sundanese", "Tajik", "Uzbek",
            "Sinhala",
    };

    /** Language codes for speech recognition and translation. */
    public static String[] speechCodes = {
            "af", "sq", "ar", "hy", "az", "eu", "bn", "be", "bs", "bg",
            "ca", "ceb", "zh-CN", "zh-TW", "hr", "cs", "da", "nl", "en", "eo",
            "et", "tl", "fi", "fr", "gl", "ka", "de", "el", "gu", "ht",
            "ha", "iw", "hi", "hmn", "hu", "is", "ig", "id", "ga", "it",
            "ja", "jw", "kn", "km", "ko", "lo", "la", "lv", "lt", "mk",
            "ms", "mt", "mi", "mr", "mn", "ne", "no", "fa", "pl", "pt",
            "pa", "ro", "ru", "sr", "sk", "sl", "so", "es", "sw", "sv",
            "ta", "te", "th", "tr", "uk", "ur", "vi", "cy", "yi", "yo",
            "zu", "kk", "ny", "mg", "ml", "my", "st", "su", "tg", "uz",
            "si",
    };

    /** Codes for speech output; "" where there is no voice. */
    public static String[] voiceCodes = {
            "af", "sq", "ar", "hy", "", "", "bn", "", "bs", "bg",
            "ca", "", "zh-CN", "zh-TW", "hr", "cs", "da", "nl", "en", "eo",
            "et", "tl", "fi", "fr", "", "", "de", "el", "gu", "",
            "", "", "hi", "", "hu", "is", "", "id", "", "it",
            "ja", "jw", "kn", "km", "ko", "", "la", "lv", "", "mk",
            "ms", "", "", "mr", "", "ne", "no", "", "pl", "pt",
            "", "ro", "ru", "sr", "sk", "", "", "es", "sw", "sv",
            "ta", "te", "th", "tr", "uk", "ur", "vi", "cy", "", "",
            "", "", "", "", "ml", "my", "", "su", "", "",
            "si",
    };

    /**
     * Drawable ids that TranslateTask stores in source_flag and target_flag. Every entry names the
     * same drawable, so each history row gets that one image whichever languages it pairs.
     */
    public static int[] flagIcons = {
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder, R.drawable.ic_flag_placeholder,
            R.drawable.ic_flag_placeholder,
    };
}
