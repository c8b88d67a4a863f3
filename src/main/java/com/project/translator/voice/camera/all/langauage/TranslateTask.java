/*
 * Runs one voice-screen translation as an AsyncTask. doInBackground builds the translate request
 * from the two LanguageData positions, fetches the result through ApiClient and, if one arrived,
 * inserts a history row. onPostExecute then hands the text, or null on failure, to callback on the
 * UI thread. callback is a public field set after construction and before execute; if it is still
 * null, the result is dropped. The activity inside speechHelper supplies the API key and the
 * database context.
 */
package com.project.translator.voice.camera.all.langauage;

import android.content.ContentValues;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.format.DateFormat;

import com.kickstartfreeapps.language.translate.online.learn.free.all.R;

import java.util.Date;

/**
 * The voice screen's translation: translates text between two LanguageData positions through
 * ApiClient, saves the pair into the history table and reports the result to the callback.
 */
public class TranslateTask extends AsyncTask<Void, Void, String> {

    /**
     * Receives null when ApiClient.fetchTranslation failed, including any response whose code is
     * not 200.
     */
    public interface Callback {
        void onTranslateDone(String translatedText);
    }

    public Callback callback;
    public SpeechHelper speechHelper;
    public String text;
    public int fromPosition, toPosition;

    public TranslateTask(SpeechHelper speechHelper, String text, int fromPosition, int toPosition) {
        this.speechHelper = speechHelper;
        this.text = text;
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    @Override
    public String doInBackground(Void... voids) {
        // For example, positions 18 and 67 with text hi give
        // BASE_URL/translate?key=…&lang=en-es&text=hi. appendQueryParameter percent-encodes the
        // text and key.
        String url = Uri.parse(LanguageSelection.BASE_URL).buildUpon()
                .appendPath("translate")
                .appendQueryParameter("key", speechHelper.activity.getString(R.string.API_KEY))
                .appendQueryParameter("lang", LanguageData.speechCodes[fromPosition] + "-" + LanguageData.speechCodes[toPosition])
                .appendQueryParameter("text", text).toString();
        String translated = ApiClient.fetchTranslation(url);
        // Only a successful translation is saved, so a failed request leaves no history row.
        if (translated != null) {
            ContentValues values = new ContentValues();
            values.put(Constants.COLUMN_SOURCE_LANGUAGE, LanguageData.languageNames[fromPosition]);
            values.put(Constants.COLUMN_SOURCE_TEXT, text);
            // The code column takes voiceCodes rather than speechCodes, so a language without a
            // voice stores an empty code here, beside a voice flag of 0.
            values.put(Constants.COLUMN_SOURCE_LANGUAGE_CODE, LanguageData.voiceCodes[fromPosition]);
            values.put(Constants.COLUMN_SOURCE_FLAG, LanguageData.flagIcons[fromPosition]);
            values.put(Constants.COLUMN_SOURCE_VOICE, LanguageData.voiceCodes[fromPosition].equals("") ? 0 : 1);
            values.put(Constants.COLUMN_LANGUAGE_NAME, LanguageData.languageNames[toPosition]);
            values.put(Constants.COLUMN_TARGET_LANGUAGE_CODE, LanguageData.voiceCodes[toPosition]);
            values.put(Constants.COLUMN_RESULT_TEXT, translated);
            values.put(Constants.COLUMN_TARGET_FLAG, LanguageData.flagIcons[toPosition]);
            values.put(Constants.COLUMN_TARGET_VOICE, LanguageData.voiceCodes[toPosition].equals("") ? 0 : 1);
            // Local time when the row is saved, in the same text form that date_time is declared
            // for.
            values.put(Constants.COLUMN_DATE_TIME, DateFormat.format("yyyy-MM-dd HH:mm", new Date()).toString());
            // A fresh helper is opened for each task and closed right after the single insert,
            // releasing its connection.
            DatabaseHelper helper = new DatabaseHelper(speechHelper.activity);
            helper.getWritableDatabase().insert(Constants.TABLE_HISTORY, null, values);
            helper.close();
        }
        return translated;
    }

    @Override
    public void onPostExecute(String translated) {
        if (callback != null) {
            // Runs on the UI thread with the value returned by doInBackground.
            callback.onTranslateDone(translated);
        }
    }
}
