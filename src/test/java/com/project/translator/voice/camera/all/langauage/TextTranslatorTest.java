/*
 * Exercises Translate_Text_Activity: sending text, saving each translated pair to the result table
 * through ResultDbHelper.database, the interstitial counter, the copy, share, speech and mic
 * tools, and HistoryActivity's list of saved pairs. setUp starts the TranslationServer, which also
 * points LanguageSelection.TRANSLATE_URL at it. It then zeroes ConnectivityHelper.adCounter and
 * builds the activity. send types into the source field, clicks send, drains the looper and
 * returns the output field. savedRows counts the table's rows directly, so tests can check what
 * was stored independently of the screen.
 */
package com.project.translator.voice.camera.all.langauage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;

import com.kickstartfreeapps.language.translate.online.learn.free.all.R;
import com.project.translator.voice.camera.all.common.ResultDbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import translation.TranslationServer;

@RunWith(RobolectricTestRunner.class)
public class TextTranslatorTest {

    private TranslationServer server;
    private Translate_Text_Activity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        ConnectivityHelper.adCounter = 0;
        activity = Robolectric.buildActivity(Translate_Text_Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * TestSupport runs AsyncTask background work at once, so a single idle is enough to deliver
     * the result to the view.
     */
    private String send(String text) {
        activity.fromEditText.setText(text);
        activity.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.toEditText.getText().toString();
    }

    private int savedRows() {
        // Queries the same static database the activity writes to; the cursor is closed before
        // returning the count.
        Cursor cursor = ResultDbHelper.database.rawQuery("select * from result", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void translatesAndSavesEachPair() {
        assertEquals("English", activity.fromSpinner.getSelectedItem());
        assertEquals("Spanish", activity.toSpinner.getSelectedItem());
        // After a successful send, the progress bar is hidden again and the send button shows
        // again.
        assertEquals("Hola Mundo", send("Hello world"));
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.sendButton.getVisibility());
        assertEquals("Tengo un coche rojo.", send("I have a red car."));

        // The from and to column names are backquoted because both are SQL keywords. Ordering by
        // id makes moveToLast land on the newer pair.
        Cursor cursor = ResultDbHelper.database.rawQuery("select `from`, `to`, from_text, to_text, from_code, to_code from result order by id", null);
        assertEquals(2, cursor.getCount());
        cursor.moveToLast();
        assertEquals(Arrays.asList("English", "Spanish", "I have a red car.", "Tengo un coche rojo.", "en", "es"),
                Arrays.asList(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5)));
        cursor.close();
        // The expected result keeps the '+', so this checks that a plus sign in the text survives
        // the round trip.
        assertEquals("Dos + dos es cuatro", send("Two + two is four"));
    }

    @Test
    public void sameLanguageOrEmptyTextSendsNothing() {
        // Giving both spinners the same position blocks the send with a toast. Then a different
        // target is chosen, so only the empty text is left to block the next send.
        activity.toSpinner.setSelection(activity.fromSpinner.getSelectedItemPosition());
        assertEquals("", send("Hello world"));
        assertEquals("Please select different translation language", ShadowToast.getTextOfLatestToast());
        activity.toSpinner.setSelection(67);
        assertEquals("", send(""));
        // Neither blocked attempt may save a row.
        assertEquals(0, savedRows());
    }

    @Test
    public void everySixthSendShowsTheInterstitialFirst() {
        // At 4, this send translates at once and raises the counter to 5.
        ConnectivityHelper.adCounter = 4;
        assertEquals("Hola Mundo", send("Hello world"));
        assertEquals(5, ConnectivityHelper.adCounter);

        activity.fromEditText.setText("red car");
        // Clears the output so the empty check and the later "Coche rojo" check reflect only this
        // send.
        activity.toEditText.setText("");
        click(R.id.btnSend);
        // The counter at 5 makes this click reset it to 0 and show the ad instead of translating.
        assertEquals(0, ConnectivityHelper.adCounter);
        assertFalse(activity.interstitialAd.isLoaded());
        assertEquals("", activity.toEditText.getText().toString());
        // closing the ad translates and loads the next one
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Coche rojo", activity.toEditText.getText().toString());
        // Idling closes the ad, which runs the translation, and a new ad must be loaded
        // afterwards.
        assertTrue(activity.interstitialAd.isLoaded());
    }

    @Test
    public void pageWithoutTranslationOrFailedRequestShowsAndSavesNothing() {
        // a page that answers without the translation's markers
        LanguageSelection.TRANSLATE_URL = server.apiUrl() + "/getLangs";
        // The languages page has none of the markers the activity looks for, so nothing is shown
        // or saved and a retry toast appears.
        assertEquals("", send("Hello world"));
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        // Stopping the server makes the request itself fail.
        server.stop();
        // Resetting toasts guarantees the next "Please try again" comes from the failed request,
        // not the earlier one.
        ShadowToast.reset();
        assertEquals("", send("Hello world"));
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        // After a failure the send button must be visible again.
        assertEquals(View.VISIBLE, activity.sendButton.getVisibility());
        assertEquals(0, savedRows());
    }

    @Test
    public void toolsSwapClearCopyShareSpeakAndMic() {
        // Swapping twice restores English to Spanish for the rest of the test.
        click(R.id.swapButton);
        assertEquals("Spanish", activity.fromSpinner.getSelectedItem());
        assertEquals("English", activity.toSpinner.getSelectedItem());
        click(R.id.swapButton);

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // With empty output, copy only shows a toast.
        click(R.id.btnCopyTo);
        assertEquals("no text to copy", ShadowToast.getTextOfLatestToast());
        send("Hello world");
        click(R.id.btnCopyFrom);
        assertEquals("Hello world", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(R.id.btnCopyTo);
        assertEquals("Hola Mundo", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());

        click(R.id.btnShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Hola Mundo", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Both locales are registered so each speak button can set its language. The target speaks
        // in es, and the source must use exactly Locale.ENGLISH.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("es"));
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        ShadowTextToSpeech tts = shadowOf(activity.textToSpeech);
        click(R.id.btnSpeakTo);
        assertEquals("Hola Mundo", tts.getLastSpokenText());
        assertEquals("es", tts.getCurrentLanguage().getLanguage());
        click(R.id.btnSpeakFrom);
        assertEquals("Hello world", tts.getLastSpokenText());
        assertEquals(Locale.ENGLISH, tts.getCurrentLanguage());

        click(R.id.btnClear);
        assertEquals("", activity.fromEditText.getText().toString());
        assertEquals("", activity.toEditText.getText().toString());

        // Registers a resolvable handler for the recognizer intent before the mic click, so the
        // click yields a started intent that can be answered.
        TestSupport.addHandler(new Intent("android.speech.action.RECOGNIZE_SPEECH"));
        click(R.id.btnMic);
        Intent started = shadowOf(activity).getNextStartedActivity();
        Intent result = new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", new ArrayList<>(Arrays.asList("good morning")));
        // The first returned match must fill the source field.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
        assertEquals("good morning", activity.fromEditText.getText().toString());
    }

    @Test
    public void historyListsDeletesAndClearsSavedPairs() {
        send("Hello world");
        send("I have a red car.");
        // The options menu item opens HistoryActivity, which is then built from that very intent.
        shadowOf(activity).clickMenuItem(R.id.show);
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), show.getComponent().getClassName());
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, show).setup().get();
        ListView list = history.listView;
        assertEquals(2, list.getAdapter().getCount());

        // Row 0 is built through the adapter and holds the first saved pair. Its buttons copy the
        // translation, share the source and speak the translation in es.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.toCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) history.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hola Mundo", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        row.findViewById(R.id.fromShare).performClick();
        Intent chooser = shadowOf(history).getNextStartedActivity();
        assertEquals("Hello world", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        ShadowTextToSpeech.addLanguageAvailability(new Locale("es"));
        row.findViewById(R.id.toSpeak).performClick();
        assertEquals("Hola Mundo", shadowOf(history.textToSpeech).getLastSpokenText());
        assertEquals("es", shadowOf(history.textToSpeech).getCurrentLanguage().getLanguage());

        // A long press asks for confirmation. The positive button must remove the pair from the
        // list, from historyList and from the table, leaving the second pair.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("I have a red car.", history.historyList.get(0).fromText);
        assertEquals(1, savedRows());

        // The clear item on the translator's own menu must empty the table.
        shadowOf(activity).clickMenuItem(R.id.clear);
        assertEquals(0, savedRows());
    }
}
