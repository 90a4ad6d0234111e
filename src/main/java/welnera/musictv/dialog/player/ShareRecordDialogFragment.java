/*
 * Lets the user add a note, pick public or private, optionally attach a photo cropped to 16:9, and
 * then upload a record with its audio and video paths. newInstance puts the record and paths into
 * the arguments, and onViewCreated reads them back and builds the two choice popups. For a photo,
 * a tap on btnImage checks permissions, shows the camera/gallery popup and hands off to the camera
 * interactor, whose results come back through onActivityResult into onPhotos. For the upload,
 * doUpload sends everything through DownloadManager. On success, the OK popup reports FINISH to
 * onActionListener; on failure, OK retries.
 */
package welnera.musictv.dialog.player;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import welnera.musictv.R;
import welnera.musictv.adapter.StringAdapter;
import welnera.musictv.adapter.callback.OnActionListener;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.dialog.StringPopupFragment;
import welnera.musictv.dialog.message.MessageDialogPopupFragment;
import welnera.musictv.dialog.message.PopupMessageOKDialogFragment;
import welnera.musictv.model.song.Record;
import welnera.musictv.request.DownloadManager;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.request.model.DataResponse;

import vn.rallerel.dc.velsanix.interactor.CameraInteractor;
import vn.rallerel.dc.velsanix.interactor.impl.CameraInteractorImpl;
import vn.rallerel.dc.velsanix.utils.ImageProcess;
import vn.rallerel.dc.velsanix.utils.PermissionsUtils;

