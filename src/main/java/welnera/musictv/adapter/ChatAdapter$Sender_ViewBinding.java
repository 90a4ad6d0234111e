/*
 * Looks up the avatar, text and avatar-background views of a sent-message chat row and stores them
 * in the Sender holder. unbind nulls all three fields and throws IllegalStateException when called
 * a second time.
 */
package welnera.musictv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;

import welnera.musictv.R;

public class ChatAdapter$Sender_ViewBinding implements Unbinder {
  private ChatAdapter.Sender target;

  @UiThread
  public ChatAdapter$Sender_ViewBinding(ChatAdapter.Sender target, View source) {
    this.target = target;

    // The ids match those in the Receiver binding, so both chat row layouts must define the same
    // three views.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircularImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.Sender target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields ensures repeated unbind calls are rejected.
    this.target = null;

    target.ivAvatar = null;
    target.tvContent = null;
    target.ivBackground = null;
  }
}
