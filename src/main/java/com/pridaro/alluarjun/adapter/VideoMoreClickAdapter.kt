/*
 * Shows each VideoModel as a YouTube thumbnail with a caption in a RecyclerView, and opens
 * YouTubeFullScreen when a row is tapped. onCreateViewHolder inflates video_recycler_model, and
 * onBindViewHolder passes list[position] to ViewHolder.setData, which does all the wiring for that
 * row. The list is read by position on every bind, so its size must match what the RecyclerView
 * was last told.
 */
package com.pridaro.alluarjun.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubeThumbnailLoader
import com.google.android.youtube.player.YouTubeThumbnailView
import com.pridaro.alluarjun.R
import com.pridaro.alluarjun.activities.YouTubeFullScreen
import com.pridaro.alluarjun.model.VideoModel

class VideoMoreClickAdapter(
    var context: Context,
    var list: List<VideoModel>
) : RecyclerView.Adapter<VideoMoreClickAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         fun setData(video: VideoModel) {
             val videoThumbnail = itemView.findViewById<YouTubeThumbnailView>(R.id.videoMoreThumbnailChange)
             val textView = itemView.findViewById<TextView>(R.id.videoMoreTextThumbnail)
             // Every bind starts a fresh thumbnail initialization. The loader arrives
             // asynchronously in onInitializationSuccess, which then requests the thumbnail for
             // this row's videoId.
             videoThumbnail.initialize("YOUR_YOUTUBE_API_KEY", object : YouTubeThumbnailView.OnInitializedListener {
                 override fun onInitializationSuccess(p0: YouTubeThumbnailView?, loader: YouTubeThumbnailLoader?) {
                     // The loaded listener is attached before setVideo so that it is already in
                     // place when that request completes.
                     loader!!.setOnThumbnailLoadedListener(ReleaseWhenLoaded(loader))
                     loader.setVideo(video.videoId)
                 }
                 override fun onInitializationFailure(
                     p0: YouTubeThumbnailView?,
                     p1: YouTubeInitializationResult?
                 ) {

                 }
             })
             // For an empty title, "" has length 0, so the caption is set to GONE and takes no
             // layout space instead of showing blank text.
             if (video.title.length > 0) {
                 textView.text = video.title
             } else {
                 textView.visibility = View.GONE
             }
             itemView.setOnClickListener {
                 // Passes the row's id and title under the keys "videoId" and "vidTitle". No
                 // new-task flag is added, so context needs to be an Activity for startActivity to
                 // succeed.
                 val intent = Intent(context, YouTubeFullScreen::class.java)
                 intent.putExtra("videoId", video.videoId)
                 intent.putExtra("vidTitle", video.title)
                 context.startActivity(intent)
             }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.video_recycler_model, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
