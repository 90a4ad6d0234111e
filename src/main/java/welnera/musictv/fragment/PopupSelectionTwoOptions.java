/*
 * Dialog offering two choices whose labels come from getInstance's arguments. Both rows share
 * onSelected, which passes the tapped row to the listener and then dismisses, so the caller tells
 * the choices apart by the view's id. The listener is set by setOnItemSelected after construction
 * and is not kept in the arguments, so a dialog recreated by the system only dismisses on a tap.
 */
package welnera.musictv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import welnera.musictv.R;
import welnera.musictv.fragment.callback.OnItemSelected;

/**
 * Popup with two labelled choices. A tap hands the tapped row view (R.id.rlFirstSelection or
 * R.id.rlSecondSelection) to the listener and closes the popup.
 */
public class PopupSelectionTwoOptions extends DialogFragment {
    /**
     * Argument keys for the two labels; unlike the listener, the labels survive recreation.
     */
    private static final String FIRST = "first";
    private static final String SECOND = "second";
    private OnItemSelected onItemSelected;

    public static PopupSelectionTwoOptions getInstance(String first, String second) {
        Bundle args = new Bundle();
        args.putString(FIRST, first);
        args.putString(SECOND, second);
        PopupSelectionTwoOptions fragment = new PopupSelectionTwoOptions();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog has no title bar; set here because the window's features are fixed once
        // the view is added.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.popup_selection_two_options, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tvFirstSelection)).setText(getArguments().getString(FIRST));
        ((TextView) view.findViewById(R.id.tvSecondSelection)).setText(getArguments().getString(SECOND));
        // Both rows use one handler; the ids rlFirstSelection and rlSecondSelection carry the
        // choice.
        view.findViewById(R.id.rlFirstSelection).setOnClickListener(this::onSelected);
        view.findViewById(R.id.rlSecondSelection).setOnClickListener(this::onSelected);
    }

    private void onSelected(View view) {
        // With no listener, a tap just closes the dialog.
        if (onItemSelected != null) {
            onItemSelected.onItemSelected(view);
        }
        // Dismissed after the listener returns, so the listener still sees the dialog open.
        dismiss();
    }
}
