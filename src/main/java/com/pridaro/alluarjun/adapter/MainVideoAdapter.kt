/*
 * Shows up to six videos as YouTube thumbnails in video_model rows, and tapping one opens
 * YouTubeFullScreen with that video's id. Each bind calls setData, which starts thumbnail
 * initialization. The success callback then sets the video on the returned loader, so the picture
 * arrives asynchronously after binding. setData takes a non-null VideoModel, so unlike the movie
 * adapters it performs no null check.
 */
package com.pridaro.alluarjun.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubeThumbnailLoader
import com.google.android.youtube.player.YouTubeThumbnailView
import com.pridaro.alluarjun.R
import com.pridaro.alluarjun.activities.YouTubeFullScreen
import com.pridaro.alluarjun.model.VideoModel

class MainVideoAdapter (private var context: Context,private var list:List<VideoModel>):RecyclerView.Adapter<MainVideoAdapter.ViewHolder>(){


    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){


        fun setData(video:VideoModel) {

            // initialize runs again on every bind, including when a recycled row is reused for a
            // different video.
            itemView.findViewById<YouTubeThumbnailView >(R.id.thumbnail_change).initialize("YOUR_YOUTUBE_API_KEY",object :YouTubeThumbnailView .OnInitializedListener{
                override fun onInitializationSuccess(
                    p0: YouTubeThumbnailView?,
                    loader: YouTubeThumbnailLoader?,
                ) {
                    // The loaded listener holds this same loader and is attached before setVideo,
                    // so it is in place before the thumbnail finishes loading.
                    loader!!.setOnThumbnailLoadedListener(ReleaseWhenLoaded(loader))
                    // video is captured by this callback. If the row is rebound before it runs, it
                    // sets the video that was bound when initialize was called.
                    loader.setVideo(video.videoId)
                }

                // Failure leaves the thumbnail view empty, and the click listener below is still
                // set.
                override fun onInitializationFailure(
                    p0: YouTubeThumbnailView?,
                    p1: YouTubeInitializationResult?,
                ) {
                }

            })

            //Launch the video in full screen
            itemView.findViewById<YouTubeThumbnailView >(R.id.thumbnail_change).setOnClickListener {



                val intent= Intent(context, YouTubeFullScreen::class.java)
                // The key "videoId" matches the one the movie adapters use for the same screen.
                intent.putExtra("videoId", video.videoId)
                context.startActivity(intent)

            }
        }

    }


 companion object{

     const val LIMIT=6
 }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view=LayoutInflater.from(context).inflate(R.layout.video_model,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(list.get(position))

    }

    override fun getItemCount(): Int {
        // Row cap: a list of 8 videos gives 6 rows, and a list of 3 gives 3.
        return if (list.size <= LIMIT) list.size else LIMIT

    }


}
