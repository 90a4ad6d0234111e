/*
 * Forwards every touch event to a GestureDetector whose inner listener classifies flings. A mostly
 * horizontal fling that is long and fast enough calls onSwipeRight or onSwipeLeft with the X
 * distance and the screen width. The base hooks only log, so subclasses override them to react.
 * onSwipeTop and onSwipeBottom are not called from the fling handling. The constructor's context
 * must be an Activity, since the screen width is read through its window manager.
 */
package welnera.musictv.view.slidingup;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;
    private Context context;

    public OnSwipeTouchListener(Context ctx) {
        gestureDetector = new GestureDetector(ctx, new GestureListener());
        this.context = ctx;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeRight(float diffX, int screenWidth) {
        Log.d("SWIPE", "RIGHT");
    }

    public void onSwipeLeft(float diffX, int screenWidth) {
        Log.d("SWIPE", "LEFT");
    }

    public void onSwipeTop() {
        Log.d("SWIPE", "TOP");
    }

    public void onSwipeBottom() {
        Log.d("SWIPE", "BOT");
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Minimum horizontal travel in pixels and fling speed in pixels per second; each must be
         * strictly exceeded, so exactly 100 does not count.
         */
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                // A context that is not an Activity throws ClassCastException here, which the
                // catch below swallows, so no swipe is reported.
                Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
                display.getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;
                int width = displayMetrics.widthPixels;
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // Only horizontal-dominant flings are handled; for example diffX -150, diffY 40
                // and velocityX -800 call onSwipeLeft(-150, width), while vertical flings do
                // nothing.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight(diffX, width);
                        } else {
                            onSwipeLeft(diffX, width);
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Returns false, so the fling is never reported as consumed.
            return false;
        }
    }

}
