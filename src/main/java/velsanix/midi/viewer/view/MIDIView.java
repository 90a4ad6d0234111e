/*
 * Lays out parsed MIDI notes as bars inside a horizontally scrolling container and reports, as it
 * scrolls, whether an outside cursor image overlaps the current note. setMidiValue parses the raw
 * text, then builds the bars at once if the view has a width, or after the next global layout if
 * not. initMIDIViewValue maps time to x by dividing by interval, and maps key to y by splitting
 * the height among the key range. startView animates scrollX linearly, and every scroll change
 * runs onScrollChanged, which moves currentNote forward and calls the listener with a hit or a
 * miss. setCurrentCursor and a built note list are needed before any scroll, because the hit test
 * reads both on every scroll change.
 */
package velsanix.midi.viewer.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import velsanix.midi.viewer.R;
import velsanix.midi.viewer.exception.NullValueException;
import velsanix.midi.viewer.log.AppLog;
import velsanix.midi.viewer.model.Note;
import velsanix.midi.viewer.parser.MidiParser;

import java.util.ArrayList;
import java.util.List;

public class MIDIView extends HorizontalScrollView {
    private static final String TAG = "ChungDevScroll";
    /**
     * Raw pixels taken off each bar's width and added to its left margin. A note that starts where
     * the previous one ends therefore sits 2 px to the right of it.
     */
    private static final int DEFAULT_MARGIN_LEFT = 2;
    /**
     * In dp; converted to pixels when each bar is laid out.
     */
    private static final int DEFAULT_NOTE_HEIGHT = 8;
    private List<Note> mNotes;
    private RelativeLayout mContainerView;
    private List<NoteView> mViewNotes;
    private AppLog log;
    /**
     * Time units per pixel on the x axis. With 5, a note of length 500 becomes a 100 px span, and
     * the bar is 98 px after the margin is taken off.
     */
    private int interval = 5;
    private ObjectAnimator mObjectAnimator;
    /**
     * Total time of the piece; the container is duration / interval pixels wide.
     */
    private int duration;
    private ImageView mCurrentCursor;
    /**
     * Index into mViewNotes of the note being hit-tested. It is reset to 0 on every rebuild and
     * only ever moves forward in onScrollChanged.
     */
    private int currentNote = 0;
    /**
     * Callbacks: the key range after each rebuild, then a hit or a miss on every scroll change.
     */
    public interface OnMIDIViewEventListener {
        void onMinMaxCalListener(Note minNote, Note maxNote);
        void onPointCorrect(int point);
        void onPointNotCorrect();
    }
    private Handler mHandler;
    /**
     * Used when setMidiValue runs before the view has a size; the bars are built once layout has
     * given it one.
     */
    private OnViewInitListener onViewInitListener = new OnViewInitListener() {
        @Override
        public void onViewInitSuccess() {
            log.d("View Init Successful");
            initMIDIViewValue();
        }
    };
    private OnMIDIViewEventListener onMIDIViewEventListener;
    public MIDIView(Context context) {
        super(context);
        initValueEntries();
    }

