/*
 * Draws a strip of open arcs that mark time segments under a line of text. Each interval is a
 * fraction of the view's width. Arcs are laid left to right, each one starting where the previous
 * one ended. setIntervals only stores the list, so the list held at the next onDraw is the one
 * drawn. A null list counts as empty and draws nothing.
 */
package rnd.chungld.karalyric;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Indicator show progress for highlight text
 * Update number of interval and render corresponding estimated text
 */
public class  KaraokeIndicator extends View {
    private static final String  TAG = "kara_indicator";
    private Paint mPaint;

    public static final int     DEFAULT_COLOR_FIRST = Color.RED;
    public static final int     DEFAULT_COLOR_SECOND = Color.GREEN;
    public static final float   DEFAULT_ARC_WITH = 2;
    public static final float   DEFAULT_ARC_INDICATOR_HEIGH = 20;

    /**
     * Each entry is a share of the view width, for example 0.25 for a quarter, and entries are
     * drawn in list order.
     */
    private List<Float> intervals;

    public KaraokeIndicator(Context context) {
        super(context);
        initArgument();
    }

    public KaraokeIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initArgument();
    }

    public KaraokeIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initArgument();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public KaraokeIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initArgument();
    }

    private void initArgument() {
        // init paint
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Set object style
        mPaint.setColor(Color.WHITE);
        // The 2dp stroke width is converted to pixels so the line looks the same thickness at any
        // screen density.
        mPaint.setStrokeWidth(convertDp2Px(DEFAULT_ARC_WITH));

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mPaint.setPathEffect(new CornerPathEffect(50));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // get arc rect for each interval
        RectF mRect = new RectF();

        // check interval availability
        if(getIntervals().size() == 0)
            return;

        float mWidth = this.getWidth();
        float currentLeft = 0;

        // position of the current interval, used to alternate colors
        int index = -1;
        // index counts every entry, zeros included, so color follows list position: for [0.3, 0,
        // 0.2] both drawn arcs (index 0 and 2) are red.
        for(Float interval: intervals) {
            index++;
            // A zero entry draws nothing and leaves currentLeft where it is, so the next arc
            // starts at the same x.
            if(interval == 0)
                continue;

            mPaint.setColor(index%2==0 ?
                    DEFAULT_COLOR_FIRST:DEFAULT_COLOR_SECOND);

            // With a width of 400px and intervals [0.25, 0.5], the arcs span 0 to 100 and 100 to
            // 300.
            float currentRight = currentLeft + mWidth*interval;

            mRect.set(currentLeft,0,currentRight,convertDp2Px(DEFAULT_ARC_INDICATOR_HEIGH));

            // Angles run clockwise from the 3 o'clock position, so 25 to 155 degrees is the lower
            // part of the oval. This gives an open curve that bows downward, and passing false
            // means no lines are drawn to the center.
            canvas.drawArc(mRect,25,130, false, mPaint);

            currentLeft = currentRight;
        }
    }

    /**
     * Call for convert DP unit to specific px
     * @param value
     * @return
     */
    private float convertDp2Px(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Set interval for this widget render
     * @param intervals
     */
    public void setIntervals(List<Float> intervals) {
        // The list is kept by reference, so later changes to it show on the next draw.
        this.intervals = intervals;
    }

    /**
     * Avoid null intervals
     * @return
     */
    private List<Float> getIntervals() {
        // Returning an empty list instead of null lets onDraw return early without a null check.
        if(intervals == null)
            return new ArrayList<>();
        else
            return intervals;
    }
}
