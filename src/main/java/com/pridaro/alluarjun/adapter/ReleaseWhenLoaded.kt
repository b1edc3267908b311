package com.pridaro.alluarjun.adapter

import com.google.android.youtube.player.YouTubeThumbnailLoader
import com.google.android.youtube.player.YouTubeThumbnailView

/**
 * Each bind of a thumbnail makes a new loader, which holds a connection until it is released:
 * this releases it once its thumbnail is in or has failed.
 */
class ReleaseWhenLoaded(private val loader: YouTubeThumbnailLoader) :
    YouTubeThumbnailLoader.OnThumbnailLoadedListener {
    /**
     * Both outcomes release, so a thumbnail that fails does not keep its loader open.
     */
    override fun onThumbnailLoaded(view: YouTubeThumbnailView?, videoId: String?) = loader.release()

    override fun onThumbnailError(view: YouTubeThumbnailView?, reason: YouTubeThumbnailLoader.ErrorReason?) =
        loader.release()
}
