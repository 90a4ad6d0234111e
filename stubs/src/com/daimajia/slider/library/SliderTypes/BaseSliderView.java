// Stand-in for BaseSliderView of com.daimajia.slider:library (built on the old Android support
// library, which does not load on the JVM): one slide of a SliderLayout, an image loaded from a
// URL through Picasso, set up by chained calls.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public abstract class BaseSliderView {

    public enum ScaleType {
        Fit,
        CenterCrop
    }

    protected final Context mContext;

    private String mDescription;
    private String mUrl;
    private int mEmptyPlaceHolderRes;
    private boolean mErrorDisappear;
    private ScaleType mScaleType = ScaleType.Fit;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView description(String description) {
        mDescription = description;
        return this;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    /** Drawable shown while the image loads, and instead of it when there is no URL. */
    public BaseSliderView empty(int resId) {
        mEmptyPlaceHolderRes = resId;
        return this;
    }

    /** Whether the image view hides when the image fails to load. */
    public BaseSliderView errorDisappear(boolean disappear) {
        mErrorDisappear = disappear;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        mScaleType = type;
        return this;
    }

    /** The view that the slider shows for this slide. */
    public abstract View getView();

    /** The bar that shows the description, or null where the slide shows none. */
    public View getDescriptionView() {
        return null;
    }

    protected void bindImage(final ImageView target) {
        target.setContentDescription(mDescription);
        target.setVisibility(View.VISIBLE);
        target.setScaleType(mScaleType == ScaleType.CenterCrop
                ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY);
        if (TextUtils.isEmpty(mUrl)) {
            if (mEmptyPlaceHolderRes != 0) {
                target.setImageResource(mEmptyPlaceHolderRes);
            } else {
                target.setImageDrawable(null);
            }
            return;
        }
        RequestCreator request = Picasso.get().load(mUrl).fit();
        if (mScaleType == ScaleType.CenterCrop) {
            request.centerCrop();
        }
        if (mEmptyPlaceHolderRes != 0) {
            request.placeholder(mEmptyPlaceHolderRes);
        }
        request.into(target, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                if (mErrorDisappear) {
                    target.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
}
