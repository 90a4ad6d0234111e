/*
 * A full-screen, title-less action menu that offers three choices, sing, play next and add to
 * queue, and reports the tapped view to an OnItemSelected callback. The window setup matches the
 * playlist popup: a transparent background, no title, a slide-from-bottom animation and
 * full-screen flags. All three option views share onClicked, which passes the clicked View on and
 * then dismisses. The receiver therefore tells the choices apart by the view's id. The callback
 * must be set before any option is tapped.
 */
package welnera.musictv.fragment.popups;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import welnera.musictv.R;
import welnera.musictv.fragment.callback.OnItemSelected;

public class PopupTVSongClicked extends DialogFragment {

    /**
     * Called with no null check in onClicked, so it must be set before the menu is shown.
     */
    private OnItemSelected onItemSelected;

    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_tv_song_clicked, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must be requested before content is attached to the window, which happens after
        // onCreateDialog returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Uses the slide-up style, so the menu enters from the bottom edge.
        dialog.getWindow().getAttributes().windowAnimations = R.style.showPopupFromBottom;
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return dialog;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Adding an already-attached fragment again would fail, so a repeated show while the menu
        // is open does nothing.
        if (isAdded()) {
            return;
        }
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(this, tag);
        // Lets the menu open even after the host has saved its state, but the transaction may be
        // lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.tvSing, R.id.tvPlayNext, R.id.tvAddQueue})
    public void onClicked(View view) {
        // Runs before dismiss and receives the clicked view itself, so the receiver can branch on
        // tvSing, tvPlayNext or tvAddQueue by getId().
        onItemSelected.onItemSelected(view);
        getDialog().dismiss();
    }

}
