/*
 * Holds two seek bars, voice and beat, and reports both positions together whenever either one
 * moves. onViewCreated registers the fragment as the listener on both bars. onProgressChanged then
 * sends the pair to the optional OnMusicProcessListener and copies the values into the two labels.
 */
package welnera.musictv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import welnera.musictv.R;

public class PagerMusicProcessFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {


    @BindView(R.id.sbVoiceSeek)
    SeekBar sbVoiceSeek;
    @BindView(R.id.tvVoiceValue)
    TextView tvVoiceValue;
    @BindView(R.id.sbBeatSeek)
    SeekBar sbBeatSeek;
    @BindView(R.id.tvBeatSeek)
    TextView tvBeatSeek;
    private OnMusicProcessListener onMusicProcessListener;

    public PagerMusicProcessFragment() {
        // Required empty public constructor
    }

    public static PagerMusicProcessFragment newInstance() {
        Bundle args = new Bundle();
        PagerMusicProcessFragment fragment = new PagerMusicProcessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The early return also skips the label updates, so without a listener the text stays
        // unchanged while the bars move.
        if (onMusicProcessListener == null) {
            return;
        }
        // Both bars are read, not just the one that changed. With voice at 40 and beat at 70,
        // moving either bar gives onProcess(40, 70) and labels showing 40 and 70.
        onMusicProcessListener.onProcess(sbVoiceSeek.getProgress(), sbBeatSeek.getProgress());
        tvVoiceValue.setText(sbVoiceSeek.getProgress() + "");
        tvBeatSeek.setText(sbBeatSeek.getProgress() + "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void setOnMusicProcessListener(OnMusicProcessListener onMusicProcessListener) {
        this.onMusicProcessListener = onMusicProcessListener;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_music_process, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are set after binding because the bars are null before ButterKnife runs.
        sbVoiceSeek.setOnSeekBarChangeListener(this);
        sbBeatSeek.setOnSeekBarChangeListener(this);
    }

    public interface OnMusicProcessListener {
        /**
         * main carries the voice bar value and backing carries the beat bar value.
         */
        void onProcess(int main, int backing);
    }
}
