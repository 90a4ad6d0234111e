/*
 * Drop-down popup menu with two entries, built on BasePopupWindow rather than on a fragment. The
 * constructor wires rlFind and rlFeedBack to this class's onClick, which hands the tapped View to
 * the registered OnItemSelected and then closes the popup. A listener can tell the entries apart
 * only through that passed view. showPopupWindow positions the menu against an anchor view before
 * showing it.
 */
package welnera.musictv.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import welnera.musictv.R;
import welnera.musictv.dialog.basepopup.BasePopupWindow;
import welnera.musictv.fragment.callback.OnItemSelected;

public class MenuHomeFragment extends BasePopupWindow implements View.OnClickListener {
    private OnItemSelected onItemSelected;
    public MenuHomeFragment(Activity context) {
        super(context, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.rlFind).setOnClickListener(this);
        findViewById(R.id.rlFeedBack).setOnClickListener(this);
    }

    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    @Override
    protected Animation initShowAnimation() {
        // 显示时的动画
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        // Scales from zero with the pivot at the popup's own top-right corner (x 1, y 0), so the
        // menu grows out of that corner while it fades in.
        set.addAnimation(getScaleAnimation(0, 1f, 0, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f));
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    @Override
    public void showPopupWindow(View anchorView) {
        // Moves the popup left by the width difference and down by the anchor's height: a 300 px
        // popup under a 100 px anchor gets offsetX -200.
        setOffsetX(-(getPopupViewWidth() - anchorView.getWidth()));
        setOffsetY(anchorView.getHeight());
        super.showPopupWindow(anchorView);
    }

    @Override
    public View onCreatePopupView() {
        // 返回popup的view
        return createPopupById(R.layout.popup_menu_home);
    }

    @Override
    public View initAnimaView() {
        // 返回动画执行的view
        return getPopupWindowView().findViewById(R.id.popup_contianer);
    }

    @Override
    public Animator initShowAnimator() {
        // 不执行animator则返回null
        return null;
    }

    @Override
    public void onClick(View view) {
        if(onItemSelected != null) {
            onItemSelected.onItemSelected(view);
        }
        // Dismisses even when no listener is set, so a tap on either entry always closes the menu.
        getPopupWindow().dismiss();

    }

    @Override
    public View getClickToDismissView() {
        return null;
    }
}
