/*
 * Stand-in for Google Mobile Ads' AdListener, which no registry here serves. The ads stand-in
 * never loads an ad, so it never calls this.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
