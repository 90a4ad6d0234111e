package vn.rallerel.dc.velsanix.interactor;

import android.content.Intent;
import android.net.Uri;

/**
 * Takes a photo with the camera or picks one from the gallery, and crops it. Each step's result
 * comes back to the host's onActivityResult, which hands it to onResultListener; the photo is
 * then passed on under the request code that started the step.
 */
public interface CameraInteractor {
    void getPhotosFromCamera(int requestCode);

    void getPhotosFromGallery(int requestCode);

    void beginCrop(int requestCode, Uri source);

    void beginCrop(int requestCode, Uri source, int aspectX, int aspectY);

    void onResultListener(int requestCode, int resultCode, Intent data);
}
