// Stand-in for Facebook Audience Network's interstitial (com.facebook.ads), an ad service that is
// not here: loadAd() reports the ad loaded on the main thread, and show() only logs, under the tag
// "InterstitialAd", that it was asked to show.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        // Always reports a loaded ad; the real SDK can call onError instead.
        new Handler(Looper.getMainLooper()).post(() -> config.listener.onAdLoaded(this));
    }

    public boolean show() {
        Log.i("InterstitialAd", "show " + placementId);
        return false;
    }

    public static class LoadAdConfig {
        private InterstitialAdListener listener;

        public LoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
