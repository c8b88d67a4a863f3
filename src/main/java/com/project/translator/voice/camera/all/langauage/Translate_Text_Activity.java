/*
 * Runs a text translation screen: the user types or dictates text, picks source and target
 * languages in two spinners backed by one adapter, and taps send. SendClickListener updates a
 * shared counter and sometimes shows an interstitial ad before calling startTranslation.
 * startTranslation looks up the language codes and runs TranslateTask, which fetches a page, cuts
 * out the translation and transliteration, shows the result and writes a history row through
 * ResultDbHelper. Spinner positions are kept in static fields of LanguageSelection, so a new
 * instance restores the last choice. Speech output, clipboard, sharing and speech recognition hang
 * off other buttons, and onDestroy releases the ad view, the speech engine and the database
 * handle.
 */
package com.project.translator.voice.camera.all.langauage;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.kickstartfreeapps.language.translate.online.learn.free.all.R;
import com.project.translator.voice.camera.all.common.ResultDbHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Implements OnInitListener so the TextToSpeech created in onCreate reports back to this activity;
 * onInit ignores the status, and speakText only checks the engine field for null.
 */
public class Translate_Text_Activity extends AppCompatActivity implements OnInitListener {
    public AdView adView;
    /**
     * Holds the same object as this, assigned in onCreate; startTranslation passes it to the
     * connectivity check.
     */
    public Activity activity;
    public ClipboardManager clipboardManager;
    public ImageView clearButton;
    public ImageView clearTextButton;
    public ImageView copyFromButton;
    public ImageView copyToButton;
    public EditText fromEditText;
    public Spinner fromSpinner;
    /**
     * Created and loaded once in onCreate, then reloaded each time a shown ad is closed inside
     * SendClickListener.
     */
    public InterstitialAd interstitialAd;
    /**
     * Maps each spinner label to the code sent in the request and passed to speakText. Keys must
     * match the entries of the language array exactly, because every lookup uses the selected
     * item's text.
     */
    public HashMap<String, String> languageCodes;
    public RelativeLayout micButton;
    public ProgressBar progressBar;
    public RelativeLayout sendButton;
    public ImageView shareButton;
    public ImageView speakFromButton;
    public ImageView speakToButton;
    public TextToSpeech textToSpeech;
    public EditText toEditText;
    public Spinner toSpinner;
    public ImageView swapButton;
    /**
     * Created in onCreate; the menu's clear action and onDestroy work on the static
     * ResultDbHelper.database it opens, and use this field only as a null check.
     */
    public ResultDbHelper historyDb;

    /**
     * Runs one translation request. onPreExecute and onPostExecute run on the UI thread around
     * doInBackground, and the result passes between them through the two fields below. The class
     * holds an implicit reference to the enclosing activity, which is what the annotation silences
     * the lint warning for.
     */
    @SuppressLint("StaticFieldLeak")
    public class TranslateTask extends AsyncTask<String, Void, Void> {
        /**
         * Transliteration text: empty when the page has no transliteration marker, and still null
         * after a network or parse failure.
         */
        public String phonetic;
        /**
         * Null only when the inner try fails; onPostExecute treats that null as the failure
         * signal.
         */
        public String translation;

