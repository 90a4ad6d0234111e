/*
 * Shows one image in a dialog with a title and a back button, where the image URL is passed in the
 * fragment arguments. newInstance stores the URL under a fixed key, and showPhoto reads it back
 * once the view exists, using a placeholder drawable for the image. show adds the fragment through
 * its own transaction instead of calling the framework show.
 */
package welnera.musictv.dialog.profile;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import welnera.musictv.R;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.utils.PicassoUtils;

public class PhotoPreviewDialogFragment extends BaseDialogFragment {
    @BindView(R.id.btnBack) ImageView btnBack;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.header) RelativeLayout header;
    @BindView(R.id.ivContent) ImageView ivContent;
    /**
     * Argument key shared by newInstance and showPhoto, so both must use it.
     */
    private static final String URL = "photopreview.url";

    public PhotoPreviewDialogFragment() {
        // Required empty public constructor
    }

    public static PhotoPreviewDialogFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(URL, url);

        PhotoPreviewDialogFragment fragment = new PhotoPreviewDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // make transition
        setStyle(STYLE_NO_TITLE, R.style.DialogThemeFromRight);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_user_photos;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvTitle.setText(R.string.photo_show_title);

        showPhoto();
    }

    private void showPhoto() {
        // Depends on the arguments set by newInstance. A fragment built with the bare constructor
        // has no arguments to read here.
        PicassoUtils.with(getContext(), getArguments().getString(URL), R.drawable.no_thumb, R.drawable.no_thumb, ivContent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if(isInstateShow()) return;
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state, where a plain commit would throw. The added fragment may then be missing if that
        // state is restored.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        dismiss();
    }
}
