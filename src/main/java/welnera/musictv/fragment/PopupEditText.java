package welnera.musictv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import welnera.musictv.R;
import welnera.musictv.fragment.callback.OnItemSelected;

/**
 * Popup that edits one text, started with the current value. OK keeps the edited text (getChange)
 * and hands the OK view (R.id.tvOK) to the listener; the type tells the caller which value it was.
 */
public class PopupEditText extends DialogFragment {
    private static final String TEXT = "text";
    private static final String TYPE = "type";
    private OnItemSelected onItemSelected;
    private EditText edContent;
    private String change = "";

    public static PopupEditText getInstance(String text, int type) {
        Bundle args = new Bundle();
        args.putString(TEXT, text);
        args.putInt(TYPE, type);
        PopupEditText fragment = new PopupEditText();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    public int getType() {
        return getArguments().getInt(TYPE);
    }

    public String getChange() {
        return change;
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
        return inflater.inflate(R.layout.popup_edit_text, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        edContent = view.findViewById(R.id.edContent);
        edContent.setText(getArguments().getString(TEXT));
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tvOK).setOnClickListener(v -> {
            change = edContent.getText().toString().trim();
            if (onItemSelected != null) {
                onItemSelected.onItemSelected(v);
            }
            dismiss();
        });
    }
}
