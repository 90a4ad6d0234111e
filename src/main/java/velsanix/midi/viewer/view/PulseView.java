/*
 * Shows star icons that start at the center and slide off in random directions, repeating while
 * running. On the first global layout it builds mStarCount stars and starts each one's own
 * endlessly repeating translate animation, with a random length and start delay. mStarViews and
 * mAnimations are parallel lists, matched by index. The shared listener shows a star at each start
 * or end of its animation only while isRunning is set. Stars therefore stay hidden until
 * startView, and after stopView each one finishes its current pass and then disappears.
 */
package velsanix.midi.viewer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PulseView extends RelativeLayout {

    private List<StarView> mStarViews;
    private static final int DEFAULT_STAR_COUNT = 20;
    private static final int DURATION = 3000;
    private int mStarCount = DEFAULT_STAR_COUNT;
    private List<Animation> mAnimations;
    /**
     * Waits for layout because the offsets need the real size. With a width of 400, offsetX is
     * anywhere in [-400,400]; negating a symmetric range leaves the spread unchanged.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int width = getWidth();
            int height = getHeight();
            for (int i = 0; i < mStarCount; i++) {
                mStarViews.add(createStarView());
                int offsetX = - getRandomValue(-width, width);
                int offsetY = getRandomValue(-height, height);
                mAnimations.add(createAnimation(offsetX, offsetY));
                mStarViews.get(i).startAnimation(mAnimations.get(i));
                addView(mStarViews.get(i));
            }
        }
    };

    /**
     * Starts false, so the stars started on the first layout hide themselves at their first
     * onAnimationStart.
     */
    private boolean isRunning = false;
    private Animation.AnimationListener onAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            // Each Animation object is a separate instance, so its position in mAnimations finds
            // the star it belongs to.
            int indexAnim = mAnimations.indexOf(animation);
            mStarViews.get(indexAnim).setVisibility(isRunning ? VISIBLE : INVISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            int indexAnim = mAnimations.indexOf(animation);
            mStarViews.get(indexAnim).setVisibility(isRunning ? VISIBLE : INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    public PulseView(Context context) {
        super(context);
        initView();
    }

    public PulseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PulseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Call before the first layout. startView and stopView only touch the stars already built, so
     * raising it later has no effect on them.
     */
    public void setmStarCount(int starCount) {
        this.mStarCount = starCount;
    }

    /**
     * Registers the one-shot layout listener only if the view has no height yet.
     */
    private void initView() {
        mStarViews = new ArrayList<>();
        mAnimations = new ArrayList<>();
        this.setBackgroundColor(Color.TRANSPARENT);
        if (getHeight() > 0) {
            return;
        }
        getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * Each star gets its own pass length, from 1000 to 3000, and a first-start delay from 0 to
     * 500.
     */
    private Animation createAnimation(int offsetX, int offsetY) {
        TranslateAnimation animation = new TranslateAnimation(0, offsetX, 0, offsetY);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(getRandomValue(1000, DURATION));
        animation.setStartOffset(getRandomValue(0, 500));
        animation.setAnimationListener(onAnimationListener);
        return animation;
    }

    private StarView createStarView() {
        StarView starView = new StarView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        starView.setLayoutParams(params);
        return starView;

    }

    /**
     * Both bounds are inclusive: nextInt(1 + max - min) gives 0..max-min before min is added, so
     * (0, 500) yields 0..500.
     */
    private int getRandomValue(int min, int max) {
        Random random = new Random();
        return random.nextInt(1 + max - min) + min;
    }

    /**
     * Restores endless repeats and restarts only the animations that have finished after a stop or
     * have never started; ones still running simply continue.
     */
    public void startView() {
        if (isRunning) {
            return;
        }
        isRunning = true;
        for (int i = 0; i < mAnimations.size(); i++) {
            mStarViews.get(i).setVisibility(VISIBLE);
            mAnimations.get(i).setRepeatCount(Animation.INFINITE);
            if (mAnimations.get(i).hasEnded() || !mAnimations.get(i).hasStarted()) {
                mStarViews.get(i).startAnimation(mAnimations.get(i));
            }
        }
    }

    /**
     * A repeat count of 0 lets each current pass finish; onAnimationEnd then finds isRunning false
     * and hides the star.
     */
    public void stopView() {
        if (!isRunning) {
            return;
        }
        isRunning = false;
        for (int i = 0; i < mAnimations.size(); i++) {
            mAnimations.get(i).setRepeatCount(0);
        }
    }
}
