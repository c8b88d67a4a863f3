/*
 * Home screen that loads a banner ad and an interstitial ad and routes four views to the voice,
 * conversation, camera and text translation screens. A click stores the view id first. It then
 * either shows a loaded interstitial and opens the screen once the ad closes, or opens the screen
 * at once, and openSelectedActivity picks the screen from that stored id. The more and rate
 * buttons use separate listener classes. Back builds and shows a bottom exit dialog, or dismisses
 * it if it is already open.
 */
package com.project.translator.voice.camera.all.langauage;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.project.translator.voice.camera.all.common.ExitNoClickListener;
import com.project.translator.voice.camera.all.common.ExitRatingChangeListener;
import com.project.translator.voice.camera.all.common.ExitYesClickListener;
import com.project.translator.voice.camera.all.common.MoreButtonClickListener;
import com.project.translator.voice.camera.all.common.RateUsClickListener;

import com.google.android.gms.ads.AdView;
import com.kickstartfreeapps.language.translate.online.learn.free.all.R;

/**
 * An activity class to show landing/home page of the application.
 * Opens:
 * text translation (Translate_Text_Activity)
 * camera translation (Camera_TranslatorActivity)
 * conversation (TranslationActivity)
 * voice translation (VoiceTranslatorActivity)
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Id of the last clicked dashboard view. It stays 0 until a click, and 0 makes
     * openSelectedActivity return without starting anything.
     */
    public int selectedViewId = 0;
    public InterstitialAd interstitialAd;
    public AdView adView;
    public Dialog exitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        String appId = getString(R.string.ad_app_id);
        // The ads SDK is initialized with the app id before any ad request below is built.
        MobileAds.initialize(this, appId);

        adView = (AdView) findViewById(R.id.adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Until this listener's onAdLoaded() runs, the banner keeps the visibility set in
                // the layout.
                adView.setVisibility(View.VISIBLE);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_int_id));

        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialAdRequest);

        // These four views are handled by this activity's onClick; their ids are the only cases
        // openSelectedActivity starts a screen for.
        findViewById(R.id.btn_voice).setOnClickListener(this);
        findViewById(R.id.btn_conservation).setOnClickListener(this);
        findViewById(R.id.btn_camera).setOnClickListener(this);
        findViewById(R.id.iv_text).setOnClickListener(this);

        findViewById(R.id.btn_more).setOnClickListener(new MoreButtonClickListener(this));
        findViewById(R.id.btn_rate_us).setOnClickListener(new RateUsClickListener(this));
    }

    /**
     * Open selected activity in dashboard.
     */
    public final void openSelectedActivity() {
        try {
            Intent intent;
            // Any other id returns early, so startActivity is never reached without an intent.
            // Failures while starting a screen are swallowed.
            switch (selectedViewId) {
                case R.id.btn_voice:
                    intent = new Intent(this, VoiceTranslatorActivity.class);
                    break;
                case R.id.btn_conservation:
                    intent = new Intent(this, TranslationActivity.class);
                    break;
                case R.id.btn_camera:
                    intent = new Intent(this, Camera_TranslatorActivity.class);
                    break;
                case R.id.iv_text:
                    intent = new Intent(this, Translate_Text_Activity.class);
                    break;
                default:
                    return;
            }
            startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the interstitial ad if loaded, else directly launches the selected activity.
     */
    @Override
    public void onClick(View v) {
        // Stored before the ad branch because the listener's onAdClosed() callback opens the screen
        // later and reads this field at that point.
        selectedViewId = v.getId();

        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // A fresh interstitial is requested before the screen opens, so a later click
                    // can show another one once it loads.
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    openSelectedActivity();
                }
            });
        } else {
            openSelectedActivity();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The banner pauses with the activity here, resumes in onResume and is destroyed in onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


    @Override
    public void onBackPressed() {
        // A back press while the exit dialog is showing only dismisses it.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        } else {
            try {
                View view = LayoutInflater.from(this).inflate(R.layout.exit_dialog, null, false);
                view.findViewById(R.id.btnYes).setOnClickListener(new ExitYesClickListener(this));
                view.findViewById(R.id.btnNo).setOnClickListener(new ExitNoClickListener(this));
                RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
                ratingBar.setOnRatingBarChangeListener(new ExitRatingChangeListener(this));

                // A new dialog is built on each back press that finds none showing. It can be
                // cancelled with back but not by touching outside it.
                exitDialog = new Dialog(this, R.style.MaterialDialogSheet);
                exitDialog.setContentView(view);
                exitDialog.setCancelable(true);
                exitDialog.setCanceledOnTouchOutside(false);
                // getWindow can return null, so the full-width bottom layout is applied only when
                // a window exists.
                if (exitDialog.getWindow() != null) {
                    exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    exitDialog.getWindow().setGravity(Gravity.BOTTOM);
                }
                exitDialog.show();
            } catch (Exception ignored) {
            }
        }
    }
}
