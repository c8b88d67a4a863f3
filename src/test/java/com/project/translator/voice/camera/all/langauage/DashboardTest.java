/*
 * Exercises MainActivity as the dashboard: application wiring through AppInitializer, the banner,
 * buttons that navigate only after the interstitial closes, the store links, and the exit sheet
 * opened by back. The start and click helpers build or click, then drain the main looper so posted
 * work, including an ad closing, has run. Only everyScreenOpens starts a TranslationServer, before
 * it builds each screen.
 */
package com.project.translator.voice.camera.all.langauage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;

import com.kickstartfreeapps.language.translate.online.learn.free.all.R;
import com.project.translator.voice.camera.all.common.AppInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import translation.TranslationServer;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startRunsTheApplicationAndShowsTheBanner() {
        MainActivity activity = start();
        // Building the activity must record the RouteApplication and the current activity in
        // AppInitializer's static fields.
        assertTrue(AppInitializer.application instanceof RouteApplication);
        assertEquals(activity, AppInitializer.currentActivity);
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
    }

    @Test
    public void eachDashboardButtonOpensItsScreenThroughTheInterstitial() {
        MainActivity activity = start();
        int[] buttons = {R.id.btn_voice, R.id.btn_conservation, R.id.btn_camera, R.id.iv_text};
        Class<?>[] screens = {VoiceTranslatorActivity.class, TranslationActivity.class,
                Camera_TranslatorActivity.class, Translate_Text_Activity.class};
        // For each button, the ad must be loaded beforehand and be consumed by the click, with
        // nothing started yet. Once idling closes the ad, the matching screen starts. The check at
        // the top of the loop then requires a fresh ad for the next button.
        for (int k = 0; k < buttons.length; k++) {
            assertTrue(activity.interstitialAd.isLoaded());
            activity.findViewById(buttons[k]).performClick();
            // shown: nothing opens until the ad reports closed
            assertFalse(activity.interstitialAd.isLoaded());
            // Peeks rather than pops, so the started-activity queue is left intact for the check
            // after idling.
            assertNull(shadowOf(activity).peekNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[k].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void everyScreenOpens() throws Exception {
        TranslationServer server = TestSupport.startServer();
        Class<?>[] screens = {VoiceTranslatorActivity.class, TranslationActivity.class, Camera_TranslatorActivity.class,
                Translate_Text_Activity.class, HistoryActivity.class, TranslationHistoryActivity.class};
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            // Only checks that creation did not make the screen finish itself; the class name
            // labels any failure.
            assertFalse(screen.getName(), activity.isFinishing());
        }
        server.stop();
    }

    @Test
    public void moreAppsAndRateUsOpenTheStore() {
        MainActivity activity = start();
        Intent more = click(activity, R.id.btn_more);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // The more-apps link is a store publisher search, and only its prefix is checked.
        assertTrue(more.getDataString(), more.getDataString().startsWith("market://search?q=pub:"));
        Intent rate = click(activity, R.id.btn_rate_us);
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());
    }

    @Test
    public void backShowsTheExitSheet() {
        MainActivity activity = start();
        // Back opens the exit sheet instead of finishing. btnNo dismisses it and keeps the
        // activity running.
        activity.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.btnNo).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        sheet = ShadowDialog.getLatestDialog();
        // A back press while the sheet is showing dismisses it.
        activity.onBackPressed();
        assertFalse(sheet.isShowing());

        activity.onBackPressed();
        sheet = ShadowDialog.getLatestDialog();
        RatingBar ratingBar = sheet.findViewById(R.id.ratingBar);
        // Calls the rating listener directly as a user change of 4. This must close the sheet and
        // open this package's store details page.
        ratingBar.getOnRatingBarChangeListener().onRatingChanged(ratingBar, 4f, true);
        assertFalse(sheet.isShowing());
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onBackPressed();
        sheet = ShadowDialog.getLatestDialog();
        // Only btnYes finishes the activity.
        sheet.findViewById(R.id.btnYes).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(activity.isFinishing());
    }
}
