/*
 * Shows a bottom dialog before a song begins, with the song and singer names, a seconds countdown
 * and a tip that changes at random. newInstance puts the Record and start time in the arguments
 * Bundle. onViewCreated fills the labels, subtracts a three-second preparation margin from the
 * start time, and posts two Runnables on one main-thread Handler. The countdown Runnable ticks
 * every 50 ms and dismisses the dialog when the time runs out, while the tip Runnable repeats
 * every ten seconds. onStop removes both Runnables and onStart posts them again, so the countdown
 * pauses while the dialog is stopped and resumes from the remaining time.
 */
package welnera.musictv.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import welnera.musictv.R;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.model.song.Record;

public class SongStartCountDownFragment extends BaseDialogFragment {

    @BindView(R.id.tvTimeStartCountDown)
    TextView tvTimeStartCountDown;
    @BindView(R.id.btnCloseTip)
    ImageView btnCloseTip;
    @BindView(R.id.tvSongName)
    TextView tvSongName;
    @BindView(R.id.tvArtistName)
    TextView tvArtistName;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.btnSkip)
    TextView btnSkip;
    @BindView(R.id.rlControlTop)
    LinearLayout rlControlTop;
    Unbinder unbinder;
    private static final String TIME_START = "time_start";
    private static final String CAN_SKIP = "can_skip";
    /**
     * Action code passed to the listener when the user taps skip.
     */
    public static final int SKIP_TOP = 123;

    private List<String> tips;
    private Handler mHandler;
    /**
     * Milliseconds left before the dialog closes; onViewCreated sets it and the countdown Runnable
     * lowers it. onStart does not reset it, so a restart continues from the remaining value.
     */
    private int timeMusicStart = 0;
    /**
     * Tick length in milliseconds, used both as the post delay and as the amount taken off
     * timeMusicStart on each tick.
     */
    private static final int TIME_COUNT_DOWN = 50;
    private static final int TIME_PREPARE = 3000; //miliseconds
    private static final long TIP_NEXT_INTERVAL = 10000; //miliseconds

    private OnSongTipListener onSongTipListener;

    /**
     * Returns this so the call can be chained after newInstance; the listener must be set before
     * the skip button is tapped, since onBtnSkipClicked calls it directly.
     */
    public SongStartCountDownFragment setOnSongTipListener(OnSongTipListener onSongTipListener) {
        this.onSongTipListener = onSongTipListener;
        return this;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.child_start_song;
    }

    public interface OnSongTipListener {
        void onEvent(int action);
    }


    /**
     * Leaves CAN_SKIP out of the Bundle, so onViewCreated falls back to true and shows the skip
     * button.
     */
    public static SongStartCountDownFragment newInstance(Record record, int timeStart) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("duration", record);
        bundle.putInt(TIME_START, timeStart);
        SongStartCountDownFragment fragment = new SongStartCountDownFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SongStartCountDownFragment newInstance(Record record, int timeStart, boolean canSkip) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("duration", record);
        bundle.putInt(TIME_START, timeStart);
        bundle.putBoolean(CAN_SKIP, canSkip);
        SongStartCountDownFragment fragment = new SongStartCountDownFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogThemeFromBottom);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taps outside the dialog do not close it, leaving the close button, skip and the end of
        // the countdown as the shown ways out.
        getDialog().setCanceledOnTouchOutside(false);

        Record record = getArguments().getParcelable("duration");
        tvArtistName.setText(record.getSinger_name());
        tvSongName.setText(record.getSong_name());
        tips = new ArrayList<>();
        mHandler = new Handler();

        tips.add(getString(R.string.tips_2));
        tips.add(getString(R.string.tips_3));
        tips.add(getString(R.string.tips_4));

        // Example: timeStart 8000 gives 5000, so the label starts at 5s; a timeStart of 3050 or
        // less meets the stop test on the first tick and closes the dialog at once.
        timeMusicStart = getArguments().getInt(TIME_START) - TIME_PREPARE;
        // A missing CAN_SKIP key counts as true, so only an explicit false hides the button.
        btnSkip.setVisibility(!getArguments().getBoolean(CAN_SKIP, true) ? View.GONE : View.VISIBLE);
        mHandler.post(onTimerSkipRunnable);
        mHandler.post(onTipsNext);
    }

    private Runnable onTipsNext = new Runnable() {
        @Override
        public void run() {
            // A fresh index from 0 to tips.size()-1 (0 to 2 with three tips) is drawn each time,
            // so the same tip can show twice in a row.
            tvTip.setText(tips.get(randomIndex(tips.size())));

            // Reposting itself makes the tip change every ten seconds until onStop removes it.
            mHandler.postDelayed(onTipsNext, TIP_NEXT_INTERVAL);
        }
    };

    @Override
    public void onStop() {
        mHandler.removeCallbacks(onTipsNext);
        mHandler.removeCallbacks(onTimerSkipRunnable);
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // mHandler is only created in onViewCreated, hence the null check; removing before posting
        // keeps a single copy of each Runnable queued, even right after onViewCreated has posted
        // them.
        if (mHandler != null) {
            mHandler.removeCallbacks(onTipsNext);
            mHandler.removeCallbacks(onTimerSkipRunnable);
            mHandler.post(onTimerSkipRunnable);
            mHandler.post(onTipsNext);
        }
    }

    private int randomIndex(int max) {
        return new Random().nextInt(max);
    }

    private Runnable onTimerSkipRunnable = new Runnable() {
        @Override
        @SuppressLint("SetTextI18n")
        public void run() {
            // Integer division truncates, so 4950 ms shows as 4s; only the first tick of a 5000 ms
            // start shows 5s.
            tvTimeStartCountDown.setText(timeMusicStart / 1000 + "s");
            timeMusicStart -= TIME_COUNT_DOWN;
            // Trace from 5000: 99 ticks lower it to 50, which meets this test, so the dialog
            // closes after 98 delays of 50 ms, about 4.9 seconds.
            if (timeMusicStart <= TIME_COUNT_DOWN) {
                mHandler.removeCallbacks(this);
                onBtnCloseTipClicked();
            } else mHandler.postDelayed(this, TIME_COUNT_DOWN);
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.btnCloseTip)
    public void onBtnCloseTipClicked() {
        dismiss();
    }

    @OnClick(R.id.btnSkip)
    public void onBtnSkipClicked() {
        // Notifies the listener with SKIP_TOP before dismissing.
        onSongTipListener.onEvent(SKIP_TOP);
        onBtnCloseTipClicked();
    }
}
