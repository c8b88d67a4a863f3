/*
 * Holds the Application and the most recently resumed Activity in static fields, so code without a
 * Context can reach them. init must run before anything reads application; it stores the app and
 * registers lifecycle callbacks, of which only the resume callback does any work.
 */
package com.project.translator.voice.camera.all.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the application and the activity that is currently resumed, for code that has no context
 * of its own (PrefManager, BackPressHelper).
 */
public class AppInitializer {

    public static Application application;
    /**
     * Null until the first resume. Only the resume callback below writes it, and nothing here
     * clears it on pause or destroy, so it keeps pointing at an activity until another one
     * resumes.
     */
    public static Activity currentActivity;

    public static void init(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
