// Stand-in for Google's Mobile Ads SDK (not served by the registries here): only the members this
// app calls. It requests no ads from any server.
package com.google.android.gms.ads;

/** An ad request; the stand-in keeps nothing of it. */
public final class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static final class Builder {
        /**
         * Ignores the id; the SDK's builder records it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
