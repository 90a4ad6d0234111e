/*
 * Profile editing screen. onResume fills the rows once from the application's current account.
 * Taps on a row open a two-option popup, a text popup or a date picker, and onItemSelected writes
 * the chosen value back into that row's TextView. The avatar path runs from camera or gallery
 * through startActivityForResult, then storeImage, then a 16:9 crop, and handleCrop keeps the
 * final bitmap. getChange copies the row texts into the account and getAvatar returns the cropped
 * bitmap, so callers read edits only after onResume has loaded the account. The isPhoto flag and
 * the popupEditText field tell onItemSelected which popup answered.
 */
package welnera.musictv.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.FacebookSdk;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.File;
import java.util.Calendar;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.fragment.callback.OnItemSelected;
import welnera.musictv.model.user.Account;
import welnera.musictv.utils.ImageProcess;
import welnera.musictv.utils.PicassoUtils;
import welnera.musictv.utils.Utils;
import welnera.musictv.utils.cropimage.Crop;

/**
 * Serves as the OnItemSelected listener for every popup it opens, so one callback must tell the
 * popups apart by the clicked view's id.
 */
public class EditProfileFragment extends BaseFragment implements OnItemSelected {


    @BindView(R.id.ivAvatar)
    CircularImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvID)
    TextView tvID;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvRegion)
    TextView tvRegion;
    @BindView(R.id.tvStt)
    TextView tvStt;
    @BindView(R.id.tvDOB)
    TextView tvDOB;

    /**
     * Cached by getInstance() and cleared in onDestroy only when it is this object, so destroying
     * a fragment made by newInstance() does not drop the cached one.
     */
    private static EditProfileFragment instance;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    public static final int PICK_FROM_CAMERA = 0;
    public static final int PICK_FROM_GALLERY = 1;
    /**
     * Tells onItemSelected whether the open two-option popup is the avatar source choice (true) or
     * the gender choice (false); onClicked sets it when it opens the popup.
     */
    private boolean isPhoto = true;
    private PopupSelectionTwoOptions popupSelectionTwoOptions;
    private PopupEditText popupEditText;
    private Account account;
    /**
     * Uri of the image last picked or captured; every camera or gallery result replaces it.
     */
    private Uri mImageCaptureUri;
    /**
     * Cropped, rotated and resized avatar; it stays null until a crop succeeds.
     */
    private Bitmap avatar;
    /**
     * Reset in onCreateView so that each fresh view is filled from the account once, on the next
     * onResume.
     */
    private boolean viewsFilled;

    /**
     * Builds a new fragment with an empty argument Bundle on each call; the result is not stored
     * in instance.
     */
    public static EditProfileFragment newInstance() {

        Bundle args = new Bundle();

        EditProfileFragment fragment = new EditProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the same fragment until it is destroyed, unlike newInstance().
     */
    public static EditProfileFragment getInstance() {
        if (instance == null) {
            instance = new EditProfileFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_frofile, container, false);
        ButterKnife.bind(this, view);
        viewsFilled = false;
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fields are filled from the account once per created view, so edits shown in the
        // views are kept when the screen resumes.
        account = Application.getInstance().getAccount();
        if (!viewsFilled) {
            viewsFilled = true;
            tvName.setText(account.getName());
            tvStt.setText(account.getMood());
            // Any gender value other than "M" shows as female.
            if (account.getGender().equals("M"))
                tvGender.setText(R.string.male);
            else tvGender.setText(R.string.female);
            tvID.setText(account.getUser_id());
            tvDOB.setText(account.getBirthday());
            // City "0" means no city. Any other value is a 1-based position in the cached city
            // list, so "3" reads element 2; a non-numeric value throws NumberFormatException.
            if (account.getCity().equals("0"))
                tvRegion.setText(getText(R.string.noneCity));
            else
                tvRegion.setText(Application.getInstance().getCities().get(Integer.parseInt(account.getCity()) - 1).getCity_name());

            String url = "";
            // Uses the Facebook profile picture URL when the account has no avatar of its own; the
            // blank portrait serves as both placeholder and error image.
            if (Utils.hasAvatar(account))
                url = account.getAvatar();
            else url = Utils.getFacebookPictureUrlNormal(account.getFacebook_id());
            PicassoUtils.with(getContext(), url, R.drawable.com_facebook_profile_picture_blank_portrait, R.drawable.com_facebook_profile_picture_blank_portrait, ivAvatar);
        }
        // A city held in Application overrides the region on every resume, even after the first
        // fill, until onBackPress clears it.
        if(Application.getInstance().getEditCity()!=null)
            tvRegion.setText(Application.getInstance().getEditCity().getCity_name());
    }

    /**
     * Let other screens push an edited name or status straight into its row.
     */
    public void setUpdateName(String name) {
        tvName.setText(name);
    }

    public void setUpdateStatus(String status) {
        tvStt.setText(status);
    }

    /**
     * rlID and rlRegion are bound here but have no case below, so clicks on them take no action in
     * this method.
     */
    @OnClick({R.id.rlAvatar, R.id.rlName, R.id.rlID, R.id.rlGender, R.id.rlRegion, R.id.rlStt, R.id.rlDOB})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.rlAvatar:
                // In onItemSelected the first option maps to the camera and the second to the
                // gallery.
                popupSelectionTwoOptions = PopupSelectionTwoOptions.getInstance("Chụp ảnh", "Chọn từ bộ sưu tập");
                popupSelectionTwoOptions.setOnItemSelected(this);
                popupSelectionTwoOptions.show(getFragmentManager(), null);
                isPhoto = true;
                break;
            case R.id.rlName:
                // Type 0 marks a name edit; onItemSelected reads the type back to choose which row
                // gets the text.
                popupEditText = PopupEditText.getInstance(tvName.getText().toString(), 0);
                popupEditText.show(getChildFragmentManager(), null);
                popupEditText.setOnItemSelected(this);
                break;
            case R.id.rlGender:
                popupSelectionTwoOptions = PopupSelectionTwoOptions.getInstance("Nam", "Nữ");
                popupSelectionTwoOptions.setOnItemSelected(this);
                popupSelectionTwoOptions.show(getChildFragmentManager(), null);
                isPhoto = false;
                break;
            case R.id.rlStt:
                // When the status still shows the default placeholder, the popup starts empty
                // instead of treating the placeholder as text.
                if (tvStt.getText().toString().equals(getString(R.string.defaultStatus)))
                    popupEditText = PopupEditText.getInstance("", 1);
                else
                    popupEditText = PopupEditText.getInstance(tvStt.getText().toString(), 1);
                popupEditText.show(getChildFragmentManager(), null);
                popupEditText.setOnItemSelected(this);
                break;
            case R.id.rlDOB:
                showDatePicker();
                break;

        }
    }

    // Date picker for the birthday, formatted as yyyy-MM-dd
    private void showDatePicker() {
        // The picker opens on today's date, not on the current birthday text.
        Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String month = "";
                // monthOfYear is 0-based, so it is incremented and zero-padded: monthOfYear 2
                // becomes "03", and dayOfMonth 5 becomes "05".
                if (monthOfYear + 1 >= 10)
                    month += (monthOfYear + 1);
                else month += "0" + (monthOfYear + 1);
                String date = year + "-" + (month) + "-";
                if (dayOfMonth >= 10)
                    date += dayOfMonth + "";
                else date += "0" + dayOfMonth;
                tvDOB.setText(date);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Clears the dialog window background so only the Holo picker panel shows.
        datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        datePickerDialog.show();
    }

    private void getImageCoverFromCamera() {
        PackageManager pm = getActivity().getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(pm) != null) {
                // When a camera app can handle the intent, a new MediaStore row is inserted and
                // passed as EXTRA_OUTPUT so the camera writes the full photo there.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, getContext().getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
            }
            // The camera is launched even if no activity resolves the intent; a missing handler
            // shows the camera-not-found message.
            try {
                startActivityForResult(intent, PICK_FROM_CAMERA);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getContext(), R.string.camera_not_found, Toast.LENGTH_SHORT).show();
            }
        } else
            Toast.makeText(getContext(), R.string.camera_not_found, Toast.LENGTH_SHORT).show();
    }

    private void getImageCoverFromGallery() {
        try {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(photoPickerIntent, PICK_FROM_GALLERY);
        } catch (Exception e) {
            Toast.makeText(getContext(), R.string.get_photo_gallery_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemSelected(Object item) {
        // The ids come from the two-option popup (rlFirstSelection, rlSecondSelection) and from
        // the text popup (tvOK).
        switch (((View) item).getId()) {
            case R.id.rlFirstSelection:
                // getChange matches the gender text set here case-insensitively as "nam".
                if (isPhoto)
                    getImageCoverFromCamera();
                else tvGender.setText("Nam");
                break;
            case R.id.rlSecondSelection:
                if (isPhoto)
                    getImageCoverFromGallery();
                else tvGender.setText("Nữ");
                break;
            case R.id.tvOK:
                // popupEditText is the popup opened most recently, so its type separates name (0)
                // from status.
                if (popupEditText.getType() == 0)
                    tvName.setText(popupEditText.getChange());
                else tvStt.setText(popupEditText.getChange());
                break;
        }
    }

    /**
     * Writes the row texts into the account loaded in onResume and returns that same object; a
     * call before onResume fails on a null account. "Nam" in any case, or the male string, becomes
     * "M" and everything else becomes "F"; location receives the region's display text.
     */
    public Account getChange() {
        account.setName(tvName.getText().toString());
        String gender = tvGender.getText().toString();
        account.setGender(gender.equalsIgnoreCase("nam") || gender.equals(getString(R.string.male)) ? "M" : "F");
        account.setBirthday(tvDOB.getText().toString());
        account.setLocation(tvRegion.getText().toString());
        account.setMood(tvStt.getText().toString());
        return account;
    }

    public Bitmap getAvatar() {
        return avatar;
    }

    //check Crop------------------------------------
    private void beginCrop(Uri source) {
        // Every crop writes to the same cache file, so a new crop replaces the previous one.
        Uri destination = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
        // The crop is started from the host activity and fixed at a 16:9 aspect.
        Crop.of(source, destination).withAspect(16, 9).start(getActivity());
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {
            // The cropped image is rotated by the orientation held in Application, then passed to
            // ResizeBitmap with 800 by 800 before it is shown and kept for getAvatar.
            Bitmap bitmap = ImageProcess.getBitmapFromUri(FacebookSdk.getApplicationContext(), Crop.getOutput(result));
            Bitmap image = ImageProcess.RotateBitmap(bitmap, Application.getInstance().getCurrentOrentication());
            bitmap = ImageProcess.ResizeBitmap(image, 800, 800);
            ivAvatar.setImageBitmap(bitmap);
            avatar = bitmap;
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(FacebookSdk.getApplicationContext(), Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gallery and camera results are rotated by their photo orientation and stored, then cropped
     * from the path ImageProcess.getUriImage() gives. The crop result comes back under
     * Crop.REQUEST_CROP.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any exception in the three branches ends in the get_photo_fail toast, for example null
        // data from the gallery or an empty image query.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == Activity.RESULT_OK && requestCode == PICK_FROM_GALLERY) {
                // The picked image is rotated by its own orientation and stored, and the stored
                // file, not the picked uri, goes to the crop.
                mImageCaptureUri = data.getData();
                Bitmap bitmap = ImageProcess.getBitmap(mImageCaptureUri, getContext().getContentResolver());
                bitmap = ImageProcess.RotateBitmap(bitmap, ImageProcess.getCameraPhotoOrientation(getContext(),
                        mImageCaptureUri, ImageProcess.getRealPathFromURI(getContext(), mImageCaptureUri)));
                ImageProcess.storeImage(bitmap, getContext());
                beginCrop(Uri.fromFile(new File(ImageProcess.getUriImage())));
            } else if (resultCode == Activity.RESULT_OK && requestCode == PICK_FROM_CAMERA) {
                Bitmap bitmap;
                // With EXTRA_OUTPUT set, data may be null or carry no uri; that case falls through
                // to the MediaStore lookup below.
                if (data != null) {
                    mImageCaptureUri = data.getData();
                } else {
                    mImageCaptureUri = null;
                }

                if (mImageCaptureUri != null) {
                    bitmap = ImageProcess.getBitmap(
                            mImageCaptureUri, getContext().getContentResolver());
                    bitmap = ImageProcess.RotateBitmap(bitmap, ImageProcess.getCameraPhotoOrientation(getContext(),
                            mImageCaptureUri, ImageProcess.getRealPathFromURI(getContext(), mImageCaptureUri)));
                } else {
                    // lấy ảnh lưu vào máy phòng trường hợp máy không tạo file ảnh trong intent
                    String[] projection = {
                            MediaStore.Images.ImageColumns.DATA
                    };

                    Cursor cursor;
                    String path =
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();
                    cursor = getContext().getContentResolver()
                            .query(Uri.parse(path), projection, null,
                                    null,
                                    MediaStore.Images.Media._ID + " ASC");
                    // A null cursor ends the method with no message.
                    if (cursor == null)
                        return;
                    String imgPath;
                    try {
                        // Rows are sorted by _ID, so the last row is the most recently inserted photo.
                        cursor.moveToLast();

                        final int column_index_data = cursor
                                .getColumnIndex(projection[0]);
                        // If the query returns no rows, moveToLast fails and this read throws,
                        // which the outer catch turns into the failure toast.
                        imgPath = cursor.getString(column_index_data);
                    } finally {
                        cursor.close();
                    }
                    // The found path is turned back into a content uri so that the same decode and
                    // rotate steps as the uri branch apply.
                    File file = new File(imgPath);
                    mImageCaptureUri = ImageProcess
                            .getImageContentUri(getContext(), file);
                    // lấy bitmap
                    bitmap = ImageProcess.getBitmap(
                            mImageCaptureUri, getContext().getContentResolver());
                    bitmap = ImageProcess.RotateBitmap(bitmap, ImageProcess.getCameraPhotoOrientation(getContext(),
                            mImageCaptureUri, ImageProcess.getRealPathFromURI(FacebookSdk.getApplicationContext(), mImageCaptureUri)));
                }
                // Both camera branches meet here and store the rotated bitmap before it is
                // cropped.
                ImageProcess.storeImage(bitmap, getContext());
                beginCrop(Uri.fromFile(new File(ImageProcess.getUriImage())));
            } else if (requestCode == Crop.REQUEST_CROP) {
                handleCrop(resultCode, data);
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), getResources().getString(R.string.get_photo_fail), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onBackPress() {
        // Clears the pending city so the next opening of this screen shows the account's own
        // region.
        Application.getInstance().setEditCity(null);
        return super.onBackPress();
    }
}
