/*
 * Shows the gallery of the user id given to newInstance as a three-column grid page; tapping a
 * photo opens it in a preview dialog. The id travels in the argument bundle. onCreateView binds
 * the views, onViewCreated attaches the adapter and calls getData, and onResponseListener fills
 * the shared list and toggles the empty label. Unlike the dialog version, there is no refresh
 * gesture or upload.
 */
package welnera.musictv.dialog.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.adapter.profile.GalleryPagerAdapter;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.model.user.Gallery;
import welnera.musictv.request.GalleryRequest;
import welnera.musictv.request.callback.OnResponseListener;

public class GalleryPager extends BaseFragment implements OnItemSelectedListener<Gallery> {
  /**
   * Argument key under which newInstance stores the user id that getData reads.
   */
  private static final String USER_ID = "velsanix.user_id";
  @BindView(R.id.rcData)
  RecyclerView rcData;
  @BindView(R.id.tvNone)
  TextView tvNone;
  /**
   * Returned by the bind call in onCreateView and used to release the views in onDestroyView.
   */
  Unbinder unbinder;


  /**
   * Adds the fetched items to the list emptied by getData; on failure only the empty label is
   * updated.
   */
  private OnResponseListener<List<Gallery>> onResponseListener = new OnResponseListener<List<Gallery>>() {
    @Override
    public void onSuccess(List<Gallery> galleries) {
      if (isDetach()) return;
      mGalleries.addAll(galleries);
      adapter.notifyDataSetChanged();
      showNonData();
    }

    @Override
    public void onFail(String message) {
      if (isDetach()) return;
      showNonData();
    }
  };
  private GalleryRequest mGalleryRequest = GalleryRequest.newInstance();
  private List<Gallery> mGalleries = new ArrayList<>();
  /**
   * Shares the mGalleries instance with the adapter; it must stay declared after mGalleries so the
   * adapter does not receive null.
   */
  private GalleryPagerAdapter adapter = new GalleryPagerAdapter(mGalleries).setOnItemSelectedListener(this);


  /**
   * The title is resolved from the application's strings when the page is created, not when it is
   * shown.
   */
  public static GalleryPager newInstance(String user_id){
    Bundle args = new Bundle();
    args.putString(USER_ID, user_id);
    GalleryPager f = new GalleryPager();
    f.setArguments(args);
    f.setTitle(Application.getInstance().getString(R.string.your_gallery));
    return f;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.pager_grid_view, container, false);
    // Binding here fills rcData and tvNone before onViewCreated uses them.
    unbinder = ButterKnife.bind(this, root);
    return root;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    rcData.setLayoutManager(new GridLayoutManager(getContext(), 3));
    rcData.setAdapter(adapter);


    getData();
  }

  /**
   * Clears the list without notifying the adapter, so old items stay visible until the response's
   * notify call. Requires the bundle that newInstance sets.
   */
  private void getData(){
    mGalleries.clear();
    mGalleryRequest.getGallery(getArguments().getString(USER_ID), onResponseListener);
  }

  private void showNonData() {
    tvNone.setVisibility(mGalleries.size() == 0 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound view fields once the view hierarchy is destroyed.
    unbinder.unbind();
  }

  @Override
  public void onItemSelected(Gallery gallery) {
    PhotoPreviewDialogFragment.newInstance(gallery.getPhoto()).show(getChildFragmentManager(), null);
  }
}
