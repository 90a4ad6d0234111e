/*
 * Layers a pitch display over a scrolling note view: a vertical marker line, five evenly spaced
 * guide lines, the MIDIView, a pitch cursor, a hidden log text and a full-size clickable cover,
 * plus a pulse view added after the first layout. Note data goes to MIDIView through setMidiValue;
 * when MIDIView reports its min and max notes, the panel takes the matching slice of bands from a
 * raw resource file and gives each a frequency range. A pitch, given directly or taken from an
 * audio buffer, is binary-searched to a band row and moves the cursor and pulse to that height.
 */
package velsanix.midi.viewer.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import velsanix.midi.viewer.R;
import velsanix.midi.viewer.audio.calculators.AudioCalculator;
import velsanix.midi.viewer.log.AppLog;
import velsanix.midi.viewer.model.Band;
import velsanix.midi.viewer.model.Note;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * MIDIPanel: Visualize the midi sequential
 */
public class MIDIPanel extends RelativeLayout {
    public static final int DEFAULT_PITCH_LEFT_MARGIN = 60;
    public static final int DEFAULT_SAMPLE_RATE = 22050;
    public static final int DEFAULT_BUFFER_SIZE = 1024;

    private LinearLayout topViewDisable;
    private MIDIView mMIDIView;
    private LinearLayout lineViewDraw;
    /**
     * Panel size in pixels, cached by the first global layout callback and used to turn a band row
     * into a top margin.
     */
    private int height;
    private int width;
    private Band minBand, maxBand;
    /**
     * Number of band rows from minBand to maxBand inclusive; each row gets height / rowCount
     * pixels.
     */
    private int rowCount;
    private int lineColor = Color.parseColor("#00FFFFFF"), colColor = Color.parseColor("#FFFFFF"),
            backgroundColor = Color.parseColor("#4c000000");
    private ImageView mPitchCursor;
    /**
     * Set once the panel has a size; pitch updates are dropped until then.
     */
    private boolean isLoaded;
    /**
     * noteResource holds every Band read from the raw resource in file order; bandsInView is the
     * contiguous slice from minBand to maxBand, indexed by row from the bottom.
     */
    private List<Band> noteResource, bandsInView;
    private PulseView mPulseView;
    private AudioCalculator mAudioCalculator;

    private TextView mTextViewLog;
    private AppLog log; //for logging

    public MIDIPanel(Context context) {
        super(context);
        initMidiViewerData();
    }

