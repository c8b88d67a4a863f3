package com.project.translator.voice.camera.all.langauage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.function.BooleanSupplier;

import translation.TranslationServer;

/**
 * Starts the translation stand-in and points the app's service addresses at it.
 */
public class TestSupport {

    /**
     * Call this before building activities. The static URLs are overwritten and not restored, so
     * every test setup must call it again.
     */
    public static TranslationServer startServer() throws Exception {
        TranslationServer server = new TranslationServer();
        server.start();
        LanguageSelection.BASE_URL = server.apiUrl();
        LanguageSelection.TRANSLATE_URL = server.pageUrl();
        // background work of AsyncTasks runs at once; their results are posted to the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return server;
    }

    /** Makes the package manager name an app that handles the intent. */
    public static void addHandler(Intent intent) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        // Any package name will do. Once this is registered, a lookup for an app that handles the
        // intent finds one.
        handler.activityInfo.packageName = "handler";
        handler.activityInfo.name = intent.getAction();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, handler);
    }

    /** Runs the callback on a thread of its own, as a speech engine calls its listener, and rethrows what it threw. */
    public static void onEngineThread(Runnable callback) throws Throwable {
        // The array is a holder because the lambda can only capture effectively final locals. join
        // makes the thread's write visible here.
        Throwable[] thrown = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                callback.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        thread.start();
        thread.join();
        if (thrown[0] != null) {
            // Rethrown on the test thread, so a failed assertion inside the callback fails the
            // test.
            throw thrown[0];
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (work on other threads included). */
    public static void await(BooleanSupplier condition) {
        // Deadline of 20000 ms. The looper is idled before each check, with a 20 ms sleep between
        // polls.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            SystemClock.sleep(20);
        }
    }
}
