/*
 * Turns a list of HashTag into text labels, adding a leading "#" where it is missing, and places
 * them left to right, starting a new row when the next label does not fit. onMeasure and onLayout
 * apply the same wrap test to children that are not GONE, so the measured height matches where the
 * labels land; spacing separates labels within a row and rows from each other. A tap passes the
 * label's shown text to the listener.
 */
package welnera.musictv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import welnera.musictv.model.HashTag;

/**
 * Hashtags laid out in rows that wrap, one tappable "#keyword" label each. A tap reports the
 * label's text.
 */
public class TagGroup extends ViewGroup {
    private static final int SPACING_DP = 8;
    private static final int PADDING_DP = 6;

    private OnTagClickListener mOnTagClickListener;
    /**
     * Gap in pixels, converted once from 8 dp, used both between labels and between rows.
     */
    private final int spacing;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(SPACING_DP);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setTagList(List<HashTag> tags) {
        removeAllViews();
        for (HashTag tag : tags) {
            // A null keyword becomes "", so its label reads just "#".
            String keyword = tag.getKeyword() == null ? "" : tag.getKeyword();
            TextView tv = new TextView(getContext());
            // For example "music" is shown as "#music" while "#pop" stays as it is.
            tv.setText(keyword.startsWith("#") ? keyword : "#" + keyword);
            // Sides get twice the vertical padding: 12 dp left and right, 6 dp top and bottom.
            tv.setPadding(dp(PADDING_DP * 2), dp(PADDING_DP), dp(PADDING_DP * 2), dp(PADDING_DP));
            tv.setBackgroundResource(android.R.drawable.editbox_background);
            tv.setOnClickListener(v -> {
                if (mOnTagClickListener != null) {
                    // The listener receives the text as shown, including the "#".
                    mOnTagClickListener.onTagClick(((TextView) v).getText().toString());
                }
            });
            addView(tv);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit nothing ever wraps; otherwise the usable width leaves out the
        // padding.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // x > 0 keeps a label wider than the row on a row of its own instead of opening an
            // empty row first. Example with maxWidth 300, spacing 20 and labels 120 wide: after
            // the first x is 140, the second fits (260) and x becomes 280, the third gives 400 >
            // 300 and wraps.
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + spacing;
            // x minus the trailing spacing is the right edge of the current row, so widest tracks
            // the longest row.
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The loop adds a row's height only when it wraps, so the last row is added here; with no
        // visible children the height is just the padding.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // EXACTLY keeps the given width; otherwise the widest row plus padding is offered and
        // resolveSize holds it to an AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same wrap test as onMeasure, with x counted from the left padding instead of 0.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }
}
