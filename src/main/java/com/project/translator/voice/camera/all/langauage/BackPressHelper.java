package com.project.translator.voice.camera.all.langauage;

import com.project.translator.voice.camera.all.common.AppInitializer;

/**
 * Back on a screen without its own handling: finishes the resumed activity.
 */
public class BackPressHelper {

    public static void handleBackPress() {
        // Null until the first activity resumes.
        if (AppInitializer.currentActivity != null) {
            AppInitializer.currentActivity.finish();
        }
    }
}
