/*
 * Shows the songs of one singer, passed as a Parcelable argument, in a RecyclerView with
 * pull-to-refresh. getData loads the first page through SongRequest, and onResponseListener
 * replaces the list with it. When the adapter reports the last position, onLastPosition asks the
 * same SongRequest for the next page and onLoadMoreListener appends it. The adapter is built over
 * the data list, which both listeners change in place before notifying the adapter. Song item
 * actions open a detail dialog or the sing preparation screen.
 */
package welnera.musictv.dialog.sing;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import welnera.musictv.model.song.Singer;
import welnera.musictv.model.song.Song;
import welnera.musictv.request.SongRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.request.model.DataItemList;

public class SingerPlaylistDialogFragment extends BaseDialogFragment implements OnLastPosition, OnItemSelectedWithCodeListener<Song> {
    private static final String SINGER = "devuser.singer";
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvNone)
    TextView tvNone;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.progressbarLoadMore)
    LinearLayout progressbarLoadMore;
    private SongRequest mSongRequest;
    /**
     * Replaced in onViewCreated before the adapter is built. After that it is only cleared and
     * appended to, never reassigned, so the adapter and the listeners share one list.
     */
    private List<Song> data = new ArrayList<>();
    private SongAdapter mSongAdapter;
    private Singer singer;
    /**
     * Appends a next page to the existing rows; it is reached only through onLastPosition.
     */
    private OnResponseListener<DataItemList<Song>> onLoadMoreListener = new OnResponseListener<DataItemList<Song>>() {


        @Override
        public void onSuccess(DataItemList<Song> data) {
            progressbarLoadMore.setVisibility(View.GONE);
            // The outer class name is needed because the parameter named data hides the field.
            SingerPlaylistDialogFragment.this.data.addAll(data.getItems());
            mSongAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String msg) {
            progressbarLoadMore.setVisibility(View.GONE);
            ToastLocal(msg);
        }
    };

    public static void start(BaseActivity activity, Singer singer) {
        newInstance(singer).show(activity.getSupportFragmentManager(), null);
    }

    public static SingerPlaylistDialogFragment newInstance(Singer singer) {
        Bundle args = new Bundle();
        args.putParcelable(SINGER, singer);
        SingerPlaylistDialogFragment fragment = new SingerPlaylistDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_singer_playlist;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogChatTheme);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read first because getData needs the singer for both the title and the request.
        singer = getArguments().getParcelable(SINGER);
        tvNone.setText(getString(R.string.noSongArtist));
        progressbarLoadMore.setVisibility(View.GONE);
        mSongRequest = SongRequest.newInstance();
        data = new ArrayList<>();
        mSongAdapter = new SongAdapter(data);
        mSongAdapter.setOnItemSelectedWithCodeListener(this);
        mSongAdapter.setOnLastPosition(this);
        rv.setAdapter(mSongAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        swRefresh.setOnRefreshListener(() -> {
            getData();
        });
        getData();
    }

    @SuppressLint("SetTextI18n")
    private void getData() {
        // The title is rebuilt from the singer on every load, refreshes included.
        tvTitle.setText("Ca sỹ " + singer.getSinger_name());
        // Clearing and notifying before the request empties the list at once, so old rows are not
        // shown while loading.
        data.clear();
        mSongAdapter.notifyDataSetChanged();
        swRefresh.setRefreshing(true);
        showProgressbar(R.string.getting_data);
        // onLastPosition later pages through this same mSongRequest instance.
        mSongRequest.getSongListSinger("", "song_view", singer.getSinger_id(), onResponseListener);
    }

    private OnResponseListener<DataItemList<Song>> onResponseListener = new OnResponseListener<DataItemList<Song>>() {
        @Override
        public void onSuccess(DataItemList<Song> data) {
            // Skips all work once the fragment is detached, since its views may already be
            // unbound.
            if (isDetach()) return;
            // Clearing before addAll replaces the rows, so a refresh does not duplicate songs.
            SingerPlaylistDialogFragment.this.data.clear();
            SingerPlaylistDialogFragment.this.data.addAll(data.getItems());
            mSongAdapter.notifyDataSetChanged();
            swRefresh.setRefreshing(false);
            hideProgressbar();
        }

        @Override
        public void onFail(String msg) {
            if (isDetach()) return;
            swRefresh.setRefreshing(false);
            hideProgressbar();
            ToastLocal(msg);
        }
    };

    @OnClick(R.id.ivBack)
    public void onClicked(View view) {
        dismiss();
    }

    @Override
    public void onSelected(Song entry, int code, int position) {
        // DETAIL_SONG opens the detail dialog as a child, SING_MODE starts PrepareActivity, and
        // other codes are ignored.
        switch (code) {
            case SongAdapter.DETAIL_SONG:
                SongDetailDialogFragment.newInstance(entry).show(getChildFragmentManager(), null);
                break;
            case SongAdapter.SING_MODE:
                PrepareActivity.startPrepareSongActivity((BaseActivity) getActivity(), entry, false);
                break;
            default:

                break;
        }
    }

    @Override
    public void onLastPosition(int position) {
        // Stops when the request reports no further page. Otherwise the footer spinner stays
        // visible until onLoadMoreListener hides it on success or failure.
        if (!mSongRequest.isCanLoadMore()) return;
        progressbarLoadMore.setVisibility(View.VISIBLE);
        mSongRequest.loadMoreSongList(onLoadMoreListener);
    }
}
