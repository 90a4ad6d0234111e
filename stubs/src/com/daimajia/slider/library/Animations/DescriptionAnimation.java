// Stand-in for DescriptionAnimation of com.daimajia.slider:library (built on the old Android
// support library and nineoldandroids, which do not load on the JVM): when a slide comes on
// screen, its description bar slides up into place. Image-only slides have none to move.
package com.daimajia.slider.library.Animations;

import android.view.View;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

public class DescriptionAnimation {

    private static final long DURATION = 400L;

    public void onSlideShown(BaseSliderView slide) {
        View description = slide.getDescriptionView();
        if (description == null) {
            return;
        }
        description.animate().cancel();
        description.setTranslationY(description.getHeight());
        description.animate().translationY(0).setDuration(DURATION).start();
    }
}