        public TranslateTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
            // The send button is hidden while a request runs and shown again in onPostExecute.
            // This keeps a second tap from starting a parallel task.
            Translate_Text_Activity.this.sendButton.setVisibility(View.INVISIBLE);
            Translate_Text_Activity.this.progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Arguments arrive in the order startTranslation builds them: text, target code, source
         * code. Nothing is returned; the result goes through the translation and phonetic fields.
         */
        public Void doInBackground(String... strings) {
            String input = strings[0];
            String toLang = strings[1];
            String sourceLang = strings[2];
            String str = "";
            try {
                // Each part is percent-encoded so spaces, ampersands and non-ASCII text stay
                // inside their own query parameter; for example "a b&c" becomes "a+b%26c".
                toLang = URLEncoder.encode(toLang, "UTF-8");
                sourceLang = URLEncoder.encode(sourceLang, "UTF-8");
                input = URLEncoder.encode(input, "UTF-8");
                try {

                    // Produces base?sl=source&tl=target&q=text, with the base taken from
                    // LanguageSelection.TRANSLATE_URL.
                    String url = String.format(LanguageSelection.TRANSLATE_URL + "?sl=%s&tl=%s&q=%s", new Object[]{sourceLang, toLang, input});

                    URLConnection httpConnection = new URL(url).openConnection();
                    httpConnection.setRequestProperty("Accept-Charset", "UTF-8");
                    httpConnection.addRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30)");
                    // getInputStream sends the request; any network or HTTP error thrown here ends
                    // in the inner catch.
                    InputStream response = httpConnection.getInputStream();
                    BufferedReader in = new BufferedReader(new InputStreamReader(response, "UTF-8"));
                    StringBuilder builder = new StringBuilder();
                    // Lines are appended without separators, so line breaks in the page are gone
                    // before the markers are searched.
                    while (true) {
                        String line = in.readLine();
                        if (line == null) {
                            break;
                        }
                        builder.append(line);
                    }
                    in.close();
                    // Translation and transliteration are joined with "<" and split apart below.
                    // Neither can hold a "<", since each ends at the next one in the page.
                    String decoded = builder.toString();
                    // Each marker string is 11 characters long, so adding 11 skips past the marker
                    // to the text that follows it. Everything up to the next "<" is kept. A page
                    // without the translation marker is a failure; one without the
                    // transliteration marker gives an empty phonetic.
                    int translationStart = decoded.indexOf("class=\"t0\">");
                    int phoneticStart = decoded.indexOf("class=\"o1\">");
                    if (translationStart < 0) {
                        throw new IOException("No translation in the page");
                    }
                    // Example: a page containing class="t0">Hola</div> and class="o1">ola</div>
                    // gives "Hola<ola"; the same page without the o1 marker gives "Hola<".
                    str = decoded.substring(translationStart + 11).split("<")[0] + "<" + (phoneticStart < 0 ? "" : decoded.substring(phoneticStart + 11).split("<")[0]);
                } catch (Exception e22) {
                    e22.printStackTrace();
                    // A network or parse failure leaves translation and phonetic null, so
                    // onPostExecute shows a message and saves nothing.
                    return null;
                }

            } catch (Exception e23) {
                e23.printStackTrace();
                // Reached only when URL encoding itself throws; the split below then makes the
                // translation "1" and the phonetic empty.
                str = "1";
            }
            // Only the first two pieces are kept.
            String[] output = str.split("<");
            // split drops trailing empty strings, so "Hola<" yields one piece and the phonetic
            // falls to the else branch as "". An empty str yields one empty piece, giving an empty
            // translation.
            if (output.length > 0) {
                this.translation = output[0];
            } else {
                this.translation = "";
            }
            if (output.length > 1) {
                this.phonetic = output[1];
            } else {
                this.phonetic = "";
            }
            return null;
        }

        /**
         * Restores the send button and hides the progress bar before checking the result, so a
         * failed request still leaves the screen usable.
         */
        public void onPostExecute(Void aVoid) {
            String str = "";
            Translate_Text_Activity.this.progressBar.setVisibility(View.INVISIBLE);
            Translate_Text_Activity.this.sendButton.setVisibility(View.VISIBLE);
            if (this.translation == null) {
                Toast.makeText(Translate_Text_Activity.this.getApplicationContext(), R.string.try_again, Toast.LENGTH_SHORT).show();
                return;
            }
            String toText = "";
            try {
                toText = this.translation;
                // When the phonetic part has no "d>" sequence, it is saved as is. Each occurrence
                // of "d>" is replaced by the whole translation. The "&#39;" entity becomes an
                // apostrophe.
                str = this.phonetic.replace("&#39;", "'").replace("d>", toText);
                // Logs the translation under the tag "source".
                Log.i("source", this.translation);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Any exception while saving is swallowed, so the translation below is still shown
            // when no history row is written.
            try {
                if (Translate_Text_Activity.this.historyDb != null) {
                    // The row holds the source name, target name, original text, translation, both
                    // codes and the processed phonetic. The language names and codes are read from
                    // the spinners when the request finishes, not when it started.
                    Translate_Text_Activity.this.historyDb.saveResult(Translate_Text_Activity.this.fromSpinner.getSelectedItem().toString(), Translate_Text_Activity.this.toSpinner.getSelectedItem().toString(), Translate_Text_Activity.this.fromEditText.getText().toString(), toText, Translate_Text_Activity.this.languageCodes.get(Translate_Text_Activity.this.fromSpinner.getSelectedItem().toString()), Translate_Text_Activity.this.languageCodes.get(Translate_Text_Activity.this.toSpinner.getSelectedItem().toString()), str);
                }
            } catch (Exception e3) {
            }
            // The output field is filled last, after the save attempt, and receives "" if reading
            // the translation failed above.
            Translate_Text_Activity.this.toEditText.setText(toText);
        }
    }

