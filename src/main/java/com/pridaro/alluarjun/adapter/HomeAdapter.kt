/*
 * Builds a vertical home feed from a list of HomeModel entries, where each row is a banner ad, an
 * auto-sliding pager, or a horizontal movie or video row. getItemViewType maps each entry's type
 * code to a view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * passes the entry to that holder's setData. Each content holder reads the Firebase Realtime
 * Database child named by the section title once, fills a fresh list and refreshes its inner
 * adapter when the snapshot arrives. The view-more buttons open a full-list activity with the
 * title passed as an extra.
 */
package com.pridaro.alluarjun.adapter

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.pridaro.alluarjun.R
import com.pridaro.alluarjun.activities.MoviesViewAll
import com.pridaro.alluarjun.activities.VideoViewAll
import com.pridaro.alluarjun.model.HomeModel
import com.pridaro.alluarjun.model.MovieModel
import com.pridaro.alluarjun.model.VideoModel
import java.util.ArrayList
import java.util.Collections
import java.util.Timer
import java.util.TimerTask

/**
 * The context inflates rows, backs the inner adapters and starts activities; data is read by
 * position on every call, so its size and order decide the rows.
 */
class HomeAdapter(var context: Context, var data: List<HomeModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each constant equals the HomeModel type code it stands for, so a type code of 2 becomes
     * MOVIE_TYPE_VIEW.
     */
    companion object {
        const val AD_TYPE_VIEW : Int = 0
        const val PAGER_TYPE_VIEW : Int = 1
        const val MOVIE_TYPE_VIEW : Int = 2
        const val VIDEO_TYPE_VIEW : Int = 3
    }
    /**
     * Unknown codes such as 7 or -1 fall through to VIDEO_TYPE_VIEW, so every position yields one
     * of the four constants.
     */
    override fun getItemViewType(position: Int): Int {
        return when (data[position].type) {
            1 -> PAGER_TYPE_VIEW
            2 -> MOVIE_TYPE_VIEW
            3 -> VIDEO_TYPE_VIEW
            0 -> AD_TYPE_VIEW
            else -> VIDEO_TYPE_VIEW
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType){
            AD_TYPE_VIEW -> {
                val view = LayoutInflater.from(context).inflate(R.layout.banner_ad, parent, false)
                return AdViewHolder(view)
            }
            PAGER_TYPE_VIEW -> {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.viewpage_recycler_model, parent, false)
                return ViewPagerViewHolder(view)
            }

            // Movie and video rows share one layout; only the holder class and its inner adapter
            // differ.
            MOVIE_TYPE_VIEW -> {
                val view1 =
                    LayoutInflater.from(context).inflate(R.layout.videos_recyclerview_model, parent, false)
                return MovieViewHolder(view1)
            }

            VIDEO_TYPE_VIEW ->{
                val view1 =
                    LayoutInflater.from(context)
                        .inflate(R.layout.videos_recyclerview_model, parent, false)
                return VideoViewHolder(view1)
            }


            else -> {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.viewpager_model, parent, false)
                return  VideoViewHolder(view)
            }
        }



    }






    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast in each branch holds because onCreateViewHolder built the holder class from
        // this same mapping.
        val viewType = getItemViewType(position)
        when(viewType){
            AD_TYPE_VIEW -> {
                // Every bind creates a new AdView; a recycled holder's banner from its last bind is
                // destroyed and removed before the new one goes in.
                val fAdView = AdView(
                    context,
                    "YOUR_PLACEMENT_ID",
                    AdSize.BANNER_HEIGHT_50
                )
                val adContainer = holder.itemView.findViewById<LinearLayout>(R.id.banner_container)
                (adContainer.getChildAt(0) as? AdView)?.destroy()
                adContainer.removeAllViews()
                adContainer.addView(fAdView)
                // The request starts only after the banner is attached to the container.
                fAdView.loadAd()
            }
                PAGER_TYPE_VIEW -> {
                    (holder as ViewPagerViewHolder).setData(data[position])
                }
                MOVIE_TYPE_VIEW -> {
                    (holder as MovieViewHolder).setData(data[position])
                }
                VIDEO_TYPE_VIEW ->  (holder as VideoViewHolder).setData(data[position])
            }
        }
    override fun getItemCount(): Int {
        return data.size
    }
    /**
     * Holds no state; the ad bind works on itemView directly.
     */
    inner class AdViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {



    }
    inner class ViewPagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val viewPager: ViewPager2 = itemView.findViewById(R.id.homeViewPager)
        private val text: TextView = itemView.findViewById(R.id.viewpagerTitle)
        /**
         * Replaced by a new list on each setData, and autoSlide reads its size, so wrapping
         * follows the latest list.
         */
        var videoList : MutableList<VideoModel>? = null
        // The auto-slide timer of the last bind, cancelled when the holder is bound again.
        private var timer: Timer? = null

        fun setData(section : HomeModel?) {
            // A null section throws NullPointerException here; the title is both the heading and
            // the database key.
            text.text = section!!.title
            videoList = ArrayList()
            val fDatabase = Firebase.database.reference
            // The adapter gets the same list instance the listener fills, so adding to videoList
            // and notifying is how pages appear.
            val adapter = ViewPagerAdapter(context, videoList!!)
            fDatabase.child(section.title).addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    for (dataSnapshot in snapshot.children) {
                        // Each child is deserialized into a VideoModel; a child that yields null
                        // throws through the !!.
                        videoList!!.add(dataSnapshot.getValue(VideoModel::class.java)!!)
                    }
                    adapter.notifyDataSetChanged()
                    // The shuffle reorders the shared list in place after the refresh call.
                    Collections.shuffle(videoList!!)
                }

                // A cancelled read leaves the list empty, so the pager has no pages.
                override fun onCancelled(error: DatabaseError) {}
            })
            viewPager.adapter = adapter
            viewPager.clipToPadding = false
            viewPager.clipChildren = false
            // Keeping three pages laid out on each side, with clipping off, lets the neighbours
            // show beside the current page.
            viewPager.offscreenPageLimit = 3
            val transformer = CompositePageTransformer()
            // Pages away from the centre shrink vertically down to 85%
            transformer.addTransformer { page, fl ->
                val r = 1 - Math.abs(fl)
                // At offset 0 the scale is 1.0; at ±0.5, r is 0.5 and the scale is 0.925; at ±1 or
                // beyond it is 0.85 or less.
                page.scaleY = 0.85f + r * 0.15f
            }
            viewPager.setPageTransformer(transformer)
            // Sliding starts only after the adapter and transformer are in place.
            autoSlide()


        }
        // Advances the pager every 7 seconds, wrapping back to the first page at the end
        private fun autoSlide() {
            val handler = Handler()
            // The lambda builds a new Runnable on each call, so every post gets its own instance
            // that reads the current page when it runs.
            val runnable = {
                Runnable {
                    // With 4 items, the pages go 1, 2, 3 and then back to 0 because 3 equals size
                    // minus 1.
                    if (viewPager.currentItem == videoList!!.size-1) {
                        viewPager.setCurrentItem(0)
                    } else {
                        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                    }
                }
            }
            // The delayed post moves the pager at 5000 ms; the timer then moves it every 7000 ms
            // on a background thread.
            handler.postDelayed(runnable(), 5000)
            // Cancelling stops the earlier bind's timer from posting more moves on this holder.
            timer?.cancel()
            timer = Timer()
            // The TimerTask runs on the Timer's own thread, so it posts to the handler to move the
            // pager on the handler's looper; the first run is at 12000 ms, 7000 after the one-off
            // post, then every 7000 ms.
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    handler.post(runnable())
                }
            }, 12000, 7000)
        }
    }
    /**
     * Binds a titled horizontal row of MovieModel items from the database and a view-more button
     * that opens MoviesViewAll.
     */
    inner class MovieViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(section : HomeModel?) {
            val more = itemView.findViewById<ImageView>(R.id.viewMoreBtn)
            val videoTitleView = itemView.findViewById<TextView>(R.id.videoTitle)
            // This time is local to each bind and captured by the new listener, so a rebind starts
            // its count from zero.
            var mLastClickTime: Long = 0 // guards against double clicks
            videoTitleView.text = section!!.title

            more.setOnClickListener {
                // A second tap 400 ms after the first returns early; one at 1200 ms opens the
                // activity.
                if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                    return@setOnClickListener

                }
                mLastClickTime = SystemClock.elapsedRealtime()

                val intent =  Intent(context, MoviesViewAll::class.java)
                // The key here is "movieTitle", while the video row uses "Title", so each target
                // activity must read its own key.
                intent.putExtra("movieTitle", section.title)
                context.startActivity(intent)

            }
            // A new list on each bind, shared with movieAdapter, so earlier binds' items never mix
            // in.
            val movieList: MutableList<MovieModel> = ArrayList()
            val recyclerView= itemView.findViewById<RecyclerView>(R.id.videosRecyclerView)

            val recyclerLayoutManager = LinearLayoutManager(
                context
            )
            recyclerLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            val movieAdapter = MainMovieAdapter(
                context,
                movieList
            )
            val fDatabase = Firebase.database.reference
            fDatabase.child(section.title).addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    for (dataSnapshot in snapshot.children) {
                        // Inserting at index 0 reverses the snapshot order before the shuffle.
                        movieList.add(0, dataSnapshot.getValue(MovieModel::class.java)!!)
                    }
                    movieAdapter.notifyDataSetChanged()
                    Collections.shuffle(movieList)
                }

                override fun onCancelled(error: DatabaseError) {}
            })
            // The layout manager and adapter are set at once, while the items arrive later through
            // the listener.
            recyclerView.layoutManager = recyclerLayoutManager
            recyclerView.adapter = movieAdapter
        }
    }



    /**
     * Same flow as MovieViewHolder, but with VideoModel items, MainVideoAdapter, and VideoViewAll
     * as the target.
     */
    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setData(section : HomeModel?){
            var mLastClickTime: Long = 0 // guards against double clicks
            val more = itemView.findViewById<ImageView>(R.id.viewMoreBtn)

            more.setOnClickListener {
                if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                    return@setOnClickListener

                }
                mLastClickTime = SystemClock.elapsedRealtime()

                    val intent =  Intent(context, VideoViewAll::class.java)
                    // The title goes under the key "Title" for VideoViewAll.
                    intent.putExtra("Title", section!!.title)
                    context.startActivity(intent)

            }

            val videoTitleView = itemView.findViewById<TextView>(R.id.videoTitle)
            videoTitleView.text = section!!.title
            val videoList: MutableList<VideoModel> = ArrayList()
            val recyclerView= itemView.findViewById<RecyclerView>(R.id.videosRecyclerView)

            val recyclerLayoutManager = LinearLayoutManager(
                context
            )
            recyclerLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            val videoAdapter = MainVideoAdapter(
                context,
                videoList
            )
            val fDatabase = Firebase.database.reference
            fDatabase.child(section.title).addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    for (dataSnapshot in snapshot.children) {
                        // Each child becomes a VideoModel placed at the front, so the list is
                        // reversed before it is shuffled.
                        videoList.add(0, dataSnapshot.getValue(VideoModel::class.java)!!)
                    }
                    videoAdapter.notifyDataSetChanged()
                    Collections.shuffle(videoList)
                }

                override fun onCancelled(error: DatabaseError) {}
            })
            recyclerView.layoutManager = recyclerLayoutManager
            recyclerView.adapter = videoAdapter
        }
    }





}
