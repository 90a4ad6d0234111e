package rnd.chungld.karalyric;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import me.velsanix.karalyric.R;

import rnd.chungld.karalyric.range.RangedTextView;

/**
 * Item Karaoke Type
 */
public class KaraokeLine extends RelativeLayout {

    private static final String TAG = "KaraLyric";
    private static final int DEFAULT_GRAVITY = RelativeLayout.CENTER_IN_PARENT;
    private static final float THRESHOLD_INTERVAL = 600; // define the time gap for two continue segment
    private static final int DEFAULT_TEXT_SIZE = 20;
    /**
     * This is static, so it is shared by every KaraokeLine. The two-colour constructor changes it
     * for all lines, not just the new one.
     */
    private static int mNormalTextColor = Color.rgb(137, 137, 137);
    private static final int DEFAULT_NORMAL_COLOR = Color.rgb(137, 137, 137);
    private static final int DEFAULT_HIGHLIGHT_COLOR = Color.WHITE;

    private RangedTextView mRangedTextView;
    private String[] mTextArray;
    private String mTextValue;
    private KaraokeIndicator mKaraokeIndicator;
    private String mValueOriginal;
    private int startTime;
    private int currentCursor;
    private float mTextSize;
    private List<ValueAnimator> animators;
    private TextPaint textPaint;
    private int textWidth;
    private int colorHighLight = Color.WHITE;// default color for highlight text
    private int colorOther;
    private int part;
    // part = 0   => no part prefix
    // part = 1   => part 1 (man)
    // part = 2   => part 2 (woman)
    // part = 3   => part 3 (duet)

    //region Public Function
    // Show all or each part
    private boolean isShowAllPart = false;

    /**
     * Show all part of Fullsong lyric
     * @param showAllPart
     */
    public void setShowAllPart(boolean showAllPart) {
        // When all parts are shown, the not-yet-highlighted text also uses the highlight colour.
        isShowAllPart = showAllPart;

        // Invalidate view
        mRangedTextView.setRangedColor(colorHighLight)
                .setRangedBackColor(isShowAllPart ? colorHighLight : mNormalTextColor)
                .setNormalColor(isShowAllPart ? colorHighLight : mNormalTextColor);
    }

    /**
     * Show this song type
     * @param colorList
     */
    public void setColorHighLight(List<Integer> colorList) {

        // colorList layout: 0 man, 1 woman, 2 duet, 3 no prefix, 4 the colour for other parts. It
        // needs at least five entries. part is set by setText, so call this afterwards.
        switch (part){

            case 0: // no part prefix
                colorHighLight = colorList.get(3);
                break;

            case 1: // man
                colorHighLight = colorList.get(0);
                break;

            case 2: // female
                colorHighLight = colorList.get(1);
                break;

            case 3: // duet
                colorHighLight = colorList.get(2);
                break;

            default: // default all color
                colorHighLight = colorList.get(3);
        }

        colorOther = colorList.get(4);

    }

    /**
     * Get specific color for each part of fullsong
     * You must input part name, check current device's part to update this drawing
     * @param playPart
     * @param forceReturn
     * @return
     */
    public int getColorHighLight(int playPart, boolean forceReturn) {
        // Returns the highlight colour when forced, when the part matches, or when the line has no
        // prefix or is a duet. Otherwise it returns colorOther.
        return forceReturn || part ==playPart || part == 0 || part == 3 ?
                colorHighLight : colorOther;
    }

    //endregion

    //region Constructor Zone
    /*
     * Construc the object from activity
     */
    public KaraokeLine(Context context) {
        super(context);
        initArgument(context);
    }

    /*
     * Construc the object from activity with custom color
     */
    public KaraokeLine(Context context, int normalColor, int highlightColor) {
        super(context);

        // This changes the static colour, which every line drawn after this uses.
        KaraokeLine.mNormalTextColor = normalColor;
        this.colorHighLight = highlightColor;

        initArgument(context);
    }

