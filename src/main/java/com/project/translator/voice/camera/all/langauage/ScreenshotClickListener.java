/*
 * Click handler that passes its VoiceTranslatorActivity to the static saveScreenshot.
 */
package com.project.translator.voice.camera.all.langauage;

import android.view.View;

/**
 * The voice screen's screenshot button.
 */
public class ScreenshotClickListener implements View.OnClickListener {

    public VoiceTranslatorActivity activity;

    public ScreenshotClickListener(VoiceTranslatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored; only the activity given to the constructor is passed on.
        VoiceTranslatorActivity.saveScreenshot(activity);
    }
}
