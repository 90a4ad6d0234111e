// Stand-in for SliderLayout of com.daimajia.slider:library (built on the old Android support
// library, which does not load on the JVM): a slideshow, an androidx ViewPager of slides with a
// row of dots under it, that moves on to the next slide every few seconds until stopAutoCycle().
// A preset transformer is accepted but pages change with the pager's plain slide.
package com.daimajia.slider.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {

    public enum Transformer {
        Accordion,
        Background2Foreground,
        CubeIn,
        Default,
        DepthPage,
        Fade,
        FlipHorizontal,
        FlipPage,
        Foreground2Background,
        RotateDown,
        RotateUp,
        Stack,
        Tablet,
        ZoomIn,
        ZoomOut,
        ZoomOutSlide
    }

    private static final long DEFAULT_DURATION = 4000L;

    private final ViewPagerEx mPager;
    private final PagerIndicator mIndicator;
    private final SliderAdapter mAdapter = new SliderAdapter();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Transformer mTransformer = Transformer.Default;
    private DescriptionAnimation mCustomAnimation;
    private long mDuration = DEFAULT_DURATION;
    private boolean mAutoCycle = true;

    private final Runnable mCycle = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter.getCount();
            if (count > 1) {
                int next = mPager.getCurrentItem() + 1;
                mPager.setCurrentItem(next < count ? next : 0, true);
            }
            mHandler.postDelayed(this, mDuration);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPagerEx(context);
        mPager.setAdapter(mAdapter);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicator = new PagerIndicator(context);
        int margin = (int) (8 * context.getResources().getDisplayMetrics().density);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = margin;
        addView(mIndicator, indicatorParams);

        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndicator.setPages(mAdapter.getCount(), position);
                if (mCustomAnimation != null && position < mAdapter.getCount()) {
                    mCustomAnimation.onSlideShown(mAdapter.mSliders.get(position));
                }
            }
        });
    }

    public void addSlider(BaseSliderView slider) {
        mAdapter.mSliders.add(slider);
        mAdapter.notifyDataSetChanged();
        mIndicator.setPages(mAdapter.getCount(), mPager.getCurrentItem());
    }

    public void removeAllSliders() {
        mAdapter.mSliders.clear();
        mAdapter.notifyDataSetChanged();
        mPager.setCurrentItem(0, false);
        mIndicator.setPages(0, 0);
    }

    public void setPresetTransformer(Transformer transformer) {
        mTransformer = transformer;
    }

    /** The transformer at that place in Transformer's list. */
    public void setPresetTransformer(int index) {
        // An index outside Transformer's list throws ArrayIndexOutOfBoundsException in this stub.
        // The library's SliderLayout instead looks the index up among the ordinals and does
        // nothing when none matches.
        setPresetTransformer(Transformer.values()[index]);
    }

    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        mPager.addOnPageChangeListener(listener);
    }

    public void setCustomAnimation(DescriptionAnimation animation) {
        mCustomAnimation = animation;
    }

    /** Time each slide stays before the next one comes in. */
    public void setDuration(long duration) {
        // This stub takes any duration, including zero or a negative one, and restarts the cycle
        // with it. The library's SliderLayout ignores durations under 500 ms and keeps its current
        // duration.
        mDuration = duration;
        if (mAutoCycle) {
            startAutoCycle();
        }
    }

    public void setIndicatorVisibility(PagerIndicator.IndicatorVisibility visibility) {
        mIndicator.setVisibility(visibility == PagerIndicator.IndicatorVisibility.Visible ? VISIBLE : INVISIBLE);
    }

    public void startAutoCycle() {
        mAutoCycle = true;
        mHandler.removeCallbacks(mCycle);
        if (isAttachedToWindow()) {
            mHandler.postDelayed(mCycle, mDuration);
        }
    }

    public void stopAutoCycle() {
        mAutoCycle = false;
        mHandler.removeCallbacks(mCycle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoCycle) {
            startAutoCycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mCycle);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A finger on the slides holds the cycle; it goes on when the finger lifts.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mHandler.removeCallbacks(mCycle);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mAutoCycle) {
                    startAutoCycle();
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private static class SliderAdapter extends PagerAdapter {

        final List<BaseSliderView> mSliders = new ArrayList<>();

        @Override
        public int getCount() {
            return mSliders.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = mSliders.get(position).getView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Slides are only added or all removed: every page is looked up afresh.
            return POSITION_NONE;
        }
    }
}
