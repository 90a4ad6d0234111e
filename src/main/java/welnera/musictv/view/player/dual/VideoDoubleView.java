/*
 * Plays two videos side by side as a single player. The view splits itself into two equal-width
 * containers, build() puts a VideoViewFragment in each, and every playback call goes to both
 * sides. Both fragments report to one internal listener, which merges their events before passing
 * them to the caller's listener. The caller hears "prepared" only once both sides are ready, hears
 * failure and completion once each until they are reset, and, after a seek, playback restarts only
 * when both sides have finished seeking. Call setVideoPath() before build(), and build() before
 * any playback method, because those methods use the fragments that build() creates.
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

public class VideoDoubleView extends LinearLayout {

    private AppCompatActivity activity;

    private String videoLeftPath;
    private String videoRightPath;

    private VideoViewFragment mLeftFragment;
    private VideoViewFragment mRightFragment;

    private VideoViewFragment.OnVideoPlayEventListener onVideoViewPlayEventListener;

    /**
     * Each counter reaches 2 once both fragments have reported that event. The two flags suppress
     * repeated failure and completion reports.
     */
    private int preparedCount;
    private int seekCompletedCount;
    private boolean isComp;
    private boolean isFail;

    public VideoDoubleView(Context context) {
        super(context);
        initView(context);
    }

    public VideoDoubleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoDoubleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.setOrientation(LinearLayout.HORIZONTAL);

        FrameLayout flLeft = new FrameLayout(context);
        FrameLayout flRight = new FrameLayout(context);

        // A width of 0 with weight 1 makes the two containers share the row's width equally, so
        // one params object can serve both.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        flLeft.setLayoutParams(params);
        flRight.setLayoutParams(params);

        // These ids are the containers that replaceFragment() targets below.
        flLeft.setId(R.id.velsanix_video_left);
        flRight.setId(R.id.velsanix_video_right);

        this.addView(flLeft);
        this.addView(flRight);
    }

    public VideoDoubleView setVideoPath(String videoLeft, String videoRight) {
        videoLeftPath = videoLeft;
        videoRightPath = videoRight;
        return this;
    }


    public VideoDoubleView build(AppCompatActivity activity, VideoViewFragment.OnVideoPlayEventListener onVideoViewPlayEventListener) {
        this.activity = activity;
        this.onVideoViewPlayEventListener = onVideoViewPlayEventListener;
        // Resetting these values lets a rebuilt view wait again for both sides to become ready.
        preparedCount = 0;
        isComp = false;
        isFail = false;
        // Both fragments report to the merging listener below, not straight to the caller.
        mLeftFragment = VideoViewFragment.newInstance(videoLeftPath).setVideoListener(onVideoPlayEventListener);
        mRightFragment = VideoViewFragment.newInstance(videoRightPath).setVideoListener(onVideoPlayEventListener);

        replaceFragment(R.id.velsanix_video_left, mLeftFragment);
        replaceFragment(R.id.velsanix_video_right, mRightFragment);

        return this;
    }

    private VideoViewFragment.OnVideoPlayEventListener onVideoPlayEventListener = new VideoViewFragment.OnVideoPlayEventListener() {
        @Override
        public void onDataFail(String error) {
            // Only the first failure is forwarded. If both sides fail, the caller gets one
            // onDataFail, and only build() clears the flag.
            if(isFail) return;
            isFail = true;
            onVideoViewPlayEventListener.onDataFail(error);

        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // The first report raises the count to 1 and returns. The second raises it to 2 and
            // forwards the MediaPlayer of whichever side was ready last.
            preparedCount++;
            if(preparedCount < 2) return;
            onVideoViewPlayEventListener.onPrepared(mp);
        }

        @Override
        public void onCompletionVideo() {
            if(isComp) return;
            isComp = true;
            // The first side to finish pauses both, so the longer video stops at the end of the
            // shorter one.
            mLeftFragment.pause();
            mRightFragment.pause();
            onVideoViewPlayEventListener.onCompletionVideo();

        }

        @Override
        public void onSeekCompletion(MediaPlayer mediaPlayer) {
            // seekTo resets seekCompletedCount, so playback resumes only after both sides finish seeking,
            // keeping them in step.
            seekCompletedCount++;
            if(seekCompletedCount >= 2){
                play();
                // This is the only callback that checks for a missing caller listener.
                if (null == onVideoViewPlayEventListener) return;
                onVideoViewPlayEventListener.onSeekCompletion(mediaPlayer);
            }

        }
    };


    public void play() {
        // Clearing isComp lets the next completion be reported again.
        isComp = false;
        mLeftFragment.play();
        mRightFragment.play();
    }

    public void pause() {
        mLeftFragment.pause();
        mRightFragment.pause();
    }

    public void stop() {
        mLeftFragment.stop();
        mRightFragment.stop();
    }

    public void seekTo(int offsetTime) {
        // Resetting the count means onSeekCompletion waits for both sides to finish this seek.
        seekCompletedCount = 0;
        mLeftFragment.seekTo(offsetTime);
        mRightFragment.seekTo(offsetTime);
    }

    public int getDuration() {
        // The shorter of the two videos defines the playable duration
        VideoViewFragment fragment = mLeftFragment;
        // For example, with left at 90000 and right at 85000, the right side is chosen and 85000
        // is returned. On a tie, the left side is used.
        if (mLeftFragment.getDuration() > mRightFragment.getDuration())
            fragment = mRightFragment;
        return fragment.getDuration();
    }

    public int getCurrentPosition() {
        // Position comes from the left side only, because both sides are started, paused and
        // sought together.
        return mLeftFragment.getCurrentPosition();
    }

    private void replaceFragment(@IdRes int id, Fragment fragment) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // This pops every back-stack entry of the activity's fragment manager, not just this
        // view's entries.
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(id, fragment);
        // commit() schedules the transaction, so the fragment may not be attached when build()
        // returns.
        ft.commit();
    }
}
