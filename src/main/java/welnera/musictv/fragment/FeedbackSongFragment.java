/*
 * Asks for a singer and a song name, and enables the ActivityFeedback host's OK button only while
 * both hold text. Edits in either field reach one shared watcher, which reruns setEnableOk after
 * each change. onResume reruns it too, so the button matches this screen on return. The host reads
 * the values back, trimmed, through getSingerName and getSongName.
 */
package welnera.musictv.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import welnera.musictv.R;
import welnera.musictv.activity.ActivityFeedback;

public class FeedbackSongFragment extends BaseFragment {
    @BindView(R.id.edSingerName)
    EditText edSingerName;
    @BindView(R.id.edSongName)
    EditText edSongName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback_music, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        edSingerName.addTextChangedListener(onEditing);
        edSongName.addTextChangedListener(onEditing);
    }
    @Override
    public void onResume() {
        super.onResume();
        setEnableOk();
    }
    /**
     * Created with the fragment, so it already exists when onViewCreated attaches it to both
     * fields; only afterTextChanged does any work.
     */
    private TextWatcher onEditing = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void afterTextChanged(Editable editable) {
            setEnableOk();
        }
    };

    private int getLength(EditText editText) {
        return editText.getText().toString().trim().length();
    }

    private void setEnableOk() {
        // Whitespace-only input counts as empty: a singer of "  " with any song name leaves OK
        // off.
        boolean enable = getLength(edSingerName) > 0 && getLength(edSongName) > 0 ? true : false;
        ((ActivityFeedback) getActivity()).enableOK(enable);
    }

    public String getSingerName() {
        return edSingerName.getText().toString().trim();
    }

    public String getSongName() {
        return edSongName.getText().toString().trim();
    }
}
