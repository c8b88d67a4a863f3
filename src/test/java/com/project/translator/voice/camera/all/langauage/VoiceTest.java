package com.project.translator.voice.camera.all.langauage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kickstartfreeapps.language.translate.online.learn.free.all.R;
import com.project.translator.voice.camera.all.common.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import translation.TranslationServer;

@RunWith(RobolectricTestRunner.class)
public class VoiceTest {

    private static final int CATALAN = 10, ENGLISH = 18, SPANISH = 67;
    private TranslationServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.addHandler(new Intent("android.speech.action.RECOGNIZE_SPEECH"));
        TestSupport.addHandler(new Intent(Intent.ACTION_SEND).setType("text/plain"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void speechAudio(String text, String lang) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppUtils.getSpeechUrl(text, lang)), new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    private static int savedRows(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context);
        Cursor cursor = helper.getReadableDatabase().rawQuery("select * from " + Constants.TABLE_HISTORY, null);
        int count = cursor.getCount();
        cursor.close();
        helper.close();
        return count;
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static VoiceTranslatorActivity translated(String text) {
        VoiceTranslatorActivity activity = Robolectric.buildActivity(VoiceTranslatorActivity.class).setup().get();
        Intent listen = click(activity, R.id.layout_translate);
        shadowOf(activity).receiveResult(listen, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("android.speech.extra.RESULTS", new ArrayList<>(Arrays.asList(text))));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void voiceTranslationSpeaksSharesAndSaves() {
        PrefManager.getInstance().putInt("key-from_spinner", ENGLISH);
        PrefManager.getInstance().putInt("key-to_spinner", SPANISH);
        VoiceTranslatorActivity activity = Robolectric.buildActivity(VoiceTranslatorActivity.class).setup().get();
        assertEquals(LanguageData.flagIcons.length, activity.fromLangSpinner.getAdapter().getCount());
        View row = activity.fromLangSpinner.getAdapter().getView(ENGLISH, null, activity.fromLangSpinner);
        assertEquals("English", ((android.widget.TextView) row.findViewById(R.id.tv_language_name)).getText().toString());
        assertEquals("English", activity.fromLanguageLabel.getText().toString());
        assertEquals("Spanish", activity.toLanguageLabel.getText().toString());

        Intent listen = click(activity, R.id.layout_translate);
        assertEquals("en", listen.getStringExtra("android.speech.extra.LANGUAGE"));
        shadowOf(activity).receiveResult(listen, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("android.speech.extra.RESULTS", new ArrayList<>(Arrays.asList("Hello world"))));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello world", activity.sourceText.getText().toString());
        assertEquals("Hola Mundo", activity.resultText.getText().toString());
        assertEquals(View.GONE, activity.translateProgress.getVisibility());
        assertEquals(View.VISIBLE, activity.translateIcon.getVisibility());
        assertEquals(1, savedRows(activity));

        speechAudio("Hola Mundo", "es");
        click(activity, R.id.layout_to_speak);
        assertTrue(activity.toSpeaking);
        assertEquals("Stop", activity.toSpeakLabel.getText().toString());
        TestSupport.await(() -> activity.mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.toSpeaking);
        assertEquals("Speak", activity.toSpeakLabel.getText().toString());

        Intent share = click(activity, R.id.layout_from_share);
        assertEquals("Hello world", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        activity.fromLangSpinner.setSelection(CATALAN);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CATALAN, PrefManager.getInstance().getInt("key-from_spinner", 0));
        assertEquals("Catalan", activity.fromLanguageLabel.getText().toString());
        click(activity, R.id.iv_swap);
        assertEquals(SPANISH, activity.fromLangSpinner.getSelectedItemPosition());
        assertEquals(CATALAN, activity.toLangSpinner.getSelectedItemPosition());
        assertEquals("", activity.sourceText.getText().toString());
        assertEquals("", activity.resultText.getText().toString());

        click(activity, R.id.iv_screenshot);
        File[] shots = new File(Environment.getExternalStorageDirectory(), "Speed Meter").listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().endsWith(".jpg") && shots[0].length() > 0);

        Intent history = click(activity, R.id.history_layout);
        assertEquals(TranslationHistoryActivity.class.getName(), history.getComponent().getClassName());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void speakOnTheSpeakingSideStopsAndClearStopsBeforeClearing() {
        PrefManager.getInstance().putInt("key-from_spinner", ENGLISH);
        VoiceTranslatorActivity activity = translated("Hello world");
        speechAudio("Hello world", "en");
        click(activity, R.id.layout_from_speak);
        assertTrue(activity.fromSpeaking);
        click(activity, R.id.layout_from_speak);
        assertFalse(activity.fromSpeaking);

        click(activity, R.id.layout_from_speak);
        click(activity, R.id.layout_from_clear);
        assertFalse(activity.fromSpeaking);
        assertEquals("Hello world", activity.sourceText.getText().toString());
        click(activity, R.id.layout_from_clear);
        assertEquals("", activity.sourceText.getText().toString());
    }

    @Test
    public void withoutNetworkTranslateSaysSo() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        VoiceTranslatorActivity activity = Robolectric.buildActivity(VoiceTranslatorActivity.class).setup().get();
        click(activity, R.id.layout_translate);
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyListsNewestFirstPlaysCopiesSharesAndDeletes() {
        PrefManager.getInstance().putInt("key-from_spinner", ENGLISH);
        PrefManager.getInstance().putInt("key-to_spinner", SPANISH);
        translated("Hello world");
        translated("I have a red car.");
        TranslationHistoryActivity history = Robolectric.buildActivity(TranslationHistoryActivity.class).setup().get();
        assertEquals(3, history.historyItems.size());
        assertEquals("I have a red car.", history.historyItems.get(0).sourceText);
        assertEquals("ad", history.historyItems.get(1).sourceLanguage);
        assertEquals("Hello world", history.historyItems.get(2).sourceText);

        RecyclerView list = history.findViewById(R.id.recycler_view);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Tengo un coche rojo.", ((android.widget.TextView) row.findViewById(R.id.tv_history_result)).getText().toString());
        row.findViewById(R.id.iv_to_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) history.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Tengo un coche rojo.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        row.findViewById(R.id.iv_from_share).performClick();
        Intent share = shadowOf(history).getNextStartedActivity();
        assertEquals("I have a red car.", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof TranslationHistoryActivity.AdViewHolder);

        speechAudio("Hola Mundo", "es");
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_to_speak).performClick();
        assertTrue(history.historyItems.get(2).targetPlaying);
        TestSupport.await(() -> history.mediaPlayer.isPlaying());
        // deleting a row above the one that plays
        row.findViewById(R.id.iv_delete).performClick();
        assertEquals(2, history.historyItems.size());
        assertEquals(1, savedRows(history));
        assertEquals(1, history.playingPosition);
        assertTrue(history.historyItems.get(1).targetPlaying);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(history.historyItems.get(1).targetPlaying);

        history.findViewById(R.id.delete_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        history.deleteDialogView.findViewById(R.id.btn_delete_all).performClick();
        assertEquals(0, savedRows(history));
        assertTrue(history.historyItems.isEmpty());
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_not_found).getVisibility());
        history.findViewById(R.id.delete_layout).performClick();
        assertEquals("No data to delete", ShadowToast.getTextOfLatestToast());
    }
}
