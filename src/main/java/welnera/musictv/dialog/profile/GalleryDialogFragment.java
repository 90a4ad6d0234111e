/*
 * Shows the signed-in user's photo gallery in a three-column grid dialog with pull-to-refresh, and
 * lets the user upload a new photo from the camera or the device gallery. On view creation it
 * builds the camera interactor, the source-choice popup and the grid, then calls getData, which
 * empties the shared list and asks GalleryRequest for the account's photos. onResponseListener
 * fills the list, updates the empty-state label and stops the spinner. The upload path runs:
 * button click, then permission check in choosePhoto, then the popup, then CameraInteractor with
 * AVATAR_CHOOSER. onActivityResult forwards the result to the interactor, which calls onPhotos,
 * which uploads and reloads the list.
 */
package welnera.musictv.dialog.profile;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.StringAdapter;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.adapter.profile.GalleryPagerAdapter;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.dialog.StringPopupFragment;
import welnera.musictv.model.user.Gallery;
import welnera.musictv.request.GalleryRequest;
import welnera.musictv.request.callback.OnResponseListener;

import vn.rallerel.dc.velsanix.interactor.CameraInteractor;
import vn.rallerel.dc.velsanix.interactor.impl.CameraInteractorImpl;
import vn.rallerel.dc.velsanix.utils.PermissionsUtils;

