/*
 * Shows images read once from the database path Images/image, in random order. onCreateView wires
 * a new list into an ImageFragmentAdapter. It also starts loading an Audience Network
 * interstitial, which is shown as soon as it loads. A non-cancellable dialog stays up until the
 * read finishes. Pulling to refresh reshuffles the images already loaded instead of reading them
 * again. Each creation of the view repeats both the ad load and the database read.
 */
package com.pridaro.alluarjun.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.pridaro.alluarjun.R
import com.pridaro.alluarjun.adapter.ImageFragmentAdapter
import com.pridaro.alluarjun.model.ImageModel
import java.util.Collections

class ImageFragmentPage : Fragment() {

   /**
    * Replaced by a new empty list in each onCreateView. Both the read callback and the refresh
    * listener change it in place.
    */
   var imageList: MutableList<ImageModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_image_page, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.ImageFragmentRecyclerView)
        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.imageSwipeRefresh)
        imageList = ArrayList()
        val databaseReference = Firebase.database.reference
        val adapter = ImageFragmentAdapter(requireContext(), imageList!!)

        // The SDK is initialised before the interstitial is built and loaded below.
        AudienceNetworkAds.initialize(context)
        val interstitialAd = InterstitialAd(context, "YOUR_PLACEMENT_ID")

        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad?) {

            }

            override fun onInterstitialDismissed(ad: Ad?) {

            }

            override fun onError(ad: Ad?, adError: AdError?) {

            }

            override fun onAdLoaded(ad: Ad?) {
                // Because the ad is shown from the load callback, it appears as soon as it is
                // ready, whether or not the images have finished loading.
                interstitialAd.show()
            }

            override fun onAdClicked(ad: Ad?) {

            }

            override fun onLoggingImpression(ad: Ad?) {

            }
        }

        // The listener is attached through the load config, so loadAd reports its results back to
        // it.
        val loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build()
        interstitialAd.loadAd(loadAdConfig)

        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_layout)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back presses and outside taps are ignored, so only the two read callbacks below close
        // the dialog.
        dialog.setCancelable(false)
        dialog.show()

        // The read is one-shot: later changes under Images/image are not picked up until the view
        // is created again.
        databaseReference.child("Images").child("image").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                for (dataSnapshot in snapshot.children) {
                    // Inserting at index 0 builds the list in reverse order: children A, B, C end
                    // up as C, B, A before the shuffle.
                    imageList!!.add(0, dataSnapshot.getValue(ImageModel::class.java)!!)
                }
                adapter.notifyDataSetChanged()
                // Reorders the list in place at random, so each load can show the images in a
                // different order.
                Collections.shuffle(imageList!!)
                dialog.dismiss()
            }

            override fun onCancelled(error: DatabaseError) {
                // On a cancelled read the list stays empty and only the dialog closes.
                dialog.dismiss()
            }
        })

        recyclerView.adapter = adapter

        // A refresh makes no database request. It reshuffles the images already in memory, redraws
        // them and stops the spinner at once.
        swipeRefresh.setOnRefreshListener {
            Collections.shuffle(imageList!!)
            adapter.notifyDataSetChanged()
            swipeRefresh.isRefreshing = false
        }

        return view
    }

}
