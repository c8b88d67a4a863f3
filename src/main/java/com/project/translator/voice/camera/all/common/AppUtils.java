package com.project.translator.voice.camera.all.common;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.project.translator.voice.camera.all.langauage.PrefManager;

/**
 * The app's own helpers: start-up, short messages and the speech-audio address.
 */
public class AppUtils {

    /** The web translator's text-to-speech address. */
    public static String TTS_URL = "https://translate.google.com/translate_tts";

    /** Runs once at start, after AppInitializer.init. */
    public static void init() {
        // Reads AppInitializer.application, so AppInitializer.init must have run first, or
        // application is still null here.
        PrefManager.instance = new PrefManager(AppInitializer.application);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The address of text spoken in lang. */
    public static String getSpeechUrl(String text, String lang) {
        // appendQueryParameter encodes each value, so text with spaces or & stays inside the q
        // parameter.
        return Uri.parse(TTS_URL).buildUpon()
                .appendQueryParameter("ie", "UTF-8")
                .appendQueryParameter("client", "tw-ob")
                .appendQueryParameter("tl", lang)
                .appendQueryParameter("q", text).toString();
    }
}
