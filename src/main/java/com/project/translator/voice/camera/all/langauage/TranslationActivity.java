/*
 * The activity translates typed or spoken text between two languages picked in spinners, and can
 * read the result aloud. onCreate binds the views, starts the text-to-speech engine and, only when
 * a connection is reported, loads the language list in the background and attaches every click and
 * selection listener. The spinner listeners keep sourceLanguage and targetLanguage in step with
 * the chosen positions, and TranslateTask reads those two fields when it builds its request.
 * Speech recognition results return through onActivityResult into the input box, while the speak
 * button voices the translated text through the engine readied in onInit. The active flag, cleared
 * in onDestroy, stops finished background tasks from writing to views of a destroyed activity.
 */
package com.project.translator.voice.camera.all.langauage;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.kickstartfreeapps.language.translate.online.learn.free.all.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Implementing OnInitListener lets the constructor call new TextToSpeech(this, this) report engine
 * readiness back to onInit.
 */
public class TranslationActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    /**
     * Loaded once in onCreate and reloaded each time it is closed, so a fresh ad can be ready for
     * the next round of translations.
     */
    public InterstitialAd interstitialAd;

    public Spinner fromSpinner, toSpinner;
    /**
     * Passed to every tts.speak call; the speak handler puts the utterance id into it just before
     * speaking.
     */
    public HashMap<String, String> speakParams = new HashMap<>();
    public TextToSpeech tts;
    public EditText inputText;
    public TextView translatedText;
    /**
     * Set true in onCreate and false in onDestroy; both tasks check it in onPostExecute before
     * touching any view.
     */
    public volatile boolean active;
    public Dialog processingDialog;
    /**
     * Both start as "en" until a spinner selection replaces them with entries of
     * LanguageSelection.LANGUAGE_CODES.
     */
    public String sourceLanguage = "en", targetLanguage = "en";

    public ImageView speakButton;

    /**
     * Fetches the list of language names off the UI thread and gives one shared adapter to both
     * spinners.
     */
    public class LanguagesTask extends AsyncTask
    {
        @Override
        public Object doInBackground(Object[] params) {
            // Yields BASE_URL with a getLangs path segment plus key and ui=en query parameters.
            Uri.Builder apiUrlBuilder = Uri.parse(LanguageSelection.BASE_URL).buildUpon();
            apiUrlBuilder.appendPath("getLangs")
                    .appendQueryParameter("key", getString(R.string.API_KEY))
                    .appendQueryParameter("ui", "en");
            String apiUrl = apiUrlBuilder.toString();
            // Whatever fetchLanguages returns is cast to ArrayList<String> in onPostExecute, so it
            // must be that type or null.
            return ApiClient.fetchLanguages(apiUrl);
        }

        @Override
        public void onPostExecute(Object result) {
            ArrayList<String> langResults = (ArrayList<String>)result;
            // A null or empty list leaves the spinners as they were.
            if (langResults != null && langResults.size() > 0 && TranslationActivity.this.active) {
                ArrayAdapter<String> langAdapter = new ArrayAdapter<String>(
                        TranslationActivity.this, android.R.layout.simple_spinner_item, langResults);
                langAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // Sharing one adapter means a given position names the same language in both
                // spinners, which the swap button relies on.
                TranslationActivity.this.fromSpinner.setAdapter(langAdapter);
                TranslationActivity.this.toSpinner.setAdapter(langAdapter);

                // The remembered positions live in static fields, so the last choice is restored
                // whenever this activity is created again; each selection also reaches the
                // item-selected listeners, which set the matching language codes.
                TranslationActivity.this.fromSpinner.setSelection(LanguageSelection.sourcePosition);
                TranslationActivity.this.toSpinner.setSelection(LanguageSelection.targetPosition);
            }
        }
    }

    public class TranslateTask extends AsyncTask
    {
        @Override
        public Object doInBackground(Object[] params) {
            // The caller passes a String array whose first element is the input text; any further
            // elements are ignored.
            String[] textParams = (String[])params;
            Uri.Builder apiUrlBuilder = Uri.parse(LanguageSelection.BASE_URL).buildUpon();
            String key = getString(R.string.API_KEY);
            // For source "en", target "de" and text "hello" this gives the translate path with
            // key, lang=en-de and text=hello, with appendQueryParameter encoding the text.
            apiUrlBuilder.appendPath("translate")
                    .appendQueryParameter("key", key)
                    .appendQueryParameter("lang", TranslationActivity.this.sourceLanguage + "-" + TranslationActivity.this.targetLanguage)
                    .appendQueryParameter("text", textParams[0]);
            String apiUrl = apiUrlBuilder.toString();
            // The result is cast to String in onPostExecute and written into the translated view.
            return ApiClient.fetchTranslation(apiUrl);
        }

        @Override
        public void onPostExecute(Object result) {
            String tResult = (String)result;
            if (TranslationActivity.this.active) {
                TranslationActivity.this.translatedText.setText(tResult);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the startActivityForResult call on the listen button. A cancelled
        // recognition does nothing.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_matches_frag);
                dialog.setTitle(getString(R.string.select_matching_text));
                // The list view comes from the dialog_matches_frag layout and shows one row per
                // recognised phrase.
                ListView list = (ListView) dialog.findViewById(R.id.list);

                // This key is the recognizer's results extra; it holds the candidate phrases in
                // the order the recogniser returned them.
                final ArrayList<String> matches = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                // With no matches the dialog still opens, just with an empty list.
                if (matches != null) {
                    list.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, matches));
                    list.setOnItemClickListener(new OnItemClickListener() {
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            // Picking a phrase only fills the input box; translating it still
                            // needs the translate button.
                            TranslationActivity.this.inputText.setText(matches.get(position));
                            dialog.dismiss();
                        }
                    });
                }
                dialog.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translation);

        this.active = true;

        // Requested here so an ad has time to load before the translate counter reaches its limit.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_intert_id));

        AdRequest adRequestinter = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequestinter);


        TextView mirrorNotConnected = (TextView) findViewById(R.id.empty_view_not_connected);

        this.fromSpinner = (Spinner) findViewById(R.id.spinner_language_from);
        this.toSpinner = (Spinner) findViewById(R.id.spinner_language_to);
        RelativeLayout translateButton = (RelativeLayout) findViewById(R.id.btnSend);
        ImageView swapButton = (ImageView) findViewById(R.id.image_swap);
        RelativeLayout listenButton = (RelativeLayout) findViewById(R.id.image_listen);
        this.speakButton = (ImageView) findViewById(R.id.image_speak);
        ImageView clearButton = (ImageView) findViewById(R.id.clear_text);
        this.inputText = (EditText) findViewById(R.id.text_input);
        this.translatedText = (TextView) findViewById(R.id.text_translated);
        // Lets a translation longer than the view be scrolled inside it.
        this.translatedText.setMovementMethod(new ScrollingMovementMethod());
        // Shown when speaking is requested and hidden by the utterance listener once the engine
        // starts talking.
        this.processingDialog = new Dialog(this);
        this.processingDialog.setContentView(R.layout.dialog_processing_tts);
        this.processingDialog.setTitle(getString(R.string.process_tts));
        // The engine initialises asynchronously and calls onInit when done.
        this.tts = new TextToSpeech(this, this);

        // When offline only the notice is shown; the language list is not fetched and none of the
        // listeners below are attached, so the buttons and spinners do nothing.
        if (!ConnectivityHelper.isConnected(this)) {
            mirrorNotConnected.setVisibility(View.VISIBLE);
        } else {
            mirrorNotConnected.setVisibility(View.GONE);
            new TranslationActivity.LanguagesTask().execute(new Void[0]);

            listenButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // These action and extra strings are the platform's speech recogniser
                    // constants; the language extra is the current source code, for example "en".
                    Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                    intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                    intent.putExtra("android.speech.extra.LANGUAGE", TranslationActivity.this.sourceLanguage);
                    intent.putExtra("android.speech.extra.PROMPT", TranslationActivity.this.getString(R.string.speech_prompt));
                    try {
                        // Request code 1 is the value onActivityResult checks for.
                        TranslationActivity.this.startActivityForResult(intent, 1);
                    } catch (ActivityNotFoundException e) {

                        Toast.makeText(TranslationActivity.this.getApplicationContext(), TranslationActivity.this.getString(R.string.language_not_supported), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            this.speakButton.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The language is set on every press because the target can change
                            // between presses.
                            int result = TranslationActivity.this.tts.setLanguage(new Locale(TranslationActivity.this.targetLanguage));
                            if (result == TextToSpeech.LANG_MISSING_DATA) {
                                Toast.makeText(TranslationActivity.this.getApplicationContext(), TranslationActivity.this.getString(R.string.language_pack_missing), Toast.LENGTH_SHORT).show();
                                // Asks the platform to start installing the missing voice data for
                                // the engine.
                                Intent intent = new Intent();
                                intent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
                                TranslationActivity.this.startActivity(intent);
                            } else if (result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                Toast.makeText(TranslationActivity.this.getApplicationContext(), TranslationActivity.this.getString(R.string.language_not_supported), Toast.LENGTH_SHORT).show();
                            } else {
                                // Speaks whatever the translated view shows at this moment, which
                                // may be empty.
                                String msg = TranslationActivity.this.translatedText.getText().toString();
                                TranslationActivity.this.processingDialog.show();
                                // The utterance id is set so that the progress listener gets
                                // callbacks. QUEUE_FLUSH drops anything still being spoken.
                                TranslationActivity.this.speakParams.put("utteranceId", "UniqueID");
                                TranslationActivity.this.tts.speak(msg, TextToSpeech.QUEUE_FLUSH, TranslationActivity.this.speakParams);
                            }
                        }
                    });

            translateButton.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    // Every few translations, show the interstitial first if one is loaded
                    if (ConnectivityHelper.translateCount >= 5) {
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            // Example: presses one to five raise the shared count from 0 to 5,
                            // translating each time; the sixth press, with an ad loaded, resets
                            // the count to 0 and translates only when the ad closes. With no ad
                            // loaded the count stays at 5, so the same check runs again on the
                            // next press.
                            ConnectivityHelper.translateCount = 0;
                            interstitialAd.show();
                            // The listener is set after show and replaces any earlier one; closing
                            // the ad reloads the next one and runs the postponed translation.
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    AdRequest adRequestinter = new AdRequest.Builder()
                                            .build();
                                    interstitialAd.loadAd(adRequestinter);
                                    // The input text is read when the ad closes, not when the
                                    // button was pressed.
                                    new TranslateTask().execute(new String[]{TranslationActivity.this.inputText.getText().toString()});
                                }
                            });
                        } else {
                            new TranslateTask().execute(new String[]{TranslationActivity.this.inputText.getText().toString()});
                        }
                    } else {
                        ConnectivityHelper.translateCount++;
                        new TranslateTask().execute(new String[]{TranslationActivity.this.inputText.getText().toString()});
                    }
                }
            });

            swapButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Swapping the codes directly keeps them right even before the spinners report
                    // the new positions.
                    String lang = TranslationActivity.this.sourceLanguage;
                    TranslationActivity.this.sourceLanguage = TranslationActivity.this.targetLanguage;
                    TranslationActivity.this.targetLanguage = lang;

                    // The swapped positions also reach the item-selected listeners, which set the
                    // same codes again from LANGUAGE_CODES.
                    int srcPosition = TranslationActivity.this.fromSpinner.getSelectedItemPosition();
                    int trgPosition = TranslationActivity.this.toSpinner.getSelectedItemPosition();
                    TranslationActivity.this.fromSpinner.setSelection(trgPosition);
                    TranslationActivity.this.toSpinner.setSelection(srcPosition);

                    // The texts are swapped as well, so the last translation becomes the new
                    // input.
                    String origInput = TranslationActivity.this.inputText.getText().toString();
                    String transOutput = TranslationActivity.this.translatedText.getText().toString();
                    TranslationActivity.this.inputText.setText(transOutput);
                    TranslationActivity.this.translatedText.setText(origInput);
                }
            });

            clearButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    TranslationActivity.this.inputText.setText("");
                    TranslationActivity.this.translatedText.setText("");
                }
            });

            this.fromSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Stored in a static field so onPostExecute in LanguagesTask can restore this
                    // choice later.
                    LanguageSelection.sourcePosition = position;
                    // The position indexes LanguageSelection.LANGUAGE_CODES, so that list must have
                    // the same order and length as the names shown in the spinner.
                    TranslationActivity.this.sourceLanguage = LanguageSelection.LANGUAGE_CODES.get(position);
                }

                public void onNothingSelected(AdapterView<?> adapterView) {
                    Toast.makeText(TranslationActivity.this.getApplicationContext(), "No option selected", Toast.LENGTH_SHORT).show();
                }
            });

            this.toSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Same as the source listener: the position is kept statically and mapped to a
                    // code through LANGUAGE_CODES.
                    LanguageSelection.targetPosition = position;
                    TranslationActivity.this.targetLanguage = LanguageSelection.LANGUAGE_CODES.get(position);
                }

                public void onNothingSelected(AdapterView<?> adapterView) {
                    Toast.makeText(TranslationActivity.this.getApplicationContext(), "No option selected", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Stops any speech and shuts the engine down to release it, clears active for the tasks, then
     * dismisses the processing dialog so it does not outlive its window.
     */
    @Override
    public void onDestroy() {
        if (this.tts != null) {
            this.tts.stop();
            this.tts.shutdown();
        }
        this.active = false;
        // The dialog is created in onCreate before any branch, so it exists here whether or not
        // the device was online.
        this.processingDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Runs once the engine started in onCreate has finished initialising; nothing here happens if
     * initialisation fails.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // English matches the default language codes; the speak handler sets the current
            // target language again on each press.
            Locale enLocale = new Locale("en");
            int result = this.tts.setLanguage(enLocale);
            if (result == TextToSpeech.LANG_MISSING_DATA) {
                Toast.makeText(getApplicationContext(), getString(R.string.language_pack_missing), Toast.LENGTH_SHORT).show();
            } else if (result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(getApplicationContext(), getString(R.string.language_not_supported), Toast.LENGTH_SHORT).show();
            }
            // The speak button is enabled even when English is missing or unsupported, since the
            // target language is checked again on each press.
            this.speakButton.setEnabled(true);

            this.tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                public void onStart(String utteranceId) {
                    // onStart runs on the speech engine's thread, so the dialog is hidden on the
                    // UI thread. It is hidden instead of dismissed so that it can be shown again.
                    TranslationActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            TranslationActivity.this.processingDialog.hide();
                        }
                    });
                }

                // Error and completion need no handling because the dialog is already hidden when
                // speech starts.
                public void onError(String utteranceId) {
                }

                public void onDone(String utteranceId) {
                }
            });
        }
    }

    /**
     * Speech stops when the activity leaves the foreground, but the engine stays alive until
     * onDestroy so speaking works again on return.
     */
    @Override
    public void onPause() {
        if (this.tts != null) {
            this.tts.stop();
        }
        super.onPause();
    }

}
