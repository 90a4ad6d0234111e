/*
 * Dialog for editing the signed-in account's profile. onViewCreated fills the rows from the
 * application's account and builds the date picker, photo popup and camera helper that the click
 * handlers use later. Name and status edits come back from DialogEditValue child dialogs, gender
 * from a string popup, birthday from the date picker, and the avatar from camera or gallery
 * followed by a crop. Each result only updates a text view or a field. On OK, doUpdate reads those
 * back into the account and sends it, with any cropped image, through UserRequest. A static flag
 * keeps more than one instance from being shown at once.
 */
package welnera.musictv.dialog.profile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.Calendar;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.StringAdapter;
import welnera.musictv.adapter.callback.OnActionListener;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.dialog.StringPopupFragment;
import welnera.musictv.dialog.survey.SurveyDialogFragment;
import welnera.musictv.model.user.Account;
import welnera.musictv.request.UserRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.utils.PicassoUtils;
import welnera.musictv.utils.Utils;

import vn.rallerel.dc.velsanix.interactor.CameraInteractor;
import vn.rallerel.dc.velsanix.interactor.DatePickerInteractor;
import vn.rallerel.dc.velsanix.interactor.impl.CameraInteractorImpl;
import vn.rallerel.dc.velsanix.interactor.impl.DateInteractorImpl;
import vn.rallerel.dc.velsanix.utils.ImageProcess;
import vn.rallerel.dc.velsanix.utils.PermissionsUtils;

public class EditProfileDialogFragment extends BaseDialogFragment implements CameraInteractorImpl.OnPhotoListener {

