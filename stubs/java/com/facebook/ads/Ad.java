// Stand-in for Facebook Audience Network's ad type (com.facebook.ads), an ad service that is not here.
package com.facebook.ads;

public interface Ad {
}
