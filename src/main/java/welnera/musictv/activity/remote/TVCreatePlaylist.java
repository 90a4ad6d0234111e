/*
 * Lets the user build a playlist cover image by taking a photo or picking one from the gallery,
 * then cropping it to 16:9 and showing it in ivAvatar. A click on the avatar opens a two-option
 * popup whose choice arrives in onItemSelected and starts the camera or gallery path. Each path
 * first checks permissions and otherwise asks for them, with onRequestPermissionsResult retrying.
 * Picker results in onActivityResult are rotated upright, saved through ImageProcess and sent to
 * the crop screen, whose result handleCrop turns into the displayed bitmap. The isPickerIdle flag
 * is shared by all of these steps and keeps two pickers from being launched at once.
 */
package welnera.musictv.activity.remote;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.activity.BaseActivity;
import welnera.musictv.fragment.PopupSelectionTwoOptions;
import welnera.musictv.fragment.callback.OnItemSelected;
import welnera.musictv.utils.ImageProcess;
import welnera.musictv.utils.PermissionsUtils;
import welnera.musictv.utils.Utils;
import welnera.musictv.utils.cropimage.Crop;

public class TVCreatePlaylist extends BaseActivity implements OnItemSelected {

    /**
     * Request codes tell results apart in onActivityResult, so they must differ from each other
     * and from Crop.REQUEST_CROP.
     */
    private static final int PICK_FROM_CAMERA = 325;
    private static final int PICK_FROM_FILE = 987;
    private static final int REQUEST_PERMISSION_MEDIA = 9;
    private static final int REQUEST_PERMISSION_CAMERA = 10;
    private static final int CROP_REQUEST = Crop.REQUEST_CROP;
    /**
     * Compared against the crop screen's result code, not a request code, in handleCrop.
     */
    private static final int CROP_RESULT_ERROR = 404;

