/*
 * Loads the distinct rows of the result table into a list when the screen is created. The inner
 * adapter shows that list in a list view, and when nothing is read an empty-state message appears
 * instead. The activity and the adapter share the list, the database handle held in the static
 * ResultDbHelper.database, the text-to-speech engine, the inflater and the clipboard manager. The
 * last four are created only when the list has entries, and the adapter relies on them. A long
 * press asks for confirmation, then deletes the row by id from both the table and the list and
 * refreshes the view. Each row offers copy, share and speak actions for its source, translated and
 * native text, and banner and interstitial ads are requested on creation.
 */
package com.project.translator.voice.camera.all.langauage;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.project.translator.voice.camera.all.common.ResultDbHelper;
import com.project.translator.voice.camera.all.common.ResultItem;

import com.google.android.gms.ads.AdView;
import com.kickstartfreeapps.language.translate.online.learn.free.all.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Activity for showing translation history
 */
public class HistoryActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    public AdView adView;
    public InterstitialAd interstitialAd;
    /**
     * Shared by the adapter, the long-press handler and every row button. It is null when nothing
     * was loaded, and in that case no adapter or long-press listener is ever set.
     */
    public ArrayList<ResultItem> historyList;
    public ListView listView;
    /**
     * Created only in the non-empty branch of onCreate; the delete handler calls
     * notifyDataSetChanged on it after removing an item.
     */
    public HistoryAdapter adapter;
    public Activity activity;
    public ResultDbHelper dbHelper;
    /**
     * Created only when history is non-empty. speak() does nothing while it is null, and onDestroy
     * stops and shuts it down.
     */
    public TextToSpeech textToSpeech;
    /**
     * Set only when history is non-empty; getView inflates every row with it, and share actions
     * start their chooser from its context, which is this activity.
     */
    public LayoutInflater layoutInflater;
    /**
     * Set only when history is non-empty; all three copy buttons write to it.
     */
    public ClipboardManager clipboard;

    @Override
    public void onBackPressed() {
        // When interstitialAd exists and isLoaded() returns true, this activity finishes only from
        // the listener's onAdClosed() callback. Otherwise back handling goes to BackPressHelper.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    finish();
                }
            });
        } else BackPressHelper.handleBackPress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_int_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        activity = this;
        historyList = new ArrayList<>();
        listView = (ListView) findViewById(R.id.result);
        dbHelper = new ResultDbHelper(this);
        // If a writable database cannot be opened, a read-only handle is used instead. Either way
        // it is stored in the static ResultDbHelper.database, which both the query below and the
        // later delete read.
        try {
            ResultDbHelper.database = dbHelper.openHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            ResultDbHelper.database = dbHelper.openHelper.getReadableDatabase();
        }
        // Load all saved translations; stays null when there are none or the query fails
        Cursor cursor = null;
        ArrayList<ResultItem> results = null;
        try {
            // Distinct query over eight columns with no filter or ordering. The backquotes let
            // names such as from be used as column names, while getColumnIndex below looks them up
            // by their bare names.
            cursor = ResultDbHelper.database.query(true, "result",
                    new String[]{"`id`", "`from`", "`to`", "`from_text`", "`to_text`", "`from_code`",
                            "`to_code`", "`native_text`"}, null, null, null, null, null, null);
            // A new cursor sits before its first row, so moveToFirst is needed before reading. The
            // loop then runs until isAfterLast, so a table with three rows yields three items.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                results = new ArrayList<>();
                while (!cursor.isAfterLast()) {
                    // Each column is found by name, so the order of names in the query does not
                    // affect which value goes where.
                    results.add(new ResultItem(cursor.getInt(cursor.getColumnIndex("id")),
                            cursor.getString(cursor.getColumnIndex("from")),
                            cursor.getString(cursor.getColumnIndex("to")),
                            cursor.getString(cursor.getColumnIndex("from_text")),
                            cursor.getString(cursor.getColumnIndex("to_text")),
                            cursor.getString(cursor.getColumnIndex("to_code")),
                            cursor.getString(cursor.getColumnIndex("from_code")),
                            cursor.getString(cursor.getColumnIndex("native_text"))));
                    cursor.moveToNext();
                }
            }
        } catch (Exception ignored) {
        } finally {
            // The finally block closes the cursor even when reading a row throws. Such an
            // exception is swallowed, and results keeps whatever was built before it: null, or a
            // partial list.
            if (cursor != null) {
                cursor.close();
            }
        }
        historyList = results;
        // Only a list with at least one item gets the engine, inflater, clipboard, adapter and
        // long-press handling. Anything else shows the empty message.
        if (historyList != null && historyList.size() > 0) {
            layoutInflater = LayoutInflater.from(activity);
            // This activity is passed as the init listener, and its onInit ignores the status.
            textToSpeech = new TextToSpeech(activity, this);
            clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            adapter = new HistoryAdapter();
            listView.setAdapter(adapter);
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    // The final position is captured so the Yes handler deletes the row that was
                    // actually pressed.
                    if (historyList != null && historyList.size() > 0) {
                        new AlertDialog.Builder(activity)
                                .setTitle(R.string.action_delete_title)
                                .setMessage(R.string.action_delete_msg)
                                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface innerDialog, int id) {
                                        // Deletes the database row by the item's stored id first,
                                        // then the list entry at the same position, then notifies
                                        // the adapter so getCount and the rows follow the shorter
                                        // list. For example, deleting position 1 of three items
                                        // leaves two rows, and the former position 2 moves to 1.
                                        ResultDbHelper.database.execSQL("delete from result where id=" + historyList.get(position).id);
                                        historyList.remove(position);
                                        adapter.notifyDataSetChanged();
                                    }
                                })
                                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(R.drawable.ic_delete_black_24dp)
                                .show();
                    }
                    // Returning true consumes the long press, so no ordinary item click follows
                    // it.
                    return true;
                }
            });
        } else {
            // Reached when results is null or empty; the list view keeps no adapter in that case.
            findViewById(R.id.tvMessage).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // textToSpeech is null when history was empty, hence the check before stopping and
        // shutting it down.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * The init status is not used; speak() only checks that the engine object exists.
     */
    @Override
    public void onInit(int i) {

    }

    /**
     * Adapter to show translation results in listview
     *
     */
    public class HistoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the shared list directly, so a removal shows up once notifyDataSetChanged
            // runs.
            return historyList.size();
        }

        @Override
        public Object getItem(int position) {
            return historyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The list position doubles as the row id; the database id is read from the item
            // itself where needed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call, and the passed convertView is replaced
            // rather than reused.
            convertView = layoutInflater.inflate(R.layout.result_row, null);
            // Any failure while binding is swallowed, and the freshly inflated row is still
            // returned with whatever was set before the failure.
            try {
                TextView tvFromText = ((TextView) convertView.findViewById(R.id.fromText));
                TextView tvNativeSpeak = ((TextView) convertView.findViewById(R.id.to));
                TextView tvNativeTranslatedText = ((TextView) convertView.findViewById(R.id.toText));
                TextView tvNativeText = ((TextView) convertView.findViewById(R.id.nativeT));
                TextView tvCurrentText = ((TextView) convertView.findViewById(R.id.nativeText));
                // Values are read once for display; the click handlers below read the list again
                // at the captured position when they fire.
                String from = historyList.get(position).from;
                String to = historyList.get(position).to;
                String fromText = historyList.get(position).fromText;
                String nativeText = historyList.get(position).nativeText;
                String nativeTranslatedText = historyList.get(position).toText;

                ((TextView) convertView.findViewById(R.id.from)).setText(from);
                tvNativeSpeak.setText(to);
                tvFromText.setText(fromText);
                tvNativeTranslatedText.setText(nativeTranslatedText);
                // The native-text heading is the target label plus a suffix, e.g. to = "Hindi"
                // shows "Hindi - Alphabet".
                tvNativeText.setText(to + " - Alphabet");
                tvCurrentText.setText(nativeText);

                // Each copy button puts its text on the clipboard with the label "text" and shows
                // a short toast. The handler reads historyList at click time, so it copies the
                // item at that position at that moment.
                convertView.findViewById(R.id.fromCopy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipData clip = ClipData.newPlainText("text", historyList.get(position).fromText);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(v.getContext(), "Copy Source", Toast.LENGTH_SHORT).show();
                    }
                });
                convertView.findViewById(R.id.toCopy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipData clip = ClipData.newPlainText("text", historyList.get(position).toText);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(v.getContext(), "Copy Native", Toast.LENGTH_SHORT).show();
                    }
                });
                convertView.findViewById(R.id.nativeCopy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipData clip = ClipData.newPlainText("text", historyList.get(position).nativeText);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(v.getContext(), "Copy Text", Toast.LENGTH_SHORT).show();
                    }
                });
                // Each share button sends its text as plain text through an ACTION_SEND chooser
                // titled "Share Text".
                convertView.findViewById(R.id.fromShare).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, historyList.get(position).fromText);
                        layoutInflater.getContext().startActivity(Intent.createChooser(shareIntent, "Share Text"));
                    }
                });
                convertView.findViewById(R.id.toShare).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, historyList.get(position).toText);
                        layoutInflater.getContext().startActivity(Intent.createChooser(shareIntent, "Share Text"));
                    }
                });
                convertView.findViewById(R.id.nativeShare).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, historyList.get(position).nativeText);
                        layoutInflater.getContext().startActivity(Intent.createChooser(shareIntent, "Share Text"));
                    }
                });
                //  Speak feature
                convertView.findViewById(R.id.nativeSpeak).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Native text and translated text are both spoken with the item's toCode,
                        // while the source text uses fromCode. The text comes from the bound
                        // TextView, trimmed of surrounding spaces.
                        speak(tvCurrentText.getText().toString().trim(), historyList.get(position).toCode);
                    }
                });
                convertView.findViewById(R.id.toSpeak).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        speak(tvNativeTranslatedText.getText().toString().trim(), historyList.get(position).toCode);
                    }
                });
                convertView.findViewById(R.id.fromSpeak).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        speak(tvFromText.getText().toString().trim(), historyList.get(position).fromCode);
                    }
                });
            } catch (Exception ignored) {
            }
            return convertView;
        }

        /**
         * Speak text in respected language
         *
         * @param text text to speak
         * @param lang Language code in which text should be spoke
         */
        private void speak(String text, String lang) {
            // Any exception here, including one from a null language code, is swallowed, and
            // nothing is spoken.
            try {
                if (getHistoryActivity().textToSpeech != null) {
                    int result;
                    // Eight codes map to built-in Locale constants. Any other code goes to new
                    // Locale(lang), so "es" gives a locale whose language is es.
                    switch (lang) {
                        case "en":
                            result = getHistoryActivity().textToSpeech.setLanguage(Locale.ENGLISH);
                            break;
                        case "ja":
                            result = getHistoryActivity().textToSpeech.setLanguage(Locale.JAPANESE);
                            break;
                        case "ko":
                            result = getHistoryActivity().textToSpeech.setLanguage(Locale.KOREAN);
                            break;
                        case "zh-CN":
                            result = getHistoryActivity().textToSpeech.setLanguage(Locale.SIMPLIFIED_CHINESE);
                            break;
                        case "zh-TW":
                            result = getHistoryActivity().textToSpeech.setLanguage(Locale.TRADITIONAL_CHINESE);
                            break;
                        case "fr":
                            result = getHistoryActivity().textToSpeech.setLanguage(Locale.FRENCH);
                            break;
                        case "de":
                            result = getHistoryActivity().textToSpeech.setLanguage(Locale.GERMAN);
                            break;
                        case "it":
                            result = getHistoryActivity().textToSpeech.setLanguage(Locale.ITALIAN);
                            break;
                        default:
                            result = getHistoryActivity().textToSpeech.setLanguage(new Locale(lang));
                            break;
                    }
                    // If the engine reports missing data or no support for the chosen locale, it
                    // falls back to US English.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        getHistoryActivity().textToSpeech.setLanguage(Locale.US);
                    }
                    // Trimmed empty text speaks a fixed English notice instead. QUEUE_FLUSH drops
                    // anything still being spoken, so a new tap interrupts the previous phrase.
                    if (text.length() == 0) {
                        getHistoryActivity().textToSpeech.speak("You haven't text", TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        getHistoryActivity().textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            } catch (Exception ignored) {
            }
        }

        /**
         * Returns the enclosing activity, which owns the text-to-speech engine.
         */
        private HistoryActivity getHistoryActivity() {
            return HistoryActivity.this;
        }
    }
}
