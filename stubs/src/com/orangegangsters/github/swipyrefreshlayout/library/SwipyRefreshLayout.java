// Stand-in for SwipyRefreshLayout of com.github.orangegangsters:swipy (built on the old Android
// support library, which does not load on the JVM): a layout around one scrolling child. Pulling
// down while the child is at its top, or up while it is at its bottom, shows a small spinner at
// that edge; let go far enough and it keeps spinning and the listener hears the direction, until
// setRefreshing(false).
package com.orangegangsters.github.swipyrefreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh at either edge, chosen by the pull itself: a drag past the touch slop toward the
 * top while the child cannot scroll up, or toward the bottom while it cannot scroll down, shows a
 * plain small ProgressBar and, once released past the trigger distance, calls the listener with
 * that edge. The library has setDirection to limit which edges a pull may start from, and
 * setColorSchemeColors for its circular spinner. This stub has neither method, so both edges are
 * live whenever the layout is enabled and not refreshing.
 */
public class SwipyRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    /** How far (dp) the finger must travel past the touch slop to start a refresh. */
    private static final int TRIGGER_DISTANCE_DP = 64;
    /** Gap (dp) between the spinner and the edge it shows at. */
    private static final int SPINNER_OFFSET_DP = 16;

    private final ProgressBar spinner;
    private final int touchSlop;
    private final float triggerDistance;
    private final float spinnerOffset;

    private OnRefreshListener listener;
    private boolean refreshing;
    private SwipyRefreshLayoutDirection direction = SwipyRefreshLayoutDirection.TOP;

    private boolean dragging;
    private float initialY;
    private float pull;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DISTANCE_DP * density;
        spinnerOffset = SPINNER_OFFSET_DP * density;

        spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        spinner.setIndeterminate(true);
        spinner.setVisibility(INVISIBLE);
        // Drawn above the content whatever the child order.
        spinner.setTranslationZ(8 * density);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        dragging = false;
        if (refreshing) {
            showSpinner(1f);
        } else {
            spinner.setVisibility(INVISIBLE);
        }
    }

    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != spinner) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        View target = getTarget();
        if (target != null) {
            target.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
        }
        measureChild(spinner, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        View target = getTarget();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + target.getMeasuredWidth(), getPaddingTop() + target.getMeasuredHeight());
        }
        int left = (width - spinner.getMeasuredWidth()) / 2;
        spinner.layout(left, 0, left + spinner.getMeasuredWidth(), spinner.getMeasuredHeight());
        if (spinner.getVisibility() == VISIBLE) {
            showSpinner(refreshing ? 1f : Math.min(1f, pull / triggerDistance));
        }
    }

    /** Places the spinner at the pulled edge; fraction 0..1 is how far the pull has got. */
    private void showSpinner(float fraction) {
        float travel = spinnerOffset * fraction;
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            spinner.setTranslationY(travel);
        } else {
            spinner.setTranslationY(getHeight() - spinner.getMeasuredHeight() - travel);
        }
        spinner.setAlpha(Math.max(0.3f, fraction));
        spinner.setVisibility(VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getTarget();
        if (!isEnabled() || refreshing || target == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(target, ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    private void startDragIfPulled(View target, float y) {
        float dy = y - initialY;
        if (dy > touchSlop && !target.canScrollVertically(-1)) {
            direction = SwipyRefreshLayoutDirection.TOP;
        } else if (dy < -touchSlop && !target.canScrollVertically(1)) {
            direction = SwipyRefreshLayoutDirection.BOTTOM;
        } else {
            return;
        }
        dragging = true;
        // The pull is counted from where the slop was passed.
        initialY += dy > 0 ? touchSlop : -touchSlop;
        pull = 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = getTarget();
        if (!isEnabled() || refreshing || target == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when the child did not take the touch.
                initialY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(target, ev.getY());
                }
                if (dragging) {
                    float dy = ev.getY() - initialY;
                    pull = Math.max(0, direction == SwipyRefreshLayoutDirection.TOP ? dy : -dy);
                    showSpinner(Math.min(1f, pull / triggerDistance));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging && pull >= triggerDistance) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh(direction);
                    }
                } else {
                    setRefreshing(false);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setRefreshing(false);
                return true;
        }
        return true;
    }
}
