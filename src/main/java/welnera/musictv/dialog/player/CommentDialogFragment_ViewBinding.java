/*
 * Connects CommentDialogFragment's annotated view fields to its inflated comment layout and routes
 * the like, close and send clicks to onViewClicked. Each lookup must succeed or the constructor
 * throws, naming the field in the error. The title, list, input, container, empty-state text and
 * refresh layout are just looked up and cast. unbind clears every field and listener once; calling
 * it again throws, because the target reference is already null.
 */
package welnera.musictv.dialog.player;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class CommentDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null.
     */
    private CommentDialogFragment target;

    /**
     * The three clickable views, kept so unbind can remove their listeners after the fragment's
     * fields have been cleared.
     */
    private View view7f09009c;
    private View view7f09007a;
    private View view7f0900c7;

    @UiThread
    public CommentDialogFragment_ViewBinding(final CommentDialogFragment target, View source) {
        this.target = target;

        View view;
        target.tvRecordName = Utils.findRequiredViewAsType(source, R.id.tvRecordName, "field 'tvRecordName'", TextView.class);
        // findRequiredView is used instead of findRequiredViewAsType because the untyped view is
        // also needed for the click listener.
        view = Utils.findRequiredView(source, R.id.btnLike, "field 'btnLike' and method 'onViewClicked'");
        target.btnLike = Utils.castView(view, R.id.btnLike, "field 'btnLike'", ImageView.class);
        view7f09009c = view;
        // Debounced, so a quick double tap on like calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btnCloseComment, "field 'btnCloseComment' and method 'onViewClicked'");
        target.btnCloseComment = Utils.castView(view, R.id.btnCloseComment, "field 'btnCloseComment'", ImageView.class);
        view7f09007a = view;
        // Close routes to the same onViewClicked, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edComment = Utils.findRequiredViewAsType(source, R.id.edComment, "field 'edComment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnSendComment, "field 'btnSendComment' and method 'onViewClicked'");
        target.btnSendComment = Utils.castView(view, R.id.btnSendComment, "field 'btnSendComment'", TextView.class);
        view7f0900c7 = view;
        // Send also routes to onViewClicked, where doComment is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlComment = Utils.findRequiredViewAsType(source, R.id.rlComment, "field 'rlComment'", LinearLayout.class);
        target.tvNone = Utils.findRequiredViewAsType(source, R.id.tvNone, "field 'tvNone'", TextView.class);
        target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentDialogFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views of a destroyed layout.
        target.tvRecordName = null;
        target.btnLike = null;
        target.rcData = null;
        target.btnCloseComment = null;
        target.edComment = null;
        target.btnSendComment = null;
        target.rlComment = null;
        target.tvNone = null;
        target.swRefresh = null;

        // The listeners capture the target, so removing them breaks that link from the views.
        view7f09009c.setOnClickListener(null);
        view7f09009c = null;
        view7f09007a.setOnClickListener(null);
        view7f09007a = null;
        view7f0900c7.setOnClickListener(null);
        view7f0900c7 = null;
    }
}
