/*
 * Lets the user photograph or pick an image, crop it, read its text into translatedText, translate
 * that text into the language chosen in the spinner, and then copy, share or speak the
 * translation. The camera and gallery clicks either ask for permissions under codes 200 and 400,
 * which onRequestPermissionsResult picks up, or launch the camera or picker directly.
 * onActivityResult chains request 1000 or 1001 into a crop activity under request 203, and the 203
 * result is turned into text. The spinner writes the shared languageCode field, which
 * TranslateTask and the speaker button both read. The TextToSpeech engine created in onCreate
 * reports back through onInit, is stopped in onPause and is shut down in onDestroy.
 */
package com.project.translator.voice.camera.all.langauage;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import b.c.b.a.i.i.c_2;
import b.c.b.a.i.i.e;
import b.c.b.a.i.i.h;
import b.c.b.a.i.i.h7;
import b.c.b.a.i.i.i;
import b.c.b.a.i.i.j7;
import b.c.b.a.i.i.n7;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.kickstartfreeapps.language.translate.online.learn.free.all.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Runs the whole flow as one activity. It implements the TextToSpeech init listener so that the
 * engine built with this activity as listener calls back into onInit when it is ready.
 */
public class Camera_TranslatorActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {


    public static final String TAG = Camera_TranslatorActivity.class.getName();

    /**
     * Set by dispatchTakePictureIntent to the MediaStore row the camera writes into, and read back
     * when request 1001 returns. It stays null until the camera has been launched once.
     */
    public Uri imageUri;
    /**
     * Filled in onCreate. The order of cameraPermissions matters, because
     * onRequestPermissionsResult reads grant index 0 as the camera and index 1 as storage.
     */
    public String cameraPermissions[];
    public String storagePermissions[];
    /**
     * translatedText holds the text read from the image and is the input sent for translation.
     * outputText holds the translation, which the copy, share and speak actions all use.
     */
    public TextView translatedText, outputText;
    public ImageView cameraButton, galleryButton, speakerButton;
    /**
     * Target language code, "en" until the spinner picks another. TranslateTask sends "en-" plus
     * this value, so the source language is fixed to English; the speaker button uses the value as
     * its speech locale.
     */
    public String languageCode = "en";
    public Spinner languageSpinner;
    /**
     * Shown just before tts.speak and hidden from the utterance listener's onStart once the engine
     * actually begins speaking.
     */
    public Dialog processingDialog;
    public TextToSpeech tts;
    /**
     * Reused on every speak call. The same utterance id is put on each click, so every utterance
     * carries that one id.
     */
    public HashMap<String, String> ttsParams = new HashMap<>();
    public AdView adView;

