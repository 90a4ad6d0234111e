/*
 * Collects a feedback message with a chosen category and keeps the host activity's OK button in
 * step with it. Choosing a radio option stores its child position in type, and each edit of the
 * text refreshes the character counter. Both paths end in setEnableOk, which tells the
 * ActivityFeedback host whether the input is complete. The host must be an ActivityFeedback, since
 * every update casts getActivity() to it. Two views send the user on to the song screen through
 * the host, and the host reads the result back through getType and getFeedback.
 */
package welnera.musictv.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import welnera.musictv.R;
import welnera.musictv.activity.ActivityFeedback;

public class FeedbackFragment extends BaseFragment {
    public static final int TYPE_OPINIONS = 0;
    public static final int TYPE_QUESTIONS = 1;
    public static final int TYPE_WRONG_BEATS = 2;
    public static final int TYPE_RECHARGES = 3;
    /**
     * Upper bound, in trimmed characters, for a message that can be sent; the counter switches to
     * a warning color past it.
     */
    private static final int MAX_LENGTH = 280;
    @BindView(R.id.rbOpinions)
    RadioButton rbOpinions;
    @BindView(R.id.rbQuestions)
    RadioButton rbQuestions;
    @BindView(R.id.rbRecharge)
    RadioButton rbRecharge;
    @BindView(R.id.rbWrongBeat)
    RadioButton rbWrongBeat;
    @BindView(R.id.rgOptions)
    RadioGroup rgOptions;
    @BindView(R.id.edFeedback)
    EditText edFeedback;
    @BindView(R.id.tvCount)
    TextView tvCount;
    /**
     * Position of the checked option within rgOptions, or -1 while none is chosen; getType returns
     * it as is.
     */
    private int type = -1;
    private RadioGroup.OnCheckedChangeListener onOptionsChecked = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
            // All four buttons go back to the normal color before only the checked one is
            // darkened, so just the current choice stands out.
            rbOpinions.setTextColor(getResources().getColor(R.color.text_upper));
            rbQuestions.setTextColor(getResources().getColor(R.color.text_upper));
            rbRecharge.setTextColor(getResources().getColor(R.color.text_upper));
            rbWrongBeat.setTextColor(getResources().getColor(R.color.text_upper));
            View view = rgOptions.findViewById(i);
            // indexOfChild gives the button's position among rgOptions' direct children, not its
            // view id, so type follows the order of the buttons in the layout.
            type = rgOptions.indexOfChild(view);
            ((RadioButton) view).setTextColor(getResources().getColor(R.color.black));

            setEnableOk();
        }
    };
    private TextWatcher onFeedBackTyping = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Runs from both this callback and afterTextChanged; each call rereads the current
            // text, so the second call gives the same result.
            setTvCount();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            setTvCount();
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        edFeedback.addTextChangedListener(onFeedBackTyping);
        rgOptions.setOnCheckedChangeListener(onOptionsChecked);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the rule on every resume so the host's OK state reflects this screen's current
        // input rather than what another screen last set.
        setEnableOk();
    }

    private void setEnableOk() {
        // Enabled only with a category and 1 to 280 trimmed characters: "  hi " counts 2 and
        // passes, spaces alone count 0 and fail, and 281 characters fail.
        boolean enable = type == -1 || getLength() <= 0 || getLength() > MAX_LENGTH ? false : true;
        ((ActivityFeedback) getActivity()).enableOK(enable);
    }

    private int getLength() {
        // Trimming means leading and trailing spaces never count toward the limit or the counter.
        return edFeedback.getText().toString().trim().length();
    }

    private void setTvCount() {

        if (getLength() > MAX_LENGTH) {
            tvCount.setTextColor(getResources().getColor(R.color.background_music_tv));
        } else {
            tvCount.setTextColor(getResources().getColor(R.color.text_upper));
        }
        // Shows trimmed length over the limit, e.g. "12/280", then rechecks OK because the length
        // just changed.
        tvCount.setText(getLength() + "/" + MAX_LENGTH);

        setEnableOk();

    }

    @OnClick({R.id.ivRight, R.id.tvNoneMusic})
    public void onClicked(View view) {
        ((ActivityFeedback) getActivity()).addFeedbackSongFragment();
    }

    public int getType() {
        return type;
    }

    public String getFeedback() {
        return edFeedback.getText().toString().trim();
    }
}
