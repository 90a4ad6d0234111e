/*
 * Shows one photo as a full-screen page. The adapter calls setGallery before the view is made, and
 * onViewCreated loads the photo's URL, built by Utils.getUrlImage, into ivPhoto through
 * PicassoUtils.
 */
package welnera.musictv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import welnera.musictv.R;
import welnera.musictv.model.user.Gallery;
import welnera.musictv.utils.PicassoUtils;
import welnera.musictv.utils.Utils;

/**
 * One full-screen photo of ActivityFullPhoto's pager.
 */
public class FullPhotoFragment extends BaseFragment {
    /**
     * Held only in this field, so a fragment recreated from saved state has none and shows the
     * bare layout.
     */
    private Gallery gallery;

    public void setGallery(Gallery gallery) {
        this.gallery = gallery;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_full_photo, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The gallery is handed over by the adapter, not kept in the arguments.
        if (gallery == null) {
            return;
        }
        ImageView ivPhoto = view.findViewById(R.id.ivPhoto);
        // The same no_thumb drawable serves as both the placeholder and the error image.
        PicassoUtils.with(getContext(), Utils.getUrlImage(gallery.getPhoto()), R.drawable.no_thumb, R.drawable.no_thumb, ivPhoto);
    }
}