    /**
     * Both CAMERA and WRITE_EXTERNAL_STORAGE must be granted, because the camera writes its photo
     * into a MediaStore row created by this activity.
     */
    public static boolean hasPermissions(Camera_TranslatorActivity camera_translatorActivity) {
        boolean flag;
        boolean flag1;
        if (ContextCompat.checkSelfPermission(camera_translatorActivity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED)
            flag = true;
        else
            flag = false;
        if (ContextCompat.checkSelfPermission(camera_translatorActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)
            flag1 = true;
        else
            flag1 = false;
        return flag && flag1;
    }

    /**
     * The gallery path needs only the storage grant; it is checked before the picker is launched
     * under request 1000.
     */
    public static boolean hasStoragePermission(Camera_TranslatorActivity camera_translatorActivity) {
        return ContextCompat.checkSelfPermission(camera_translatorActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Works in two stages. A successful pick (1000) or capture (1001) launches the crop activity
     * under request 203. The later 203 result decodes the cropped image, runs it through the
     * detector and writes the joined lines into translatedText. The 203 branch sits outside the
     * RESULT_OK test so that the crop error code can still be reported.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                // The picker returns the chosen image as the result intent's data URI.
                Uri uri = intent.getData();
                // Crop options turn guidelines on, and validate() runs before the options are
                // parcelled into the bundle.
                CropImageOptions cropImageOptions = new CropImageOptions();
                cropImageOptions.guidelines = CropImageView.Guidelines.ON;
                cropImageOptions.validate();
                // The intent is built by hand with the bundle keys the crop activity reads. It is
                // started under 203 so its result comes back to this same method.
                Intent intent1 = new Intent();
                intent1.setClass(this, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions);
                intent1.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                startActivityForResult(intent1, 203);
            }
            if (requestCode == 1001) {
                // The camera returns no data URI, because the photo was written to the row given
                // as its output, so the crop source is the imageUri set in
                // dispatchTakePictureIntent.
                Uri uri = imageUri;
                CropImageOptions cropImageOptions = new CropImageOptions();
                cropImageOptions.guidelines = CropImageView.Guidelines.ON;
                cropImageOptions.validate();
                Intent intent1 = new Intent();
                intent1.setClass(this, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions);
                intent1.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                startActivityForResult(intent1, 203);
            }
        }
        // Handled for any result code. OK decodes the cropped image, the crop error code shows a
        // toast, and any other code, such as a cancel, does nothing.
        if (requestCode == 203) {
            Bitmap bitmap = null;
            CropImage.ActivityResult cropImageResult;
            // A null result intent leaves the crop result null, which in turn makes the source URI
            // null below.
            if (intent != null)
                cropImageResult = intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            else
                cropImageResult = null;
            if (resultCode == RESULT_OK) {
                Uri uri;
                if (cropImageResult != null)
                    uri = cropImageResult.getUri();
                else
                    uri = null;
                // getBitmap reads the cropped image through the content resolver. On failure a
                // toast is shown and the method returns without touching either text view.
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }
                Context context = getApplicationContext();
                // The holder and detector are built fresh for each crop result. If detector.a()
                // returns null, the else branch at the end shows the error toast instead.
                h delegateholder = new h();
                h7<n7> detector = new i(context, delegateholder);
                if (detector.a() != null) {
                    b.c.b.a.n.a_2 imagesize = new b.c.b.a.n.a_2();
                    // The frame metadata copies the bitmap's width and height into d and e; f, g
                    // and h start at zero.
                    imagesize.a = bitmap.getWidth();
                    imagesize.b = bitmap.getHeight();
                    e detectorOptions = new e(new Rect());
                    j7 framemetadata = new j7();
                    framemetadata.d = imagesize.a;
                    framemetadata.e = imagesize.b;
                    framemetadata.h = 0;

                    framemetadata.f = 0;
                    framemetadata.g = 0L;
                    if (bitmap == null) {
                        ByteBuffer bb = null;
                        if (bitmap != null) {
                            int arg2 = bitmap.getWidth();
                            int i2 = bitmap.getHeight();
                            int j2 = arg2 * i2;
                            int ai2[] = new int[j2];
                            bitmap.getPixels(ai2, 0, arg2, 0, 0, arg2, i2);
                            byte abyte0[] = new byte[j2];
                            for (int k2 = 0; k2 < j2; k2++) {
                                byte byte0 =
                                        (byte) ((0.299F * (float) Color.red(ai2[k2])) + (0.587F * (float) Color.green(ai2[k2])) + (0.114F * (float) Color.blue(ai2[k2])));
                                abyte0[k2] = byte0;
                            }

                            bb = ByteBuffer.wrap(abyte0);
                        }
                        int i14 = imagesize.c;
                        int j14 = framemetadata.d;
                        int k14 = framemetadata.e;
                        byte abyte1[];
                        if (bb.hasArray() && bb.arrayOffset() == 0)
                            abyte1 = bb.array();
                        else {
                            abyte1 = new byte[bb.capacity()];
                            bb.get(abyte1);
                        }
                        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
                        YuvImage yuvimage = new YuvImage(abyte1, i14, j14, k14, null);
                        Rect rect = new Rect(0, 0, j14, k14);
                        yuvimage.compressToJpeg(rect, 100, bytearrayoutputstream);
                        byte abyte2[] = bytearrayoutputstream.toByteArray();
                        bitmap = BitmapFactory.decodeByteArray(abyte2, 0, abyte2.length);
                    }
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    if (framemetadata.h != 0) {
                        Matrix matrix = new Matrix();
                        int i6 = framemetadata.h;
                        int i3;
                        if (i6 == 0)
                            i3 = 0;
                        else if (i6 == 1)
                            i3 = 90;
                        else if (i6 == 2)
                            i3 = 180;
                        else if (i6 == 3)
                            i3 = 270;
                        else
                            throw new IllegalArgumentException("Unsupported rotation degree.");
                        matrix.postRotate(i3);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
                    }
                    if (framemetadata.h == 1 || framemetadata.h == 3) {
                        framemetadata.d = height;
                        framemetadata.e = width;
                    }
                    if (!detectorOptions.d.isEmpty()) {
                        Rect rect1 = detectorOptions.d;
                        int i11 = imagesize.a;
                        int j11 = imagesize.b;
                        int k11 = framemetadata.h;
                        if (k11 == 1)
                            rect1 = new Rect(j11 - rect1.bottom, rect1.left, j11 - rect1.top, rect1.right);
                        else if (k11 == 2)
                            rect1 = new Rect(i11 - rect1.right, j11 - rect1.bottom, i11 - rect1.left, j11 - rect1.top);
                        else if (k11 == 3)
                            rect1 = new Rect(rect1.top, i11 - rect1.right, rect1.bottom, i11 - rect1.left);
                        detectorOptions.d.set(rect1);
                    }
                    framemetadata.h = 0;
                    c_2[] lines;
                    // If a() is null at call time, or the remote call throws, an empty array is
                    // used. translatedText then ends up set to an empty string instead of the
                    // method failing.
                    if (detector.a() == null)
                        lines = new c_2[0];
                    else {
                        try {
                            b.c.b.a.f.b_2 objectwrapper = new b.c.b.a.f.b_2<>(bitmap);
                            lines = detector.a().a(objectwrapper, framemetadata, detectorOptions);
                        } catch (RemoteException e) {
                            Log.e("TextNativeHandle", "Error calling native text recognizer", e);
                            lines = new c_2[0];
                        }
                    }
                    // Lines are grouped first by m and then by n. SparseArray keeps its keys
                    // sorted, so the final text follows ascending m and then ascending n, whatever
                    // order the recognizer returned. If two lines share both m and n, only the
                    // last one is kept.
                    SparseArray<SparseArray<c_2>> linesByBlock = new SparseArray<>();
                    // Each line is filed under its m value and then, inside that group, under its
                    // n value.
                    for (c_2 line : lines) {
                        SparseArray<c_2> blockLines = linesByBlock.get(line.m);
                        if (blockLines == null) {
                            blockLines = new SparseArray<>();
                            linesByBlock.append(line.m, blockLines);
                        }
                        blockLines.append(line.n, line);
                    }

                    // Each group of lines becomes one block object under the same m key, so the
                    // sorted order carries over into blocks.
                    SparseArray<b.c.b.a.n.c.a_2> blocks = new SparseArray<>(linesByBlock.size());
                    for (int k = 0; k < linesByBlock.size(); k++) {
                        blocks.append(linesByBlock.keyAt(k), new b.c.b.a.n.c.a_2(linesByBlock.valueAt(k)));
                    }

                    // Joins the h strings of one block with newlines and ends every block with a
                    // newline. Example: if the first block's a holds entries with h "A" and "B"
                    // and the next holds one with "C", the result is "A\nB\nC\n".
                    StringBuilder text = new StringBuilder();
                    for (int k = 0; k < blocks.size(); k++) {
                        b.c.b.a.n.c.a_2 block = blocks.valueAt(k);
                        String blockText;
                        // An empty block still adds a lone newline, through the append after this
                        // branch.
                        if (block.a.length == 0)
                            blockText = "";
                        else {
                            StringBuilder blockBuilder = new StringBuilder(block.a[0].h);
                            for (int n = 1; n < block.a.length; n++) {
                                blockBuilder.append("\n");
                                blockBuilder.append(block.a[n].h);
                            }

                            blockText = blockBuilder.toString();
                        }
                        text.append(blockText);
                        text.append("\n");
                    }

                    // Only the recognized source text is shown here; translation waits for the
                    // translate button.
                    translatedText.setText(text);
                } else {
                    // Reached when detector.a() returned null before any frame was built.
                    Toast.makeText(this, "Error", Toast.LENGTH_LONG).show();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception exception = cropImageResult.getError();
                // The literal duration 1 equals Toast.LENGTH_LONG.
                Toast.makeText(this, "error", 1).show();
            }
        }
    }

    /**
     * Sets up the views, the ad, the copy and share buttons and the camera and gallery permission
     * flows, then creates the speech engine. The network check decides whether the language list,
     * speaker button, translate button and spinner listener are wired up at all, so when offline
     * they stay inert for this activity instance.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts false and becomes true only when an active network is both available and
        // connected.
        boolean isConnected = false;
        // The no-title feature must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full screen hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_photo);
        translatedText = (TextView) findViewById(R.id.tv_translated);
        outputText = (TextView) findViewById(R.id.tv_output_result);
        cameraButton = (ImageView) findViewById(R.id.iv_camera);
        galleryButton = (ImageView) findViewById(R.id.iv_gallery);
        languageSpinner = (Spinner) findViewById(R.id.spinner_language_to);
        speakerButton = (ImageView) findViewById(R.id.iv_speaker);
        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdStateListener(this));
        findViewById(R.id.iv_copy_content).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Copies the translation, not the recognized text. A null clipboard service is
                // skipped, but the toast still shows.
                ClipboardManager clipboardmanager = (ClipboardManager) getSystemService("clipboard");
                ClipData clipdata = ClipData.newPlainText("copy data", outputText.getText().toString());
                if (clipboardmanager != null)
                    clipboardmanager.setPrimaryClip(clipdata);
                Toast.makeText(Camera_TranslatorActivity.this, "Copy content", Toast.LENGTH_LONG).show();
            }
        });

        findViewById(R.id.iv_share_content).setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Uses the trimmed translation. Blank text stops here with a toast, so the share
                // chooser is opened only when there is something to send.
                String s1 = outputText.getText().toString().trim();
                if (TextUtils.isEmpty(s1)) {
                    Toast.makeText(getApplicationContext(), "no text to share", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", "");
                    intent.putExtra("android.intent.extra.TEXT", s1);
                    startActivity(Intent.createChooser(intent, "Share via"));
                    return;
                }
            }
        });
        // The order here matches the indexes read in onRequestPermissionsResult case 200: index 0
        // is the camera and index 1 is storage.
        cameraPermissions = (new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
        storagePermissions = (new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
        cameraButton.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View view) {
                // A missing grant requests both permissions under code 200. Once they are granted,
                // the picture is taken from onRequestPermissionsResult without another tap.
                if (!hasPermissions(Camera_TranslatorActivity.this))
                    ActivityCompat.requestPermissions(Camera_TranslatorActivity.this, cameraPermissions, 200);
                else
                    dispatchTakePictureIntent();
            }
        });
        galleryButton.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View view) {
                // Request code 400 resumes in onRequestPermissionsResult, while 1000 returns the
                // picked image to onActivityResult.
                if (!hasStoragePermission(Camera_TranslatorActivity.this))
                    ActivityCompat.requestPermissions(Camera_TranslatorActivity.this, storagePermissions, 400);
                else {
                	Intent intent = new Intent("android.intent.action.PICK");
                	intent.setType("image/*");
                	startActivityForResult(intent, 1000);
                }
            }
        });
        // The translate button is looked up here, but it gets its click listener only in the
        // online branch below.
        TextView t = (TextView) findViewById(R.id.button_translate);
        // Lets long recognized text scroll inside its view.
        translatedText.setMovementMethod(new ScrollingMovementMethod());
        processingDialog = new Dialog(this);
        processingDialog.setTitle(getString(R.string.process_tts));
        processingDialog.setContentView(R.layout.dialog_processing_tts);
        // The engine starts asynchronously and calls onInit on this activity once it is ready.
        tts = new TextToSpeech(this, this);
        try {
            // Any exception from the network lookup is caught and logged, which leaves isConnected
            // false and leads to the offline notice.
            ConnectivityManager connectivitymanager = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
            if (networkinfo != null && networkinfo.isAvailable() && networkinfo.isConnected())
                isConnected = true;
        } catch (Exception exception) {
            Log.e(TAG, exception.getMessage());
        }
        // When offline, only a dismissible notice is shown, and none of the network-dependent
        // listeners are set.
        if (!isConnected) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Check Internet Connection please")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        } else {
            // Loads the language list for the spinner off the UI thread.
            new LoadLanguagesTask().execute(new Void[0]);
            speakerButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    // Any result other than missing data or not supported lets speech proceed.
                    int result = tts.setLanguage(new Locale(languageCode));
                    Log.e("Inside", "speakOut " + languageCode + " " + result);
                    // Missing voice data sends the user to the system installer through the
                    // INSTALL_TTS_DATA action.
                    if (result == TextToSpeech.LANG_MISSING_DATA) {
                        Toast.makeText(getApplicationContext(), getString(R.string.language_pack_missing), Toast.LENGTH_SHORT)
                                .show();
                        Intent intent = new Intent();
                        intent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
                        startActivity(intent);
                    } else if (result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Toast.makeText(getApplicationContext(), getString(R.string.language_not_supported),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // Speaks the translation. QUEUE_FLUSH drops anything still queued, so a
                        // repeated tap restarts speech instead of stacking it.
                        String text = outputText.getText().toString();
                        processingDialog.show();
                        // An utterance id must be present for the progress listener set in onInit
                        // to receive callbacks for this speech.
                        ttsParams.put("utteranceId", "UniqueID");
                        tts.speak(text, TextToSpeech.QUEUE_FLUSH, ttsParams);
                    }
                }
            });
            t.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    // Reads the recognized text at click time, so whatever the last crop produced
                    // is what gets sent.
                    String s = translatedText.getText().toString();
                    (new TranslateTask()).execute(new String[]{s});
                }
            });
            languageSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes LANGUAGE_CODES, so that list has to line up with the
                    // order of the names shown in the spinner.
                    languageCode = LanguageSelection.LANGUAGE_CODES.get(position);
                }

                public void onNothingSelected(AdapterView<?> parent) {
                    Toast.makeText(getApplicationContext(), "No option selected", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Resumes the camera or gallery flow once the user answers a request made by the click
     * listeners. Any other request code returns at once.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starts true and is cleared by any denied grant that is checked below.
        boolean flag = true;
        switch (requestCode) {
            default:
                return;

            // On grant, the camera flow resumes immediately, so the user does not tap again.
            case 200:
                // An empty result array, as when a request is interrupted, does nothing.
                if (grantResults.length > 0) {
                    boolean flag1;
                    boolean flag2;
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        flag1 = flag;
                    else
                        flag1 = false;
                    // The second result is the storage grant. The MediaStore entry that the camera
                    // writes into needs it only before Android 10.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || grantResults[1] == PackageManager.PERMISSION_GRANTED)
                        flag2 = flag;
                    else
                        flag2 = false;
                    // Both flags must hold. Example: on Android 9, with the camera granted but
                    // storage denied, flag2 is false, flag becomes false, and the denial toast
                    // shows.
                    if (!flag1 || !flag2)
                        flag = false;
                    if (flag)
                        dispatchTakePictureIntent();
                    else {
                        Toast.makeText(this, "Permission denied", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                break;


            case 400:
                // A single-permission request, so only index 0 is read.
                if (grantResults.length <= 0)
                    break;

                if (grantResults[0] != PackageManager.PERMISSION_GRANTED)
                    flag = false;
                if (flag) {
					Intent intent = new Intent("android.intent.action.PICK");
					intent.setType("image/*");
					startActivityForResult(intent, 1000);
				} else {
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_LONG).show();
                    return;
                }
                break;
        }
    }

    /**
     * Inserts an empty MediaStore image row first and passes its URI as the capture output. The
     * camera then writes the full-size photo there, and request 1001 reads it back through
     * imageUri.
     */
    public final void dispatchTakePictureIntent() {
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("title", "New Pic");
        contentvalues.put("description", "Image to text");
        imageUri = getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentvalues);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", imageUri);
        startActivityForResult(intent, 1001);
    }

