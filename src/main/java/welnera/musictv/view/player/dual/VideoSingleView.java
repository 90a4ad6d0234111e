/*
 * Shows one video in a single full-width container, hosted in an AndroidX VideoViewFragment. Call
 * setVideoPath() and then build(). build() attaches the fragment through the activity's support
 * fragment manager, and every playback method after that simply calls through to the fragment. The
 * fragment's events pass through an internal listener, which forwards failure, prepared and
 * completion to the caller unchanged and drops seek completion.
 */
package welnera.musictv.view.player.dual;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import welnera.musictv.R;

public class VideoSingleView extends LinearLayout {

    private AppCompatActivity activity;

    private String videoLeftPath;

    private VideoViewFragment mLeftFragment;

    private VideoViewFragment.OnVideoPlayEventListener onVideoViewPlayEventListener;

    public VideoSingleView(Context context) {
        super(context);
        initView(context);
    }

    public VideoSingleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoSingleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.setOrientation(LinearLayout.HORIZONTAL);

        FrameLayout flLeft = new FrameLayout(context);

        // A width of 0 with weight 1 lets the single container fill the row's width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        flLeft.setLayoutParams(params);

        // This id is the container that build() replaces with the fragment.
        flLeft.setId(R.id.velsanix_video_left);

        this.addView(flLeft);
    }

    public VideoSingleView setVideoPath(String videoLeft) {
        videoLeftPath = videoLeft;
        return this;
    }


    /**
     * Calling build() again creates a new fragment and replaces the old one in the same container.
     */
    public VideoSingleView build(AppCompatActivity activity, VideoViewFragment.OnVideoPlayEventListener onVideoViewPlayEventListener) {
        this.activity = activity;
        this.onVideoViewPlayEventListener = onVideoViewPlayEventListener;
        // The fragment reports to the internal listener below, not straight to the caller.
        mLeftFragment = VideoViewFragment.newInstance(videoLeftPath).setVideoListener(onVideoPlayEventListener);
        replaceFragment(R.id.velsanix_video_left, mLeftFragment);

        return this;
    }

    private VideoViewFragment.OnVideoPlayEventListener onVideoPlayEventListener = new VideoViewFragment.OnVideoPlayEventListener() {
        @Override
        public void onDataFail(String error) {
            // Events are forwarded without de-duplication. The caller's listener must be set by
            // build(), because it is called without a null check.
            onVideoViewPlayEventListener.onDataFail(error);

        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            onVideoViewPlayEventListener.onPrepared(mp);
        }

        @Override
        public void onCompletionVideo() {
            onVideoViewPlayEventListener.onCompletionVideo();

        }

        // Seek completion is not passed on to the caller.
        @Override
        public void onSeekCompletion(MediaPlayer mediaPlayer) {
        }
    };


    public void play() {
        mLeftFragment.play();
    }

    public void pause() {
        mLeftFragment.pause();
    }

    public void stop() {
        mLeftFragment.stop();
    }

    /**
     * Playback is not paused or resumed around the seek here.
     */
    public void seekTo(int offsetTime) {
        mLeftFragment.seekTo(offsetTime);
    }

    public int getDuration() {
        return mLeftFragment.getDuration();
    }

    public int getCurrentPosition() {
        return mLeftFragment.getCurrentPosition();
    }

    private void replaceFragment(@IdRes int id, Fragment fragment) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // This pops every back-stack entry of the activity's support fragment manager before the
        // replace.
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(id, fragment);
        // commit() schedules the transaction, so the fragment may not be attached when build()
        // returns.
        ft.commit();
    }
}
