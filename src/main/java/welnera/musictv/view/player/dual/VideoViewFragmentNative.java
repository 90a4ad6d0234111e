/*
 * Plays one muted, center-cropped video on top of the platform android.app.Fragment rather than
 * AndroidX. The URI travels in the arguments bundle; onViewCreated loads it into the bound
 * ScalableVideoView, prepares it asynchronously and forwards error, completion and seek events to
 * an optional listener. Playback starts only when a caller invokes play. Here stop tolerates an
 * already cleared view, while seekTo and the getters still require a bound one.
 */
package welnera.musictv.view.player.dual;

import android.app.Fragment;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.IOException;

import scalablevideoview.ScalableType;
import scalablevideoview.ScalableVideoView;

import welnera.musictv.R;

public class VideoViewFragmentNative extends Fragment {

    Unbinder unbinder;
    @BindView(R.id.mVideoView)
    ScalableVideoView mVideoView;
    /**
     * Key under which newInstance stores the URI and onViewCreated reads it back.
     */
    private static final String URI = "uri";


    /**
     * The listener is not saved in the bundle, so set it by chaining setVideoListener on the
     * returned fragment.
     */
    public static VideoViewFragmentNative newInstance(String uri) {

        Bundle bundle = new Bundle();
        bundle.putString(URI, uri);

        VideoViewFragmentNative fragment = new VideoViewFragmentNative();
        fragment.setArguments(bundle);
        return fragment;
    }

    private OnVideoPlayEventListener onVideoPlayEventListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_view, container, false);
        // mVideoView stays null until this binding runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without setVideoListener (a fragment the system recreated), the callbacks below do
        // nothing. If setDataSource throws, prepare and all listeners are skipped.
        try {
            mVideoView.setDataSource(getArguments().getString(URI));
            mVideoView.prepareAsync(mp -> {

                // Muting happens inside the prepared callback, ahead of onPrepared, so every video
                // starts silent.
                mVideoView.setVolume(0, 0);
                if (onVideoPlayEventListener != null) onVideoPlayEventListener.onPrepared(mp);
            });
            mVideoView.setScalableType(ScalableType.CENTER_CROP);
            mVideoView.setLooping(false);

            // A playback error reports the same text as a failed setDataSource, so the listener
            // cannot tell the two apart; returning true marks the error as handled.
            mVideoView.setOnErrorListener((mp, what, extra) -> {
                if (onVideoPlayEventListener != null) onVideoPlayEventListener.onDataFail("Load data fail");
                return true;
            });


            mVideoView.setOnCompletionListener(mp -> {
                if (onVideoPlayEventListener != null) onVideoPlayEventListener.onCompletionVideo();
            });

            mVideoView.setOnSeekCompleteListener(mp -> {
                if (onVideoPlayEventListener != null) onVideoPlayEventListener.onSeekCompletion(mp);
            });

        } catch (IOException e) {
            e.printStackTrace();
            if (onVideoPlayEventListener != null) onVideoPlayEventListener.onDataFail("Load data fail");
        }


    }


    /**
     * Returns this for chaining. Later callbacks read the field when they fire, but a load failure
     * caught inside onViewCreated is reported only to a listener set before then.
     */
    public VideoViewFragmentNative setVideoListener(OnVideoPlayEventListener onVideoPlayEventListener) {
        this.onVideoPlayEventListener = onVideoPlayEventListener;
        return this;
    }

    /**
     * play and pause both check isPlaying first, so each does nothing when the player is already
     * in the requested state.
     */
    public void play() {
        if (mVideoView.isPlaying()) {
            return;
        }
        mVideoView.start();
    }

    public void pause() {
        if (!mVideoView.isPlaying()) {
            return;
        }
        mVideoView.pause();
    }

    public void stop() {
        // Lets stop run after onDestroyView has set mVideoView to null.
        if (mVideoView == null) {
            return;
        }
        mVideoView.stop();

    }

    public void seekTo(int mPosition) {
        mVideoView.seekTo(mPosition);
    }

    public int getDuration() {
        return mVideoView.getDuration();
    }

    public int getCurrentPosition() {
        return mVideoView.getCurrentPosition();
    }


    @Override
    public void onDestroyView() {
        // Order matters: stop before release, release before the field is nulled; unbind then
        // clears the field again and throws on a second call.
        stop();
        mVideoView.release();
        mVideoView = null;
        super.onDestroyView();
        unbinder.unbind();
    }

    public interface OnVideoPlayEventListener {

        void onCompletionVideo();

        void onDataFail(String data);

        void onPrepared(MediaPlayer prepared);

        void onSeekCompletion(MediaPlayer seekCompletion);


    }
}
