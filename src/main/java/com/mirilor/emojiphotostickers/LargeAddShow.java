/*
 * Loads a full-screen interstitial ad for a given activity and shows it once loading finishes. The
 * constructor stores the activity and runs init, which builds the ad, sets its unit id, starts a
 * load with a request that lists test devices, and then attaches a listener. Only a completed load
 * triggers displayInterstitial. Each new instance starts its own load.
 */
package com.mirilor.emojiphotostickers;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class LargeAddShow {

    private static final String  AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    Activity mContext;

    public LargeAddShow(Activity act ) {

        // Initialize the Interstitial Ad.
        mContext= act;
        init();
    }

    private  void init(){
        interstitial = new InterstitialAd(mContext);
        interstitial.setAdUnitId(AD_UNIT_ID);

        // Begin loading your interstitial
        AdRequest adRequest = new AdRequest.Builder()
                // Add a test device to show Test Ads
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
                .build();
        interstitial.loadAd(adRequest);
        // The listener is attached after loadAd is called, and its onAdLoaded callback is what
        // shows the ad.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Call displayInterstitial() function
                displayInterstitial();
            }
        });
    }

    /**
     * Created in init, so it is non-null for any constructed instance.
     */
    public InterstitialAd interstitial;

    /** Displays the interstitial if one is loaded and ready. */
    public void displayInterstitial() {
        Log.e("LARGE ADD","Into display");
        // Shows nothing unless the load has completed, so calling this early does no harm.
        if (interstitial.isLoaded()) {
            Log.e("LARGE ADD","Into display "+interstitial.isLoaded());
            interstitial.show();
        }
    }
}