    public MIDIPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMidiViewerData();
    }

    public MIDIPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMidiViewerData();
    }

    /**
     * Builds the child views in stacking order, with later additions drawn above earlier ones,
     * loads the band table, and registers layout listeners that record the size and add the pulse
     * view.
     */
    private void initMidiViewerData() {

        //init varialbles
        log = AppLog.newInstance(MIDIPanel.class);
        mAudioCalculator = new AudioCalculator();

        this.setBackgroundColor(backgroundColor);


        //TextView
        mTextViewLog = new TextView(getContext());
        mTextViewLog.setTextColor(Color.RED);
        mTextViewLog.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTextViewLog.setVisibility(GONE);


        //init
        mMIDIView = new MIDIView(getContext());
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mMIDIView.setLayoutParams(layoutParams2);
        mMIDIView.setOnMIDIViewEventListener(onMIDIViewEventListener);


        //init view
        View view = new View(getContext());
        view.setId(R.id.verticalLine);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The marker line sits DEFAULT_PITCH_LEFT_MARGIN dp from the left; the cursor uses the
        // same margin, later shifted by half its width so it is centered on the line.
        layoutParams.setMargins((int) convertDpToPx(DEFAULT_PITCH_LEFT_MARGIN), 0, 0, 0);
        view.setLayoutParams(layoutParams);
        view.getLayoutParams().width = 2;
        view.setBackgroundColor(colColor);
        this.addView(view);


        //init cursor pitch
        mPitchCursor = new ImageView(getContext());
        LayoutParams layoutParams3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins((int) convertDpToPx(DEFAULT_PITCH_LEFT_MARGIN), 0, 0, 0);
        mPitchCursor.setImageResource(R.drawable.pitch_cursor);
        mPitchCursor.setLayoutParams(layoutParams3);


        //init study line;
        lineViewDraw = new LinearLayout(getContext());
        lineViewDraw.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        lineViewDraw.setClickable(true);
        lineViewDraw.setOrientation(LinearLayout.VERTICAL);
        this.addView(lineViewDraw);

        // Added last as a full-size clickable layer, it receives touches ahead of the views
        // beneath it.
        topViewDisable = new LinearLayout(getContext());
        topViewDisable.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        topViewDisable.setClickable(true);
        topViewDisable.setOrientation(LinearLayout.VERTICAL);

        //pulse
        mPulseView = new PulseView(getContext());
        LayoutParams pulseViewLayout =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mPulseView.setLayoutParams(pulseViewLayout);


        //init background line
        initLineLayout();

        //add all views
        this.addView(mMIDIView);
        this.addView(mPitchCursor);
        this.addView(mTextViewLog);
        this.addView(topViewDisable);

        // Loaded before any MIDI data arrives, since onMinMaxCalListener searches this list for
        // the min and max bands.
        noteResource = getAllBandFromFile();

        // Counts as loaded right away only when the layout params already carry a positive fixed
        // height; otherwise the listener below sets it after the first layout pass.
        isLoaded = getLayoutParams() != null && getLayoutParams().height > 0;
        // Removes itself on its first call, so the size is recorded once and later resizes do not
        // update width and height.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                width = getWidth();
                height = getHeight();
                isLoaded = true;
            }
        });
        // Before the first layout the height is 0, so the pulse listener is registered to size the
        // pulse view from the real height.
        if (getHeight() > 0) return;
        getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The pulse view is a square whose side equals the panel height; it is added
                    // above every other child and kept invisible until a point is matched.
                    mPulseView.getLayoutParams().width = getHeight();
                    mPulseView.getLayoutParams().height = getHeight();
                    addView(mPulseView);
                    mPulseView.setVisibility(INVISIBLE);
                }
            };

    private MIDIView.OnMIDIViewEventListener onMIDIViewEventListener =
            new MIDIView.OnMIDIViewEventListener() {
                @Override
                public void onMinMaxCalListener(Note minNote, Note maxNote) {
                    MIDIPanel.this.minBand = getBandFromNote(mMIDIView.getMinNote());
                    MIDIPanel.this.maxBand = getBandFromNote(mMIDIView.getMaxNote());
                    rowCount = MIDIPanel.this.maxBand.getKey() - MIDIPanel.this.minBand.getKey() + 1;


                    bandsInView = new ArrayList<>();
                    int i;
                    // indexOf is evaluated again on each pass; if either band is not in
                    // noteResource it gives -1 and the slice stays empty.
                    for (i = noteResource.indexOf(MIDIPanel.this.minBand);
                         i >= 0 && i <= noteResource.indexOf(MIDIPanel.this.maxBand); i++) {
                        bandsInView.add(noteResource.get(i));
                    }
                    bandsInView = defineBand(bandsInView);

                    // Positions the cursor for frequency 0, which the search resolves toward the
                    // lowest row.
                    setPitchValue(0);
                }

                @Override
                public void onPointCorrect(int index) {
                    mPulseView.setVisibility(VISIBLE);
                    mPulseView.startView();
                }

                @Override
                public void onPointNotCorrect() {
                    mPulseView.stopView();
                }
            };

    /**
     * Drops the value when no bands are set yet, before the size is known, or when the frequency
     * is negative; otherwise moves the cursor and hands it to MIDIView.
     */
    public void setPitchValue(float frequency) {
        if (minBand == null && maxBand == null) {
            return;
        }
        if (!isLoaded) {
            return;
        }
        if (frequency < 0) {
            return;
        }
        processPitchPosition(frequency);
        mMIDIView.setCurrentCursor(mPitchCursor);
    }

    /**
     * The calculator reads amplitude and frequency from the buffer; a buffer is skipped only when
     * amplitude is below 1500 and frequency is above 2500, and any other buffer is passed on as
     * its frequency.
     */
    public void setPitchValue(byte[] buffer) {
        mAudioCalculator.setBytes(buffer);
        if (mAudioCalculator.getAmplitude() < 1500) {
            if (mAudioCalculator.getFrequency() > 2500) {
                return;
            }
        }
        setPitchValue((float) mAudioCalculator.getFrequency());
    }

    public void setNoteColor() {
        mMIDIView.setNoteColor();
    }

    private void processPitchPosition(float frequency) {
        // Row 0 is the lowest band. With height 500 and rowCount 10, row 0 gives top 450 and row 9
        // gives top 0.
        int row = findNoteLineByFrequency(frequency, 0, bandsInView.size() - 1, bandsInView);
        int top = (int) (height - (row + 1) * height * 1.0f / rowCount);
        // Keeps the cursor inside the panel: if less than its own height remains below top, it is
        // pulled up to height minus cursor height.
        top = (height - top) < mPitchCursor.getHeight() ? (height - mPitchCursor.getHeight()) : top;

        LayoutParams layoutParams = (LayoutParams) mPitchCursor.getLayoutParams();
        // Subtracting half the cursor width centers it horizontally on the marker line.
        layoutParams.setMargins((int) convertDpToPx(DEFAULT_PITCH_LEFT_MARGIN) - mPitchCursor.getWidth() / 2, top, 0, 0);
        this.mPitchCursor.setLayoutParams(layoutParams);

        // The new top is passed in because the margin set above only takes effect at the next
        // layout, so getY would still give the old position.
        movePulseToPitch(top);
    }

    private void movePulseToPitch(int top) {
        // Centers the pulse view on the cursor's center point.
        float cursorCenterX = mPitchCursor.getX() + mPitchCursor.getWidth() * 1.0f / 2;
        float cursorCenterY = top + mPitchCursor.getHeight() * 1.0f / 2;
        float pulseViewX = cursorCenterX -
                mPulseView.getWidth() * 1.0f / 2;
        float pulseViewY = cursorCenterY - mPulseView.getHeight() * 1.0f / 2;
        mPulseView.setX(pulseViewX);
        mPulseView.setY(pulseViewY);
    }

    /**
     * Reads the raw resource line by line, skipping blank lines, into one Band per line; on a read
     * error it prints the trace and returns the bands read so far, and the reader is closed in
     * every case.
     */
    private List<Band> getAllBandFromFile() {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.brand_rate)));
        String line;
        List<Band> brandRateList = new ArrayList<>();
        try {
            while ((line = bufferedReader.readLine()) != null) {
                if (line.trim().equals("")) {
                    continue;
                }
                brandRateList.add(new Band(line));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return brandRateList;
    }

    /**
     * Only stores the color; the guide lines built in initLineLayout keep the color they were
     * given during construction.
     */
    public void setLineColor(@ColorRes int colorResource) {
        this.lineColor = getResources().getColor(colorResource);
    }

    /**
     * Six weight-1 spacers around five 1-pixel lines split the height into six equal gaps, so a
     * 600 px panel puts lines near 100, 200, 300, 400 and 500.
     */
    private void initLineLayout() {
        View view1 = new View(getContext());
        View view2 = new View(getContext());
        View view3 = new View(getContext());
        View view4 = new View(getContext());
        View view5 = new View(getContext());
        view1.setBackgroundColor(lineColor);
        view2.setBackgroundColor(lineColor);
        view3.setBackgroundColor(lineColor);
        view4.setBackgroundColor(lineColor);
        view5.setBackgroundColor(lineColor);

        View viewSpace1 = new View(getContext());
        viewSpace1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
        lineViewDraw.addView(viewSpace1);

        view1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        view1.getLayoutParams().height = 1;
        lineViewDraw.addView(view1);


        View viewSpace2 = new View(getContext());
        viewSpace2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
        lineViewDraw.addView(viewSpace2);

        view2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        view2.getLayoutParams().height = 1;
        lineViewDraw.addView(view2);

        View viewSpace3 = new View(getContext());
        viewSpace3.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
        lineViewDraw.addView(viewSpace3);

        view3.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        view3.getLayoutParams().height = 1;
        lineViewDraw.addView(view3);

        View viewSpace4 = new View(getContext());
        viewSpace4.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
        lineViewDraw.addView(viewSpace4);

        view4.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        view4.getLayoutParams().height = 1;
        lineViewDraw.addView(view4);

        View viewSpace5 = new View(getContext());
        viewSpace5.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
        lineViewDraw.addView(viewSpace5);

        view5.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        view5.getLayoutParams().height = 1;
        lineViewDraw.addView(view5);

        View viewSpace6 = new View(getContext());
        viewSpace6.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
        lineViewDraw.addView(viewSpace6);
    }


    public void setTime(int time) {
        mMIDIView.setTime(time);
    }

    public void setMidiValue(String midiValue, int timeSong) {
        mMIDIView.setMidiValue(midiValue, timeSong);
    }

    public int getScrollWidth() {
        return mMIDIView.getScrollWidth();
    }

    public int getWidthMIDIViewer() {
        return mMIDIView.getWidthMIDIViewer();
    }

    public MIDIView getMidiView() {
        return mMIDIView;
    }

    /**
     * Divides by densityDpi / 160; at 320 dpi, 100 px becomes 50 dp.
     */
    public float convertPixelsToDp(float px) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return px / (metrics.densityDpi / 160f);
    }

    /**
     * At a display density of 2, 60 dp becomes 120 px.
     */
    public float convertDpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }


    public void startView(int position) {
        mMIDIView.startView(position);
    }

    /**
     * Finds the note index for the player's current position, restarts MIDIView at that position
     * with the total duration, then makes that note current; the index is -1 when no note fits.
     */
    public void seekTo(MediaPlayer mediaPlayer) {

        final int nextIndex = getNextNotePosition(mediaPlayer.getCurrentPosition(),
                mMIDIView.getNotes());

        mMIDIView.startView(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
        mMIDIView.setCurrentNote(nextIndex);
    }

    /**
     * Matches the trimmed band name against the note name, calls setKey with the note's key on the
     * matching Band from noteResource and returns its result; with no match a fresh Band is
     * returned.
     */
    private Band getBandFromNote(Note note) {
        for (Band band : noteResource) {
            if (band.getName().trim().equals(note.getName())) {
                return band.setKey(note.getKey());
            }
        }
        //default
        return new Band();
    }

    /**
     * Gives each band a frequency range in place: the boundary between neighbors is the mean of
     * their rates, the first band starts at 0 and the last ends at 20 times its rate. Rates 100,
     * 120, 140 give 0 to 110, 110 to 130 and 130 to 2800. Lists with fewer than two bands are
     * returned unchanged.
     */
    private List<Band> defineBand(List<Band> bands) {
        if (bands == null) {
            return null;
        }
        if (bands.size() < 2) {
            return bands;
        }
        bands.get(0).setStart(0).setEnd((bands.get(0).getRate() + bands.get(1).getRate()) / 2);
        for (int i = 1; i < bands.size() - 1; i++) {
            bands.get(i).setStart(bands.get(i - 1).getEnd()).setEnd((bands.get(i).getRate() + bands.get(i + 1).getRate()) / 2);
        }
        int last = bands.size() - 1;
        bands.get(last).setStart(bands.get(last - 1).getEnd()).setEnd(bands.get(last).getRate() * 20);
        return bands;
    }

    /**
     * Binary search over bands taken to be sorted by rising rate; it returns mid once isChild
     * accepts the frequency. With no match, start is clamped to 0..size-1, so a frequency below
     * every band gives row 0 and one above every band gives the last row.
     */
    private int findNoteLineByFrequency(final float frequency, int start, int end, List<Band> bands) {
        if (start > end) {
            return Math.max(0, Math.min(start, bands.size() - 1));
        }
        int mid = calAverageInteger(start, end);
        if (bands.get(mid).isChild(frequency)) {
            return mid;
        }
        if (bands.get(mid).getRate() > frequency) {
            return findNoteLineByFrequency(frequency, start, mid - 1, bands);
        } else {
            return findNoteLineByFrequency(frequency, mid + 1, end, bands);
        }

    }

    private int calAverageInteger(int start, int end) {
        return (int) calAverage(start, end);
    }

    /**
     * (start + end) / 2 is integer division, so the result is floored before widening to double; 3
     * and 6 give 4.
     */
    private double calAverage(int start, int end) {
        return (start + end) / 2;
    }

    /**
     * Returns 0 when the first note contains the time or reports isOnTheLeft for it; otherwise
     * returns the first later note that contains the time, or that reports isOnTheLeft while its
     * predecessor does not. An empty list or no match gives -1.
     */
    private int getNextNotePosition(int timePosition, List<Note> notes) {
        final int noteCount = notes.size();
        if (noteCount == 0) {
            return -1;
        }

        if (notes.get(0).isOnTheLeft(timePosition) || notes.get(0).insideNote(timePosition)) {
            return 0;
        }

        for (int i = 1; i < noteCount; i++) {
            if (notes.get(i).insideNote(timePosition) || (notes.get(i).isOnTheLeft(timePosition) && !(notes.get(i - 1).isOnTheLeft(timePosition)))) {
                return i;
            }
        }

        return -1;
    }

    public void pause() {
        mMIDIView.pauseView();
    }


}
