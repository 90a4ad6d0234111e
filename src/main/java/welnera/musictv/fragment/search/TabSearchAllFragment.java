/*
 * The "all" tab of a search screen, which shows songs, artists, users and YouTube results as four
 * lists inside one scroll view. The owner pushes results in through setSongSearch, for songs,
 * singers and users, and through setYoutubeSearch. Both refill the backing lists in place, so the
 * adapters built in onViewCreated keep the same list objects and only need a notify call. The
 * empty-state labels and the user section follow the list sizes. Song, YouTube and artist taps go
 * to listeners the owner sets through chained setters. User taps either toggle following through
 * UserRequest or open a profile.
 */
package welnera.musictv.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.home.UserAdapter;
import welnera.musictv.adapter.search.SingerAdapter;
import welnera.musictv.adapter.search.SongSearchDataAdapter;
import welnera.musictv.broadcast.BuumBroadcastReceiver;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.model.song.Singer;
import welnera.musictv.model.song.Song;
import welnera.musictv.model.song.SongSearchResult;
import welnera.musictv.model.song.YouTubeData;
import welnera.musictv.model.user.Account;
import welnera.musictv.request.UserRequest;
import welnera.musictv.request.callback.OnResponseListener;

public class TabSearchAllFragment extends BaseFragment {


    @BindView(R.id.tvNoSong)
    TextView tvNoSong;

    @BindView(R.id.rvSong)
    RecyclerView rvSong;

    @BindView(R.id.tvTitleArtist)
    TextView tvTitleArtist;

    @BindView(R.id.tvTitleUser)
    TextView tvTitleUser;
    @BindView(R.id.rvUser)
    RecyclerView rvUser;

    @BindView(R.id.rlUser)
    RelativeLayout rlUser;

    @BindView(R.id.tvTitleYoutube)
    TextView tvTitleYoutube;

    @BindView(R.id.sv)
    ScrollView sv;

    @BindView(R.id.tvNoArtist)
    TextView tvNoArtist;

    @BindView(R.id.rlArtist)
    RelativeLayout rlArtist;

    @BindView(R.id.rvArtist)
    RecyclerView rvArtist;

    @BindView(R.id.tvNoYoutube)
    TextView tvNoYoutube;

    @BindView(R.id.rlYoutube)
    RelativeLayout rlYoutube;

    @BindView(R.id.rvYoutube)
    RecyclerView rvYoutube;



    /**
     * Each list is created once and then only cleared and refilled, never replaced, because the
     * adapters hold these same instances.
     */
    private List<Song> songs = new ArrayList<>();
    private List<Singer> artistes = new ArrayList<>();
    private List<Account> users = new ArrayList<>();
    private List<Song> youtubeList = new ArrayList<>();



    private SongSearchDataAdapter songAdapter;
    private SingerAdapter artistAdapter;
    private SongSearchDataAdapter youtubeAdapter;
    private UserAdapter mUserAdapter;


    /**
     * Read only when the adapters are built in onViewCreated. Setting it later does not reach
     * adapters that already exist, so the setters must be called before the view is created.
     */
    private OnItemSelectedWithCodeListener<Song> onActionListener;
    private OnItemSelectedWithCodeListener<Singer> onSingleSelected;

    public TabSearchAllFragment setOnSingleSelected(OnItemSelectedWithCodeListener<Singer> onSingleSelected) {
        this.onSingleSelected = onSingleSelected;
        return this;
    }

    /**
     * code is the id of the tapped child. btnFollowing toggles follow, and any other code opens
     * the user's profile.
     */
    private OnItemSelectedWithCodeListener<Account> onAccountActionSelectedListener = (model, code, position) -> {
        if (code == R.id.btnFollowing) {
            doOpenFollowing(model);
        } else {
            doOpenProfile(model);
        }
    };

    /**
     * Handles follow and unfollow results by redrawing the returned account's row. indexOf relies
     * on Account equality to find the row.
     */
    private OnResponseListener<Account> OnUserListener = new OnResponseListener<Account>() {
        @Override
        public void onSuccess(Account account) {
            if (isDetach()) {
                return;
            }
            try {
                // Any exception from the refresh is swallowed, leaving the row as it was.
                mUserAdapter.notifyItemChanged(users.indexOf(account));
            } catch (Exception e) {

            }
        }

        @Override
        public void onFail(String message) {
            if (isDetach()) {
                return;
            }
            ToastLocal(R.string.tl_something_wrong);
        }
    };


    /**
     * One request helper per fragment, shared by all follow and unfollow calls.
     */
    private UserRequest mUserRequest = UserRequest.newInstance();

    public static TabSearchAllFragment newInstance() {
        Bundle args = new Bundle();
        TabSearchAllFragment fragment = new TabSearchAllFragment();
        fragment.setArguments(args);
        // Sets the tab caption on the BaseFragment title field from app resources, because
        // newInstance has no context of its own.
        fragment.title = Application.getInstance().getString(R.string.tab_search_all);
        return fragment;
    }

