package rnd.chungld.karalyric.range;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text holds a range [start, end) that is sung from left to right. The part of
 * the range already sung (a ratio of its width, 0 to 1, set by setRange) is drawn in the ranged
 * colour, the rest of the range in the ranged back colour, and text outside it in the normal
 * colour. The setters return this so that they can be chained.
 */
public class RangedTextView extends TextView {

    private int mRangedColor = Color.WHITE;
    private int mRangedBackColor = Color.GRAY;
    private int mNormalColor = Color.GRAY;
    private int mRangeStart;
    private int mRangeEnd;
    private float mRange;

    public RangedTextView(Context context) {
        super(context);
        init();
    }

    public RangedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSingleLine(false);
        setTextColor(mRangedBackColor);
    }

    public RangedTextView setRangedText(String text, int start, int end) {
        text = text == null ? "" : text;
        mRangeStart = Math.max(0, Math.min(start, text.length()));
        mRangeEnd = Math.max(mRangeStart, Math.min(end, text.length()));
        setText(text);
        invalidate();
        return this;
    }

    public RangedTextView setRangedColor(int color) {
        mRangedColor = color;
        invalidate();
        return this;
    }

    public RangedTextView setRangedBackColor(int color) {
        mRangedBackColor = color;
        setTextColor(color);
        return this;
    }

    public RangedTextView setNormalColor(int color) {
        mNormalColor = color;
        invalidate();
        return this;
    }

    /**
     * Sung part of the range, as a ratio of its width; kept between 0 and 1.
     */
    public RangedTextView setRange(float range) {
        mRange = Float.isNaN(range) ? 0 : Math.max(0, Math.min(1, range));
        return this;
    }

    public float getRange() {
        return mRange;
    }

    /**
     * Redraws with the range set last.
     */
    public void show() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        CharSequence text = getText();
        TextPaint paint = getPaint();
        float left = getCompoundPaddingLeft();
        float top = getExtendedPaddingTop();
        // Base pass: the whole text in the back colour, then the parts outside the range in the
        // normal colour.
        paint.setColor(mRangedBackColor);
        drawPart(canvas, layout, text, paint, left, top, 0, text.length(), Float.MAX_VALUE);
        if (mNormalColor != mRangedBackColor) {
            paint.setColor(mNormalColor);
            drawPart(canvas, layout, text, paint, left, top, 0, mRangeStart, Float.MAX_VALUE);
            drawPart(canvas, layout, text, paint, left, top, mRangeEnd, text.length(), Float.MAX_VALUE);
        }
        if (mRange > 0 && mRangeEnd > mRangeStart) {
            float total = 0;
            for (int line = 0; line < layout.getLineCount(); line++) {
                total += segmentWidth(layout, line);
            }
            paint.setColor(mRangedColor);
            drawPart(canvas, layout, text, paint, left, top, mRangeStart, mRangeEnd, total * mRange);
        }
    }

    private float segmentWidth(Layout layout, int line) {
        int from = Math.max(layout.getLineStart(line), mRangeStart);
        int to = Math.min(layout.getLineEnd(line), mRangeEnd);
        return to <= from ? 0 : getPaint().measureText(getText(), from, to);
    }

    /**
     * Draws the characters [from, to) line by line, clipped to the first `width` pixels of them.
     */
    private void drawPart(Canvas canvas, Layout layout, CharSequence text, TextPaint paint,
                          float left, float top, int from, int to, float width) {
        if (to <= from) {
            return;
        }
        for (int line = 0; line < layout.getLineCount() && width > 0; line++) {
            int s = Math.max(layout.getLineStart(line), from);
            int e = Math.min(layout.getLineEnd(line), to);
            if (e <= s) {
                continue;
            }
            float x = left + layout.getPrimaryHorizontal(s);
            float w = paint.measureText(text, s, e);
            float baseline = top + layout.getLineBaseline(line);
            canvas.save();
            canvas.clipRect(x, top + layout.getLineTop(line), x + Math.min(w, width), top + layout.getLineBottom(line));
            canvas.drawText(text, s, e, x, baseline, paint);
            canvas.restore();
            width -= w;
        }
    }
}
