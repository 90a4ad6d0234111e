/*
 * Shows a small untitled popup with a transparent background. It displays a score from
 * Utils.randInt(50, 100), picks a background image by the score's ten-point band, and closes
 * itself after three seconds. Showing goes through show(), which adds the fragment only once.
 * Every dismissal, by the timer or otherwise, reports to the optional listener through onDismiss.
 */
package welnera.musictv.dialog.profile;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnActionListener;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.utils.Utils;

public class PointDialogFragment extends BaseDialogFragment {
    @BindView(R.id.ivBackgroundContent)
    ImageView ivBackgroundContent;
    @BindView(R.id.tvPoint)
    TextView tvPoint;

    /**
     * Optional; when set, it is notified with code 0 each time the popup is dismissed.
     */
    private OnActionListener onActionListener;

    /**
     * Returns this so the call can be chained after newInstance().
     */
    public PointDialogFragment setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    public static PointDialogFragment newInstance() {
        Bundle bundle = new Bundle();

        PointDialogFragment fragment = new PointDialogFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.popup_point;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The no-argument Handler binds to the current thread's looper, so the delayed dismiss
        // below runs on the UI thread.
        Handler handler = new Handler();
        // request a window without the title
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // make dialog itself transparent
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        int point = Utils.randInt(50, 100);

        tvPoint.setText(String.format("%d", point));
        // Bands are checked from low to high, so each branch needs only an upper bound. For
        // example, 57 gets place_lowest, 60 to 69 get place_60, 85 gets place_80, and 90 up to 100
        // get place_90.
        if (point < 60)
            ivBackgroundContent.setImageResource(R.drawable.place_lowest);
        else if (point < 70)
            ivBackgroundContent.setImageResource(R.drawable.place_60);
        else if (point < 80)
            ivBackgroundContent.setImageResource(R.drawable.place_70);
        else if (point < 90)
            ivBackgroundContent.setImageResource(R.drawable.place_80);
        else if (point <= 100)
            ivBackgroundContent.setImageResource(R.drawable.place_90);

        // Closes the popup 3000 ms after its view is created.
        handler.postDelayed(this::dismiss, 3000);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener runs before the superclass handles the dismissal, and its argument is
        // always 0.
        if (onActionListener != null)
            onActionListener.onAction(0);
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Ignores repeat calls while the fragment is already added, so a second show() does not
        // add a duplicate.
        if (isAdded())
            return;

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // Allowing state loss lets the popup be shown even after the host has saved its state, at
        // the cost of the add not being restored later.
        transaction.commitAllowingStateLoss();
    }
}
