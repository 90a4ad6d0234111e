/*
 * EMOTIONS is filled once in the static initializer and never changed here. getEmotions hands out
 * that same list, and getSmiledText scans the text for each code in list order, laying an
 * ImageSpan of the code's drawable over every match.
 */
package welnera.musictv.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.model.dsp.EmojiSmile;

/**
 * Emoji in comments and chat: the text keeps a short code such as ":)", and getSmiledText shows
 * each code as its picture.
 */
public class SmileUtils {
    private static final int EMOJI_SIZE_DP = 20;

    /**
     * getEmotions returns this list itself, not a copy, so a caller that changes it changes what
     * getSmiledText matches.
     */
    private static final List<EmojiSmile> EMOTIONS = new ArrayList<>();

    static {
        EMOTIONS.add(new EmojiSmile(":)", R.drawable.emoji_smile));
        EMOTIONS.add(new EmojiSmile(":D", R.drawable.emoji_laugh));
        EMOTIONS.add(new EmojiSmile(":(", R.drawable.emoji_sad));
        EMOTIONS.add(new EmojiSmile(";)", R.drawable.emoji_wink));
        EMOTIONS.add(new EmojiSmile(":P", R.drawable.emoji_tongue));
        EMOTIONS.add(new EmojiSmile("<3", R.drawable.emoji_heart));
        EMOTIONS.add(new EmojiSmile(":O", R.drawable.emoji_surprise));
        EMOTIONS.add(new EmojiSmile(":*", R.drawable.emoji_kiss));
    }

    public static List<EmojiSmile> getEmotions() {
        return EMOTIONS;
    }

    /**
     * The text with every emoji code in it drawn as its picture. Null text gives "".
     */
    public static Spannable getSmiledText(Context context, String text) {
        Spannable spannable = new SpannableString(text == null ? "" : text);
        String content = spannable.toString();
        // Converts 20 dp to pixels for the current screen; at a density of 2.0 each picture is 40
        // by 40 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EMOJI_SIZE_DP,
                context.getResources().getDisplayMetrics());
        for (EmojiSmile emotion : EMOTIONS) {
            String code = emotion.getSmile();
            // Matches are found in the unchanged string, and the next search starts after the end
            // of each match, so "<3<3" gets two spans, at 0 and at 2.
            int start = content.indexOf(code);
            while (start >= 0) {
                // A fresh Drawable per match, since each span sets its own bounds; when the
                // resource gives null, that code stays as plain text.
                Drawable drawable = ContextCompat.getDrawable(context, emotion.getDrawable());
                if (drawable != null) {
                    drawable.setBounds(0, 0, size, size);
                    // ALIGN_BOTTOM sits the picture on the bottom of the line; EXCLUSIVE_EXCLUSIVE
                    // keeps text inserted at either edge out of the span.
                    spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start,
                            start + code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start = content.indexOf(code, start + code.length());
            }
        }
        return spannable;
    }
}
