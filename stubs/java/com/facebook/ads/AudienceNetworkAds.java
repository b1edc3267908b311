// Stand-in for Facebook Audience Network's SDK set-up (com.facebook.ads), an ad service that is not
// here: there is nothing to initialise.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
