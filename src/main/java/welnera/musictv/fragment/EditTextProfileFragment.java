/*
 * Text-editing screen for either the profile name or the status, chosen by type. setArguments
 * stores the starting text and type, onViewCreated shows them, and a text watcher reports how many
 * characters remain against a limit of 30 or 100. An input filter rejects whitespace, and
 * getChange returns the trimmed text. The shared instance from getInstance keeps content and type
 * between uses, so setArguments must be called before each showing.
 */
package welnera.musictv.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import welnera.musictv.R;

public class EditTextProfileFragment extends BaseFragment {
    /**
     * Limits are counted on the trimmed text: 30 for names and 100 for statuses. NAME and STATUS
     * are the values type can take.
     */
    public final static int LENGTH_NAME = 30;
    public final static int NAME = 0;
    public final static int STATUS = 1;
    public final static int LENGTH_STATUS = 100;
    @BindView(R.id.tvNoti)
    TextView tvNoti;
    @BindView(R.id.edEdit)
    EditText edEdit;
    /**
     * Shared by getInstance() until it is destroyed, so content and type persist between uses until
     * setArguments is called again.
     */
    private static EditTextProfileFragment instance;

    private String content = "";
    /**
     * The watcher treats any type other than NAME as a status, but setData sets a hint only for 0
     * and 1.
     */
    private int type = 0;

    public static EditTextProfileFragment getInstance() {
        if (instance == null) {
            instance = new EditTextProfileFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    public int getType() {
        return type;
    }

    /**
     * An overload separate from the Bundle form; the values live in fields only.
     */
    public void setArguments(String content, int type) {
        this.content = content;
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_text, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The text is set before the watcher and filter are attached, so the starting content
        // triggers no count message and keeps any spaces it has.
        setData();
        edEdit.addTextChangedListener(onTextChangeListener);
        edEdit.setFilters(new InputFilter[]{filter});
    }

    InputFilter filter = new InputFilter() {
        // Any insertion containing whitespace is dropped whole: typing a space or pasting "a b"
        // inserts nothing, while returning null accepts the input unchanged.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (Character.isWhitespace(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };
    private TextWatcher onTextChangeListener = new TextWatcher() {
        int length = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            // Example: for a name with 35 trimmed characters, size exceeds 30 and the message
            // reports 5 too many; with 12 it reports 18 left.
            if (type == NAME)
                length = LENGTH_NAME;
            else length = LENGTH_STATUS;

            int size = edEdit.getText().toString().trim().length();
            if (size == 0) {
                setNoti("Không đủ 1 ký tự", R.color.background_music_tv);
                setEnableOK(false);
            } else if (size > length) {
                setNoti("Thừa " + (size - length) + " ký tự", R.color.background_music_tv);
                setEnableOK(false);
            } else {
                setNoti("Còn " + (length - size) + " ký tự", R.color.black);
                setEnableOK(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after onTextChanged, so length already holds the limit for the current type;
            // this check uses untrimmed text and compares it with the starting content.
            setEnableOK(!edEdit.getText().toString().equals(content) && edEdit.getText().length() != 0 && edEdit.getText().length() <= length);
        }
    };

    private void setNoti(String message, int colorID) {
        tvNoti.setText(message);
        tvNoti.setTextColor(getResources().getColor(colorID));
    }

    private void setData() {
        edEdit.setText(content);
        switch (type) {
            case NAME:
                edEdit.setHint(getString(R.string.hintUserName));
                break;
            case STATUS:
                edEdit.setHint(getString(R.string.defaultStatus));
                break;
        }
    }

    /**
     * Trimmed, so leading and trailing spaces are dropped from the saved value.
     */
    public String getChange() {
        return edEdit.getText().toString().trim();
    }

    private void setEnableOK(boolean enableOK) {
    }

}
