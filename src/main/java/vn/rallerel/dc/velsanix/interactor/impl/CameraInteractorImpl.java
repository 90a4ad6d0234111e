package vn.rallerel.dc.velsanix.interactor.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import vn.rallerel.dc.velsanix.interactor.CameraInteractor;
import welnera.musictv.utils.AppLog;
import welnera.musictv.utils.FileUtils;
import welnera.musictv.utils.cropimage.Crop;

/**
 * Camera, gallery and crop steps started from a fragment, whose onActivityResult hands each
 * result to onResultListener. Every photo reaches the listener as a file:// URI of a copy in the
 * app's cache, so it can be read as a file (uploads do so).
 */
public class CameraInteractorImpl implements CameraInteractor {
    private static final String PHOTO_FOLDER = "photos";

    public interface OnPhotoListener {
        void onPhotos(int requestCode, Uri uri);
    }

    private final Context context;
    private final Fragment fragment;
    private final OnPhotoListener listener;
    /**
     * Request code of each step started and not yet answered, with the file its photo goes to.
     */
    private final SparseArray<File> pendingFiles = new SparseArray<>();

    public <T extends Fragment & OnPhotoListener> CameraInteractorImpl(Context context, T fragment) {
        this.context = context.getApplicationContext();
        this.fragment = fragment;
        this.listener = fragment;
    }

    @Override
    public void getPhotosFromCamera(int requestCode) {
        File file = newPhotoFile(requestCode);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getContentUri(context, file))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        pendingFiles.put(requestCode, file);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void getPhotosFromGallery(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pendingFiles.put(requestCode, newPhotoFile(requestCode));
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void beginCrop(int requestCode, Uri source) {
        beginCrop(requestCode, source, 0, 0);
    }

    @Override
    public void beginCrop(int requestCode, Uri source, int aspectX, int aspectY) {
        File file = newPhotoFile(requestCode);
        Crop crop = Crop.of(source, Uri.fromFile(file));
        if (aspectX > 0 && aspectY > 0) {
            crop.withAspect(aspectX, aspectY);
        }
        pendingFiles.put(requestCode, file);
        crop.start(fragment, requestCode);
    }

    /**
     * Results of requests this interactor did not start are ignored, as are cancelled ones.
     */
    @Override
    public void onResultListener(int requestCode, int resultCode, Intent data) {
        File file = pendingFiles.get(requestCode);
        if (file == null) {
            return;
        }
        pendingFiles.remove(requestCode);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A gallery pick answers with the picked image's URI; it is copied to the step's file.
        if (!file.exists() && data != null && data.getData() != null) {
            try (InputStream in = context.getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                FileUtils.copy(in, out);
            } catch (IOException | NullPointerException | SecurityException e) {
                AppLog.e(CameraInteractorImpl.class, e.toString());
                return;
            }
        }
        listener.onPhotos(requestCode, file.exists() ? Uri.fromFile(file) : null);
    }

    private File newPhotoFile(int requestCode) {
        File folder = new File(context.getCacheDir(), PHOTO_FOLDER);
        folder.mkdirs();
        return new File(folder, "photo_" + requestCode + "_" + System.currentTimeMillis() + ".jpg");
    }
}
