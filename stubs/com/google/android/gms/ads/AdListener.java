/*
 * Stand-in for the ads SDK's AdListener (the real SDK can't be had here).
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
