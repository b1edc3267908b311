/*
 * Shows one image full screen, loaded by Picasso from the "imageFull" string extra with a loading
 * drawable until it arrives, and adds a banner ad in its container.
 */
package com.pridaro.alluarjun.activities

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.AudienceNetworkAds
import com.pridaro.alluarjun.R
import com.squareup.picasso.Picasso

class ImageFull : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_full)

        //image url passed in the intent extras
        val imageFullChangeView: ImageView = findViewById(R.id.imageFullChange)
        // extras!! throws if the activity was started without any extras.
        Picasso.get().load(intent.extras!!.getString("imageFull")).placeholder(R.drawable.loading_icon)
            .into(imageFullChangeView)
        // The ad network is initialised before the banner is built and loaded.
        AudienceNetworkAds.initialize(this)
        val adView: AdView = AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50)
        val bannerContainer: LinearLayout = findViewById(R.id.imageFullAdBannerContainer)

        bannerContainer.addView(adView)
        adView.loadAd()

    }
}
