/*
 * Click handler for the exit sheet's No button: it dismisses the activity's exitDialog and leaves
 * the activity running.
 */
package com.project.translator.voice.camera.all.common;

import android.view.View;

import com.project.translator.voice.camera.all.langauage.MainActivity;

/**
 * Exit sheet's No: closes the sheet and stays.
 */
public class ExitNoClickListener implements View.OnClickListener {

    public MainActivity activity;

    public ExitNoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // exitDialog is read at click time, so it must be set on the activity before this button
        // can be tapped.
        activity.exitDialog.dismiss();
    }
}
