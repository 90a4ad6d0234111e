// Stand-in for the YouTube Android Player API's YouTubeBaseActivity
// (com.google.android.youtube.player): the activity that hosts YouTubePlayerViews. The stand-in
// player needs no host service, so it is a plain activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
