package welnera.musictv.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Sends clicks on the join button (id 2131296410, R.id.btnJoin as public.xml pins it) to
 * target.onClick. The id is written as a number because the annotation names it so.
 */
public class JoinActivity_ViewBinding implements Unbinder {
  private JoinActivity target;

  private View view2131296410;

  @UiThread
  public JoinActivity_ViewBinding(JoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinActivity_ViewBinding(final JoinActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131296410, "method 'onClick'");
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296410.setOnClickListener(null);
    view2131296410 = null;
  }
}
