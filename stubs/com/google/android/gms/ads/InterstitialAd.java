/*
 * Stand-in for the ads SDK's InterstitialAd: loading marks it loaded and reports loaded; showing
 * clears it and reports closed, as a user closing it would. Both reports are posted to the main
 * thread. a() = isLoaded, b() = show.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    public AdListener listener;
    public String adUnitId;
    public boolean loaded;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void a(AdListener listener) {
        setAdListener(listener);
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        handler.post(() -> {
            if (listener != null) {
                listener.d();
            }
        });
    }

    public void a(AdRequest request) {
        loadAd(request);
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        loaded = false;
        handler.post(() -> {
            if (listener != null) {
                listener.a();
            }
        });
    }
}
