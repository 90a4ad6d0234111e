package rnd.velsanix.karalyric;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rnd.chungld.karalyric.KaraokeLine;
import rnd.velsanix.karalyric.adapter.LyricAdapter;

/**
 * Scrolling lyric: one KaraokeLine per adapter line, in a vertical list. While it scrolls, it
 * follows a clock started at the position given to startScroll, highlights the line sung at
 * that time (the line's word animation runs), keeps it in the middle of the view and tells
 * OnLineChangedListener. A tap on a line tells OnLyricProgressChangedListener that line's time.
 * OnLyricReadyListener hears once the lines of a new adapter are built.
 */
public class LyricView extends ScrollView {

    public interface OnLineChangedListener {
        void onLineChange(int index);
    }

    public interface OnLyricProgressChangedListener {
        void onProgressChanged(long progress);
    }

    public interface OnLyricReadyListener {
        void onLyricReady(LyricView view);
    }

    /**
     * Alignments, as the screens store them: lines alternate left and right, centre, right, left.
     */
    public static final int ALIGN_ALTERNATE = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;
    public static final int ALIGN_LEFT = 3;

    private static final int TICK_INTERVAL = 30;
    private static final float TEXT_SIZE_SP = 20;
    /**
     * KaraokeLine colour list: man, woman, duet, no part prefix, and the colour of another
     * singer's part.
     */
    private static final List<Integer> PART_COLORS = Arrays.asList(
            Color.rgb(79, 195, 247), Color.rgb(244, 143, 177), Color.rgb(129, 199, 132),
            Color.WHITE, Color.rgb(137, 137, 137));

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<KaraokeLine> mLines = new ArrayList<>();
    private LinearLayout mContainer;
    private LyricAdapter mAdapter;
    private OnLineChangedListener mOnLineChangedListener;
    private OnLyricProgressChangedListener mProgressChangedListener;
    private OnLyricReadyListener mReadyListener;
    private boolean isReady;
    private int mAlignment = ALIGN_CENTER;
    private int mPlayPart;
    private boolean isSingleLyric = true;
    private boolean isShowIndicator;
    private boolean isScrolling;
    private long mStartPosition;
    private long mStartClock;
    private long mPausedPosition;
    private int mCurrentIndex = -1;
    private float mTextSize;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            boolean wasScrolling = isScrolling;
            buildLines();
            if (wasScrolling) {
                resume();
            }
        }
    };

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!isScrolling) {
                return;
            }
            updateTime(getCurrentTime());
            mHandler.postDelayed(this, TICK_INTERVAL);
        }
    };

    public LyricView(Context context) {
        super(context);
        init();
    }

    public LyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LyricView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mContainer = new LinearLayout(getContext());
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVerticalScrollBarEnabled(false);
        setClipToPadding(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Room above the first and below the last line, so that any line can sit in the middle.
        mContainer.setPadding(0, h / 2, 0, h / 2);
        if (mCurrentIndex >= 0) {
            mHandler.post(() -> scrollToLine(mCurrentIndex, false));
        }
    }

    public void setLyricAdapter(LyricAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        buildLines();
    }

    private void buildLines() {
        if (isScrolling) {
            mPausedPosition = getCurrentTime();
        }
        pauseTick();
        mContainer.removeAllViews();
        mLines.clear();
        mCurrentIndex = -1;
        isReady = false;
        if (mAdapter == null) {
            return;
        }
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        for (int i = 0; i < mAdapter.size(); i++) {
            KaraokeLine line = new KaraokeLine(getContext());
            line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            final int index = i;
            line.setOnClickListener(v -> {
                if (mProgressChangedListener != null && mAdapter != null) {
                    mProgressChangedListener.onProgressChanged(mAdapter.getMilliTime(index));
                }
            });
            mLines.add(line);
            bindLine(i);
            mContainer.addView(line);
        }
        isReady = true;
        mHandler.post(this::notifyReady);
    }

    /**
     * Sets the line's text, word animation, colour and alignment afresh, as it is before it is
     * sung.
     */
    private void bindLine(int index) {
        KaraokeLine line = mLines.get(index);
        String text = mAdapter.getLine(index);
        text = text == null ? "" : text;
        long time = mAdapter.getMilliTime(index);
        try {
            line.setText(text, time, mTextSize);
        } catch (RuntimeException e) {
            // A word tag that does not parse: the line is shown without word timing.
            line.setText(text.replaceAll("<[^>]*>", ""), time, mTextSize);
        }
        line.setColorHighLight(PART_COLORS);
        line.setRangedColor(line.getColorHighLight(mPlayPart, isSingleLyric));
        line.setLineGravity(alignmentRule(index));
        line.showHideIndicator(false);
    }

    private void notifyReady() {
        if (isReady && mReadyListener != null) {
            mReadyListener.onLyricReady(this);
        }
    }

    public void setOnLineChangedListener(OnLineChangedListener listener) {
        mOnLineChangedListener = listener;
    }

    public void setProgressChangedListener(OnLyricProgressChangedListener listener) {
        mProgressChangedListener = listener;
    }

    /**
     * Heard once the lines are built; set right after setLyricAdapter, it still hears it.
     */
    public void setReadyListener(OnLyricReadyListener listener) {
        mReadyListener = listener;
    }

    /**
     * Starts (or moves) the scroll clock at the position, in milliseconds of the song.
     */
    public void startScroll(long position) {
        pauseTick();
        mStartPosition = position;
        mStartClock = SystemClock.uptimeMillis();
        isScrolling = true;
        if (mCurrentIndex >= 0 && mCurrentIndex < mLines.size()) {
            // The line under way starts its word animation again.
            mLines.get(mCurrentIndex).remove();
            mCurrentIndex = -1;
        }
        updateTime(position);
        mHandler.postDelayed(mTick, TICK_INTERVAL);
    }

    /**
     * Stops the clock where it is; resume goes on from there.
     */
    public void pauseScroll() {
        if (isScrolling) {
            mPausedPosition = getCurrentTime();
        }
        pauseTick();
        if (mCurrentIndex >= 0 && mCurrentIndex < mLines.size()) {
            mLines.get(mCurrentIndex).remove();
            mCurrentIndex = -1;
        }
    }

    public void resume() {
        startScroll(mPausedPosition);
    }

    private void pauseTick() {
        isScrolling = false;
        mHandler.removeCallbacks(mTick);
    }

    /**
     * The song time the view shows, in milliseconds.
     */
    public long getCurrentTime() {
        return isScrolling ? mStartPosition + SystemClock.uptimeMillis() - mStartClock : mPausedPosition;
    }

    /**
     * Index of the highlighted line, -1 when none.
     */
    public int getCurrentLine() {
        return mCurrentIndex;
    }

    private void updateTime(long time) {
        if (mAdapter == null || mLines.isEmpty()) {
            return;
        }
        int index = Math.min(mAdapter.getLineIndex(time), mLines.size() - 1);
        if (index == mCurrentIndex) {
            return;
        }
        if (mCurrentIndex >= 0 && mCurrentIndex < mLines.size()) {
            mLines.get(mCurrentIndex).remove();
        }
        mCurrentIndex = index;
        if (index >= 0) {
            // A line's animators are made anew before each start, so that a line sung again
            // (after a seek or a pause) runs its words once.
            bindLine(index);
            KaraokeLine line = mLines.get(index);
            line.start();
            line.showHideIndicator(isShowIndicator);
            scrollToLine(index, true);
            if (mOnLineChangedListener != null) {
                mOnLineChangedListener.onLineChange(index);
            }
        }
    }

    private void scrollToLine(int index, boolean smooth) {
        if (index < 0 || index >= mLines.size()) {
            return;
        }
        KaraokeLine line = mLines.get(index);
        int y = line.getTop() + line.getHeight() / 2 - getHeight() / 2;
        if (smooth) {
            smoothScrollTo(0, Math.max(0, y));
        } else {
            scrollTo(0, Math.max(0, y));
        }
    }

    /**
     * ALIGN_ALTERNATE, ALIGN_CENTER, ALIGN_RIGHT or ALIGN_LEFT; another value centres the lines.
     */
    public void setAlignment(int alignment) {
        mAlignment = alignment;
        applyAlignment();
    }

    private void applyAlignment() {
        for (int i = 0; i < mLines.size(); i++) {
            mLines.get(i).setLineGravity(alignmentRule(i));
        }
    }

    private int alignmentRule(int index) {
        switch (mAlignment) {
            case ALIGN_ALTERNATE:
                return index % 2 == 0 ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT;
            case ALIGN_RIGHT:
                return RelativeLayout.ALIGN_PARENT_RIGHT;
            case ALIGN_LEFT:
                return RelativeLayout.ALIGN_PARENT_LEFT;
            default:
                return RelativeLayout.CENTER_IN_PARENT;
        }
    }

    /**
     * The part this singer sings in a duet (1 man, 2 woman): the other part's lines get the
     * other-singer colour.
     */
    public void setPlayPart(int part) {
        mPlayPart = part;
        applyColors();
    }

    /**
     * true for a solo record: every line is highlighted in its own part's colour.
     */
    public void setSingleLyric(boolean singleLyric) {
        isSingleLyric = singleLyric;
        applyColors();
    }

    private void applyColors() {
        for (KaraokeLine line : mLines) {
            line.setRangedColor(line.getColorHighLight(mPlayPart, isSingleLyric));
        }
    }

    public void showIndicator(boolean show) {
        isShowIndicator = show;
        if (mCurrentIndex >= 0 && mCurrentIndex < mLines.size()) {
            mLines.get(mCurrentIndex).showHideIndicator(show);
        }
    }

    public boolean isShowIndicator() {
        return isShowIndicator;
    }

    /**
     * Time of the first lyric line in milliseconds, 0 without lines.
     */
    public int getStartTime() {
        if (mAdapter == null || mAdapter.size() == 0) {
            return 0;
        }
        return (int) Math.max(0, mAdapter.getMilliTime(0));
    }

    @Override
    protected void onDetachedFromWindow() {
        pauseTick();
        super.onDetachedFromWindow();
    }
}