public class ShareRecordDialogFragment extends BaseDialogFragment implements CameraInteractorImpl.OnPhotoListener {

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.edNote)
    EditText edNote;
    @BindView(R.id.imageGround)
    ImageView imageGround;
    @BindView(R.id.btnImage)
    ImageView btnImage;
    @BindView(R.id.btnUpload)
    TextView btnUpload;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.btnChoosePrivacy)
    TextView btnChoosePrivacy;

    /**
     * Both popups are built in onViewCreated, so they are null until the view exists.
     */
    private StringPopupFragment mPravicyChoosePopup;
    private StringPopupFragment mPhotoChoosePopup;

    private OnActionListener onActionListener;

    /**
     * Returns this so it can be chained after newInstance. It must be set before an upload
     * succeeds, because onRecordUpdateSuccess calls it directly.
     */
    public ShareRecordDialogFragment setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    /**
     * FINISH is the code sent to onActionListener once the success popup is acknowledged.
     */
    public static final int DISMISS = 1002, FINISH = 1001;
    /**
     * Request codes that onPhotos switches on. AVATAR_CHOOSER marks a raw camera or gallery pick,
     * and PHOTO_CROP marks the cropped result.
     */
    private static final int AVATAR_CHOOSER = 1024;

    private static final int PHOTO_CROP = 2048;

    /**
     * Argument keys shared by newInstance and onViewCreated.
     */
    private static final String RECORD = "record", VOCAL = "vocal", VIDEO = "video";

    /**
     * The fragment must be created here, because onViewCreated reads the record from these
     * arguments without checking it.
     */
    public static ShareRecordDialogFragment newInstance(String vocal, String videoPath, Record currentRecord) {
        Bundle args = new Bundle();
        args.putParcelable(RECORD, currentRecord);
        args.putString(VOCAL, vocal);
        args.putString(VIDEO, videoPath);
        ShareRecordDialogFragment fragment = new ShareRecordDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogThemeFromRight);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: onPhotoChooser maps index 0 to the camera and index 1 to the gallery.
        ArrayList<String> photos = new ArrayList<String>() {{
            add(getString(R.string.chooese_camera));//0
            add(getString(R.string.chooese_gallery));//1
        }};

        // the chosen index is stored as the record status
        ArrayList<String> pravicies = new ArrayList<String>() {{
            // Public is listed first, so index 0 agrees with the default status "0" set below.
            add(getString(R.string.chooese_public));
            add(getString(R.string.chooese_private));
        }};

        mCurrentRecord = getArguments().getParcelable(RECORD);
        // The status is reset to public each time the view is created, so the button text and the
        // record agree.
        mCurrentRecord.setStatus("0");
        btnChoosePrivacy.setText(R.string.chooese_public);
        audioPath = getArguments().getString(VOCAL);
        videoPath = getArguments().getString(VIDEO);

        // The interactor exists only after the view is created; choosePhoto results and
        // onActivityResult depend on it.
        mCameraInteractor = new CameraInteractorImpl(getContext(), this);
        mPhotoChoosePopup = StringPopupFragment.newInstance(getString(R.string.title_photo_choose), photos).setOnStringChooserListener(onPhotoChooser);
        mPravicyChoosePopup = StringPopupFragment.newInstance(getString(R.string.title_pravicy_choose), pravicies).setOnStringChooserListener(onPravicyChooser);
    }

    /**
     * The status is the list position as a string, so choosing private (index 1) stores "1".
     */
    private StringAdapter.OnStringChooserListener onPravicyChooser = new StringAdapter.OnStringChooserListener() {
        @Override
        public void onStringChoose(String name, int position) {
            btnChoosePrivacy.setText(name);
            mCurrentRecord.setStatus("" + position);
        }
    };

    private StringAdapter.OnStringChooserListener onPhotoChooser = new StringAdapter.OnStringChooserListener() {
        @Override
        public void onStringChoose(String name, int position) {
            // Positions other than 0 and 1 do nothing.
            switch (position) {
                case 0:
                    mCameraInteractor.getPhotosFromCamera(AVATAR_CHOOSER);
                    break;
                case 1:
                    mCameraInteractor.getPhotosFromGallery(AVATAR_CHOOSER);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_share_record;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Committing while allowing state loss avoids an exception if the state is already saved,
        // but then the dialog may not come back after a restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The chooser is shown only when all three permissions are held; otherwise permissions are
     * requested and the flow resumes in onRequestPermissionsResult.
     */
    private void choosePhoto() {
        if (isAllGrand()) {
            mPhotoChoosePopup.show(getChildFragmentManager(), null);
        } else {
            // All three permissions are requested together, even if some are already granted.
            // This request code is the one onRequestPermissionsResult checks.
            PermissionsUtils.requestPermission(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PermissionsUtils.MUSICTV_PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PermissionsUtils.MUSICTV_PERMISSION_REQUEST_CODE) {
            // All three are checked again rather than reading grantResults. If any is still
            // denied, the user is sent to the app settings instead of being asked again.
            if (isAllGrand()) {
                choosePhoto();
            } else {
                PermissionsUtils.startSettingPermissions(this);
            }
        }
    }

    /**
     * Stays null until a crop finishes; doUpload passes it either way, so uploading without a
     * photo is allowed.
     */
    private Uri mDataAttach;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that arrives after the activity is gone is dropped before it reaches the
        // interactor.
        if (!isActivityAlive())
            return;
        // The interactor decodes the result and calls back onPhotos with the matching request
        // code.
        mCameraInteractor.onResultListener(requestCode, resultCode, data);
    }

    private boolean isAllGrand() {
        return PermissionsUtils.isPermissionGranted(Manifest.permission.CAMERA)
                && PermissionsUtils.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && PermissionsUtils.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @OnClick({R.id.btnBack, R.id.btnImage, R.id.btnUpload, R.id.btnChoosePrivacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                dismiss();
                break;

            case R.id.btnImage:
                choosePhoto();
                break;
            case R.id.btnUpload:
                doUpload();
                break;
            case R.id.btnChoosePrivacy:
                showChoosePrivacy();
                break;
        }
    }

    private void showChoosePrivacy() {
        mPravicyChoosePopup.show(getChildFragmentManager(), null);
    }

    /**
     * The popup's action value is ignored; any acknowledgement reports FINISH.
     */
    private OnActionListener onRecordUpdateSuccess = action -> onActionListener.onAction(FINISH);

    /**
     * Only OK retries, resending the current note, privacy and photo. Any other action leaves the
     * dialog open and unchanged.
     */
    private OnActionListener onRecordUpdateFail = action -> {
        if (action == MessageDialogPopupFragment.OK)
            doUpload();
    };

    private CameraInteractor mCameraInteractor;
    private String audioPath, videoPath;
    private Record mCurrentRecord;

    private void doUpload() {
        // The note is trimmed, so a note made only of spaces is sent as an empty string.
        mCurrentRecord.setRecord_note(edNote.getText().toString().trim());

        showProgressbar(R.string.prg_uploading_record);
        DownloadManager.newInstance().uploadRecord(mCurrentRecord, audioPath, videoPath, mDataAttach, new OnResponseListener<DataResponse<String>>() {
            @Override
            public void onSuccess(DataResponse<String> data) {
                // Both callbacks return early if the fragment has been detached, because getString
                // and getChildFragmentManager need an attached fragment.
                if (isDetach())
                    return;
                hideProgressbar();
                PopupMessageOKDialogFragment
                        .newInstance(getString(R.string.msg_upload_record_success))
                        .setOnActionListener(onRecordUpdateSuccess)
                        .show(getChildFragmentManager(), null);
            }

            @Override
            public void onFail(String error) {
                if (isDetach())
                    return;
                hideProgressbar();
                MessageDialogPopupFragment
                        .newInstance(getString(R.string.msg_upload_record_fail), true)
                        .setOnActionListener(onRecordUpdateFail)
                        .show(getChildFragmentManager(), null);
            }
        });
    }

    @Override
    public void onPhotos(int code, Uri uri) {
        // A null uri (for example a cancelled pick) is ignored, and any previous attachment is
        // kept.
        if (uri == null)
            return;

        switch (code) {
            case AVATAR_CHOOSER:
                // The raw pick is cropped to a 16:9 ratio, and the cropped image comes back here
                // under PHOTO_CROP.
                mCameraInteractor.beginCrop(PHOTO_CROP, uri, 16, 9);
                break;
            case PHOTO_CROP:
                mDataAttach = uri;
                // The cropped image replaces the button icon as a preview and becomes the
                // attachment for the next upload.
                btnImage.setImageBitmap(ImageProcess.getBitmapFromUri(getContext(), mDataAttach));
                break;
        }
    }
}
