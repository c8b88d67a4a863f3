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
            // Any exception, including a position no longer in the list, is swallowed. Then no
            // completion listener is set and the row keeps its playing state.
            HistoryItem item = activity.historyItems.get(position);
            activity.mediaPlayer.prepare();
            // resetPlaying touches views, so it is posted to the UI thread. The listener is set
            // before start, so even a short clip reports its end.
            activity.mediaPlayer.setOnCompletionListener(mp -> activity.runOnUiThread(() -> activity.resetPlaying(item)));
            activity.mediaPlayer.start();
        } catch (Exception ignored) {
        }
    }
}
