/*
 * Drives Camera_TranslatorActivity under Robolectric from a gallery pick or camera capture,
 * through the CropImage cropper, to text recognition, translation, copy, share and speech. setUp
 * starts the TranslationServer through TestSupport, builds the activity and grants camera and
 * storage permissions. The helpers click a view and return the activity it started, draw a
 * readable test picture, and pull the source Uri out of a cropper request. ShadowImagesMedia is
 * installed so MediaStore.Images.Media.getBitmap decodes the picked file instead of returning a
 * blank bitmap.
 */
package com.project.translator.voice.camera.all.langauage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.kickstartfreeapps.language.translate.online.learn.free.all.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import translation.TranslationServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowImagesMedia.class)
public class CameraTest {

    private TranslationServer server;
    private Camera_TranslatorActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        activity = Robolectric.buildActivity(Camera_TranslatorActivity.class).setup().get();
        // Drains the main looper so anything posted during creation has run before the tests read
        // the spinner and language code.
        shadowOf(Looper.getMainLooper()).idle();
        // Permissions are granted after setup, so they only affect the clicks the tests make
        // later.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Drains the looper after the click so posted work has landed, then returns the next started
     * activity, or null if there is none.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Draws black 48-point text at (20, 80) on a white 640x120 bitmap and writes it as PNG to the
     * cache directory, overwriting picked.png on each call, so recognition has legible text to
     * read.
     */
    private Uri picture(String text) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(640, 120, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(48);
        new Canvas(bitmap).drawText(text, 20, 80, paint);
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The source that a cropper request carries. */
    private static Uri source(Intent crop) {
        // Fails the test unless the request targets CropImageActivity. The source Uri is nested in
        // a bundle under the cropper's own extra keys.
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        Bundle bundle = crop.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        return bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
    }

    @Test
    public void galleryImageIsCroppedReadAndTranslated() throws Throwable {
        assertEquals("English", activity.languageSpinner.getSelectedItem());
        assertEquals("en", activity.languageCode);

        Intent pick = click(R.id.iv_gallery);
        assertEquals("android.intent.action.PICK", pick.getAction());
        Uri image = picture("Hello world");
        // Returning the picked Uri must make the activity start the cropper on that same Uri.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(image, source(crop));

        // Runs the real cropper on the request and presses crop, so the activity receives the
        // cropper's actual result intent.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        cropper.cropButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        // Recognized text is expected with a trailing newline.
        assertEquals("Hello world\n", activity.translatedText.getText().toString());

        // Changes the target selection, which the later speech check expects to be es; idling lets
        // the selection listener run.
        activity.languageSpinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.button_translate);
        assertEquals("Hola Mundo", activity.outputText.getText().toString());

        click(R.id.iv_copy_content);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hola Mundo", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent share = click(R.id.iv_share_content);
        // The share click starts a chooser, and the text sits in the wrapped intent.
        assertEquals("Hola Mundo", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Spanish is registered as available before the engine is reported ready through its init
        // listener.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("es"));
        shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        activity.findViewById(R.id.iv_speaker).performClick();
        // The processing dialog must stay up until the engine reports that speech started.
        assertTrue(activity.processingDialog.isShowing());
        // onStart is delivered from a separate thread, as an engine would call it. onEngineThread
        // then idles the main looper, so anything the listener posted runs before the dialog
        // check.
        TestSupport.onEngineThread(() -> shadowOf(activity.tts).getUtteranceProgressListener().onStart("UniqueID"));
        assertFalse(activity.processingDialog.isShowing());
        assertEquals("Hola Mundo", shadowOf(activity.tts).getLastSpokenText());
        assertEquals("es", shadowOf(activity.tts).getCurrentLanguage().getLanguage());
    }

    @Test
    public void cameraPictureGoesToTheCropperAndACropErrorIsReported() {
        Intent capture = click(R.id.iv_camera);
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        // A capture result carries no data, so the cropper source must come from the activity's
        // own imageUri field.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.imageUri, source(crop));

        // The cropper's error result code with an exception-only result must raise the "error"
        // toast and leave the recognized text empty.
        CropImage.ActivityResult failure = new CropImage.ActivityResult(null, new Exception("crop failed"));
        shadowOf(activity).receiveResult(crop, CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE,
                new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", failure));
        assertEquals("error", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.translatedText.getText().toString().isEmpty());

        // a cropped image that can't be read
        CropImage.ActivityResult unreadable = new CropImage.ActivityResult(
                Uri.fromFile(new File(activity.getCacheDir(), "missing.png")), null);
        // RESULT_OK pointing at a file that was never written makes loading the image fail. The
        // expected toast is "Error", capitalized unlike the crop failure, and still no text is
        // shown.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", unreadable));
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.translatedText.getText().toString().isEmpty());
    }
}
