// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), whose host, the
// YouTube app on a device, is not here: the activity that a player view lives in.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
