// Stand-in for Google's Mobile Ads SDK (not served by the registries here): only the members this
// app calls.
package com.google.android.gms.ads;

/** Told when an ad has finished loading. */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
