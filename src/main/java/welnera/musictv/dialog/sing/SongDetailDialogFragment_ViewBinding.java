/*
 * Connects SongDetailDialogFragment's view fields and its click handler to the views of an
 * inflated layout, and can undo that link later. The constructor looks up each id under source,
 * casts the view to the field's type and assigns it on the target. Four of those views also get a
 * listener that forwards to target.onViewClicked. Those four are kept in fields so unbind can
 * clear the target's view fields and then detach their listeners.
 */
package welnera.musictv.dialog.sing;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import welnera.musictv.R;

public class SongDetailDialogFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which also marks the binding as cleared.
     */
    private SongDetailDialogFragment target;

    /**
     * Held only so unbind can remove the click listeners it set.
     */
    private View ivBackClickable;
    private View btnFavoriteClickable;
    private View btnSingClickable;
    private View rlSongClickable;

    @UiThread
    public SongDetailDialogFragment_ViewBinding(final SongDetailDialogFragment target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is missing under source; the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackClickable = view;
        // DebouncingOnClickListener ignores a click that comes right after another, so a quick
        // double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFavorite, "field 'btnFavorite' and method 'onViewClicked'");
        target.btnFavorite = Utils.castView(view, R.id.btnFavorite, "field 'btnFavorite'", ImageView.class);
        btnFavoriteClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views with no click handler are found and cast in a single call.
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
        target.ivSong = Utils.findRequiredViewAsType(source, R.id.ivSong, "field 'ivSong'", ImageView.class);
        target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tvSongName, "field 'tvSongName'", TextView.class);
        target.tvMemory = Utils.findRequiredViewAsType(source, R.id.tvMemory, "field 'tvMemory'", TextView.class);
        target.tvArtName = Utils.findRequiredViewAsType(source, R.id.tvArtName, "field 'tvArtName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnSing, "field 'btnSing' and method 'onViewClicked'");
        target.btnSing = Utils.castView(view, R.id.btnSing, "field 'btnSing'", TextView.class);
        btnSingClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlSong, "field 'rlSong' and method 'onViewClicked'");
        target.rlSong = Utils.castView(view, R.id.rlSong, "field 'rlSong'", RelativeLayout.class);
        rlSongClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tbSongHeader = Utils.findRequiredViewAsType(source, R.id.tbSongHeader, "field 'tbSongHeader'", TabLayout.class);
        // line0 is a plain View field, so no cast is needed.
        target.line0 = Utils.findRequiredView(source, R.id.line0, "field 'line0'");
        target.vpSong = Utils.findRequiredViewAsType(source, R.id.vpSong, "field 'vpSong'", ViewPager.class);
        target.tvNumberPlay = Utils.findRequiredViewAsType(source, R.id.tvNumberPlay, "field 'tvNumberPlay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SongDetailDialogFragment target = this.target;
        // A second unbind call fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.btnFavorite = null;
        target.rlHeader = null;
        target.ivSong = null;
        target.tvSongName = null;
        target.tvMemory = null;
        target.tvArtName = null;
        target.btnSing = null;
        target.rlSong = null;
        target.tbSongHeader = null;
        target.line0 = null;
        target.vpSong = null;
        target.tvNumberPlay = null;

        // Removing the listeners keeps the views from calling back into the fragment after it has
        // been unbound.
        ivBackClickable.setOnClickListener(null);
        ivBackClickable = null;
        btnFavoriteClickable.setOnClickListener(null);
        btnFavoriteClickable = null;
        btnSingClickable.setOnClickListener(null);
        btnSingClickable = null;
        rlSongClickable.setOnClickListener(null);
        rlSongClickable = null;
    }
}
