/*
 * Dialog for following users. It holds two sets of name, avatar and follow-button fields. View
 * creation is handed to BaseDialogFragment using the layout id returned by getLayoutID. In
 * onDestroyView, the unbinder field is released only when it is non-null.
 */
package welnera.musictv.dialog.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.Unbinder;

import com.mikhaellopez.circularimageview.CircularImageView;

import welnera.musictv.R;
import welnera.musictv.dialog.BaseDialogFragment;

public class FollowUserDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tvName2)
    TextView tvName2;
    @BindView(R.id.ivAvatar2)
    CircularImageView ivAvatar2;
    @BindView(R.id.btnFollow2)
    TextView btnFollow2;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivAvatar)
    CircularImageView ivAvatar;
    @BindView(R.id.btnFollow)
    TextView btnFollow;
    Unbinder unbinder;

    public FollowUserDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check keeps onDestroyView from failing when no unbinder was stored in this
        // field.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected int getLayoutID() {
        // Supplies the layout that the base class inflates in onCreateView.
        return R.layout.dialog_follow_user;
    }
}
