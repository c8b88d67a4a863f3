/*
 * Click handler that starts TranslationHistoryActivity from the activity it was built with.
 */
package com.project.translator.voice.camera.all.langauage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens the voice translation history.
 */
public class HistoryClickListener implements View.OnClickListener {

    public Activity activity;

    public HistoryClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An explicit intent for TranslationHistoryActivity, started from the stored activity.
        activity.startActivity(new Intent(activity, TranslationHistoryActivity.class));
    }
}
