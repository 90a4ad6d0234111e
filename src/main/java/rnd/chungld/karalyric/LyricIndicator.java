/*
 * Shows a play icon followed by a faint horizontal line that runs across the rest of the row at
 * mid-height. A click on the row is forwarded only to the icon. enable and disable switch between
 * visible and invisible.
 */
package rnd.chungld.karalyric;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import me.velsanix.karalyric.R;

class LyricIndicator extends LinearLayout {

    ImageView playBtn;
    Paint linePaint;
    public LyricIndicator(Context context) {
        this(context,null);
    }

    public LyricIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This constructor creates playBtn and linePaint.
     */
    public LyricIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);


        playBtn = new ImageView(context);
        playBtn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        playBtn.setImageResource(R.drawable.ic_play_arrow_white_24dp);
        addView(playBtn);

        linePaint = new Paint();
        // This is ARGB white with alpha 0x30, so the line is only faintly visible over the
        // background.
        linePaint.setColor(0x30FFFFFF);
        linePaint.setStrokeWidth(2);
        // A LinearLayout skips onDraw by default, and without this call the line would never be
        // drawn.
        setWillNotDraw(false);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Child 0 is playBtn, so the line starts at the icon's right edge and ends at the right
        // padding.
        canvas.drawLine(getPaddingLeft() + getChildAt(0).getWidth(), getMeasuredHeight() / 2,
                getMeasuredWidth() - getPaddingRight(), getMeasuredHeight() / 2, linePaint);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Clicks are handled by the icon alone, and taps on the line area do nothing.
        playBtn.setOnClickListener(l);
    }

    public void enable() {
        setVisibility(View.VISIBLE);
    }

    public void disable() {
        // INVISIBLE keeps the row's space in the layout, unlike GONE.
        setVisibility(View.INVISIBLE);
    }
}
