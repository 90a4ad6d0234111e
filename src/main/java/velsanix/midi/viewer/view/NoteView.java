/*
 * A plain horizontal LinearLayout drawn as one note bar. It stores both a top and a back color but
 * paints only the back color as its background. MIDIView creates one per note and sets its colors
 * from resources.
 */
package velsanix.midi.viewer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

class NoteView extends LinearLayout {
    private static final int DEFAULT_COLOR_BACKGROUND = Color.GRAY;
    private static final int DEFAULT_COLOR_TOP = Color.BLACK;
    private int backColor = DEFAULT_COLOR_BACKGROUND;
    private int topColor = DEFAULT_COLOR_TOP;
    private int width, height;

    public NoteView(Context context) {
        super(context);
        initViewer();
    }

    public NoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViewer();
    }

    public NoteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewer();
    }

    public void setColor(int topColor, int backColor) {
        this.backColor = backColor;
        this.topColor = topColor;
        this.setBackgroundColor(backColor);
    }

    /**
     * Both arguments are color resource ids, resolved through Resources.getColor before being
     * stored.
     */
    public void setColorRes(@ColorRes int topColor, @ColorRes int backColor) {
        setColor(getResources().getColor(topColor), getResources().getColor(backColor));
    }

    /**
     * Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException for
     * text it cannot parse.
     */
    public void setColor(String topColor, String backColor) {
        setColor(Color.parseColor(topColor), Color.parseColor(backColor));
    }

    /**
     * Applies the defaults, so a bar shows gray until a color is set.
     */
    private void initViewer() {
        setOrientation(HORIZONTAL);
        setColor(topColor, backColor);
    }

    public void setValueMatch(int value) {

    }

}
