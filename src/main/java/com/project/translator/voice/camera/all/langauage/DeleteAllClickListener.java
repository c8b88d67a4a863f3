/*
 * Click handler for the delete-all confirmation. It stops playback, deletes every history row,
 * clears the in-memory list, shows the empty-state text and closes the dialog.
 */
package com.project.translator.voice.camera.all.langauage;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.kickstartfreeapps.language.translate.online.learn.free.all.R;

/**
 * The delete-all dialog's button: empties the history table and the list.
 */
public class DeleteAllClickListener implements View.OnClickListener {

    public TranslationHistoryActivity activity;
    public AlertDialog dialog;

    public DeleteAllClickListener(TranslationHistoryActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Playback stops and playingPosition becomes -1 before the list is emptied, so no stored
        // index points into the cleared list.
        activity.stopPlayback();
        activity.playingPosition = -1;
        // A null where clause deletes every row of the table.
        activity.dbHelper.getWritableDatabase().delete(Constants.TABLE_HISTORY, null, null);
        activity.historyItems.clear();
        // Called after clear so the adapter redraws with zero items.
        activity.adapter.notifyDataSetChanged();
        activity.findViewById(R.id.tv_not_found).setVisibility(View.VISIBLE);
        dialog.dismiss();
    }
}
