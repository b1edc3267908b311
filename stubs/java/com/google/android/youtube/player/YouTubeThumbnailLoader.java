// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), whose host, the
// YouTube app on a device, is not here: loads nothing, records the video id as the view's tag and
// then reports the thumbnail loaded on the main thread. On a device each loader holds a connection
// to the YouTube app until it is released; open counts the loaders not yet released.
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;

public class YouTubeThumbnailLoader {
    public static int open;

    private final YouTubeThumbnailView view;
    private OnThumbnailLoadedListener listener;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        this.view = view;
        open++;
    }

    public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
        this.listener = listener;
    }

    public void setVideo(String videoId) {
        // Only sets the tag and draws no image, unlike the library, which fetches the thumbnail.
        view.setTag(videoId);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onThumbnailLoaded(view, videoId));
        }
    }

    public void release() {
        open--;
    }

    public enum ErrorReason {
    }

    public interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason reason);
    }
}
