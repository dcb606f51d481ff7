// Stand-in for Google's Mobile Ads SDK (not served by the registries here): only the members this
// app calls. The banner is a plain View; its look comes from the layout that holds it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner that can be placed in a layout and asked to load. */
public class AdView extends View {

    /**
     * Ignores the adSize and adUnitId attributes, which the SDK reads.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fetches nothing: the stand-in has no ad server. */
    public void loadAd(AdRequest request) {
    }
}
