// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), whose host, the
// YouTube app on a device, is not here: why an initialisation failed.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
