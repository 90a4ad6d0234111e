// Stand-in for ViewPagerEx of com.daimajia.slider:library (a copy of the old support-library
// ViewPager, which does not load on the JVM): the pager inside SliderLayout, here androidx's
// ViewPager, with the page-change listener type that the slider's callers implement.
package com.daimajia.slider.library.Tricks;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerEx extends ViewPager {

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public ViewPagerEx(Context context) {
        super(context);
    }
}
