package com.project.translator.voice.camera.all.langauage;

import android.app.Activity;

/**
 * Hands the voice screen's activity to its translation tasks.
 */
public class SpeechHelper {

    public Activity activity;

    public SpeechHelper(Activity activity) {
        // TranslateTask reads the API key string and opens the history database through this
        // activity.
        this.activity = activity;
    }
}