    /**
     * Stops and shuts down the speech engine, destroys the ad view, and dismisses the processing
     * dialog before the activity goes away.
     */
    public void onDestroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if (adView != null)
            adView.destroy();
        processingDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Called once the engine created in onCreate is ready. It sets English as the starting voice
     * and warns if that cannot be used, but it enables the speaker button either way on success.
     */
    public void onInit(int status) {
        Log.e("Inside----->", "onInit");
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(new Locale("en"));
            if (result == TextToSpeech.LANG_MISSING_DATA) {
                Toast.makeText(getApplicationContext(), getString(R.string.language_pack_missing), Toast.LENGTH_SHORT).show();
            } else if (result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(getApplicationContext(), getString(R.string.language_not_supported), Toast.LENGTH_SHORT).show();
            }
            speakerButton.setEnabled(true);
            // Only onStart does any work, hiding the processing dialog once speech begins; done
            // and error leave the dialog as it is.
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {

                public void onDone(String utteranceId) {
                }

                public void onError(String utteranceId) {
                }

                public void onStart(String utteranceId) {
                    Log.e("Inside", "OnStart");
                    // onStart runs on the speech engine's thread; the dialog belongs to the UI thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            processingDialog.hide();
                        }
                    });
                }
            });
        } else {
            Log.e(TAG, "TTS Initilization Failed");
        }
    }

    /**
     * Stops any speech when the activity leaves the foreground and pauses the ad. The engine
     * itself is kept until onDestroy.
     */
    public void onPause() {
        if (tts != null)
            tts.stop();
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }

    /**
     * Fetches the language list off the UI thread behind a non-cancelable progress dialog, then
     * fills the spinner with it on completion.
     */
    public class LoadLanguagesTask extends AsyncTask<Void, Void, List<String>> {

        public ProgressDialog progressDialog;


        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Camera_TranslatorActivity.this);
            progressDialog.setTitle("Hi");
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }


        public List<String> doInBackground(Void avoid[]) {

            // Builds BASE_URL plus the getLangs path, with the API_KEY string resource and ui=en
            // as query parameters; Uri.Builder encodes the values.
            String s = Uri.parse(LanguageSelection.BASE_URL)
                    .buildUpon()
                    .appendPath("getLangs")
                    .appendQueryParameter("key", getString(R.string.API_KEY))
                    .appendQueryParameter("ui", "en").toString();

            return ApiClient.fetchLanguages(s);
        }


        /**
         * An empty list leaves the spinner without an adapter, so languageCode keeps its current
         * value; the progress dialog is dismissed in that case too.
         */
        public void onPostExecute(List list) {
            ArrayAdapter arrayadapter = new ArrayAdapter(Camera_TranslatorActivity.this, android.R.layout.simple_spinner_item, list);
            arrayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            try {
                if (list.size() > 0) {
                    languageSpinner.setAdapter(arrayadapter);

                    // Selecting DEFAULT_LANGUAGE_INDEX lets the item listener set in onCreate
                    // update languageCode from LANGUAGE_CODES at that index.
                    languageSpinner.setSelection(LanguageSelection.DEFAULT_LANGUAGE_INDEX);
                }
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Translates its single argument from English into languageCode on a background thread and
     * writes the result into outputText.
     */
    public class TranslateTask
            extends AsyncTask<String, Void, String> {

        public String doInBackground(String as[]) {
            // Example: with languageCode "fr", the lang parameter is "en-fr". The text travels as
            // a query parameter, which Uri.Builder encodes.
            String s = Uri.parse(LanguageSelection.BASE_URL)
                    .buildUpon()
                    .appendPath("translate")
                    .appendQueryParameter("key", getString(R.string.API_KEY))
                    .appendQueryParameter("lang", (new StringBuilder()).append("en-").append(languageCode).toString())
                    .appendQueryParameter("text", as[0]).toString();
            return ApiClient.fetchTranslation(s);
        }


        public void onPostExecute(String s) {
            // Whatever fetchTranslation returned goes straight into outputText, replacing the
            // previous translation.
            outputText.setText(s);
        }

        /**
         * Private, yet the enclosing activity can still construct it, since nested class members
         * are reachable within the top-level class.
         */
        private TranslateTask() {
        }

    }

}
