/*
 * Voice translation screen: a tap on translate launches the system speech recognizer in the source
 * spinner's language. onActivityResult puts the recognized text in the source field and starts a
 * TranslateTask, whose callback fills the result field. Each side has speak, share and clear
 * buttons; speaking streams a URL built from the text and voice code through one shared
 * MediaPlayer, and the fromSpeaking and toSpeaking flags track which side shows the stop icon.
 * Both spinners use the same adapter over LanguageData, and a spinner position is the index into
 * every LanguageData array. Playback is stopped on pause and on destroy.
 */
package com.project.translator.voice.camera.all.langauage;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.kickstartfreeapps.language.translate.online.learn.free.all.R;
import com.project.translator.voice.camera.all.common.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;

public class VoiceTranslatorActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Spinner positions index LanguageData.languageNames, speechCodes and voiceCodes alike, so
     * those arrays must list languages in the same order and be at least flagIcons.length long.
     */
    public Spinner fromLangSpinner, toLangSpinner;
    public TextView fromSpeakLabel, toSpeakLabel;
    public ProgressBar translateProgress;
    public ImageView fromSpeakIcon, toSpeakIcon, translateIcon;
    public TextView sourceText, resultText;
    /**
     * The one player for both sides; stopPlayer releases it and sets it to null, and speak
     * replaces it with a new instance on each playback.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Set to this in onCreate and used as the Context for toasts, Glide loads, the package manager
     * and intents.
     */
    public Activity activity;
    /**
     * Id of the view last passed to onClick, which is then dispatched through handleClick.
     */
    public int lastClickedId;
    public SpeechHelper speechHelper;
    public TranslateTask translateTask;
    public TextView fromLanguageLabel;
    public TextView toLanguageLabel;
    /**
     * Each flag is true while its side shows the stop icon; speak resets the other side before
     * setting one, so at most one is true at a time.
     */
    public boolean fromSpeaking = false, toSpeaking = false;

    /**
     * Renders the window's root view into a full-size ARGB_8888 bitmap and writes it as a
     * quality-100 JPEG into a "Speed Meter" folder under external storage, creating the folder if
     * needed. The file name embeds the Date's toString text. Any failure, such as a zero-size view
     * or a storage error, is printed and the method returns with no file written.
     */
    public static void saveScreenshot(VoiceTranslatorActivity activity) {

        Date date = new Date();
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", date);
        try {
            String mPath;
            File mFolder = new File(Environment.getExternalStorageDirectory(), "Speed Meter");
            if (!mFolder.exists()) {
                mFolder.mkdirs();
            }
            mPath = mFolder.getPath() + "/screenshot " + date + ".jpg";
            View root = activity.getWindow().getDecorView().getRootView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // Drawing the root view onto a Canvas backed by the bitmap captures what is currently
            // on screen.
            root.draw(new Canvas(bitmap));
            FileOutputStream out = new FileOutputStream(new File(mPath));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Dispatches on the id of the clicked view; ids not listed here do nothing.
     */
    public final void handleClick(int clickedId) {
        if (clickedId == R.id.layout_translate) {
            if (ConnectivityHelper.isConnected(this.activity)) {
                try {
                    // The recognizer is launched only if some installed app handles the intent;
                    // otherwise, and on any exception, the tap does nothing and shows no message.
                    if (this.activity.getPackageManager().queryIntentActivities(new Intent("android.speech.action.RECOGNIZE_SPEECH"), 0).size() != 0) {
                        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                        intent.putExtra("android.speech.extra.LANGUAGE", LanguageData.speechCodes[this.fromLangSpinner.getSelectedItemPosition()]);
                        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                        intent.putExtra("android.speech.extra.PROMPT", getString(R.string.recording_please_speak));
                        // Only one result is requested, and onActivityResult reads only the first
                        // entry.
                        intent.putExtra("android.speech.extra.MAX_RESULTS", 1);
                        // Request code 108 is the value onActivityResult matches to pick up the
                        // recognized text.
                        startActivityForResult(intent, 108);
                    }
                } catch (Exception e) {
                }
            } else {
                AppUtils.showToast(this.activity, getString(R.string.please_check_internet));
            }
        } else if (clickedId == R.id.layout_from_clear) {
            // While the source side is playing, its clear button acts as stop: it restores the
            // speak icon, releases the player and leaves the text in place.
            if (this.fromSpeaking) {
                resetFromSpeak();
                stopPlayer();
                return;
            }
            this.sourceText.setText("");
        } else if (clickedId == R.id.layout_from_share) {
            shareText(this.sourceText.getText().toString().trim());
        } else if (clickedId == R.id.layout_to_clear) {

            // Same rule for the result side: clear stops playback first, and only clears the text
            // when nothing is playing.
            if (this.toSpeaking) {
                resetToSpeak();
                stopPlayer();
                return;
            }
            this.resultText.setText("");
        } else if (clickedId == R.id.layout_to_share) {
            shareText(this.resultText.getText().toString().trim());
        } else if (clickedId == R.id.layout_from_speak) {
            speak(this.sourceText.getText().toString().trim(), LanguageData.languageNames[this.fromLangSpinner.getSelectedItemPosition()], LanguageData.voiceCodes[this.fromLangSpinner.getSelectedItemPosition()], false);
        } else if (clickedId == R.id.layout_to_speak) {
            speak(this.resultText.getText().toString().trim(), LanguageData.languageNames[this.toLangSpinner.getSelectedItemPosition()], LanguageData.voiceCodes[this.toLangSpinner.getSelectedItemPosition()], true);
        } else if (clickedId == R.id.iv_swap) {
            // The two selections are exchanged through a temporary; both calls animate and notify
            // the selected listeners, and both text fields are emptied because they no longer
            // match the languages.
            int fromSpk = this.fromLangSpinner.getSelectedItemPosition();
            this.fromLangSpinner.setSelection(this.toLangSpinner.getSelectedItemPosition(), true);
            this.toLangSpinner.setSelection(fromSpk, true);
            this.resultText.setText("");
            this.sourceText.setText("");
        }
    }

    /**
     * Empty text gets a toast instead of a share sheet; otherwise a plain-text SEND intent with an
     * empty subject goes through a chooser, only when some app can receive it. Exceptions are
     * swallowed.
     */
    public final void shareText(String text) {
        if (text.equals("")) {
            AppUtils.showToast(this.activity, getString(R.string.no_text_to_share));
            return;
        }
        try {
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("text/plain");
            sendIntent.putExtra("android.intent.extra.SUBJECT", "");
            sendIntent.putExtra("android.intent.extra.TEXT", text);
            if (sendIntent.resolveActivity(this.activity.getPackageManager()) != null) {
                this.activity.startActivity(Intent.createChooser(sendIntent, getString(R.string.share_via)));
            }
        } catch (Exception e) {
        }
    }

    /**
     * An empty voice code means the language has no voice output and is checked before empty text.
     * Otherwise the button toggles: tapping the side that is playing stops it, e.g. to-speak while
     * toSpeaking is true resets, stops and returns. Tapping an idle side resets the other side's
     * icon, switches this side to stop, then, if online, creates a player pointed at the speech
     * URL and hands it to a background thread.
     */
    public final void speak(String text, String language, String languageCode, boolean isTranslated) {
        if (languageCode.equals("")) {
            AppUtils.showToast(this.activity, getString(R.string.voice_output_not_available) + language);
        } else if (text.equals("")) {
            AppUtils.showToast(this.activity, getString(R.string.no_text_to_speak));
        } else {
            final String txt;
            if (isTranslated) {
                if (this.toSpeaking) {
                    resetToSpeak();
                    stopPlayer();
                    return;
                }
                if (this.fromSpeaking) {
                    resetFromSpeak();
                }
                this.toSpeaking = true;
                Glide.with(this.activity).load(Integer.valueOf(R.drawable.ic_stop)).into(this.toSpeakIcon);
                this.toSpeakLabel.setText(getString(R.string.stop));
            } else {
                if (this.fromSpeaking) {
                    resetFromSpeak();
                    stopPlayer();
                    return;
                }
                if (this.toSpeaking) {
                    resetToSpeak();
                }
                this.fromSpeaking = true;
                Glide.with(this.activity).load(Integer.valueOf(R.drawable.ic_stop)).into(this.fromSpeakIcon);
                this.fromSpeakLabel.setText(getString(R.string.stop));
            }

            try {
                if (ConnectivityHelper.isConnected(this.activity)) {
                    // Any earlier playback, including the other side's, is released before the new
                    // player replaces the field.
                    stopPlayer();
                    AppUtils.showToast(this.activity, getString(R.string.speaking_please_wait));

                    mediaPlayer = new MediaPlayer();
                    txt = AppUtils.getSpeechUrl(text, languageCode);
                    mediaPlayer.setDataSource(activity, Uri.parse(txt));
                    // The runnable gets this activity and so reaches the new mediaPlayer through
                    // its field; speak returns at once while the thread runs.
                    new Thread(new SpeechPlaybackRunnable(this)).start();
                    return;
                }
                // Reached only when the check above fails.
                AppUtils.showToast(this.activity, getString(R.string.please_check_internet));
            } catch (Exception e) {
                stopPlayer();
                AppUtils.showToast(this.activity, getString(R.string.try_again));
            }
            // Nothing plays, so the side that switched to "stop" above gets its speak icon back.
            if (isTranslated) {
                resetToSpeak();
            } else {
                resetFromSpeak();
            }
        }
    }

    /**
     * Once the field is null a further call does nothing; errors from stop or release are
     * swallowed so callers in pause, destroy and clear never fail here.
     */
    public final void stopPlayer() {
        try {
            if (this.mediaPlayer != null) {
                // stop is called only while playing, but release and nulling happen either way.
                if (this.mediaPlayer.isPlaying()) {
                    this.mediaPlayer.stop();
                }
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clears the flag and puts back the speak drawable and label for the source side; used by stop
     * taps, clear taps, failed playback and pause.
     */
    public final void resetFromSpeak() {
        this.fromSpeaking = false;
        Glide.with(this.activity).load(Integer.valueOf(R.drawable.ic_translator_speak)).into(this.fromSpeakIcon);
        this.fromSpeakLabel.setText(getString(R.string.speak));
    }

    public final void resetToSpeak() {
        this.toSpeaking = false;
        Glide.with(this.activity).load(Integer.valueOf(R.drawable.ic_translator_speak)).into(this.toSpeakIcon);
        this.toSpeakLabel.setText(getString(R.string.speak));
    }

    /**
     * Whichever side is speaking gets its speak icon and label back.
     */
    public final void resetSpeaking() {
        // Each flag is checked so only a side that switched to stop is redrawn.
        if (this.fromSpeaking) {
            resetFromSpeak();
        }
        if (this.toSpeaking) {
            resetToSpeak();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Audio stops when the screen leaves the foreground, not only on destroy, and the side that
        // spoke gets its speak icon back.
        stopPlayer();
        resetSpeaking();
    }

    @Override
    public void onBackPressed() {
        // The back key goes only to BackPressHelper.handleBackPress; super.onBackPressed is not
        // called here.
        BackPressHelper.handleBackPress();
    }

    @Override
    public void onClick(View view) {
        this.lastClickedId = view.getId();
        // counts clicks (wrapping after 5) unless the user is ad-free
        if (!PrefManager.getInstance().getBoolean("key-ads_free")) {
            // Example: at 5 the counter goes to 0 and then 1, so it cycles through 1 to 5.
            if (LanguageData.clickCount >= 5) {
                LanguageData.clickCount = 0;
            }
            LanguageData.clickCount++;

        }
        // Dispatch happens whether or not the count changed.
        handleClick(this.lastClickedId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_translator);

        this.activity = this;

        // Screenshot and history buttons get their own listeners; the other buttons below route
        // through onClick.
        findViewById(R.id.iv_screenshot).setOnClickListener(new ScreenshotClickListener(this));

        findViewById(R.id.history_layout).setOnClickListener(new HistoryClickListener(this));


        this.sourceText = (TextView) findViewById(R.id.tv_text);
        this.translateProgress = (ProgressBar) findViewById(R.id.translate_progress);
        try {
            // A throwaway progress bar supplies the default indeterminate drawable, which is
            // tinted with the primary color by MULTIPLY and set on translateProgress; on failure
            // the default look stays.
            ProgressBar indeterminateProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyle);
            indeterminateProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            this.translateProgress.setIndeterminateDrawable(indeterminateProgressBar.getIndeterminateDrawable());
        } catch (Exception e) {
        }
        this.translateIcon = (ImageView) findViewById(R.id.iv_translate);
        this.resultText = (TextView) findViewById(R.id.tv_result);
        this.fromSpeakIcon = (ImageView) findViewById(R.id.iv_from_speak);
        this.fromSpeakLabel = (TextView) findViewById(R.id.tv_from_speak);
        this.toSpeakIcon = (ImageView) findViewById(R.id.iv_to_speak);
        this.toSpeakLabel = (TextView) findViewById(R.id.tv_to_speak);
        this.fromLanguageLabel = (TextView) findViewById(R.id.tv_from_language);

        this.toLanguageLabel = (TextView) findViewById(R.id.tv_to_language);
        findViewById(R.id.layout_from_speak).setOnClickListener(this);
        findViewById(R.id.layout_translate).setOnClickListener(this);
        findViewById(R.id.layout_from_share).setOnClickListener(this);
        findViewById(R.id.layout_from_clear).setOnClickListener(this);
        findViewById(R.id.layout_to_speak).setOnClickListener(this);
        findViewById(R.id.layout_to_share).setOnClickListener(this);
        findViewById(R.id.layout_to_clear).setOnClickListener(this);
        findViewById(R.id.iv_swap).setOnClickListener(this);
        this.fromLangSpinner = (Spinner) findViewById(R.id.sp_from_lang);
        this.toLangSpinner = (Spinner) findViewById(R.id.sp_to_lang);
        // Created before any translation can start, since each TranslateTask receives it.
        this.speechHelper = new SpeechHelper(this.activity);
        this.fromLangSpinner.setAdapter(new LanguageSpinnerAdapter());
        this.toLangSpinner.setAdapter(new LanguageSpinnerAdapter());
        // Saved positions default to 0 and 1 so the spinners start on different languages; a
        // stored index must stay below flagIcons.length.
        this.fromLangSpinner.setSelection(PrefManager.getInstance().getInt("key-from_spinner", 0));
        this.toLangSpinner.setSelection(PrefManager.getInstance().getInt("key-to_spinner", 1));
        try {
            this.fromLangSpinner.getBackground().setColorFilter(ContextCompat.getColor(this.activity, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);

            this.toLangSpinner.getBackground().setColorFilter(ContextCompat.getColor(this.activity, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);

        } catch (Exception e2) {
        }
        // Listeners are attached after the initial setSelection calls.
        this.fromLangSpinner.setOnItemSelectedListener(new FromLanguageSelectedListener(this));
        this.toLangSpinner.setOnItemSelectedListener(new ToLanguageSelectedListener(this));
        try {
            // The keyboard is not shown when the screen opens.
            this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } catch (Exception e3) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the callback means a task still running no longer holds this destroyed
        // screen's views through that field.
        if (this.translateTask != null) {
            this.translateTask.callback = null;
        }
        stopPlayer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recognition or a null intent ends here without any message.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 108:
                    ArrayList<String> result = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                    // A null or empty result list shows a try-again toast.
                    if (result == null || result.size() <= 0) {
                        AppUtils.showToast(this.activity, getString(R.string.try_again));
                        return;
                    }

                    String recognized_text = result.get(0);
                    // An empty first result asks the user to speak again instead of translating.
                    if (!recognized_text.equals("")) {

                        sourceText.setText(recognized_text);
                        if (ConnectivityHelper.isConnected(this.activity)) {
                            // The progress bar takes the translate icon's place until the callback
                            // swaps them back.
                            translateIcon.setVisibility(View.GONE);
                            translateProgress.setVisibility(View.VISIBLE);
                            // The trimmed source text and both spinner positions are captured now,
                            // so later spinner changes do not affect this task.
                            translateTask = new TranslateTask(speechHelper, sourceText.getText().toString().trim(), this.fromLangSpinner.getSelectedItemPosition(), toLangSpinner.getSelectedItemPosition());
                            translateTask.callback = new TranslateTask.Callback() {
                                // Runs when translation finishes, swapping the progress bar back
                                // for the icon and writing the result.
                                public void onTranslateDone(String translatedText) {
                                    translateProgress.setVisibility(View.GONE);
                                    translateIcon.setVisibility(View.VISIBLE);
                                    resultText.setText(translatedText);
                                }
                            };
                            translateTask.execute(new Void[0]);
                            return;
                        }
                        AppUtils.showToast(this.activity, getString(R.string.please_check_internet));
                        return;
                    }
                    AppUtils.showToast(this.activity, getString(R.string.please_speak_again));
                    return;
                default:
                    return;
            }
        }

    }

    /**
     * Builds rows from LanguageData; the count comes from flagIcons, and languageNames is read
     * with the same position.
     */
    public class LanguageSpinnerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return LanguageData.flagIcons.length;
        }

        @Override
        public Object getItem(int position) {
            // There are no item objects; callers work with positions only.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressLint({"ViewHolder"})
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call instead of reusing convertView, which is why
            // the ViewHolder lint is suppressed.
            View view = LayoutInflater.from(VoiceTranslatorActivity.this.activity).inflate(R.layout.spinner_simple_row_item, null);
            ((TextView) view.findViewById(R.id.tv_language_name)).setText(LanguageData.languageNames[position]);
            Glide.with(VoiceTranslatorActivity.this.activity).load(LanguageData.flagIcons[position]).into((ImageView) view.findViewById(R.id.iv_language_flag));

            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Dropdown rows use their own layout but the same name and flag binding as getView.
            View view = LayoutInflater.from(VoiceTranslatorActivity.this.activity).inflate(R.layout.spinner_drop_down_row_item, null);
            ((TextView) view.findViewById(R.id.tv_language_name)).setText(LanguageData.languageNames[position]);
            Glide.with(VoiceTranslatorActivity.this.activity).load(LanguageData.flagIcons[position]).into((ImageView) view.findViewById(R.id.iv_language_flag));
            return view;
        }
    }
}
