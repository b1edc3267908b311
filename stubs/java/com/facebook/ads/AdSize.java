// Stand-in for Facebook Audience Network's banner sizes (com.facebook.ads), an ad service that is
// not here.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
