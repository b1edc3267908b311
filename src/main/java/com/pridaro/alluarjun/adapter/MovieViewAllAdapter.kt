/*
 * Lists every movie, with no cap on the count, in movies_viewall_item_model rows. Each row shows a
 * YouTube thumbnail together with the title, director, cast, box office and release fields.
 * onBindViewHolder passes each item to ViewHolder.setData, which starts thumbnail initialization
 * and sets a click listener that opens YouTubeFullScreen with the movie's videoId. setData then
 * fills the text views. The thumbnail is set only in the asynchronous success callback, so it
 * appears after the text has already been written.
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

class MovieViewAllAdapter(var context: Context,private var data:List<MovieModel>):RecyclerView.Adapter<MovieViewAllAdapter.ViewHolder>() {

    inner class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        /**
         * Precondition: movie must not be null. If it is null, the first !! reached during the
         * bind is the one in the text section at the end, because the other two sit inside
         * callbacks that run later.
         */
        fun setData(movie:MovieModel?){

            itemView.findViewById<YouTubeThumbnailView>(R.id.movie_viewall_thumbnail).initialize("YOUR_YOUTUBE_API_KEY",object :YouTubeThumbnailView.OnInitializedListener{
                override fun onInitializationSuccess(
                    p0: YouTubeThumbnailView?,
                    loader: YouTubeThumbnailLoader?,
                ) {

                    loader!!.setOnThumbnailLoadedListener(ReleaseWhenLoaded(loader))
                    // This needs its own !! because the smart cast from the later !! in the text
                    // section does not reach callbacks defined before it.
                    loader.setVideo(movie!!.videoId)
                }

                // On failure the thumbnail stays empty, while the text fields and the click still
                // work.
                override fun onInitializationFailure(
                    p0: YouTubeThumbnailView?,
                    p1: YouTubeInitializationResult?,
                ) {
                }

            })


            //Launch the video in full screen
            itemView.findViewById<YouTubeThumbnailView >(R.id.movie_viewall_thumbnail).setOnClickListener {



                val intent= Intent(context, YouTubeFullScreen::class.java)
                // As in the success callback, this needs its own !!, since this lambda is also
                // defined before the non-null check below.
                intent.putExtra("videoId", movie!!.videoId)
                context.startActivity(intent)

            }
            itemView.findViewById<TextView>(R.id.movie_viewall_boxOffice).text=movie!!.box
            itemView.findViewById<TextView>(R.id.movie_viewall_cast).text=movie.cast
            // release is turned into text with toString, so no formatting is applied to it.
            itemView.findViewById<TextView>(R.id.movie_viewall_date).text=movie.release.toString()
            itemView.findViewById<TextView>(R.id.movie_viewall_director).text=movie.director
            itemView.findViewById<TextView>(R.id.movie_viewall_title).text=movie.title
        }
    }







    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view=LayoutInflater.from(context).inflate(R.layout.movies_viewall_item_model,parent,false)
        return ViewHolder(view)


    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.setData(data.get(position))
    }

    override fun getItemCount(): Int {

        // No cap applies here, unlike MainMovieAdapter: a list of 10 movies gives 10 rows, and an
        // empty list gives none.
        return data.size
    }
}