    @BindView(R.id.btnFavorites)
    TextView btnFavorites;
    @BindView(R.id.ivAvatar)
    CircularImageView ivAvatar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlAvatar)
    RelativeLayout rlAvatar;
    @BindView(R.id.ivToRight)
    ImageView ivToRight;
    @BindView(R.id.rlID)
    RelativeLayout rlID;
    @BindView(R.id.rlRegion)
    RelativeLayout rlRegion;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvOK)
    TextView tvOK;
    @BindView(R.id.rlName)
    RelativeLayout rlName;
    @BindView(R.id.ivr1)
    ImageView ivr1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivr2)
    ImageView ivr2;
    @BindView(R.id.tvID)
    TextView tvID;
    @BindView(R.id.ivr3)
    ImageView ivr3;
    @BindView(R.id.rlStt)
    RelativeLayout rlStt;
    @BindView(R.id.ivr4)
    ImageView ivr4;
    @BindView(R.id.tvStt)
    TextView tvStt;
    @BindView(R.id.ivr5)
    ImageView ivr5;
    @BindView(R.id.tvRegion)
    TextView tvRegion;
    @BindView(R.id.rlPassword)
    RelativeLayout rlPassword;
    @BindView(R.id.ivr6)
    ImageView ivr6;
    @BindView(R.id.rlDOB)
    RelativeLayout rlDOB;
    @BindView(R.id.tvDOB)
    TextView tvDOB;
    @BindView(R.id.ivr8)
    ImageView ivr8;
    @BindView(R.id.rlGender)
    RelativeLayout rlGender;
    @BindView(R.id.tvGender)
    TextView tvGender;

    /**
     * Returns this so it can be chained after newInstance. The listener is only called with
     * RESULT_OK after a successful update.
     */
    public EditProfileDialogFragment setOnItemSelectedListener(OnActionListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }

    private SurveyDialogFragment mSurveyDialogFragment;

    private OnActionListener onItemSelectedListener;

    /**
     * Static, so it is shared by every instance: while any one is showing, show on any instance is
     * ignored until onDismiss clears it.
     */
    private static boolean isShowed = false;

    /**
     * Request codes that separate the pick step from the crop step when results reach onPhotos.
     */
    private static final int AVATAR_CHOOSER = 1024;
    private static final int PHOTO_CROP = 2048;
    private StringAdapter.OnStringChooserListener onPhotoChooser = new StringAdapter.OnStringChooserListener() {
        @Override
        public void onStringChoose(String value, int position) {
            // Positions follow the order of the options list built in onViewCreated: 0 is camera,
            // 1 is gallery. Both use AVATAR_CHOOSER so that the picked photo goes on to cropping.
            switch (position) {
                case 0:
                    mCameraInteractor.getPhotosFromCamera(AVATAR_CHOOSER);
                    break;
                case 1:
                    mCameraInteractor.getPhotosFromGallery(AVATAR_CHOOSER);
                    break;
                default:
                    break;
            }
        }
    };
    private CameraInteractor mCameraInteractor;
    private StringPopupFragment mPhotoChoosePopup;

    /**
     * Option codes handed to DialogEditValue and passed back in onSelected to pick which row gets
     * the new text.
     */
    private static final int NAME = 1001;
    private static final int STATUS = 1002;

    /**
     * Also reattached in onAttachFragment, so a recreated value dialog still reports here.
     */
    private OnItemSelectedWithCodeListener<String> onValueChangeListener = new OnItemSelectedWithCodeListener<String>() {
        @Override
        public void onSelected(String value, int optionCode, int position) {
            switch (optionCode) {
                case NAME:
                    tvName.setText(value);
                    break;
                case STATUS:
                    tvStt.setText(value);
                    break;
                default:
                    break;
            }
        }
    };

    private UserRequest mUserRequest = UserRequest.newInstance();

    private Account mCurrentAccount;
    /**
     * Uri of the cropped avatar. It stays null unless a crop finished, and doUpdate sends whatever
     * it holds.
     */
    private Uri mDataAttach;

    /**
     * 0 means male and 1 means female, matching the indexes of CHOOSE_GENDER; doUpdate turns 0
     * into "M" and anything else into "F".
     */
    private int genderStatus;

    private OnResponseListener<Account> onUpdateResponseListener = new OnResponseListener<Account>() {
        @Override
        public void onSuccess(Account data) {
            // The progress indicator is hidden before the liveness check, so it is cleared even
            // when no toast can be shown.
            hideProgressbar();
            if (!isActivityAlive())
                return;
            ToastLocal(getString(R.string.edit_profile_update_successful));
            if (onItemSelectedListener == null)
                return;
            onItemSelectedListener.onAction(Activity.RESULT_OK);
        }

        @Override
        public void onFail(String errorMessage) {
            hideProgressbar();
            if (!isActivityAlive())
                return;
            ToastLocal(getString(R.string.edit_profile_update_fail));
        }
    };
    private ArrayList<String> CHOOSE_GENDER;
    /**
     * Message resource given to the name dialog; the status dialog passes its own resource
     * directly.
     */
    private static final int NAME_REQUIRED = R.string.name_require;

    private DatePickerInteractor mDatePickerInteractor;

    public static EditProfileDialogFragment newInstance() {
        Bundle args = new Bundle();
        EditProfileDialogFragment fragment = new EditProfileDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the style applies to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogChatTheme);

    }

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // A value dialog that the framework recreates comes back without its listener.
        if (childFragment instanceof DialogEditValue) {
            ((DialogEditValue) childFragment).setListener(onValueChangeListener);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        isShowed = false;
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Loads the current application account into the rows and keeps it as the object that
        // doUpdate later edits.
        updateView(Application.getInstance().getAccount());
        mSurveyDialogFragment = SurveyDialogFragment.newInstance();
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date, and the chosen date goes to onDateChoosed.
        mDatePickerInteractor = new DateInteractorImpl(
                getContext(),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                onDateChoosed);
        // The order of this list fixes the positions that onPhotoChooser switches on.
        ArrayList<String> options = new ArrayList<String>() {{
            add(getString(R.string.chooese_camera));
            add(getString(R.string.chooese_gallery));
        }};
        // Index 0 male and index 1 female; the gender popup's position is stored as genderStatus
        // as is.
        CHOOSE_GENDER = new ArrayList<String>() {{
            add(getString(R.string.male));
            add(getString(R.string.female));
        }};
        mCameraInteractor = new CameraInteractorImpl(getContext(), this);
        mPhotoChoosePopup = StringPopupFragment
                .newInstance(getString(R.string.title_photo_choose), options)
                .setOnStringChooserListener(onPhotoChooser);
    }

    /**
     * Shows the camera or gallery popup when all three permissions are held. Otherwise it asks for
     * them, and onRequestPermissionsResult calls this again once they are granted.
     */
    private void choosePhoto() {
        if (isAllGrand()) {
            mPhotoChoosePopup.show(getChildFragmentManager(), null);
        } else {
            // The request code must match the check in onRequestPermissionsResult.
            PermissionsUtils.requestPermission(this,
                    new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, PermissionsUtils.MUSICTV_PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PermissionsUtils.MUSICTV_PERMISSION_REQUEST_CODE) {
            // Checks the real permission state rather than grantResults. If any of the three is
            // still missing, the app settings screen opens instead of asking again.
            if (isAllGrand()) {
                choosePhoto();
            } else {
                PermissionsUtils.startSettingPermissions(this);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before onViewCreated has built the camera helper are dropped.
        if (mCameraInteractor == null)
            return;
        mCameraInteractor.onResultListener(requestCode, resultCode, data);
    }

    private boolean isAllGrand() {
        return PermissionsUtils.isPermissionGranted(Manifest.permission.CAMERA) &&
                PermissionsUtils.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                PermissionsUtils.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onPhotos(int requestCode, Uri data) {
        // A null Uri, as from a cancelled pick or crop, changes nothing.
        if (data == null)
            return;
        switch (requestCode) {
            case AVATAR_CHOOSER:
                // A picked photo starts a crop with PHOTO_CROP; only the crop result is stored and
                // shown as the avatar.
                mCameraInteractor.beginCrop(PHOTO_CROP, data);
                break;
            case PHOTO_CROP:
                mDataAttach = data;
                ivAvatar.setImageBitmap(ImageProcess.getBitmapFromUri(getContext(), data));
                break;
            default:
                break;
        }
    }

    /**
     * Birthday in year-month-day form, as sent by doUpdate. It starts as the account's stored
     * birthday and changes only when a date is picked.
     */
    private String mCurrentDateChoose = "";

    private DatePickerDialog.OnDateSetListener onDateChoosed = new DatePickerDialog.OnDateSetListener() {
        @SuppressLint("DefaultLocale")
        @Override
        public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
            // The picker's month is zero-based, hence the +1: day 5 of month 0 shows as "05/01/"
            // followed by the year and is stored as the year followed by "-01-05".
            tvDOB.setText(String.format("%02d/%02d/%d", dayOfMonth, (month + 1), year));
            mCurrentDateChoose = String.format("%d-%02d-%02d", year, month + 1, dayOfMonth);
        }
    };

    private void updateView(Account account) {
        mCurrentAccount = account;
        tvName.setText(account.getName());
        tvID.setText(account.getUser_id());
        // "M" shows as male and any other value as female; genderStatus is set the same way, so an
        // untouched gender is sent back unchanged.
        tvGender.setText(account.getGender().equals("M") ? R.string.male : R.string.female);
        // Keep the stored gender unless the user picks another one
        genderStatus = account.getGender().equals("M") ? 0 : 1;
        tvStt.setText(account.getMood());
        tvRegion.setText(account.getRegion());
        tvDOB.setText(Utils.getDate(account.getBirthday(), "yyyy-mm-dd", "dd/mm/yyyy"));
        mCurrentDateChoose = account.getBirthday();
        PicassoUtils.with(getContext(), account.getAvatar(), R.drawable.default_avatar, R.drawable.default_avatar, ivAvatar);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Does not call the superclass show: it adds the fragment itself with commitAllowingStateLoss,
     * so showing after state is saved does not throw, and it sets the static guard against a
     * second dialog.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (isShowed)
            return;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
        isShowed = true;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_edit_profile;
    }

    @OnClick({
            R.id.btnFavorites, R.id.ivBack, R.id.rlAvatar,
            R.id.rlName, R.id.rlStt, R.id.rlRegion, R.id.rlPassword, R.id.rlDOB, R.id.rlID,
            R.id.rlGender, R.id.tvOK})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnFavorites:
                // A second tap while the survey is already up is ignored.
                if (mSurveyDialogFragment.isInstateShow())
                    return;
                mSurveyDialogFragment.show(getChildFragmentManager(), null);
                break;
            case R.id.ivBack:
                dismiss();
                break;
            case R.id.rlAvatar:
                choosePhoto();
                break;
            case R.id.tvOK:
                doUpdate();
                break;
            case R.id.rlName:
                // A new value dialog is built for each tap. Its result comes back through
                // onValueChangeListener with code NAME and replaces the name text.
                DialogEditValue.newInstance(getString(R.string.tt_change_name), getString(R.string.hint_type_name), NAME_REQUIRED, NAME)
                        .showDialog(getChildFragmentManager(), onValueChangeListener);
                break;
            case R.id.rlStt:
                DialogEditValue.newInstance(getString(R.string.tt_change_status), getString(R.string.hint_type_status), R.string.status_require, STATUS)
                        .showDialog(getChildFragmentManager(), onValueChangeListener);
                break;
            case R.id.rlRegion:
                ToastLocal(getString(R.string.function_developing));
                break;
            case R.id.rlPassword:
                ChangePasswordDialogFragment.newInstance().show(getChildFragmentManager(), null);
                break;
            case R.id.rlDOB:
                mDatePickerInteractor.show();
                break;
            case R.id.rlGender:
                // A new popup is built for each tap. The choice sets both the shown text and
                // genderStatus from its position.
                StringPopupFragment.newInstance(getString(R.string.title_gender_choose), CHOOSE_GENDER)
                        .setOnStringChooserListener(new StringAdapter.OnStringChooserListener() {
                            @Override
                            public void onStringChoose(String choice, int position) {
                                tvGender.setText(choice);
                                genderStatus = position;
                            }
                        })
                        .show(getChildFragmentManager(), null);
                break;
            default:
                break;
        }
    }

    /**
     * Writes the edited values into the account object from updateView before sending, so that
     * object holds them even if the request fails. The progress indicator shown here is hidden by
     * onUpdateResponseListener.
     */
    private void doUpdate() {
        showProgressbar(R.string.prg_updating_info);
        // Name and mood are taken from the text views, trimmed, since the edit dialogs only change
        // those views.
        mCurrentAccount.setName(tvName.getText().toString().trim());
        mCurrentAccount.setBirthDate(mCurrentDateChoose);
        mCurrentAccount.setGender(genderStatus == 0 ? "M" : "F");
        mCurrentAccount.setMood(tvStt.getText().toString().trim());
        mUserRequest.updateUserData(mCurrentAccount, mDataAttach, onUpdateResponseListener);
    }
}