    /*
     * Construc the object from xml
     */
    public KaraokeLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initArgument(context);
    }

    /*
     * Construc the object from other
     */
    public KaraokeLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initArgument(context);
    }

    /*
     * Construc init arguments
     */
    private void initArgument(Context context){
        mRangedTextView = new RangedTextView(context);
        mRangedTextView.setId(R.id.range_text_view);
        animators = new ArrayList<>();
        mTextSize = DEFAULT_TEXT_SIZE;
        mValueOriginal = "";
        startTime = -1;
    }
    //endregion

    //region Text Follow region time_one
    /**
     * set new value for text and textSize
     * @param textSize
     */
    public void setTextSize(float textSize) {
        if(textSize <= 0){
            Log.e(TAG, "setTextSize: too small (textSize > 0)" );
            return;
        }

        this.mTextSize = textSize;
        setText(mValueOriginal);
    }

    /**
     * set new value for show Text and time one
     * @param orignalValue
     * @param timeOne
     */
    public void setText(String orignalValue, long timeOne) {
        // The long value is truncated to int milliseconds.
        startTime = (int) timeOne;
        setText(orignalValue);
    }

    /**
     * set new value for show textSize and time one
     * @param orignalValue
     * @param timeOne
     */
    public void setText(String orignalValue, long timeOne, float textSize) {
        mValueOriginal = orignalValue;
        startTime = (int) timeOne;
        setTextSize(textSize);
    }

    /**
     * Load Text and show animation for it
     * @param value must be standard format
     *              1:01.31<1:02.29>Thank<1:03.27>you<1:04:00>So much
     */
    public void setText(String value) {
        // Besides stripping the M/F/D prefix, this sets part as a side effect.
        mValueOriginal = getOriginalValue(value);

        //region Init new lyric item
        removeAllViews();
        // currentCursor serves as the index into mTextArray while parsing and as the animator
        // index during playback.
        currentCursor = 0;
        // After the first call, remove() hides the old indicator and sets isShowIndicator to
        // false. createAnimators then starts the new indicator hidden.
        remove();
        animators.clear();
        mTextValue = "";

        // split all sub text
        mTextArray = mValueOriginal.replace("[","")
                .replace("]", ">")
                .replace("<", ">")
                .split(">");

        // make sure current end value
        boolean timeFromText = startTime < 0;
        if(timeFromText) {
            // "[1:01.31]<1:02.29>Thank<1:03.27>you" splits into ["1:01.31", "", "1:02.29",
            // "Thank", "1:03.27", "you"]. Element 0 is the start time, and text and end times
            // alternate after it. When startTime was already set, element 0 is treated as text
            // instead.
            startTime = getTime(mTextArray[currentCursor]);
            currentCursor++; //increase one time-one value
        }
        // Example: a 60 px text size at scaledDensity 3 gives 20 sp, so the padding is 6. The text
        // then gets 12 px above and below it.
        int intervalPadding = (int) (convertPxToSP((int) mTextSize) / 3);

        // loop for get original value only
        for (int x = currentCursor; x < mTextArray.length; x+=2) {
            // Collects only the text elements, skipping the time tags. The example above gives
            // "Thankyou".
            mTextValue += mTextArray[x];
        }

        //region Init line property
        // setup Layout Params for this
        mRangedTextView.setRangedText(mTextValue, 0, mTextValue.length());
        mRangedTextView.setRangedColor(colorHighLight)
                .setRangedBackColor(mNormalTextColor)
                .setNormalColor(mNormalTextColor);
        mRangedTextView.setPadding(0,
                intervalPadding * 2,
                0, // default padding (right not apply now)
                intervalPadding * 2);
        mRangedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        addView(mRangedTextView); // add to default view
        //endregion

        // region Init karaokeIndicator
        // init indicator
        mKaraokeIndicator = new KaraokeIndicator(getContext());

        // set layout params for indicator
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.height = (int) convertDp2Px(22); // get bigger to it show well

        // The indicator's vertical position comes only from this pixel margin measured from the
        // top of the layout.
        layoutParams.setMargins(0, (int) (mTextSize - 10), 0, 0);
        // The indicator spans exactly the text view's width. This lets the interval fractions,
        // which are ratios of textWidth, line up with the glyphs.
        layoutParams.addRule(ALIGN_LEFT, mRangedTextView.getId());
        layoutParams.addRule(ALIGN_RIGHT, mRangedTextView.getId());

        mKaraokeIndicator.setLayoutParams(layoutParams);
        //endregion

        //endregion

        // Init and generate each animation for new text followed it
        createAnimators();
        if (timeFromText) startTime = -1;
    }

    /**
     * ConvertPxToSP
     * @param px
     * @return
     */
    private float convertPxToSP(int px) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return px / metrics.scaledDensity;
    }

    /**
     * Get specific Lyric of each part of a song
     * @param value
     * @return
     */
    private String getOriginalValue(String value) {
        value = value.trim();

        if(value.startsWith("M:") || value.startsWith("M :")) {
            part = 1;
            return value.replaceFirst("M:", "")
                    .replaceFirst("M :", "").trim();

        } else if(value.startsWith("F:") || value.startsWith("F :")) {
            part = 2;
            return value.replaceFirst("F:", "")
                    .replaceFirst("F :", "").trim();

        } else if(value.startsWith("D:") || value.startsWith("D :")) {
            part = 3;
            return value.replaceFirst("D:", "")
                    .replaceFirst("D :", "").trim();

        } else {
            part = 0;
            return value.trim();
        }
    }

    /**
     * Convert String format follow time to milisec
     * @param text input value like this: 1:01.31
     * @return 61 (s) * 1000 => miliSec
     */
    private int getTime(String text) {
        // "1:01.31" gives 1*60000 + 1.31*1000 = 61310 ms. With a single part the result is 0. A
        // third part, as in "1:04:00", is ignored.
        String[] split = text.split(":");
        if(split.length < 2)
            return 0;

        // A bad minutes value counts as 0. A bad seconds value throws NumberFormatException from
        // parseFloat.
        return (int)(convertString2Int(split[0].trim()) * 60 * 1000 +
                convertString2Float(split[1].trim()) * 1000);

    }


    /**
     * Generate categories Animations for highlight text follow progress
     */
    private void createAnimators() {

        // time-line record
        int timeOne = startTime;
        float startRatio = 0, endRatio;
        ValueAnimator valueAnimator;

        // create new object for store intervals
        List<Float> intervals = new ArrayList<>();
        String arcText = "";

        textPaint = mRangedTextView.getPaint();
        textWidth = (int) textPaint.measureText(mTextValue);

        // convert all lyric to animation line by line
        while (currentCursor < mTextArray.length - 1) {
            // Each pass consumes one text element and the time that ends it. Text after the last
            // time tag gets no animator. Ratios accumulate, so each animator runs from where the
            // previous one stopped.
            endRatio = getRatioText(mTextArray[currentCursor]) + startRatio;
            valueAnimator = ValueAnimator.ofFloat(startRatio, endRatio);
            currentCursor++;

            // hold on time
            int segmentDuration = getTime(mTextArray[currentCursor]) - timeOne;

            // check interval for draw next indicator
            if(segmentDuration > THRESHOLD_INTERVAL) {
                // A segment longer than 600 ms closes the current arc and starts a new one. If
                // this happens on the first segment, an empty arc of width 0 is added.
                intervals.add(getRatioText(arcText));
                arcText = "";
            }
            arcText += mTextArray[currentCursor - 1];

            // A time tag earlier than the previous one gives a negative gap, which is clamped to
            // an instant step.
            valueAnimator.setDuration(segmentDuration >= 0 ? segmentDuration : 0);
            // The next segment is timed from this segment's end.
            timeOne = getTime(mTextArray[currentCursor]);

            currentCursor++;
            animators.add(valueAnimator);
            startRatio = endRatio;
        }

        // process and draw indicator for this line
        intervals.add(getRatioText(arcText));
        // The last arc covers the text collected since the final gap.
        mKaraokeIndicator.setIntervals(intervals);
        addView(mKaraokeIndicator);

        // update showing indicator if current fillInBlank is drawed
        mKaraokeIndicator.setVisibility(isShowIndicator ? VISIBLE:INVISIBLE);

    }

    /**
     * Get ration between text text paint and original textView
     * @param text text compared
     * @return ration value
     */
    private float getRatioText(String text) {
        // For empty text, textWidth is 0 and the ratio is NaN. textWidth is truncated to int, so
        // the full-text ratio can slightly exceed 1.
        return (float) (textPaint.measureText(text) * 1.0 / textWidth);
    }

    /*
     * Convert String to int value
     * Exception will return 0
     */
    private int convertString2Int(String text) {

        int value = 0;
        try {
            value = Integer.parseInt(text);

        } catch (Exception e) {
            value = 0;
        }
        return value;
    }

    /*
     * Convert String to float value
     */
    private Float convertString2Float(String text) {
        float value = 0;
        // Unlike convertString2Int, a parse failure here propagates to the caller.
        value = Float.parseFloat(text);
        return value;
    }

    /**
     * Call for convert DP unit to specific px
     * @param value
     * @return
     */
    private float convertDp2Px(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
    //endregion

    //region Animation Handler
    /**
     * Start animator on this fillInBlank
     */
    public void start() {
        // The animators play in sequence. This starts the first one, and each onAnimationEnd
        // starts the next.
        currentCursor = 0;
        for (ValueAnimator valueAnimator : animators) {
            valueAnimator.removeUpdateListener(listener);
            valueAnimator.removeListener(animatorListener);
            valueAnimator.addUpdateListener(listener);
            valueAnimator.addListener(animatorListener);
        }

        if (animators.size() == 0) return;
        animators.get(currentCursor).start();
    }

    /**
     * Remove Animator
     */
    public KaraokeLine remove() {

        currentCursor = 0;
        for (int i = 0; i < animators.size(); i++) {
            animators.get(i).removeAllUpdateListeners();
            animators.get(i).removeListener(animatorListener);
        }
        mRangedTextView.clearAnimation();
        mRangedTextView.setRange(0);

        // hide indicator
        showHideIndicator(false);

        return this;
    }

    /**
     * Custom for me to set range and show text
     */
    ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // set progress for this
            mRangedTextView.setRange((Float) animation.getAnimatedValue()).show();
        }
    };

    /**
     * Custom each onAnimationEnd event
     */
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Advances the chain. The last animator's end does nothing more.
            currentCursor++;
            if (currentCursor >= animators.size())
                return;
            animators.get(currentCursor).start();

        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    //endregion

    //region Show Hide karaokeIndicator Zone

    private boolean isShowIndicator = true; //Default value should true

    /**
     * Private indicator for public
     * @param isShowIndicator
     */
    public void showHideIndicator(boolean isShowIndicator) {
        // Before the first setText there is no indicator, so the flag stays unchanged.
        if(mKaraokeIndicator == null)
            return;
        this.isShowIndicator = isShowIndicator;
        mKaraokeIndicator.setVisibility(isShowIndicator ? VISIBLE : INVISIBLE);
    }

    //endregion

    //region Support Function
    /**
     * Set range background color
     * @param color
     */
    public KaraokeLine setRangedBackColor(int color) {
        mRangedTextView.setRangedBackColor(color);
        return this;
    }

    /**
     * Set normal fillInBlank color
     * @param color
     */
    public KaraokeLine setNormalColor(int color) {
        mRangedTextView.setNormalColor(color);
        return this;
    }

    /**
     * Set range text color
     * @param color
     */
    public KaraokeLine setRangedColor(int color) {
        mRangedTextView.setRangedColor(color);
        return this;
    }

    /**
     * Update Gravity for line
     * @param lineGarvity
     */
    public void setLineGravity(int lineGarvity) {

        // get rangText valuse params
        LayoutParams layoutParams = (LayoutParams) mRangedTextView.getLayoutParams();

        // reset all value
        layoutParams.addRule(ALIGN_PARENT_LEFT, 0);
        // Clear the other positioning rules so only the requested one applies. The text view's
        // layout params exist only after setText has added it.
        layoutParams.addRule(ALIGN_PARENT_RIGHT, 0);
        layoutParams.addRule(CENTER_IN_PARENT, 0);

        // set requested gravity rule
        layoutParams.addRule(lineGarvity, TRUE);

        // update new values
        mRangedTextView.setLayoutParams(layoutParams);

    }

    /**
     * get current value orginal
     */
    public String getTextOriginal() {
        // mTextValue is null until setText runs.
        return mTextValue ==null ? "":mTextValue;
    }


    //endregion
}
