/*
 * Shows every entry under VideoName/videos as a vertical list, with the same ad setup as the movie
 * list: an interstitial shown once loaded, plus a banner. dataList is created first and handed to
 * the adapter. A single database read fills the list, notifies the adapter and then shuffles it.
 * The up arrow in the toolbar closes the screen.
 */
package com.pridaro.alluarjun.activities

import android.os.Bundle
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.pridaro.alluarjun.R
import com.pridaro.alluarjun.adapter.VideoViewAllAdapter
import com.pridaro.alluarjun.model.VideoViewAllParentModel
import java.util.ArrayList

class VideoViewAll : AppCompatActivity() {

    /**
     * Assigned in onCreate before the adapter is built; the adapter and the read callback share
     * this one list.
     */
    var dataList: MutableList<VideoViewAllParentModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_view_all_parent)

        dataList = ArrayList()


        // Initialises the ad network before either ad is created.
        AudienceNetworkAds.initialize(this)
        val interstitialAd = InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID")
        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                // Interstitial ad displayed callback
            }

            override fun onInterstitialDismissed(ad: Ad) {
                // Interstitial dismissed callback
            }

            override fun onError(ad: Ad, adError: AdError) {
                // Ad error callback

            }

            // Showing the ad in onAdLoaded puts it on screen as soon as it is ready.
            override fun onAdLoaded(ad: Ad) {
                interstitialAd.show()
            }

            override fun onAdClicked(ad: Ad) {
                // Ad clicked callback
            }

            override fun onLoggingImpression(ad: Ad) {
                // Ad impression logged callback
            }
        }
        val loadAdConfig =
            interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build()
        interstitialAd.loadAd(loadAdConfig)

        val adView = AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50)
        val bannerContainer: LinearLayout = findViewById(R.id.VideoViewAllBannerContainer)
        bannerContainer.addView(adView)
        adView.loadAd()

        val toolbar:Toolbar = findViewById(R.id.video_viewAll_toolbar)
        setSupportActionBar(toolbar)


        // Only valid after the setSupportActionBar call above; before it the action bar would be
        // null and !! would throw.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = "Videos"


        val parentVideoViewAllRecycler: RecyclerView = findViewById(R.id.video_viewAll_parent_recyclerView)
        val layoutManager: LinearLayoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        // With reverseLayout, item 0 sits at the bottom and the list's last entry is drawn at the
        // top.
        layoutManager.stackFromEnd = true
        layoutManager.reverseLayout = true

        val reference = Firebase.database.reference
        val adapter = VideoViewAllAdapter(this, dataList!!)
        // Fixed path, read once; failures reach onCancelled, which ignores them and leaves the
        // list empty.
        reference.child("VideoName").child("videos").addListenerForSingleValueEvent(
            object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {

                    for (dataSnapshot: DataSnapshot in snapshot.children) {
                        // A child whose value is null throws at !!.
                        dataList!!.add(dataSnapshot.getValue(VideoViewAllParentModel::class.java)!!)
                    }
                    adapter.notifyDataSetChanged()

                    // Shuffles the same list the adapter reads, so rows bound from now on follow
                    // the new order.
                    dataList!!.shuffle()

                }

                override fun onCancelled(error: DatabaseError) {
                }
            }
        )
        // The adapter can be attached after the listener because the read result only arrives
        // later through the callback.
        parentVideoViewAllRecycler.adapter = adapter

        parentVideoViewAllRecycler.layoutManager = layoutManager

    }

    /**
     * Handles the toolbar's up arrow (android.R.id.home) by finishing; every item still goes on to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
