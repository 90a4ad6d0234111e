/*
 * The constructor builds the PopupWindow by calling the subclass hooks in this order:
 * onCreatePopupView, initAnimaView, getClickToDismissView, initShowAnimation, then
 * initShowAnimator. These hooks run before any subclass field initialisers, so they can rely only
 * on mContext and on what they create themselves. The window's own dismiss is routed through the
 * veto hook, so it covers the dismiss view, dismiss() here, outside touches and back alike. The
 * offsets are read on each showPopupWindow call, so they must be set before it.
 */
package welnera.musictv.dialog.basepopup;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

/**
 * Base of the app's drop-down popups. A subclass supplies the popup view, the view to animate, the
 * show animation (or animator) and optionally a view that dismisses on click; the base wraps them
 * in a focusable PopupWindow shown below an anchor at the set offsets. Dismissal asks
 * onBeforeDismiss first.
 */
public abstract class BasePopupWindow implements PopupController {
    /**
     * In milliseconds, shared by both animation helpers below.
     */
    private static final long ANIMATION_DURATION = 300;

    protected Activity mContext;
    private final View mPopupView;
    private final View mAnimaView;
    private final PopupWindow mPopupWindow;
    private final Animation mShowAnimation;
    private final Animator mShowAnimator;
    private int offsetX;
    private int offsetY;

    public BasePopupWindow(Activity context, int width, int height) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        // The last argument, true, makes the window focusable, so it receives key events such as
        // back.
        mPopupWindow = new PopupWindow(mPopupView, width, height, true) {
            @Override
            public void dismiss() {
                // When onBeforeDismiss returns false, the window stays open whatever asked it to
                // close.
                if (!onBeforeDismiss()) {
                    return;
                }
                super.dismiss();
            }
        };
        // A background is needed for outside touches and back to dismiss the window.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(true);
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(v -> dismiss());
        }
        // Both are built eagerly, but showPopupWindow runs the Animator only when no Animation was
        // given.
        mShowAnimation = initShowAnimation();
        mShowAnimator = initShowAnimator();
    }

    protected abstract Animation initShowAnimation();

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    public abstract View getClickToDismissView();

    protected Animator initShowAnimator() {
        return null;
    }

    public void showPopupWindow(View anchorView) {
        mPopupWindow.showAsDropDown(anchorView, offsetX, offsetY);
        // With no view to animate, the popup shows without animation, even if an Animator was
        // supplied.
        if (mAnimaView == null) {
            return;
        }
        if (mShowAnimation != null) {
            mAnimaView.startAnimation(mShowAnimation);
        } else if (mShowAnimator != null) {
            mShowAnimator.start();
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    @Override
    public boolean onBeforeDismiss() {
        return true;
    }

    @Override
    public boolean callDismissAtOnce() {
        return true;
    }

    public View findViewById(int id) {
        return mPopupView.findViewById(id);
    }

    protected View createPopupById(int resId) {
        // Inflated with no parent, so the XML root's layout params are dropped and the width and
        // height passed to the constructor apply instead.
        return LayoutInflater.from(mContext).inflate(resId, null);
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public int getPopupViewWidth() {
        // Measured unconstrained on each call, so this is the content's natural width, not the
        // width given to the PopupWindow.
        mPopupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return mPopupView.getMeasuredWidth();
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    protected Animation getDefaultAlphaAnimation() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(ANIMATION_DURATION);
        return animation;
    }

    protected Animation getScaleAnimation(float fromX, float toX, float fromY, float toY,
                                          int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        // The pivot types are Animation.ABSOLUTE, RELATIVE_TO_SELF or RELATIVE_TO_PARENT. For
        // example, RELATIVE_TO_SELF with pivots 1f and 0f grows the view from its top-right
        // corner.
        Animation animation = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        animation.setDuration(ANIMATION_DURATION);
        return animation;
    }
}
