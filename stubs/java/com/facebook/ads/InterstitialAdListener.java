// Stand-in for Facebook Audience Network's interstitial callbacks (com.facebook.ads), an ad service
// that is not here. Java, so that callers may override with nullable or non-null parameters.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
