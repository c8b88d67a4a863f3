/*
 * Spinner listener for the voice screen's source language: each selection is saved under
 * key-from_spinner and its name shown in fromLanguageLabel.
 */
package com.project.translator.voice.camera.all.langauage;

import android.view.View;
import android.widget.AdapterView;

/**
 * Saves the voice screen's from language and shows its name.
 */
public class FromLanguageSelectedListener implements AdapterView.OnItemSelectedListener {

    public VoiceTranslatorActivity activity;

    public FromLanguageSelectedListener(VoiceTranslatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes LanguageData's arrays, so the spinner must list these languages in the
        // same order; for example, 18 saves 18 and shows English. PrefManager.getInstance() is
        // null until AppUtils.init has run.
        PrefManager.getInstance().putInt("key-from_spinner", position);
        activity.fromLanguageLabel.setText(LanguageData.languageNames[position]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
