// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), whose host, the
// YouTube app on a device, is not here: initialisation succeeds on the main thread with a player
// that plays nothing and records the video it is asked to play as the view's tag.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // The developer key is ignored, unlike the real view, which sends it to the YouTube
        // service.
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationSuccess(this, this::setTag, false));
    }
}
