package com.project.translator.voice.camera.all.langauage;

/**
 * Prepares and plays a history row's speech audio off the UI thread; when it ends, the row gets
 * its speak icons back.
 */
public class PlayAudioRunnable implements Runnable {

    public TranslationHistoryActivity activity;
    public int position;

    public PlayAudioRunnable(TranslationHistoryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            activity.mediaPlayer.prepare();
            activity.mediaPlayer.setOnCompletionListener(mp -> activity.runOnUiThread(() -> {
                HistoryItem item = activity.historyItems.get(position);
                item.sourcePlaying = false;
                item.targetPlaying = false;
                activity.adapter.notifyItemChanged(position);
            }));
            activity.mediaPlayer.start();
        } catch (Exception ignored) {
        }
    }
}