    public MIDIView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initValueEntries();
    }

    public MIDIView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initValueEntries();
    }

    public void setOnMIDIViewEventListener(OnMIDIViewEventListener onMIDIViewEventListener) {
        this.onMIDIViewEventListener = onMIDIViewEventListener;
    }

    /**
     * HorizontalScrollView takes a single direct child, so every bar goes into this one
     * RelativeLayout, and its width sets the scroll range.
     */
    private void initValueEntries(){
        log = AppLog.newInstance(MIDIView.class);
        mContainerView = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContainerView.setLayoutParams(params);
        addView(mContainerView);
        setHorizontalScrollBarEnabled(false);
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getScrollWidth() {
        return computeHorizontalScrollRange();
    }

    /**
     * Parse failures are only logged. The view then keeps its previous notes and visibility, and
     * nothing is rebuilt.
     */
    public void setMidiValue(String rawMidi, int duration) {
        try {
            setMIDIValue(MidiParser.parseMIDILyric(rawMidi), duration);
            log.d("Parse midi successful");
        } catch (NullValueException e) {
            log.e(e.getMessage().toString());
        } catch (Exception e) {
            log.e(e.toString());
        }
    }

    /**
     * Building the bars needs getHeight(), so the build is deferred to the first layout while the
     * width is still 0.
     */
    private void setMIDIValue(List<Note> midiNotes, int duration) {
        this.duration = duration;
        setVisibility(VISIBLE);
        mNotes = midiNotes;
        if (this.getWidth() == 0){
            initViewObserver(onViewInitListener);
        } else {
            initMIDIViewValue();
        }
    }

    public interface OnViewInitListener{
        void onViewInitSuccess();
    }

    /**
     * One-shot: the listener removes itself before calling back, so the rebuild runs once and not
     * on every later layout pass. A null listener registers nothing.
     */
    public void initViewObserver(final OnViewInitListener onViewInitListener) {
        if (onViewInitListener == null){
            return;
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onViewInitListener.onViewInitSuccess();
            }
        });
    }

    public void setCurrentNote(int currentNote) {
        log.i("NotePosition", currentNote + " note position");
        this.currentNote = currentNote;
    }

    @Override
    protected void onScrollChanged(final int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        final int[] locationNote = new int[2];
        NoteView currentNoteView = mViewNotes.get(currentNote);
        currentNoteView.getLocationOnScreen(locationNote);
        int cursorRight = (int) (mCurrentCursor.getX() + mCurrentCursor.getWidth());
        log.d("NotePosition", locationNote[0] + ", current note: " + currentNote);
        // cursorRight is the cursor's right edge in its parent's coordinates. When that point no
        // longer overlaps [0, note right edge], the index moves to the next note, stopping at the
        // last one.
        if (!isInTheLine(0, locationNote[0] + currentNoteView.getWidth(), cursorRight, cursorRight)) {
            if (currentNote < mViewNotes.size() - 1) {
                currentNote++;
            }
        }
        // The note index moves forward by at most one note per scroll event, so a jump past
        // several notes is caught up over the following events. onPointCorrect always receives 1.
        if (isInView(mViewNotes.get(currentNote), mCurrentCursor) && onMIDIViewEventListener != null) {
            Log.i(TAG, "onScrollChanged: INLINE LOL");
            onMIDIViewEventListener.onPointCorrect(1);
        } else if (onMIDIViewEventListener != null) {
            onMIDIViewEventListener.onPointNotCorrect();
        }
    }

    public void setCurrentCursor(ImageView currentCursor) {
        this.mCurrentCursor = currentCursor;
    }

    /**
     * Both views are measured in screen coordinates, so they compare correctly even with different
     * parents. The vertical spans must overlap, and the cursor's right-edge x must fall within the
     * note's span. For a note at left 100 and width 50, the span is [100,150]: a cursor right edge
     * at 120 hits, at 151 misses.
     */
    private boolean isInView(NoteView noteView, ImageView cursor) {
        int[] noteLocation = new int[2];
        int[] cursorLocation = new int[2];

        noteView.getLocationOnScreen(noteLocation);
        cursor.getLocationOnScreen(cursorLocation);

        int nTop = noteLocation[1];
        int nLeft = noteLocation[0];
        int nRight = nLeft + noteView.getWidth();
        int nBottom = nTop + noteView.getHeight();

        int cTop = cursorLocation[1];
        int cLeft = cursorLocation[0];
        int cRight = cLeft + cursor.getWidth();
        int cBottom = cTop + cursor.getHeight();
        log.w(TAG, "View: " + nTop + ", " + nLeft + ", " + nRight + ", " + nBottom + ", Cursor: " + cTop + ", " + cLeft + ", " + cRight + ", " + cBottom);
        return isInTheLine(nTop, nBottom, cTop, cBottom) && isInTheLine(nLeft, nRight, cRight, cRight);
    }

    /**
     * Overlap test for closed ranges: true when either end of one range lies inside the other.
     * Touching ends count, so [0,10] and [10,20] overlap.
     */
    private boolean isInTheLine(int aLeft, int aRight, int bLeft, int bRight) {
        return isChild(bLeft, aLeft, aRight) || isChild(bRight, aLeft, aRight)
                || isChild(aLeft, bLeft, bRight) || isChild(aRight, bLeft, bRight);
    }

    private boolean isChild(int inputValue, int leftEdge, int rightEdge) {
        return inputValue >= leftEdge && inputValue <= rightEdge;
    }

    /**
     * Worked example: min key 60 and max key 71 give totalKey 12. A height of 260 gives viewHeight
     * 240 and heightNote 20. Key 60 then gets top margin 240 - 1*20 = 220, and key 71 gets 240 -
     * 12*20 = 0, so higher keys sit higher. Integer division drops any leftover pixels.
     */
    private void initMIDIViewValue(){
        if (mNotes == null || mNotes.size() == 0){
            setVisibility(GONE);
            return;
        }
        mHandler = new Handler();
        this.currentNote = 0;
        // Old bars and the old list are discarded, so calling setMidiValue again replaces the
        // display instead of stacking onto it.
        mContainerView.removeAllViews();
        mViewNotes = new ArrayList<>();
        Note[] minMaxNotes = MidiParser.getMinMaxNote(mNotes);
        minNote = minMaxNotes[0];
        maxNote = minMaxNotes[1];

        if (onMIDIViewEventListener != null) {
            onMIDIViewEventListener.onMinMaxCalListener(minNote, maxNote);
        }
        log.d("ChungDev","Min: " + minMaxNotes[0] + ", max: " + minMaxNotes[1]);
        // The +1 counts both ends of the range; a single-key piece gives 1, not 0.
        int totalKey = minMaxNotes[1].getKey() - minMaxNotes[0].getKey() + 1;
        int viewHeight = getHeight() - 20;
        int paddingLeft = 60; // Padding left of view = container view
        int heightNote = viewHeight / totalKey;
        mContainerView.getLayoutParams().width = duration / interval;
        for (int i = 0; i < mNotes.size(); i++) {
            final Note currentNote = mNotes.get(i);
            final NoteView view = new NoteView(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.width = (int) (currentNote.getLength() / interval) - DEFAULT_MARGIN_LEFT;
            params.height = (int) convertDpToPx(DEFAULT_NOTE_HEIGHT);
            // The 60 dp offset moves every bar right of the container's left edge. The +2 pairs
            // with the width reduction above.
            int margin = (int) (currentNote.getStartTime() / interval + convertDpToPx(paddingLeft)) + DEFAULT_MARGIN_LEFT;
            params.setMargins(margin, viewHeight - (currentNote.getKey() - minMaxNotes[0].getKey() + 1) * heightNote, 0, 0);
            view.setLayoutParams(params);
            view.setColorRes(R.color.red, R.color.background_music_tv);
            mViewNotes.add(view);
            mContainerView.addView(view);
        }
        log.d("ChungDev: init done");
    }

    public Note getMinNote() {
        return minNote;
    }

    public Note getMaxNote() {
        return maxNote;
    }

    /**
     * Same value as the container width set in initMIDIViewValue.
     */
    public int getWidthMIDIViewer() {
        return duration / interval;
    }

    private Note minNote;
    private Note maxNote;
    /**
     * Returns the list's final element as parsed; it needs setMidiValue to have stored a non-empty
     * list.
     */
    public Note getLastNote() {
        return mNotes.get(mNotes.size() - 1);
    }

    public long getLastDuration() {
        return getLastNote().getEndTime();
    }

    /**
     * The x position of the last note's end, on the same pixel scale as the bars.
     */
    public long getLastPosition() {
        return getLastNote().getEndTime() / interval;
    }

    /**
     * Converts a time to a scroll position. scrollTo then triggers onScrollChanged and its hit
     * test.
     */
    public void setTime(int time){
        scrollTo(time / interval, 0);
        invalidate();
    }

    public void setNoteColor(){

    }

    public float convertPixelsToDp(float px) {
        return px / ((float) getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public float convertDpToPx(int dp){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void startView(int duration) {
        startView(0, duration);
    }

    /**
     * Any running animator is stopped first, so only one animator ever drives scrollX.
     */
    public void startView(int startTime, int duration) {
        pauseView();
        startScrollAnimation(startTime, duration);
    }

    /**
     * Jumps to startTime / interval, then scrolls linearly to the container width minus 60 dp over
     * duration - startTime. For example, interval 5, duration 10000 and startTime 2000 start at x
     * 400 and animate for 8000 ms. The end value uses this class's own duration field, not the
     * parameter.
     */
    private void startScrollAnimation(int startTime, int duration) {
        clearAnimation();
        scrollTo(startTime / interval, 0);
        invalidate();
        int padding = 60;
        mObjectAnimator = ObjectAnimator.ofInt(MIDIView.this,
                "scrollX", (int)(getWidthMIDIViewer() - convertDpToPx(padding)));
        mObjectAnimator.setDuration(duration - startTime);
        mObjectAnimator.setInterpolator(new LinearInterpolator());
        mObjectAnimator.start();
    }

    /**
     * Does nothing before the first startView, when no animator exists.
     */
    public void pauseView() {
        if (mObjectAnimator != null){
            mObjectAnimator.cancel();
            mObjectAnimator.end();
        }
    }

    public List<Note> getNotes() {
        return mNotes;
    }
}
