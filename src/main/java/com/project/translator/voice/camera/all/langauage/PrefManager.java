/*
 * Wraps the translator_prefs SharedPreferences behind a static instance that AppUtils.init
 * creates. getInstance returns null before that, so callers such as the spinner listeners rely on
 * start-up having run.
 */
package com.project.translator.voice.camera.all.langauage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (saved spinner positions, the ads-free purchase flag). AppUtils.init()
 * creates the instance at start-up.
 */
public class PrefManager {

    public static PrefManager instance;
    public SharedPreferences preferences;

    public PrefManager(Context context) {
        preferences = context.getSharedPreferences("translator_prefs", Context.MODE_PRIVATE);
    }

    public static PrefManager getInstance() {
        return instance;
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return preferences.getBoolean(key, false);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply writes to disk in the background, but later reads through the same preferences see
        // the new value at once.
        preferences.edit().putInt(key, value).apply();
    }
}