    /**
     * Does nothing for empty input and shows a toast when both spinners hold the same position.
     * Otherwise the shared counter decides whether an interstitial comes first. From 0, five taps
     * each add one and translate at once; the sixth finds 5 and, if an ad is loaded, resets the
     * counter to 0 and translates only when the ad closes.
     */
    class SendClickListener implements OnClickListener {
        SendClickListener() {
        }

        public void onClick(View view) {
            if (!TextUtils.isEmpty(Translate_Text_Activity.this.fromEditText.getText().toString())) {
                if (Translate_Text_Activity.this.fromSpinner.getSelectedItemPosition() == Translate_Text_Activity.this.toSpinner.getSelectedItemPosition()) {
                    Toast.makeText(Translate_Text_Activity.this.getApplicationContext(), "Please select different translation language", Toast.LENGTH_SHORT).show();
                } else if (ConnectivityHelper.adCounter >= 5) {
                    // Every few translations, show the interstitial first and translate once it is closed
                    if (Translate_Text_Activity.this.interstitialAd != null && Translate_Text_Activity.this.interstitialAd.isLoaded()) {
                        // The reset happens only on this branch; when no ad is loaded the counter
                        // stays at 5 or more, so each later tap tries again to show one.
                        ConnectivityHelper.adCounter = 0;
                        Translate_Text_Activity.this.interstitialAd.show();
                        // The listener is attached after show() and replaced on every showing;
                        // closing the ad requests the next one and then starts the translation.
                        Translate_Text_Activity.this.interstitialAd.setAdListener(new AdListener() {
                            public void onAdClosed() {
                                Translate_Text_Activity.this.interstitialAd.loadAd(new AdRequest.Builder().build());
                                Translate_Text_Activity.startTranslation(Translate_Text_Activity.this);
                            }
                        });
                        // Returning here means the translation starts only from onAdClosed, not
                        // also from the call below.
                        return;
                    }
                    Translate_Text_Activity.startTranslation(Translate_Text_Activity.this);
                } else {
                    ConnectivityHelper.adCounter++;
                    Translate_Text_Activity.startTranslation(Translate_Text_Activity.this);
                }
            }
        }
    }

    class SwapClickListener implements OnClickListener {
        SwapClickListener() {
        }

        /**
         * The source position is held in a local before the source spinner is overwritten, so the
         * two positions are exchanged rather than both set to the target.
         */
        public void onClick(View view) {
            int fromPosition = Translate_Text_Activity.this.fromSpinner.getSelectedItemPosition();
            Translate_Text_Activity.this.fromSpinner.setSelection(Translate_Text_Activity.this.toSpinner.getSelectedItemPosition(), true);
            Translate_Text_Activity.this.toSpinner.setSelection(fromPosition, true);
        }
    }


