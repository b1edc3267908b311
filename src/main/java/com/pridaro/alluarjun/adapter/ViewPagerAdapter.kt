/*
 * Feeds a pager-style RecyclerView with one YouTube thumbnail per VideoModel, inflating
 * viewpager_model for each page. Binding a page initializes its YouTubeThumbnailView and loads the
 * thumbnail for the video's id once the loader is ready. A tap on the page then opens
 * YouTubeFullScreen with that video.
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

class ViewPagerAdapter(
    var context: Context,
    var list: List<VideoModel>
) : RecyclerView.Adapter<ViewPagerAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(data: VideoModel?) {
            val youTubeThumbnailView = itemView.findViewById<YouTubeThumbnailView>(R.id.viewpagerVideo)
            // The thumbnail view is initialized again on every bind. Because the loader comes back
            // asynchronously, the video is set inside the success callback rather than here.
            youTubeThumbnailView.initialize("YOUR_YOUTUBE_API_KEY", object : YouTubeThumbnailView.OnInitializedListener{
                override fun onInitializationSuccess(
                    p0: YouTubeThumbnailView?,
                    loader: YouTubeThumbnailLoader?
                ) {
                    // The loaded listener is attached before setVideo so that it is already in
                    // place for that request.
                    loader!!.setOnThumbnailLoadedListener(ReleaseWhenLoaded(loader))
                    loader.setVideo(data!!.videoId)
                }
                override fun onInitializationFailure(
                    p0: YouTubeThumbnailView?,
                    p1: YouTubeInitializationResult?
                ) {

                }
            })
            // Only the thumbnail view itself responds to taps. The extras use the keys "videoId"
            // and "vidTitle", and data must be non-null at tap time or !! throws.
            youTubeThumbnailView.setOnClickListener {
                val intent = Intent(context,YouTubeFullScreen::class.java)
                intent.putExtra("videoId",data!!.videoId)
                intent.putExtra("vidTitle",data.title)
                context.startActivity(intent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.viewpager_model, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
