/*
 * Plays one video full screen: onCreate inflates the layout and starts the player view's
 * initialisation, and the video id from the launching intent's "videoId" extra is loaded only in
 * the success callback, because no player exists before then.
 */
package com.pridaro.alluarjun.activities

import android.os.Bundle
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.pridaro.alluarjun.R

/**
 * Plays the video whose id comes in the "videoId" extra, full screen (the manifest gives this
 * activity a full-screen theme).
 */
class YouTubeFullScreen : YouTubeBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_you_tube_full_screen)

        // setContentView must run first, or this lookup finds no view to initialise.
        val playerView: YouTubePlayerView = findViewById(R.id.youTubePlayerView)
        playerView.initialize("YOUR_YOUTUBE_API_KEY", object : YouTubePlayer.OnInitializedListener {
            override fun onInitializationSuccess(
                provider: YouTubePlayer.Provider?,
                player: YouTubePlayer?,
                wasRestored: Boolean
            ) {
                player!!.loadVideo(intent.extras!!.getString("videoId"))
            }

            override fun onInitializationFailure(
                provider: YouTubePlayer.Provider?,
                result: YouTubeInitializationResult?
            ) {
            }
        })
    }
}
