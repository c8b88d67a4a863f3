/*
 * Click handler that uses an ACTION_VIEW intent to open the store's publisher search, built from
 * the publisher_name string resource.
 */
package com.project.translator.voice.camera.all.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.kickstartfreeapps.language.translate.online.learn.free.all.R;
import com.project.translator.voice.camera.all.langauage.MainActivity;

/**
 * Opens the store page that lists the publisher's apps.
 */
public class MoreButtonClickListener implements View.OnClickListener {

    public MainActivity activity;

    public MoreButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + activity.getString(R.string.publisher_name))));
    }
}
