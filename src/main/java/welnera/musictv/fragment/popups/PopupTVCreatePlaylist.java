/*
 * A full-screen, title-less dialog that asks for a playlist name and a public or private choice,
 * then passes both to a callback. ButterKnife binds the name field and checkbox in onCreateView,
 * and onViewCreated then attaches the checkbox listener, which keeps isPrivate and the checkbox
 * label in step. Both the create and cancel views dismiss the dialog, but only create runs
 * doCreate, which trims the name and calls the callback only when the result is not empty. The
 * callback has to be set through setiOnCreatePlaylist before create is clicked with a non-empty
 * name.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import welnera.musictv.R;

public class PopupTVCreatePlaylist extends DialogFragment {


    @BindView(R.id.edName)
    EditText edName;

    @BindView(R.id.cb)
    CheckBox cb;

    /**
     * Receives the result. doCreate calls it with no null check, so it must be set before a
     * non-empty name can be submitted.
     */
    private IOnCreatePlaylist iOnCreatePlaylist;

    public void setiOnCreatePlaylist(IOnCreatePlaylist iOnCreatePlaylist) {
        this.iOnCreatePlaylist = iOnCreatePlaylist;
    }

    /**
     * Mirrors the checkbox into isPrivate: checked means private, unchecked means public. The
     * label is only rewritten on a change, so until the first toggle the text comes from the
     * layout.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            cb.setText(getText(b ? R.string.title_private : R.string.title_public));
            isPrivate = b;
        }
    };

    /**
     * Holds the last trimmed entry. It is rewritten on every create click, even when the name is
     * empty.
     */
    private String name = "";
    /**
     * Starts as public and changes only through the checkbox listener.
     */
    private boolean isPrivate = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_tv_create_playlist, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The transparent background lets the popup layout draw its own backdrop instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestFeature must run before content is added to the window, and onCreateDialog runs
        // before the fragment's view is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.showPopupFromBottom;
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return dialog;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached here rather than in onCreateView because cb is only non-null once
        // ButterKnife.bind has run.
        cb.setOnCheckedChangeListener(onCheckedChangeListener);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Adding the same fragment instance a second time would fail, so a repeat show while it is
        // attached does nothing.
        if (isAdded()) {
            return;
        }
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(this, tag);
        // Allows show to run after the host's state has been saved, at the cost that the
        // transaction may not survive a state restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.tvCreate, R.id.tvCancel})
    public void onClicked(View view) {
        if (view.getId() == R.id.tvCreate) {
            doCreate();
        }
        // The dialog closes in every case, so a blank name on create simply closes it without
        // calling back.
        getDialog().dismiss();
    }


    private void doCreate() {
        name = edName.getText().toString().trim();
        // For example, an entry of "   " trims to "" and returns here, so the callback is not
        // called.
        if (name.equals("")) {
            return;
        }
        iOnCreatePlaylist.onCreate(name, isPrivate);
    }


    public interface IOnCreatePlaylist {
        /**
         * name is trimmed and never empty, and isPrivate is the checkbox state when create was
         * clicked.
         */
        void onCreate(String name, boolean isPrivate);
    }


}
