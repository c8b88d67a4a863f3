/*
 * Stand-in for the ads SDK's AdListener (the real SDK can't be had here): a() is "closed",
 * d() is "loaded".
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }

    public void d() {
    }
}