    /**
     * Finds the views, sets up ads, the database, the language map and the spinners, then attaches
     * every button listener. The spinner listeners are attached before setSelection restores the
     * saved positions, so the restored positions go through them.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);
        activity = this;
        fromEditText = (EditText) findViewById(R.id.fromEditText);
        micButton = (RelativeLayout) findViewById(R.id.btnMic);
        copyToButton = (ImageView) findViewById(R.id.btnCopyTo);
        speakToButton = (ImageView) findViewById(R.id.btnSpeakTo);
        sendButton = (RelativeLayout) findViewById(R.id.btnSend);
        fromSpinner = (Spinner) findViewById(R.id.fromSpinner);
        swapButton = (ImageView) findViewById(R.id.swapButton);
        toSpinner = (Spinner) findViewById(R.id.toSpinner);
        toEditText = (EditText) findViewById(R.id.toEditText);
        copyFromButton = (ImageView) findViewById(R.id.btnCopyFrom);
        speakFromButton = (ImageView) findViewById(R.id.btnSpeakFrom);
        shareButton = (ImageView) findViewById(R.id.btnShare);
        clearButton = (ImageView) findViewById(R.id.btnClear);
        clearTextButton = (ImageView) findViewById(R.id.tbtnClear);
        progressBar = (ProgressBar) findViewById(R.id.translatePro);

        // BlendModeColorFilter and BlendMode exist only from API 29; older versions use the
        // PorterDuff overload. Both tint the progress indicator black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            progressBar.getIndeterminateDrawable().setColorFilter(new BlendModeColorFilter(Color.BLACK, BlendMode.SRC_ATOP));
        } else {
            progressBar.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        }
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The engine starts asynchronously and reports to onInit on this activity.
        textToSpeech = new TextToSpeech(this.activity, this);
        this.adView = (AdView) findViewById(R.id.adView);
        // The banner is made visible only once an ad has loaded.
        this.adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                Translate_Text_Activity.this.adView.setVisibility(View.VISIBLE);
            }
        });
        this.adView.loadAd(new AdRequest.Builder().build());
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.ad_intert_id));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.historyDb = new ResultDbHelper(this);
        // A writable database is tried first, and a readable one if that throws. Either handle is
        // stored in the static ResultDbHelper.database field, not on this instance.
        try {
            ResultDbHelper.database = this.historyDb.openHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            ResultDbHelper.database = this.historyDb.openHelper.getReadableDatabase();
        }
        this.languageCodes = new HashMap<>();
        this.languageCodes.put("Afrikaans", "af");
        this.languageCodes.put("Albanian", "sq");
        this.languageCodes.put("Arabic", "ar");
        this.languageCodes.put("Armenian", "hy");
        this.languageCodes.put("Azerbaijani", "az");
        this.languageCodes.put("Basque", "eu");
        this.languageCodes.put("Bengali", "bn");
        this.languageCodes.put("Belarusian", "be");
        this.languageCodes.put("Bosnian", "bs");
        this.languageCodes.put("Bulgarian", "bg");
        this.languageCodes.put("Catalan", "ca");
        this.languageCodes.put("Cebuano", "ceb");
        this.languageCodes.put("Chinese Simplified", "zh-CN");
        this.languageCodes.put("Chinese Traditional", "zh-TW");
        this.languageCodes.put("Croatian", "hr");
        this.languageCodes.put("Czech", "cs");
        this.languageCodes.put("Danish", "da");
        this.languageCodes.put("Dutch", "nl");
        this.languageCodes.put("English", "en");
        this.languageCodes.put("Esperanto", "eo");
        this.languageCodes.put("Estonian", "et");
        this.languageCodes.put("Filipino", "tl");
        this.languageCodes.put("Finnish", "fi");
        this.languageCodes.put("French", "fr");
        this.languageCodes.put("Galician", "gl");
        this.languageCodes.put("Georgian", "ka");
        this.languageCodes.put("German", "de");
        this.languageCodes.put("Greek", "el");
        this.languageCodes.put("Gujarati", "gu");
        this.languageCodes.put("Haitian Creole", "ht");
        this.languageCodes.put("Hausa", "ha");
        this.languageCodes.put("Hebrew", "iw");
        this.languageCodes.put("Hindi", "hi");
        this.languageCodes.put("Hmong", "hmn");
        this.languageCodes.put("Hungarian", "hu");
        this.languageCodes.put("Icelandic", "is");
        this.languageCodes.put("Igbo", "ig");
        this.languageCodes.put("Indonesian", "id");
        this.languageCodes.put("Irish", "ga");
        this.languageCodes.put("Italian", "it");
        this.languageCodes.put("Japanese", "ja");
        this.languageCodes.put("Javanese", "jw");
        this.languageCodes.put("Kannada", "kn");
        this.languageCodes.put("Khmer", "km");
        this.languageCodes.put("Korean", "ko");
        this.languageCodes.put("Lao", "lo");
        this.languageCodes.put("Latin", "la");
        this.languageCodes.put("Latvian", "lv");
        this.languageCodes.put("Lithuanian", "lt");
        this.languageCodes.put("Macedonian", "mk");
        this.languageCodes.put("Malay", "ms");
        this.languageCodes.put("Maltese", "mt");
        this.languageCodes.put("Maori", "mi");
        this.languageCodes.put("Marathi", "mr");
        this.languageCodes.put("Mongolian", "mn");
        this.languageCodes.put("Nepali", "ne");
        this.languageCodes.put("Norwegian", "no");
        this.languageCodes.put("Persian", "fa");
        this.languageCodes.put("Polish", "pl");
        this.languageCodes.put("Portuguese", "pt");
        this.languageCodes.put("Punjabi", "pa");
        this.languageCodes.put("Romanian", "ro");
        this.languageCodes.put("Russian", "ru");
        this.languageCodes.put("Serbian", "sr");
        this.languageCodes.put("Slovak", "sk");
        this.languageCodes.put("Slovenian", "sl");
        this.languageCodes.put("Somali", "so");
        this.languageCodes.put("Spanish", "es");
        this.languageCodes.put("Swahili", "sw");
        this.languageCodes.put("Swedish", "sv");
        this.languageCodes.put("Tamil", "ta");
        this.languageCodes.put("Telugu", "te");
        this.languageCodes.put("Thai", "th");
        this.languageCodes.put("Turkish", "tr");
        this.languageCodes.put("Ukrainian", "uk");
        this.languageCodes.put("Urdu", "ur");
        this.languageCodes.put("Vietnamese", "vi");
        this.languageCodes.put("Welsh", "cy");
        this.languageCodes.put("Yiddish", "yi");
        this.languageCodes.put("Yoruba", "yo");
        this.languageCodes.put("Zulu", "zu");
        this.languageCodes.put("Kazakh", "kk");
        this.languageCodes.put("Chichewa", "ny");
        this.languageCodes.put("Malagasy", "mg");
        this.languageCodes.put("Malayalam", "ml");
        this.languageCodes.put("Myanmar (Burnese)", "my");
        this.languageCodes.put("Sesotho", "st");
        this.languageCodes.put("Sundanese", "su");
        this.languageCodes.put("Tajik", "tg");
        this.languageCodes.put("Uzbek", "uz");
        this.languageCodes.put("Sinhala", "si");

        // One adapter serves both spinners, so a position means the same language in each;
        // SendClickListener relies on this when it compares positions.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.lang_array, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.fromSpinner.setAdapter(adapter);
        this.toSpinner.setAdapter(adapter);
        this.fromSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Stored statically so the next instance of this screen restores it at the
                // setSelection calls below; the input hint shows the source language name.
                LanguageSelection.fromPosition = position;
                Translate_Text_Activity.this.fromEditText.setHint(Translate_Text_Activity.this.fromSpinner.getSelectedItem().toString());
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }


        });
        this.toSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Stored statically for the same restore as the source position.
                LanguageSelection.toPosition = position;
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }

        });
        this.fromSpinner.setSelection(LanguageSelection.fromPosition);
        this.toSpinner.setSelection(LanguageSelection.toPosition);
        this.micButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                try {
                    // Checks that some activity can handle the recognition intent before starting
                    // it; if none can, a dialog says recognition is not active.
                    if (Translate_Text_Activity.this.getPackageManager().queryIntentActivities(new Intent("android.speech.action.RECOGNIZE_SPEECH"), 0).size() != 0) {
                        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                        intent.putExtra("android.speech.extra.PROMPT", "Voice Recognition Recording...");
                        // Only one result is requested; the result arrives in onActivityResult
                        // under request code 1234.
                        intent.putExtra("android.speech.extra.MAX_RESULTS", 1);
                        Translate_Text_Activity.this.startActivityForResult(intent, 1234);
                        return;
                    }
                    Builder dialogBuilder = new Builder(Translate_Text_Activity.this);
                    AlertDialog alert = dialogBuilder.create();
                    alert.setTitle("Warning!");
                    alert.setMessage("Voice Recognition Engine on Your Device is Not Active");
                    alert.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alert.show();
                } catch (Exception e) {
                }
            }
        });
        // Finds the same view as in the lookups above; the two clear controls both empty both text
        // fields.
        this.clearButton = (ImageView) findViewById(R.id.btnClear);
        this.clearButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Translate_Text_Activity.this.fromEditText.setText("");
                Translate_Text_Activity.this.toEditText.setText("");
            }
        });
        this.clearTextButton = (ImageView) findViewById(R.id.tbtnClear);
        this.clearTextButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Translate_Text_Activity.this.fromEditText.setText("");
                Translate_Text_Activity.this.toEditText.setText("");
            }
        });
        this.sendButton.setOnClickListener(new SendClickListener());
        this.swapButton.setOnClickListener(new SwapClickListener());
        this.copyFromButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Trimmed first, so text made only of whitespace counts as empty and nothing is
                // copied.
                String text = Translate_Text_Activity.this.fromEditText.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(Translate_Text_Activity.this.getApplicationContext(), "no text to copy", Toast.LENGTH_SHORT).show();
                    return;
                }
                Translate_Text_Activity.this.clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
                Toast.makeText(Translate_Text_Activity.this.getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
            }
        });
        this.copyToButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                String text = Translate_Text_Activity.this.toEditText.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(Translate_Text_Activity.this.getApplicationContext(), "no text to copy", Toast.LENGTH_SHORT).show();
                } else {
                    Translate_Text_Activity.this.clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
                    Toast.makeText(Translate_Text_Activity.this.getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.speakToButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Speaks the output text using the code of the target language.
                Translate_Text_Activity.speakText(Translate_Text_Activity.this, Translate_Text_Activity.this.toEditText.getText().toString().trim(), Translate_Text_Activity.this.languageCodes.get(Translate_Text_Activity.this.toSpinner.getSelectedItem().toString()));
            }
        });
        this.speakFromButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Speaks the input text using the code of the source language.
                Translate_Text_Activity.speakText(Translate_Text_Activity.this, Translate_Text_Activity.this.fromEditText.getText().toString().trim(), Translate_Text_Activity.this.languageCodes.get(Translate_Text_Activity.this.fromSpinner.getSelectedItem().toString()));
            }
        });
        this.shareButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                String text = Translate_Text_Activity.this.toEditText.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(Translate_Text_Activity.this.getApplicationContext(), "no text to share", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sends the trimmed translation as plain text through the system chooser, with an
                // empty subject.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "");
                intent.putExtra("android.intent.extra.TEXT", text);
                Translate_Text_Activity.this.startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
    }

    /**
     * Maps a language code to a Locale, sets it on the engine, falls back to US English when the
     * engine reports missing data or no support, then speaks. A null code throws at hashCode and
     * the outer catch ends the call with nothing spoken; a null engine also skips everything.
     */
    public static void speakText(Translate_Text_Activity mainActivity, String str, String str2) {
        try {
            if (mainActivity.textToSpeech != null) {
                int languageIndex = -1;
                // The hash switch only narrows the candidates; the equals check inside each case
                // confirms the code. Any code not matched keeps -1 and reaches the default branch
                // below.
                switch (str2.hashCode()) {
                    case 3201:
                        if (str2.equals("de")) {
                            languageIndex = 3;
                        }
                        break;
                    case 3241:
                        if (str2.equals("en")) {
                            languageIndex = 7;
                        }
                        break;
                    case 3276:
                        if (str2.equals("fr")) {
                            languageIndex = 2;
                        }
                        break;
                    case 3371:
                        if (str2.equals("it")) {
                            languageIndex = 4;
                        }
                        break;
                    case 3383:
                        if (str2.equals("ja")) {
                            languageIndex = 5;
                        }
                        break;
                    case 3428:
                        if (str2.equals("ko")) {
                            languageIndex = 6;
                        }
                        break;
                    case 115813226:
                        if (str2.equals("zh-CN")) {
                            languageIndex = 0;
                        }
                        break;
                    case 115813762:
                        if (str2.equals("zh-TW")) {
                            languageIndex = 1;
                        }
                        break;
                    default:
                        break;
                }
                int ttsLanguageStatus;
                switch (languageIndex) {
                    case 0:
                        ttsLanguageStatus = mainActivity.textToSpeech.setLanguage(Locale.SIMPLIFIED_CHINESE);
                        break;
                    case 1:
                        ttsLanguageStatus = mainActivity.textToSpeech.setLanguage(Locale.TRADITIONAL_CHINESE);
                        break;
                    case 2:
                        ttsLanguageStatus = mainActivity.textToSpeech.setLanguage(Locale.FRENCH);
                        break;
                    case 3:
                        ttsLanguageStatus = mainActivity.textToSpeech.setLanguage(Locale.GERMAN);
                        break;
                    case 4:
                        ttsLanguageStatus = mainActivity.textToSpeech.setLanguage(Locale.ITALIAN);
                        break;
                    case 5:
                        ttsLanguageStatus = mainActivity.textToSpeech.setLanguage(Locale.JAPANESE);
                        break;
                    case 6:
                        ttsLanguageStatus = mainActivity.textToSpeech.setLanguage(Locale.KOREAN);
                        break;
                    case 7:
                        ttsLanguageStatus = mainActivity.textToSpeech.setLanguage(Locale.ENGLISH);
                        break;
                    default:
                        // Codes without a named constant build a Locale directly, so "es" becomes
                        // new Locale("es"); codes such as "iw" or "ceb" go through the same path.
                        ttsLanguageStatus = mainActivity.textToSpeech.setLanguage(new Locale(str2));
                        break;
                }
                // Fall back to US English when the language is missing or unsupported
                if (ttsLanguageStatus == TextToSpeech.LANG_MISSING_DATA || ttsLanguageStatus == TextToSpeech.LANG_NOT_SUPPORTED) {
                    mainActivity.textToSpeech.setLanguage(Locale.US);
                }
                // An empty string makes the engine speak a fixed prompt instead of staying silent.
                // QUEUE_FLUSH cuts off any speech in progress.
                if (str.length() == 0) {
                    mainActivity.textToSpeech.speak("You haven't text", TextToSpeech.QUEUE_FLUSH, null);
                } else {
                    mainActivity.textToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Receives the speech recognition result started by the mic button.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the top result is used, since MAX_RESULTS is 1, and the cursor moves to the end of
        // the text.
        if (requestCode == 1234 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> text = data.getStringArrayListExtra("android.speech.extra.RESULTS");
            if (text != null && text.size() > 0) {
                this.fromEditText.setText(text.get(0));
                this.fromEditText.setSelection(this.fromEditText.length());
            }
        }
    }

    /**
     * Reads the text and both codes on the UI thread and hands them to a new task; an AsyncTask
     * can run only once, so each request creates a fresh one. Without a connection only a toast
     * appears and no task is made.
     */
    public static void startTranslation(Translate_Text_Activity mainActivity) {
        if (ConnectivityHelper.isConnected(mainActivity.activity)) {
            TranslateTask task = mainActivity.new TranslateTask();
            String[] strArr = new String[3];
            strArr[0] = mainActivity.fromEditText.getText().toString();
            // The target code comes before the source code, matching the order doInBackground
            // reads them in.
            strArr[1] = mainActivity.languageCodes.get(mainActivity.toSpinner.getSelectedItem().toString());
            strArr[2] = mainActivity.languageCodes.get(mainActivity.fromSpinner.getSelectedItem().toString());
            task.execute(strArr);
            return;
        }
        Toast.makeText(mainActivity.getApplicationContext(), R.string.connection_faild, Toast.LENGTH_SHORT).show();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.translate, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Deletes every row of the result table through the static database opened in
            // onCreate; the null check is on the helper, not on the database handle.
            case R.id.clear:
                if (this.historyDb != null) {
                    ResultDbHelper.database.execSQL("delete from result;");
                }
                return true;
            case R.id.show:
                // Opens the history screen, which lists the saved rows.
                startActivity(new Intent(this, HistoryActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Destroys the banner, stops and shuts down the speech engine, and closes the static database
     * handle opened in onCreate, all before the superclass call.
     */
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        if (this.textToSpeech != null) {
            this.textToSpeech.stop();
            this.textToSpeech.shutdown();
        }
        if (this.historyDb != null) {
            ResultDbHelper.database.close();
        }

        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
        if (this.adView != null) {
            // Pauses the banner while the screen is in the background; onResume resumes it.
            this.adView.pause();
        }
    }

    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    /**
     * The status is not checked, so a failed engine start only shows up when speakText calls fail
     * inside its catch.
     */
    public void onInit(int status) {
    }
}
