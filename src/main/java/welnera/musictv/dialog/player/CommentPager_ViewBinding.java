/*
 * Binds CommentPager's empty-state text, comment list and input field to its inflated layout.
 * There are no click handlers, so unbind only clears the three fields, and it throws if called a
 * second time.
 */
package welnera.musictv.dialog.player;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class CommentPager_ViewBinding implements Unbinder {
    private CommentPager target;

    @UiThread
    public CommentPager_ViewBinding(CommentPager target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or its view has another type.
        target.tvNone = Utils.findRequiredViewAsType(source, R.id.tvNone, "field 'tvNone'", TextView.class);
        target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentPager target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNone = null;
        target.rcData = null;
        target.etComment = null;
    }
}
