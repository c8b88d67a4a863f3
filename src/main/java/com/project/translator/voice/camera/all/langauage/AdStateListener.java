/*
 * Ad listener tied to a Camera_TranslatorActivity: when the banner finishes loading, it makes the
 * activity's adView visible.
 */
package com.project.translator.voice.camera.all.langauage;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the camera screen's banner once it has loaded.
 */
public class AdStateListener extends AdListener {

    public Camera_TranslatorActivity activity;

    public AdStateListener(Camera_TranslatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // Only the load event is handled, so after a failed load the view keeps whatever
        // visibility it already had.
        activity.adView.setVisibility(View.VISIBLE);
    }
}