public class GalleryDialogFragment extends BaseDialogFragment
    implements OnItemSelectedListener<Gallery>, CameraInteractorImpl.OnPhotoListener
{
  private static final String USER_ID = "velsanix.user_id";
  /**
   * Request code handed to the interactor for both sources; onPhotos uploads only photos that come
   * back with this code.
   */
  private static final int AVATAR_CHOOSER = 3096;
  private static final int PHOTO_CROP = 4096;
  @BindView(R.id.rcData)
  RecyclerView rcData;
  @BindView(R.id.tvNone)
  TextView tvNone;

  @BindView(R.id.ivBack)
  ImageView ivBack;

  @BindView(R.id.rlHeader)
  RelativeLayout rlHeader;

  @BindView(R.id.swRefresh)
  SwipeRefreshLayout swRefresh;
  @BindView(R.id.btnUploadPhoto)
  TextView btnUploadPhoto;

  private CameraInteractor mCameraInteractor;
  private StringPopupFragment mPhotoChoosePopup;
  /**
   * Maps the popup row to a photo source: position 0 is the camera and position 1 is the gallery,
   * matching the order in which onViewCreated adds the choices. Any other position does nothing.
   */
  private StringAdapter.OnStringChooserListener onPhotoChooser = new StringAdapter.OnStringChooserListener() {

    @Override
    public void onStringChoose(String value, int position) {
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
  /**
   * Appends rather than replaces, so it relies on getData having cleared mGalleries first. The
   * isDetach check stops the callback from touching views once the fragment is gone.
   */
  private OnResponseListener<List<Gallery>> onResponseListener = new OnResponseListener<List<Gallery>>() {
    @Override
    public void onSuccess(List<Gallery> galleries) {
      if (isDetach()) return;
      mGalleries.addAll(galleries);
      adapter.notifyDataSetChanged();
      showNonData();
      swRefresh.setRefreshing(false);
    }

    @Override
    public void onFail(String message) {
      if (isDetach()) return;
      showNonData();
      swRefresh.setRefreshing(false);
    }
  };


  /**
   * Both outcomes reload the gallery so the grid matches the server; only the toast text differs.
   */
  private OnResponseListener<String> onUploadStatusListener = new OnResponseListener<String>() {
    @Override
    public void onSuccess(String result) {
      if (isDetach()) return;
      getData();
      ToastLocalLong(R.string.upload_photo_success);
    }

    @Override
    public void onFail(String message) {
      if (isDetach()) return;
      getData();
      ToastLocalLong(R.string.tl_something_wrong);
    }
  };
  private GalleryRequest mGalleryRequest = GalleryRequest.newInstance();
  private List<Gallery> mGalleries = new ArrayList<>();
  /**
   * The adapter wraps the same list instance as mGalleries, so changing the list and calling
   * notifyDataSetChanged redraws the grid. The declaration order matters: mGalleries must be
   * initialised above this line, or the adapter would receive null.
   */
  private GalleryPagerAdapter adapter = new GalleryPagerAdapter(mGalleries).setOnItemSelectedListener(this);


  /**
   * The argument bundle stays empty; getData reads the user id from the application account
   * instead.
   */
  public static GalleryDialogFragment newInstance(){
    Bundle args = new Bundle();
    GalleryDialogFragment f = new GalleryDialogFragment();
    f.setArguments(args);
    return f;
  }



  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.DialogThemeFromRight);
  }

  @Override
  protected int getLayoutID() {
    return R.layout.dialog_gallery;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The index of each entry here is the position that onPhotoChooser switches on, so reordering
    // these lines swaps camera and gallery.
    ArrayList<String> choices = new ArrayList<String>(){{
      add(getString(R.string.chooese_camera));
      add(getString(R.string.chooese_gallery));
    }};
    // The interactor needs a Context, so it is only created here. onActivityResult ignores results
    // that arrive while it is still null.
    mCameraInteractor = new CameraInteractorImpl(getContext(), this);
    mPhotoChoosePopup = StringPopupFragment.newInstance(getString(R.string.title_photo_choose),
        choices).setOnStringChooserListener(onPhotoChooser);
    rcData.setLayoutManager(new GridLayoutManager(getContext(), 3));
    rcData.setAdapter(adapter);

    getData();

    swRefresh.setOnRefreshListener(() -> getData());
  }


  /**
   * Clears the list and notifies the adapter before the request, so the grid empties and the
   * spinner shows until either callback stops it.
   */
  private void getData(){
    mGalleries.clear();
    adapter.notifyDataSetChanged();
    swRefresh.setRefreshing(true);
    mGalleryRequest.getGallery(Application.getInstance().getAccount().getUser_id(), onResponseListener);
  }

  /**
   * Shows the "none" label only when the list holds zero items, for example after a failed load,
   * because getData has already emptied the list.
   */
  private void showNonData() {
    tvNone.setVisibility(mGalleries.size() == 0 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onItemSelected(Gallery gallery) {
    // Opens the full photo in a child dialog so that it is stacked above this dialog.
    PhotoPreviewDialogFragment.newInstance(gallery.getPhoto()).show(getChildFragmentManager(), null);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @OnClick({R.id.btnUploadPhoto, R.id.ivBack
  })
  public void onViewClicked(View view) {
      switch (view.getId()) {
          case R.id.btnUploadPhoto:
              this.choosePhoto();
              break;
          case R.id.ivBack:
              dismiss();
              break;
      }
  }


  /**
   * The popup opens only when all three permissions are held; otherwise it asks for them, and the
   * answer arrives in onRequestPermissionsResult.
   */
  private void choosePhoto() {
    if(isAllGrand()){
      mPhotoChoosePopup.show(getChildFragmentManager(), null);
    } else {
      PermissionsUtils.requestPermission(this, new String[] {
          Manifest.permission.CAMERA,
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.READ_EXTERNAL_STORAGE,
      }, PermissionsUtils.MUSICTV_PERMISSION_REQUEST_CODE);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // Other request codes are ignored. When the user grants everything, choosePhoto runs again and
    // now shows the popup; otherwise the user is sent to the app's permission settings.
    if(requestCode == PermissionsUtils.MUSICTV_PERMISSION_REQUEST_CODE) {
      if(isAllGrand()){
        choosePhoto();
      } else {
        PermissionsUtils.startSettingPermissions(this);
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Drops results that arrive before onViewCreated has created the interactor; all other results
    // go to the interactor, which may call onPhotos.
    if (mCameraInteractor == null) return;
    mCameraInteractor.onResultListener(requestCode, resultCode, data);
  }

  /**
   * Returns true only when camera, write-storage and read-storage are all granted.
   */
  private boolean isAllGrand(){
    return PermissionsUtils.isPermissionGranted(Manifest.permission.CAMERA)
        && PermissionsUtils.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        && PermissionsUtils.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    // Adds the dialog with commitAllowingStateLoss so that show does not throw after the host has
    // saved its state. The trade-off is that the transaction can be lost if that state is later
    // restored.
    FragmentTransaction ft = manager.beginTransaction();
    ft.add(this, tag);
    ft.commitAllowingStateLoss();
  }

  @Override
  public void onPhotos(int requestCode, Uri uri) {
    // A null Uri is ignored, and so is any request code other than AVATAR_CHOOSER.
    if(uri == null) return;
    if (requestCode == AVATAR_CHOOSER) {
      doUpload(uri);
    }
  }

  private void doUpload(Uri uri){
    // The outcome is reported to onUploadStatusListener, which reloads the grid and shows a toast.
    mGalleryRequest.uploadGallery(uri,onUploadStatusListener);

  }
}
