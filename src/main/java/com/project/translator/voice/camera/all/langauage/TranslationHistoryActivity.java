/*
 * Shows the saved translation history as a list, newest cursor row first, and lets the user copy,
 * share, hear or delete each side of an entry, or clear all entries through a dialog. onCreate
 * reads the history table into historyItems, inserting ad placeholder items when ads are on, and
 * HistoryAdapter renders those items as history rows or ad rows. Speech playback is shared state
 * on the activity: one mediaPlayer at a time, plus playingPosition, which marks the list index
 * whose row shows a stop icon. playAudio, setPlayingPosition, resetPlaying and stopPlayback keep
 * those two in step, and onPause and onDestroy end playback.
 */
package com.project.translator.voice.camera.all.langauage;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.kickstartfreeapps.language.translate.online.learn.free.all.R;
import com.project.translator.voice.camera.all.common.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TranslationHistoryActivity extends AppCompatActivity {

    public ClipboardManager clipboard;
    /**
     * Stays null when the history table is empty. It holds history entries and ad placeholders
     * side by side, so every position below is a list index, not a database id.
     */
    public List<HistoryItem> historyItems;
    public HistoryAdapter adapter;
    public DatabaseHelper dbHelper;

    /**
     * At most one player exists; playAudio releases the previous one before creating the next.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Index into historyItems of the row whose playing flags may be set, or -1 when no row is
     * recorded.
     */
    public int playingPosition = -1;
    /**
     * Inflated once and reused by every delete-all dialog, so its old parent must be detached
     * before each reuse.
     */
    public View deleteDialogView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translation_history);

        dbHelper = new DatabaseHelper(this);

        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        deleteDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_delete_all, null, false);
        findViewById(R.id.delete_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is offered only when something is listed; otherwise a toast says
                // there is nothing to delete.
                if (historyItems != null && historyItems.size() > 0) {
                    if (deleteDialogView == null) {
                        deleteDialogView = LayoutInflater.from(TranslationHistoryActivity.this).inflate(R.layout.dialog_delete_all, null, false);
                    }
                    // A view can belong to only one parent, and the container of an earlier dialog
                    // may still hold it, so it is removed from there before setView.
                    if (deleteDialogView.getParent() != null) {
                        ((ViewGroup) deleteDialogView.getParent()).removeAllViews();
                    }
                    ((TextView) deleteDialogView.findViewById(R.id.tv_info)).setText(getString(R.string.do_you_want_to_delete_all_history));

                    AlertDialog dialog = new AlertDialog.Builder(TranslationHistoryActivity.this, R.style.DialogTheme)
                            .setView(deleteDialogView)
                            .setCancelable(true)
                            .create();

                    // A new listener is attached on each opening so that it closes over this
                    // dialog, not an earlier one.
                    deleteDialogView.findViewById(R.id.btn_delete_all).
                            setOnClickListener(new DeleteAllClickListener(TranslationHistoryActivity.this, dialog));

                    // When the ads-free flag is set, the ad area inside the dialog is hidden; an
                    // exception from the preference lookup leaves it visible.
                    try {
                        if (PrefManager.getInstance().getBoolean("key-ads_free")) {
                            deleteDialogView.findViewById(R.id.adLayout).setVisibility(View.GONE);
                        }
                    } catch (Exception ignored) {

                    }

                    dialog.show();

                } else {
                    AppUtils.showToast(TranslationHistoryActivity.this, getString(R.string.no_data_to_delete));
                }
            }
        });


        // Every row of the history table is selected, with no ordering clause.
        Cursor cursor = dbHelper.getWritableDatabase().rawQuery("select * from " + Constants.TABLE_HISTORY, null);
        if (cursor != null && cursor.getCount() > 0) {
            historyItems = new ArrayList<>();
            HistoryItem historyItem;
            // The cursor is walked from its last row back to its first, so the list shows rows in
            // the reverse of the cursor's order.
            cursor.moveToLast();
            boolean showAd = true;
            while (!cursor.isBeforeFirst()) {
                // The two voice columns are stored as integers, and only the value 1 counts as
                // available.
                historyItem = new HistoryItem(
                        cursor.getInt(cursor.getColumnIndex(Constants.COLUMN_ID)),
                        cursor.getString(cursor.getColumnIndex(Constants.COLUMN_SOURCE_LANGUAGE)),
                        cursor.getString(cursor.getColumnIndex(Constants.COLUMN_SOURCE_TEXT)),
                        cursor.getString(cursor.getColumnIndex(Constants.COLUMN_SOURCE_LANGUAGE_CODE)),
                        cursor.getInt(cursor.getColumnIndex(Constants.COLUMN_SOURCE_FLAG)),
                        cursor.getInt(cursor.getColumnIndex(Constants.COLUMN_SOURCE_VOICE)) == 1,
                        cursor.getString(cursor.getColumnIndex(Constants.COLUMN_LANGUAGE_NAME)),
                        cursor.getString(cursor.getColumnIndex(Constants.COLUMN_TARGET_LANGUAGE_CODE)),
                        cursor.getString(cursor.getColumnIndex(Constants.COLUMN_RESULT_TEXT)),
                        cursor.getInt(cursor.getColumnIndex(Constants.COLUMN_TARGET_FLAG)),
                        cursor.getInt(cursor.getColumnIndex(Constants.COLUMN_TARGET_VOICE)) == 1,
                        cursor.getString(cursor.getColumnIndex(Constants.COLUMN_DATE_TIME)));
                historyItems.add(historyItem);

                // when ads are enabled, an ad placeholder follows every other entry
                if (!PrefManager.getInstance().getBoolean("key-ads_free")) {
                    // Trace with ads on and five entries: E1, ad, E2, E3, ad, E4, E5, ad. The flag
                    // starts true, so the first placeholder comes right after the first entry.
                    if (showAd) {
                        historyItems.add(new HistoryItem());
                        showAd = false;
                    } else {
                        showAd = true;
                    }
                }

                cursor.moveToPrevious();
            }
        }
        // The cursor is closed whether or not it had rows.
        if (cursor != null) {
            cursor.close();
        }

        // With no entries the adapter is never created and stays null, and only the not-found text
        // is shown.
        if (historyItems != null && historyItems.size() > 0) {
            RecyclerView recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            adapter = new HistoryAdapter();
            recyclerView.setAdapter(adapter);
        } else {
            findViewById(R.id.tv_not_found).setVisibility(View.VISIBLE);
        }

    }

    /**
     * The clipboard is set and a confirmation toast shown only when the service was obtained; any
     * exception while setting the clip produces a failure toast instead.
     */
    public static void copyText(TranslationHistoryActivity activity, final String text) {
        try {
            if (activity.clipboard != null) {
                ClipData clip = ClipData.newPlainText("copyText", text);
                activity.clipboard.setPrimaryClip(clip);
                AppUtils.showToast(activity, activity.getString(R.string.text_copied));
            }
        } catch (Exception e) {
            AppUtils.showToast(activity, activity.getString(R.string.failed_to_copy_text));
        }
    }

    /**
     * An empty string gets a toast instead of a share sheet.
     */
    public static void shareText(TranslationHistoryActivity activity, String data) {

        if (data.equals("")) {
            AppUtils.showToast(activity, activity.getString(R.string.no_text_to_share));
        } else {
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                sendIntent.putExtra(Intent.EXTRA_TEXT, data);
                // The chooser opens only if some app handles plain-text ACTION_SEND; otherwise
                // nothing happens, and exceptions are dropped silently.
                if (sendIntent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_via)));
                }
            } catch (Exception ignored) {
            }
        }
    }

    public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return historyItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            HistoryItem model = historyItems.get(position);

            int viewType;

            if (model.id == 0 && model.sourceLanguage.equals("ad") &&
                    model.languageName.equals("ad")) {
                viewType = 1;
            } else {
                viewType = 0;
            }

            return viewType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // Any exception while binding is swallowed, which leaves the row showing whatever it
            // held before.
            try {
                if (holder.getItemViewType() == 0) {
                    HistoryRowHolder historyRowHolder = (HistoryRowHolder) holder;
                    HistoryItem model = historyItems.get(position);

                    historyRowHolder.dateTime.setText(model.dateTime);
                    historyRowHolder.sourceText.setText(model.sourceText);
                    Glide.with(TranslationHistoryActivity.this).load(model.sourceFlag).into(historyRowHolder.fromFlag);
                    historyRowHolder.resultText.setText(model.resultText);
                    Glide.with(TranslationHistoryActivity.this).load(model.targetFlag).into(historyRowHolder.toFlag);
                    // Each speak icon has three states: a stop icon when that side is playing, the
                    // speak icon when voice is available, or the icon dimmed to 0.3 alpha and left
                    // unchanged when it is not.
                    if (model.targetPlaying) {
                        historyRowHolder.toSpeak.setAlpha(1f);
                        Glide.with(TranslationHistoryActivity.this).load(R.drawable.ic_stop).into(historyRowHolder.toSpeak);
                    } else {
                        if (model.targetVoiceAvailable) {
                            historyRowHolder.toSpeak.setAlpha(1f);
                            Glide.with(TranslationHistoryActivity.this).load(R.drawable.ic_translator_speak).into(historyRowHolder.toSpeak);
                        } else {
                            historyRowHolder.toSpeak.setAlpha(0.3f);
                        }
                    }

                    if (model.sourcePlaying) {
                        historyRowHolder.fromSpeak.setAlpha(1f);
                        Glide.with(TranslationHistoryActivity.this).load(R.drawable.ic_stop).into(historyRowHolder.fromSpeak);
                    } else {
                        if (model.sourceVoiceAvailable) {
                            historyRowHolder.fromSpeak.setAlpha(1f);
                            Glide.with(TranslationHistoryActivity.this).load(R.drawable.ic_translator_speak).into(historyRowHolder.fromSpeak);
                        } else {
                            historyRowHolder.fromSpeak.setAlpha(0.3f);
                        }
                    }
                } else if (holder.getItemViewType() == 1) {
                    AdViewHolder adViewHolder = (AdViewHolder) holder;
                    // Ad rows stay visible unless the ads-free flag is set when they are bound.
                    if (PrefManager.getInstance().getBoolean("key-ads_free")) {
                        adViewHolder.layout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ignored) {
            }

        }

        /*Create row data*/
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 1 gets the ad layout; any other value gets a history row.
            if (viewType == 1) {
                return new AdViewHolder(LayoutInflater.from(TranslationHistoryActivity.this).inflate(R.layout.translation_history_ad_item, parent, false));
            }
            View v = LayoutInflater.from(TranslationHistoryActivity.this).inflate(R.layout.translation_history_row_item, parent, false);
            return new HistoryRowHolder(v);
        }

        /**
         * Click listeners are attached once, when the holder is created. They read
         * getAdapterPosition at click time, so they still find the right item after rows above
         * have been removed.
         */
        public class HistoryRowHolder extends RecyclerView.ViewHolder {

            public TextView dateTime;
            public ImageView fromFlag, fromSpeak;
            public TextView sourceText;
            public ImageView toFlag, toSpeak;
            public TextView resultText;

            public HistoryRowHolder(View itemView) {
                super(itemView);

                dateTime = itemView.findViewById(R.id.tv_date_time);

                fromFlag = itemView.findViewById(R.id.iv_from_flag);
                fromSpeak = itemView.findViewById(R.id.iv_from_speak);
                sourceText = itemView.findViewById(R.id.tv_history_source);

                toFlag = itemView.findViewById(R.id.iv_to_flag);
                toSpeak = itemView.findViewById(R.id.iv_to_speak);
                resultText = itemView.findViewById(R.id.tv_history_result);

                itemView.findViewById(R.id.iv_from_copy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copyText(TranslationHistoryActivity.this, historyItems.get(getAdapterPosition()).sourceText);
                    }
                });
                itemView.findViewById(R.id.iv_from_speak).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            HistoryItem model = historyItems.get(getAdapterPosition());
                            if (model.sourceVoiceAvailable) {
                                // Speech is fetched from a URL, so without a connection only a
                                // toast appears and no flags change.
                                if (ConnectivityHelper.isConnected(TranslationHistoryActivity.this)) {

                                    // A second tap on a playing side stops it. setPlayingPosition
                                    // then sees the same position and returns, leaving
                                    // playingPosition on this row with both flags false.
                                    if (model.sourcePlaying) {
                                        model.sourcePlaying = false;
                                        notifyItemChanged(getAdapterPosition());
                                        stopPlayback();
                                    } else {
                                        // Clearing the target flag means only one side of a row
                                        // shows a stop icon. Trace: row 2 is playing and row 4's
                                        // source is tapped; playAudio stops row 2's player, and
                                        // setPlayingPosition clears row 2's flags, refreshes it
                                        // and sets playingPosition to 4.
                                        model.targetPlaying = false;
                                        model.sourcePlaying = true;
                                        notifyItemChanged(getAdapterPosition());
                                        playAudio(TranslationHistoryActivity.this, getAdapterPosition(), model.sourceText, model.sourceLanguageCode);
                                    }
                                    setPlayingPosition(TranslationHistoryActivity.this, getAdapterPosition());

                                } else {
                                    AppUtils.showToast(TranslationHistoryActivity.this,
                                            getString(R.string.please_check_internet));
                                }
                            } else {
                                AppUtils.showToast(TranslationHistoryActivity.this,
                                        getString(R.string.voice_output_not_available) + model.languageName);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
                itemView.findViewById(R.id.iv_from_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareText(TranslationHistoryActivity.this, historyItems.get(getAdapterPosition()).sourceText);
                    }
                });

                itemView.findViewById(R.id.iv_to_copy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copyText(TranslationHistoryActivity.this, historyItems.get(getAdapterPosition()).resultText);
                    }
                });
                itemView.findViewById(R.id.iv_to_speak).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirrors the source-side handler, but has no try block, so an exception
                        // here is not caught.
                        HistoryItem model = historyItems.get(getAdapterPosition());
                        if (model.targetVoiceAvailable) {
                            if (ConnectivityHelper.isConnected(TranslationHistoryActivity.this)) {

                                if (model.targetPlaying) {
                                    model.targetPlaying = false;
                                    notifyItemChanged(getAdapterPosition());
                                    stopPlayback();
                                } else {
                                    model.targetPlaying = true;
                                    model.sourcePlaying = false;
                                    notifyItemChanged(getAdapterPosition());
                                    playAudio(TranslationHistoryActivity.this, getAdapterPosition(), model.resultText, model.targetLanguageCode);
                                }

                                setPlayingPosition(TranslationHistoryActivity.this, getAdapterPosition());

                            } else {
                                AppUtils.showToast(TranslationHistoryActivity.this,
                                        getString(R.string.please_check_internet));
                            }
                        } else {
                            AppUtils.showToast(TranslationHistoryActivity.this,
                                    getString(R.string.voice_output_not_available) + model.languageName);
                        }
                    }
                });

                itemView.findViewById(R.id.iv_to_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareText(TranslationHistoryActivity.this, historyItems.get(getAdapterPosition()).resultText);
                    }
                });

                itemView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion removes the database row and the list item together, with no
                        // confirmation.
                        if (dbHelper != null) {
                            int index = getAdapterPosition();

                            // Playback is stopped only when the deleted row is the one playing, so
                            // audio never keeps going for a row that no longer exists. A playing
                            // row below the deleted one moves up by one.
                            if (playingPosition == index) {
                                playingPosition = -1;
                                stopPlayback();
                            } else if (playingPosition > index) {
                                playingPosition--;
                            }

                            // The id is read from the item before it is removed from the list. The
                            // playing index is adjusted first because its comparison relies on
                            // index positions from before the removal.
                            dbHelper.getWritableDatabase().delete(Constants.TABLE_HISTORY, Constants.COLUMN_ID + "=? ", new String[]{historyItems.get(index).id + ""});
                            historyItems.remove(index);
                            // notifyItemRemoved lets later rows shift up by one without rebinding
                            // the whole list.
                            adapter.notifyItemRemoved(index);
                        }
                    }
                });
            }
        }
    }

    /**
     * The root view of the ad layout is cast to LinearLayout, and the ad request is made when the
     * holder is created, not on each bind.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout;

        protected AdViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView;
            ((AdView) itemView.findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Moves the playing marker to position. When a different row was recorded, both of its flags
     * are cleared and it is refreshed before the marker moves. Passing the position already
     * recorded returns at once, and passing -1 clears the recorded row.
     */
    public static void setPlayingPosition(TranslationHistoryActivity activity, int position) {
        if (activity.playingPosition != -1) {
            if (activity.playingPosition == position) {
                return;
            }
            activity.historyItems.get(activity.playingPosition).sourcePlaying = false;
            activity.historyItems.get(activity.playingPosition).targetPlaying = false;
            activity.adapter.notifyItemChanged(activity.playingPosition);
        }
        activity.playingPosition = position;
    }

    /**
     * Any earlier player is released first. A new player is pointed at the speech URL that
     * AppUtils builds from the text and language code, and it is then handed, together with pos,
     * to a PlayAudioRunnable started on a separate thread.
     */
    public static void playAudio(TranslationHistoryActivity activity, int pos, String txtToSpeak, String outLang) {
        try {
            activity.stopPlayback();
            AppUtils.showToast(activity, activity.getString(R.string.preparing_please_wait));
            activity.mediaPlayer = new MediaPlayer();
            activity.mediaPlayer.setDataSource(activity, Uri.parse(AppUtils.getSpeechUrl(txtToSpeak, outLang)));
            new Thread(new PlayAudioRunnable(activity, pos)).start();
        } catch (Exception e) {
            // Nothing plays: the row gets its speak icons back.
            activity.stopPlayback();
            // The item is looked up by pos, the position passed in at the moment of the tap.
            activity.resetPlaying(activity.historyItems.get(pos));
            AppUtils.showToast(activity, activity.getString(R.string.try_again));
        }
    }

    /**
     * The item's row gets its speak icons back. It is found by item, since rows above it may have
     * been deleted while it played.
     */
    public final void resetPlaying(HistoryItem item) {
        item.sourcePlaying = false;
        item.targetPlaying = false;
        // If the item is no longer in the list, indexOf gives -1 and that value is passed to
        // notifyItemChanged.
        adapter.notifyItemChanged(historyItems.indexOf(item));
    }

    /**
     * The player is stopped only if it is playing, then always released and set to null, so
     * repeated calls do nothing. Exceptions from the player are ignored.
     */
    public final void stopPlayback() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases any player still held when the activity is destroyed.
        stopPlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Audio is cut as soon as the screen leaves the foreground, not only when it is destroyed,
        // and the row that played gets its speak icons back.
        stopPlayback();
        // With -1 passed, a recorded row has its flags cleared and is refreshed; when nothing is
        // recorded, this call changes nothing.
        setPlayingPosition(this, -1);
    }
}
