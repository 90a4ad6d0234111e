// Stand-in for the YouTube Android Player API's YouTubeInitializationResult
// (com.google.android.youtube.player): why a player could not be made. The stand-in's
// initialize always succeeds.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS
}
