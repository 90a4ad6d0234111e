/*
 * Signals player state changes within the app by broadcast. The static senders put an event code
 * and a value on one cached Intent. A MediaBroadcastReceiver instance decodes the code and calls
 * onPlay, onStop or onSeekTime on its OnMediaPlayerListener.
 */
package welnera.musictv.broadcast;

import android.content.Context;
import android.content.Intent;

public class MediaBroadcastReceiver extends BaseBroadcastReceiver {
    private OnMediaPlayerListener onMediaPlayerListener;
    private static Intent mMediaIntent;
    /**
     * The EVENT key string is the same one BuumBroadcastReceiver uses; the two kinds of broadcast
     * stay apart only because their ACTION strings differ.
     */
    public static final int EVENT_PLAY = 123, EVENT_STOP = 234, EVENT_SEEK = 345;
    public static final String PLAYING = "velsanix.br.event.playing", SEEK = "velsanix.br.event.seek";
    public static final String ACTION = "velsanix.br.mediaplayer.action", EVENT = "velsanix.br.event";

    public static MediaBroadcastReceiver newInstance() {
        return new MediaBroadcastReceiver();
    }

    public MediaBroadcastReceiver setOnMediaPlayerListener(OnMediaPlayerListener onMediaPlayerListener) {
        this.onMediaPlayerListener = onMediaPlayerListener;
        return this;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (onMediaPlayerListener == null) return;
        // A missing EVENT reads as 0 and matches no case. Missing PLAYING or SEEK extras default
        // to false and 0.
        int event = intent.getExtras().getInt(EVENT);
        switch (event) {
            case MediaBroadcastReceiver.EVENT_PLAY: {
                onMediaPlayerListener.onPlay(intent.getExtras().getBoolean(PLAYING, false));
                break;
            }
            case MediaBroadcastReceiver.EVENT_STOP: {
                onMediaPlayerListener.onStop();
                break;
            }
            case MediaBroadcastReceiver.EVENT_SEEK: {
                onMediaPlayerListener.onSeekTime(intent.getExtras().getInt(SEEK, 0));
                break;
            }
        }

    }

    public interface OnMediaPlayerListener {
        void onPlay(boolean playing);

        void onStop();

        void onSeekTime(int time);
    }

    public static void sendPlayEvent(Context context, boolean playing) {
        context.sendBroadcast(getMediaIntent()
                .putExtra(EVENT, EVENT_PLAY)
                .putExtra(PLAYING, playing));
    }

    public static void sendStopEvent(Context context) {
        context.sendBroadcast(getMediaIntent().putExtra(EVENT, EVENT_STOP));
    }


    /**
     * Created on the first send and then reused by both senders; each send sets EVENT afresh.
     */
    private static Intent getMediaIntent() {
        if (mMediaIntent == null) {
            mMediaIntent = createIntentData(ACTION);
        }
        return mMediaIntent;
    }

}