    public TabSearchAllFragment setOnActionListener(OnItemSelectedWithCodeListener<Song> onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_search_all_new, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lists are empty on a first view, so the placeholders show. If results arrived before
        // the view existed, the placeholders already match that data.
        tvNoSong.setVisibility(songs == null || songs.size() == 0 ? View.VISIBLE : View.GONE);
        tvNoArtist.setVisibility(artistes == null || artistes.size() == 0 ? View.VISIBLE : View.GONE);
        tvNoYoutube.setVisibility(youtubeList == null || youtubeList.size() == 0 ? View.VISIBLE : View.GONE);
        // The user section has no placeholder, so it is hidden entirely when there are no users.
        rlUser.setVisibility(users == null || users.size() == 0 ? View.GONE : View.VISIBLE);
        initSongView();
        initArtistView();
        initYoutubeView();
        inituUserView();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    private void initSongView() {
        // Built over the shared songs list. The YouTube list uses the same adapter class and
        // differs only in the boolean flag.
        songAdapter = new SongSearchDataAdapter(getActivity(), songs, false, 3).setOnActionListener(onActionListener);
        rvSong.setAdapter(songAdapter);
        rvSong.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvSong.setHasFixedSize(true);
        // Nested scrolling is turned off so the outer ScrollView sv handles the vertical scroll
        // instead of each list.
        rvSong.setNestedScrollingEnabled(false);
    }

    private void initArtistView() {
        artistAdapter = new SingerAdapter(getActivity(), artistes, true).setOnActionListener(onSingleSelected);
        rvArtist.setAdapter(artistAdapter);
        // Artists scroll sideways in one row, and so do users in inituUserView.
        rvArtist.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvArtist.setNestedScrollingEnabled(false);
    }

    private void inituUserView() {
        mUserAdapter = new UserAdapter(getActivity(), users).setOnItemSelectedWithCodeListener(onAccountActionSelectedListener);
        rvUser.setAdapter(mUserAdapter);
        rvUser.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvUser.setNestedScrollingEnabled(false);
    }

    private void doOpenFollowing(Account account) {
        // Guests with a context are sent to login instead of firing a follow request.
        if (Application.getInstance().isGuess() && getContext() != null) {
            BuumBroadcastReceiver.requestLogin(getContext());
            return;
        }
        // Toggles based on the app-wide following state: a followed user is unfollowed and any
        // other user is followed.
        if (Application.getInstance().isFollowing(account.getUser_id()))
            mUserRequest.unFollowUser(account, OnUserListener);
        else
            mUserRequest.followUser(account, OnUserListener);
    }


    private void doOpenProfile(Account account) {
        // No context means the fragment is detached, so there is nothing to launch the profile
        // from.
        if (getContext() == null) {
            return;
        }
        BuumBroadcastReceiver.showProfile(getContext(), account);
    }


    private void initYoutubeView() {
        youtubeAdapter = new SongSearchDataAdapter(getActivity(), youtubeList, true, 3).setOnActionListener(onActionListener);
        rvYoutube.setAdapter(youtubeAdapter);
        rvYoutube.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvYoutube.setHasFixedSize(true);
        rvYoutube.setNestedScrollingEnabled(false);
    }

    public void setSongSearch(SongSearchResult model, boolean isLoadMore) {
        if (isDetach()) {
            return;
        }
        // Load-more results are ignored completely, and the lists shown before stay as they are.
        if (isLoadMore) {
            return;
        }
        // clear then addAll keeps the instance the adapters point to. Replacing the list would
        // leave the adapters showing stale data.
        songs.clear();
        songs.addAll(model.getSongs().getItems());

        artistes.clear();
        artistes.addAll(model.getSingers().getItems());

        users.clear();
        users.addAll(model.getUsers().getItems());
        // rlUser is null before the view is created and after unbind, so the visibility only
        // updates while the view is bound.
        if (rlUser != null) rlUser.setVisibility(users.size() == 0?View.GONE:View.VISIBLE);

        // The adapters exist only after onViewCreated. Results that arrive earlier still fill the
        // lists, and onViewCreated then builds adapters over them. mUserAdapter is created in the
        // same pass, so it is set whenever these two are.
        if (songAdapter != null && artistAdapter != null) {
            songAdapter.notifyDataSetChanged();
            artistAdapter.notifyDataSetChanged();
            mUserAdapter.notifyDataSetChanged();
            tvNoSong.setVisibility(songs.size() == 0 ? View.VISIBLE : View.GONE);
            tvNoArtist.setVisibility(artistes.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void setYoutubeSearch(YouTubeData model) {
        if (isDetach()) {
            return;
        }
        // Unlike setSongSearch, this returns before touching the list when there is no adapter
        // yet, so YouTube results that arrive before the view exists are dropped.
        if (youtubeAdapter == null) {
            return;
        }
        youtubeList.clear();
        for (YouTubeData.Result item : model.getItems()) {
            // Each YouTube result is wrapped as a Song so it can reuse the song adapter and its
            // action listener.
            youtubeList.add(new Song(item));
        }
        youtubeAdapter.notifyDataSetChanged();
        tvNoYoutube.setVisibility(youtubeList.size() == 0 ? View.VISIBLE : View.GONE);
    }

}
