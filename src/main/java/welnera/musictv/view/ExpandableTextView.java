/*
 * Shows a text either cut to its first three lines or at full length, and keeps that choice per
 * list position in a SparseBooleanArray shared with the caller, so a recycled row shows the state
 * its position last had. onFinishInflate finds the text and the optional toggle; setText binds a
 * position and reads its stored state; each change goes through setCollapsed, which records the
 * state, applies it and then tells the listener.
 */
package welnera.musictv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import welnera.musictv.R;

/**
 * A text that shows its first lines collapsed and all of them expanded. Its layout holds the text
 * as the child R.id.expandable_text and, optionally, a toggle button R.id.expand_collapse. The
 * expanded state of each list position is kept in the SparseBooleanArray given to setText.
 */
public class ExpandableTextView extends LinearLayout {
    private static final int COLLAPSED_LINES = 3;

    private TextView mTextView;
    private View mButton;
    /**
     * Starts collapsed, so a view inflated before any setText shows at most three lines.
     */
    private boolean isCollapsed = true;
    private SparseBooleanArray mCollapsedStatus;
    private int mPosition;
    private OnExpandStateChangeListener mListener;

    public ExpandableTextView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTextView = findViewById(R.id.expandable_text);
        mButton = findViewById(R.id.expand_collapse);
        if (mButton != null) {
            // The button flips the current state; without a button only expand() and collapse()
            // change it.
            mButton.setOnClickListener(v -> setCollapsed(!isCollapsed));
        }
        // Applies the default state once the children exist; before inflation applyState returns
        // early because mTextView is still null.
        applyState();
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        mListener = listener;
    }

    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        mCollapsedStatus = collapsedStatus;
        mPosition = position;
        // A position never toggled reads as collapsed (the default true); setText must come after
        // inflation, since mTextView is used directly.
        isCollapsed = collapsedStatus.get(position, true);
        mTextView.setText(text);
        applyState();
    }

    public CharSequence getText() {
        return mTextView == null ? "" : mTextView.getText();
    }

    public void expand() {
        setCollapsed(false);
    }

    public void collapse() {
        setCollapsed(true);
    }

    private void setCollapsed(boolean collapsed) {
        isCollapsed = collapsed;
        // Before setText there is no array, so the state lives only in this view.
        if (mCollapsedStatus != null) {
            mCollapsedStatus.put(mPosition, collapsed);
        }
        applyState();
        if (mListener != null) {
            // The listener is told whether the text is now expanded, the inverse of collapsed.
            mListener.onExpandStateChanged(mTextView, !collapsed);
        }
    }

    private void applyState() {
        if (mTextView == null) {
            return;
        }
        // Integer.MAX_VALUE removes the line limit when expanded.
        mTextView.setMaxLines(isCollapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        if (mButton != null) {
            // The toggle is turned 180 degrees while expanded and back to 0 when collapsed.
            mButton.setRotation(isCollapsed ? 0 : 180);
        }
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }
}
