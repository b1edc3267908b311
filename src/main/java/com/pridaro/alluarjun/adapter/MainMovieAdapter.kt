/*
 * Shows at most six movies, each row with its title and a YouTube thumbnail, and tapping the
 * thumbnail opens YouTubeFullScreen for that movie's videoId. onBindViewHolder passes the item at
 * a position to ViewHolder.setData. setData sets the title, starts thumbnail initialization and
 * attaches the click listener. The picture itself appears later, once the initialization callback
 * sets the video on the loader. getItemCount caps the rows at limit, so items past the sixth are
 * never bound.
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
import com.pridaro.alluarjun.model.MovieModel

class MainMovieAdapter(var context: Context,private var list: List<MovieModel>):RecyclerView.Adapter<MainMovieAdapter.ViewHolder>() {

    companion object{

        const val Type_data=1
        /**
         * Row cap: with 10 movies getItemCount returns 6, with 4 it returns 4, and with an empty
         * list it returns 0.
         */
        const val limit=6
    }


    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        fun setData(movie:MovieModel?){

            // Precondition: movie must not be null. After this !! it is smart-cast to non-null for
            // the rest of the method, including both callbacks, since it is a val parameter.
            itemView.findViewById<TextView>(R.id.main_movie_title_change).text=movie!!.title
            itemView.findViewById <YouTubeThumbnailView >(R.id.main_video_thumbnail)
                .initialize("YOUR_YOUTUBE_API_KEY",object :YouTubeThumbnailView.OnInitializedListener{
                    override fun onInitializationSuccess(
                        p0: YouTubeThumbnailView?,
                        loader: YouTubeThumbnailLoader?,
                    ) {
                        // The loaded listener is built from this same loader and set before
                        // setVideo, so it is in place before any thumbnail load can finish.
                        loader!!.setOnThumbnailLoadedListener(ReleaseWhenLoaded(loader))
                        loader.setVideo(movie.videoId)
                    }

                    // On failure the thumbnail stays empty and nothing is reported, but the title
                    // and the click listener still work.
                    override fun onInitializationFailure(
                        p0: YouTubeThumbnailView?,
                        p1: YouTubeInitializationResult?,
                    ) {
                    }

                })
            //For launch the Youtube Video to Full Screen
            itemView.findViewById<YouTubeThumbnailView >(R.id.main_video_thumbnail).setOnClickListener {

                val intent=Intent(context,YouTubeFullScreen::class.java)
                // The id travels under the key "videoId", the same key the other video adapters
                // use when they open YouTubeFullScreen.
                intent.putExtra("videoId", movie.videoId)
                context.startActivity(intent)

            }


        }
    }




    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view= LayoutInflater.from(context).inflate(R.layout.main_movie_recyclerivew,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(list.get(position))
    }

    override fun getItemCount(): Int {

        return if (list.size <= limit) list.size else limit

    }


}
