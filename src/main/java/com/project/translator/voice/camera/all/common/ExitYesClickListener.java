package com.project.translator.voice.camera.all.common;

import android.view.View;

import com.project.translator.voice.camera.all.langauage.MainActivity;

/**
 * Exit sheet's Yes: closes the sheet and leaves the app.
 */
public class ExitYesClickListener implements View.OnClickListener {

    public MainActivity activity;

    public ExitYesClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The sheet is dismissed before finish, so it is not left attached to a finishing
        // activity.
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
