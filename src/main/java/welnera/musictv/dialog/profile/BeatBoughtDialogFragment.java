/*
 * Lists the songs the user has bought in a swipe-to-refresh RecyclerView and loads further pages
 * when the adapter reports its last position. A first load or refresh requests page 0 and replaces
 * the shared mSongs list. Load-more appends to the same list. Both paths then notify SongAdapter,
 * which wraps that list, and update the empty-state text. The adapter's item callbacks open either
 * the song detail dialog or the sing preparation screen, depending on the code.
 */
package welnera.musictv.dialog.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.activity.BaseActivity;
import welnera.musictv.activity.sing.PrepareActivity;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.callback.OnLastPosition;
import welnera.musictv.adapter.song.SongAdapter;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.dialog.sing.SongDetailDialogFragment;
import welnera.musictv.model.song.Song;
import welnera.musictv.request.UserRequest;
import welnera.musictv.request.callback.OnResponseListener;

public class BeatBoughtDialogFragment extends BaseDialogFragment implements OnItemSelectedWithCodeListener<Song>, OnLastPosition {
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.tvNone)
    TextView tvNone;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    /**
     * Both branches stop the spinner that getData started; on failure the previous list is kept
     * and only the empty text is updated.
     */
    private OnResponseListener<List<Song>> onSongResponseListener = new OnResponseListener<List<Song>>() {
        @Override
        public void onSuccess(List<Song> data) {
            // When isDetach() is true the response is ignored and no view is touched.
            if (isDetach())
                return;
            mSongs.clear();
            mSongs.addAll(data);
            mSongAdapter.notifyDataSetChanged();
            showNonData();
            swRefresh.setRefreshing(false);
        }

        @Override
        public void onFail(String errorMessage) {
            if (isDetach())
                return;
            showNonData();
            swRefresh.setRefreshing(false);
        }
    };
    /**
     * This listener never touches swRefresh, so a load-more does not show or clear the refresh
     * spinner.
     */
    private OnResponseListener<List<Song>> onLoadMoreListener = new OnResponseListener<List<Song>>() {
        @Override
        public void onSuccess(List<Song> data) {
            if (isDetach())
                return;
            mSongs.addAll(data);
            mSongAdapter.notifyDataSetChanged();
            showNonData();
        }

        @Override
        public void onFail(String errorMessage) {
            if (isDetach())
                return;
            showNonData();
        }
    };
    private UserRequest mUserRequest = UserRequest.newInstance();
    private List<Song> mSongs = new ArrayList<>();
    /**
     * mSongs must be initialised before this line, because the adapter wraps that exact list
     * instance; both are created with the fragment, before any view exists.
     */
    private SongAdapter mSongAdapter = new SongAdapter(mSongs).setOnItemSelectedWithCodeListener(this).setOnLastPosition(this);

    public static BeatBoughtDialogFragment newInstance() {
        Bundle args = new Bundle();
        BeatBoughtDialogFragment fragment = new BeatBoughtDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogChatTheme);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_beat_bought;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.song_bought));
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rcData.setAdapter(mSongAdapter);
        // Pull-to-refresh reuses getData, which always restarts from page 0 and replaces the list.
        swRefresh.setOnRefreshListener(this::getData);
        getData();
    }

    private void getData() {
        // The spinner is turned on here because getData is also called from initView, not only
        // from a pull gesture.
        swRefresh.setRefreshing(true);
        mUserRequest.getListSongBought(0, onSongResponseListener);
    }

    private void showNonData() {
        // The empty text is shown only while the list has no songs, for example after a failed
        // first load.
        tvNone.setVisibility(mSongs.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSelected(Song data, int code, int position) {
        switch (code) {
            case SongAdapter.DETAIL_SONG:
                SongDetailDialogFragment.newInstance(data).show(getChildFragmentManager(), null);
                break;
            case SongAdapter.SING_MODE:
                // The cast requires the host activity to be a BaseActivity.
                PrepareActivity.startPrepareSongActivity((BaseActivity) getActivity(), data, false);
                break;
        }
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onLastPosition(int position) {
        // The next page index is the reported last position plus one; for example, a last position
        // of 19 requests 20.
        mUserRequest.getListSongBought(position + 1, onLoadMoreListener);
    }
}
