/*
 * An ImageView that shows a star drawable tinted by a color resource, centered and never scaled
 * up. PulseView creates these with the default drawable and color.
 */
package velsanix.midi.viewer.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import velsanix.midi.viewer.R;

class StarView extends AppCompatImageView {
    private static final int DEFAULT_RESOURCE = R.drawable.ic_star_rate_white_18dp;
    private static final int DEFAULT_COLOR = R.color.colorPrimary;

    private int mDrawableResource = DEFAULT_RESOURCE;
    /**
     * Holds a color resource id, not a packed ARGB value.
     */
    private int mColor = DEFAULT_COLOR;

    public StarView(Context context) {
        super(context);
        initView();
    }

    public StarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setDrawableResource(mDrawableResource);
        // CENTER_INSIDE shrinks the drawable to fit if needed and otherwise leaves it at its own
        // size.
        setScaleType(ScaleType.CENTER_INSIDE);
        setColorFilter(getResources().getColor(mColor));
    }

    public void setDrawableResource(int mDrawableResource) {
        this.mDrawableResource = mDrawableResource;
        setImageResource(mDrawableResource);
    }

    /**
     * Expects a color resource id. A raw ARGB int would be looked up as a resource id, and
     * getColor throws Resources.NotFoundException when no such resource exists.
     */
    public void setColor(int mColor) {
        this.mColor = mColor;
        setColorFilter(getResources().getColor(mColor));
    }
}
