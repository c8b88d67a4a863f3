/*
 * Click handler that opens the store details page of the running app, keyed by its package name.
 */
package com.project.translator.voice.camera.all.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.project.translator.voice.camera.all.langauage.MainActivity;

/**
 * Opens this app's store page.
 */
public class RateUsClickListener implements View.OnClickListener {

    public MainActivity activity;

    public RateUsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
