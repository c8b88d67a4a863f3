package com.project.translator.voice.camera.all.langauage;

/**
 * Prepares and plays the voice screen's speech audio off the UI thread; when it ends, the
 * speaking side gets its speak icon back.
 */
public class SpeechPlaybackRunnable implements Runnable {

    public VoiceTranslatorActivity activity;

    public SpeechPlaybackRunnable(VoiceTranslatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // prepare blocks until the audio is ready, so this runs off the UI thread. On any
            // failure resetSpeaking is never called.
            activity.mediaPlayer.prepare();
            activity.mediaPlayer.setOnCompletionListener(mp -> activity.runOnUiThread(activity::resetSpeaking));
            activity.mediaPlayer.start();
        } catch (Exception ignored) {
        }
    }
}
