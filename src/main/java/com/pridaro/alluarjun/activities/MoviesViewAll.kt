/*
 * Lists the movies stored under a database child whose key arrives as the "movieTitle" extra,
 * shown in random order in a vertical list, with an interstitial ad shown as soon as it loads and
 * a banner in its container. The list, the adapter and the one-time database read all share
 * movieList. The read fills the list and then tells the adapter, which holds that same list, to
 * redraw. Tapping the toolbar's up arrow finishes the activity.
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
import com.pridaro.alluarjun.adapter.MovieViewAllAdapter
import com.pridaro.alluarjun.model.MovieModel
import java.util.ArrayList

class MoviesViewAll : AppCompatActivity() {

    /**
     * Null until onCreate assigns it; afterwards the adapter and the database callback work on
     * this same instance.
     */
    var movieList: MutableList<MovieModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movies_view_all)

        val toolbar: Toolbar = findViewById(R.id.movies_toolbar)
        setSupportActionBar(toolbar)
        //InterAdd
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

            // The interstitial is shown right when loading ends, so it appears without any user
            // action; on error nothing happens.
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
        //Adbanner Add
        val adView = AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50)
        val bannerContainer: LinearLayout = findViewById(R.id.movieViewAllBannerContainer)
        bannerContainer.addView(adView)
        adView.loadAd()

        // The toolbar must be set as the support action bar first, or supportActionBar would be
        // null here and !! would throw.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = "Movies"

        movieList = ArrayList()

        val recyclerView: RecyclerView = findViewById(R.id.movies_viewAll_recyclerView)
        val layoutManager = LinearLayoutManager(this)

        layoutManager.orientation = LinearLayoutManager.VERTICAL
        // reverseLayout places item 0 at the bottom, so the list's last entry is drawn at the top.
        layoutManager.reverseLayout = true
        layoutManager.stackFromEnd = true

        val adapter = MovieViewAllAdapter(this, movieList!!)

        // Reads the node once. The key extra must exist, or !! throws before the read starts.
        // onCancelled does nothing, so a failed read leaves the list empty.
        Firebase.database.reference.child(intent.extras!!.getString("movieTitle")!!).addListenerForSingleValueEvent(
            object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    for (dataSnapshot in snapshot.children) {
                        // Each child is mapped to MovieModel, and a child with no value throws at
                        // !!. The whole list is reshuffled after each add, and the adapter is
                        // notified once, after all children.
                        movieList!!.add(dataSnapshot.getValue(MovieModel::class.java)!!)
                        //shuffling
                        movieList!!.shuffle()
                    }
                    adapter.notifyDataSetChanged()
                }

                override fun onCancelled(error: DatabaseError) {

                }

            }
        )
        // Attaching the adapter after registering the listener works because the result is
        // delivered later as a callback, not during the registering call.
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Every item, including the up arrow after finish(), still goes on to the superclass.
        return super.onOptionsItemSelected(item)
    }
}