    /**
     * Starts the screen with no extras; it begins with an empty form.
     */
    public static void start(Context context) {
        Intent mIntent = new Intent(context, TVCreatePlaylist.class);
        context.startActivity(mIntent);
    }

    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.edName)
    EditText edName;
    @BindView(R.id.edDes)
    EditText edDes;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Last image URI from the camera or gallery result; on the camera path it may instead come
     * from the newest media store row.
     */
    private Uri mImageCaptureUri;
    /**
     * Holds the cropped, rotated and resized cover; stays null until a crop succeeds.
     */
    private Bitmap photo = null;
    /**
     * Once cleared, neither picker starts again until a picker or permission result sets it back to true.
     */
    private boolean isPickerIdle = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_activity_create_playlist);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.ivBack, R.id.tvSave, R.id.ivAvatar, R.id.rlAboveRole})
    public void onClicked(View view) {
        // Dispatches by clicked view id; ids without a case fall through with no effect.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSave:
                break;
            case R.id.ivAvatar:
                showPopupAddPhoto();
                break;
        }
    }

    private void showPopupAddPhoto() {
        // The first option maps to rlFirstSelection and the second to rlSecondSelection in
        // onItemSelected, which starts camera and gallery respectively.
        PopupSelectionTwoOptions mPopupSelTwo = PopupSelectionTwoOptions.getInstance("Chụp ảnh", "Chọn từ bộ sưu tập");
        mPopupSelTwo.setOnItemSelected(this);
        mPopupSelTwo.show(getSupportFragmentManager(), null);
    }

    /*
     * Khởi tạo Camera
     * */
    private void getImageCoverFromCamera() {
        if (!isPickerIdle) {
            return;
        }
        // Cleared before the permission check, so a second tap while a permission dialog is open
        // returns early instead of asking again.
        isPickerIdle = false;
        if (PermissionsUtils.isCameraGranted() && PermissionsUtils.isStorageGranted()) {
            PackageManager pm = getPackageManager();
            // Every failure branch sets the flag back to true before returning, or no picker could
            // ever start again.
            if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                isPickerIdle = true;
                Utils.showMess(getString(R.string.camera_not_found));
                return;
            }
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraIntent.resolveActivity(pm) != null) {
                // An empty media store row is inserted and its content URI passed as EXTRA_OUTPUT,
                // so the camera app writes the full-size photo there instead of returning a
                // thumbnail.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
                startActivityForResult(cameraIntent, PICK_FROM_CAMERA);
            } else {
                isPickerIdle = true;
                Utils.showMess(getString(R.string.camera_not_found));
            }
        } else {
            // The flag stays false here; onRequestPermissionsResult decides whether to reset it
            // and retries this method.
            PermissionsUtils.activityRequestPermission(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_PERMISSION_CAMERA);
        }
    }

    /*Get Ảnh từ thư viện*/
    private void getImageCoverFromGallery() {
        if (!isPickerIdle) {
            return;
        }
        isPickerIdle = false;
        if (PermissionsUtils.isStorageGranted()) {
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, PICK_FROM_FILE);
            } catch (Exception e) {
                isPickerIdle = true;
                Utils.showMess(getString(R.string.get_photo_gallery_fail));
            }
        } else {
            PermissionsUtils.activityRequestPermission(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSION_MEDIA);

        }
    }

    /*
     * Starts cropping the image
     * */
    private void beginCrop(Uri source) {
        // Always the same cache file, so each crop overwrites the previous output.
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
        // The crop screen reports back through onActivityResult with Crop.REQUEST_CROP as the
        // request code.
        Crop.of(source, outputUri).withAspect(16, 9).start(TVCreatePlaylist.this);
    }

    /*
     * Callback Crop
     * */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            // The cropped image is rotated by the app's current orientation, then passed to
            // ResizeBitmap with an 800 by 800 bound before display.
            Bitmap bitmap = ImageProcess.getBitmapFromUri(getApplicationContext(), Crop.getOutput(result));
            photo = ImageProcess.RotateBitmap(bitmap, Application.getInstance().getCurrentOrentication());
            photo = ImageProcess.ResizeBitmap(photo, 800, 800);
            ivAvatar.setImageBitmap(photo);

        } else if (resultCode == CROP_RESULT_ERROR) {
            // A crop error carries a throwable in the result intent, and its message is shown to
            // the user.
            Toast.makeText(getApplicationContext(), Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent input) {
        if (requestCode == PICK_FROM_CAMERA || requestCode == PICK_FROM_FILE) {
            // Reset before the try and for any result code, so a cancelled or failing picker still
            // frees both pickers.
            isPickerIdle = true;
        }
        try {
            super.onActivityResult(requestCode, resultCode, input);
            // Gallery path: decode the image, read its rotation from the file's orientation data,
            // rotate, save through storeImage, then crop the saved file that getUriImage points
            // at; storeImage must run first.
            if (resultCode == RESULT_OK && requestCode == PICK_FROM_FILE) {
                mImageCaptureUri = input.getData();
                Bitmap bm = ImageProcess.getBitmap(mImageCaptureUri, getContentResolver());

                String path = ImageProcess.getRealPathFromURI(this, mImageCaptureUri);
                int angle = ImageProcess.getCameraPhotoOrientation(this, mImageCaptureUri, path);
                Bitmap rotate = ImageProcess.RotateBitmap(bm, angle);
                ImageProcess.storeImage(rotate, this);


                beginCrop(Uri.fromFile(new File(ImageProcess.getUriImage())));
            } else if (resultCode == RESULT_OK && requestCode == PICK_FROM_CAMERA) {
                Bitmap rotate;
                // With EXTRA_OUTPUT set, many camera apps return no intent or no data URI, so both
                // cases fall back to the media store query below.
                if (input != null) {

                    mImageCaptureUri = input.getData();
                } else {

                    mImageCaptureUri = null;
                }
                if (mImageCaptureUri != null) {

                    Bitmap bm = ImageProcess.getBitmap(mImageCaptureUri, getContentResolver());
                    String path = ImageProcess.getRealPathFromURI(this, mImageCaptureUri);
                    int angle = ImageProcess.getCameraPhotoOrientation(this, mImageCaptureUri, path);
                    rotate = ImageProcess.RotateBitmap(bm, angle);
                } else {
                    // No URI returned: take the most recent image in the media store
                    String[] projection = new String[]{
                            MediaStore.Images.ImageColumns.DATA
                    };
                    // Rows are sorted by _ID, so moveToLast reaches the most recently inserted
                    // image.
                    final Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media._ID + " ASC");
                    if (cursor == null)
                        return;
                    String imageLocation;
                    try {
                        // On an empty table moveToLast fails and getString throws; the outer catch
                        // turns that into the failure toast.
                        cursor.moveToLast();
                        int column_index_data = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        imageLocation = cursor.getString(column_index_data);
                    } finally {
                        cursor.close();
                    }
                    // The file path is turned back into a content URI so decoding and orientation
                    // use the same calls as the other branch.
                    Uri imageUri = ImageProcess.getImageContentUri(this, new File(imageLocation));
                    mImageCaptureUri = imageUri;
                    Bitmap bm = ImageProcess.getBitmap(imageUri, getContentResolver());
                    String path = ImageProcess.getRealPathFromURI(getApplicationContext(), imageUri);
                    int angle = ImageProcess.getCameraPhotoOrientation(this, imageUri, path);
                    rotate = ImageProcess.RotateBitmap(bm, angle);
                }
                ImageProcess.storeImage(rotate, this);
                beginCrop(Uri.fromFile(new File(ImageProcess.getUriImage())));
            } else if (requestCode == CROP_REQUEST) {
                handleCrop(resultCode, input);
            }
        } catch (Exception e) {
            // Any exception from decoding, rotating, storing or cropping ends in one generic
            // failure message.
            Toast.makeText(this, getResources().getString(R.string.get_photo_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case REQUEST_PERMISSION_MEDIA:


                // isPickerIdle is reset only when the permission is granted. After a denial, the
                // retry below returns at once.
                if (PermissionsUtils.isStorageGranted()) {
                    isPickerIdle = true;
                }
                // When permission was granted, the flag is true again and the retry launches the
                // gallery; otherwise the retry returns at once.
                getImageCoverFromGallery();
                break;
            case REQUEST_PERMISSION_CAMERA:
                // The camera path needs both camera and storage grants, matching the check in
                // getImageCoverFromCamera.
                if (PermissionsUtils.isCameraGranted() && PermissionsUtils.isStorageGranted()) {
                    isPickerIdle = true;
                }
                getImageCoverFromCamera();

                break;
        }
    }

    @Override
    public void onItemSelected(Object object) {
        // The popup passes the tapped option's view, so object must be a View or the cast throws.
        int id = ((View) object).getId();
        switch (id) {
            case R.id.rlFirstSelection:
                getImageCoverFromCamera();
                break;
            case R.id.rlSecondSelection:
                getImageCoverFromGallery();
                break;
        }
    }

}
