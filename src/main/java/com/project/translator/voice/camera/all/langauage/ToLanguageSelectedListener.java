/*
 * Spinner listener for the voice screen's target language: each selection is saved under
 * key-to_spinner and its name shown in toLanguageLabel.
 */
package com.project.translator.voice.camera.all.langauage;

import android.view.View;
import android.widget.AdapterView;

/**
 * Saves the voice screen's to language and shows its name.
 */
public class ToLanguageSelectedListener implements AdapterView.OnItemSelectedListener {

    public VoiceTranslatorActivity activity;

    public ToLanguageSelectedListener(VoiceTranslatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes LanguageData's arrays, so, for example, 67 saves 67 and shows Spanish.
        // PrefManager.getInstance() is null until AppUtils.init has run.
        PrefManager.getInstance().putInt("key-to_spinner", position);
        activity.toLanguageLabel.setText(LanguageData.languageNames[position]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
