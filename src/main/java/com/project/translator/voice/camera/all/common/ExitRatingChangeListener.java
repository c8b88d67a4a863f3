package com.project.translator.voice.camera.all.common;

import android.widget.RatingBar;

import com.project.translator.voice.camera.all.langauage.MainActivity;

/**
 * A rating set by the user on the exit sheet opens this app's store page and closes the sheet.
 */
public class ExitRatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public MainActivity activity;

    public ExitRatingChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Only user changes count, so setting the rating from code does not open the store page.
        if (fromUser) {
            new RateUsClickListener(activity).onClick(ratingBar);
            // The rating value itself is never read. Any user change opens the page, then the
            // sheet closes.
            activity.exitDialog.dismiss();
        }
    }
}
