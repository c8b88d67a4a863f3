/*
 * Mutable holder for one history table row, plus two playback flags that no column stores. The
 * no-argument form builds a placeholder row instead of a real one.
 */
package com.project.translator.voice.camera.all.langauage;

/**
 * One voice translation history row, or (no-argument constructor) an ad placeholder.
 */
public class HistoryItem {

    public int id;
    public String sourceLanguage, sourceText, sourceLanguageCode;
    public int sourceFlag;
    public boolean sourceVoiceAvailable;
    public String languageName, targetLanguageCode, resultText;
    public int targetFlag;
    public boolean targetVoiceAvailable;
    public String dateTime;
    /**
     * No table column backs these; they start false and mark which side of the row is playing.
     */
    public boolean sourcePlaying, targetPlaying;

    /**
     * Placeholder marker: id 0, which AUTOINCREMENT never assigns, and ad in sourceLanguage and
     * languageName. Every text field except those two stays null, so readers must check for this
     * form before using them.
     */
    public HistoryItem() {
        this.id = 0;
        this.sourceLanguage = "ad";
        this.languageName = "ad";
    }

    /**
     * Flags are drawable ids. The voice columns arrive as booleans, so the caller converts the
     * table's INTEGER 0 or 1.
     */
    public HistoryItem(int id, String sourceLanguage, String sourceText, String sourceLanguageCode, int sourceFlag,
                       boolean sourceVoiceAvailable, String languageName, String targetLanguageCode, String resultText,
                       int targetFlag, boolean targetVoiceAvailable, String dateTime) {
        this.id = id;
        this.sourceLanguage = sourceLanguage;
        this.sourceText = sourceText;
        this.sourceLanguageCode = sourceLanguageCode;
        this.sourceFlag = sourceFlag;
        this.sourceVoiceAvailable = sourceVoiceAvailable;
        this.languageName = languageName;
        this.targetLanguageCode = targetLanguageCode;
        this.resultText = resultText;
        this.targetFlag = targetFlag;
        this.targetVoiceAvailable = targetVoiceAvailable;
        this.dateTime = dateTime;
    }
}
