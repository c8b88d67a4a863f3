/*
 * Exercises TranslationActivity: speech input with a choice dialog, translation, text-to-speech,
 * swapping and clearing, an interstitial on the fifth translate, and the offline screen. setUp
 * starts the TranslationServer and resets static fields so each test begins from the same counter
 * and language positions. start builds the activity and drains the main looper, and click does the
 * same after a click, so posted results are visible to the assertions that follow.
 */
package com.project.translator.voice.camera.all.langauage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;

import com.kickstartfreeapps.language.translate.online.learn.free.all.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import translation.TranslationServer;

@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    private TranslationServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Static fields keep their values across tests, so the counter and positions 1 and 2 are
        // reset here. The first test expects these positions to show English and Spanish.
        ConnectivityHelper.translateCount = 0;
        LanguageSelection.sourcePosition = 1;
        LanguageSelection.targetPosition = 2;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private TranslationActivity start() {
        TranslationActivity activity = Robolectric.buildActivity(TranslationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listenTranslateSpeakSwapAndClear() throws Throwable {
        TranslationActivity activity = start();
        assertEquals(3, activity.fromSpinner.getAdapter().getCount());
        assertEquals("English", activity.fromSpinner.getSelectedItem());
        assertEquals("Spanish", activity.toSpinner.getSelectedItem());
        assertEquals("en", activity.sourceLanguage);
        assertEquals("es", activity.targetLanguage);

        click(activity, R.id.image_listen);
        Intent listen = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", listen.getAction());
        // The recognizer intent must ask for the source language code.
        assertEquals("en", listen.getStringExtra("android.speech.extra.LANGUAGE"));
        Intent matches = new Intent().putStringArrayListExtra("android.speech.extra.RESULTS",
                new ArrayList<>(Arrays.asList("Good morning", "Hello world")));
        // Two matches come back and are offered in a dialog. Picking index 1 must close the dialog
        // and put that match in the input field.
        shadowOf(activity).receiveResult(listen, Activity.RESULT_OK, matches);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.list);
        shadowOf(list).performItemClick(1);
        assertFalse(dialog.isShowing());
        assertEquals("Hello world", activity.inputText.getText().toString());

        click(activity, R.id.btnSend);
        assertEquals("Hola Mundo", activity.translatedText.getText().toString());

        ShadowTextToSpeech.addLanguageAvailability(new Locale("es"));
        // the speech engine is ready
        shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The speak button is checked only after init has reported success.
        assertTrue(activity.speakButton.isEnabled());
        activity.speakButton.performClick();
        assertTrue(activity.processingDialog.isShowing());
        // the engine reports that speech started
        TestSupport.onEngineThread(() -> shadowOf(activity.tts).getUtteranceProgressListener().onStart("UniqueID"));
        assertFalse(activity.processingDialog.isShowing());
        assertEquals("Hola Mundo", shadowOf(activity.tts).getLastSpokenText());
        assertEquals("es", shadowOf(activity.tts).getCurrentLanguage().getLanguage());

        // Swap must exchange the spinner selections, both language codes and the two texts, so the
        // translation becomes the new input.
        click(activity, R.id.image_swap);
        assertEquals("Spanish", activity.fromSpinner.getSelectedItem());
        assertEquals("English", activity.toSpinner.getSelectedItem());
        assertEquals("es", activity.sourceLanguage);
        assertEquals("en", activity.targetLanguage);
        assertEquals("Hola Mundo", activity.inputText.getText().toString());
        assertEquals("Hello world", activity.translatedText.getText().toString());

        click(activity, R.id.clear_text);
        assertEquals("", activity.inputText.getText().toString());
        assertEquals("", activity.translatedText.getText().toString());
    }

    @Test
    public void everyFifthTranslateGoesThroughTheInterstitial() {
        TranslationActivity activity = start();
        activity.inputText.setText("Hello world");
        // With the counter at 5, this click shows the interstitial instead of translating. The
        // counter resets to 0, the ad is consumed and no longer loaded, and the output stays
        // empty. The translation appears only after idling delivers the ad's close.
        ConnectivityHelper.translateCount = 5;
        activity.findViewById(R.id.btnSend).performClick();
        assertEquals(0, ConnectivityHelper.translateCount);
        assertFalse(activity.interstitialAd.isLoaded());
        assertEquals("", activity.translatedText.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hola Mundo", activity.translatedText.getText().toString());
    }

    @Test
    public void withoutNetworkTheScreenSaysSoAndDoesNothing() {
        // Clearing the active network before start makes the activity come up offline. The
        // not-connected view shows, the spinner gets no adapter, and neither send nor listen
        // produces text or starts an activity.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        TranslationActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view_not_connected).getVisibility());
        assertNull(activity.fromSpinner.getAdapter());
        activity.inputText.setText("Hello world");
        click(activity, R.id.btnSend);
        click(activity, R.id.image_listen);
        assertEquals("", activity.translatedText.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
