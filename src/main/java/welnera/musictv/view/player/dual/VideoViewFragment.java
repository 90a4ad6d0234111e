/*
 * Plays one muted, center-cropped video whose URI comes from the fragment arguments, and offers
 * playback controls to a host. newInstance stores the URI, onCreateView inflates the layout and
 * binds mVideoView, and onViewCreated loads the source, prepares it asynchronously and routes
 * error, completion and seek events to an optional OnVideoPlayEventListener. Nothing here calls
 * start, so playback begins only when the host invokes play. After onDestroyView releases the
 * player, the control methods need the view bound again.
 */
package welnera.musictv.view.player.dual;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.IOException;

import scalablevideoview.ScalableType;
import scalablevideoview.ScalableVideoView;

import welnera.musictv.R;

public class VideoViewFragment extends Fragment {

    /**
     * Argument key shared by newInstance and onViewCreated; keeping the URI in the arguments
     * bundle lets it survive the system recreating the fragment.
     */
    private static final String URI = "uri";
    Unbinder unbinder;
    @BindView(R.id.mVideoView)
    ScalableVideoView mVideoView;

    /**
     * Returns a new fragment with the URI in its arguments; the listener is not part of the
     * bundle, so chain setVideoListener on the result.
     */
    public static VideoViewFragment newInstance(String uri) {

        Bundle bundle = new Bundle();
        bundle.putString(URI, uri);

        VideoViewFragment fragment = new VideoViewFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    private OnVideoPlayEventListener onVideoPlayEventListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_video_view, container, false);
        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without setVideoListener (a fragment the system recreated), the callbacks below do
        // nothing. If
        // setDataSource throws, nothing after it runs, so no prepare or listeners are set.
        try {
            mVideoView.setDataSource(getArguments().getString(URI));
            mVideoView.prepareAsync(mp -> {

                // Mutes both channels before onPrepared is delivered, so the listener always
                // receives a silent player.
                mVideoView.setVolume(0, 0);
                if (onVideoPlayEventListener != null) onVideoPlayEventListener.onPrepared(mp);
            });
            mVideoView.setScalableType(ScalableType.CENTER_CROP);
            mVideoView.setLooping(false);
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
            if (onVideoPlayEventListener != null) {
                onVideoPlayEventListener.onDataFail("Load data fail");
            }
        }


    }


    /**
     * Returns this for chaining. Each lambda reads the field when it fires, so a later listener
     * still gets later events, but it misses a load failure caught during onViewCreated.
     */
    public VideoViewFragment setVideoListener(OnVideoPlayEventListener onVideoPlayEventListener) {
        this.onVideoPlayEventListener = onVideoPlayEventListener;
        return this;
    }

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
        // Stops before releasing, then clears the field; unbind afterwards nulls it again and
        // throws if it runs a second time.
        stop();
        mVideoView.release();
        mVideoView = null;
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * onDataFail gets the same fixed message for a thrown IOException and for a player error. The
     * MediaPlayer arguments are the player that raised the event.
     */
    public interface OnVideoPlayEventListener {

        void onCompletionVideo();

        void onDataFail(String data);

        void onPrepared(MediaPlayer prepared);

        void onSeekCompletion(MediaPlayer seekCompletion);


    }
}
