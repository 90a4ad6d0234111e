/*
 * Hosts a full-screen search dialog. Text typed into edSearch is debounced through a Handler and
 * searchRunnable, which fires a catalogue search and a YouTube search on the shared SongRequest.
 * The two response listeners push results into four tab fragments (all, songs, artists, YouTube),
 * which are kept in fields and shown in a ViewPager with a TabLayout. Actions from the tabs come
 * back through onSongChooseListener and onSingerSelectedListener, which open a detail, sing or
 * singer screen or ask for the next page. The loadMore and loadMoreYoutube flags record whether a
 * pending response is a next page, and every new search resets them.
 */
package welnera.musictv.dialog.sing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.activity.BaseActivity;
import welnera.musictv.activity.sing.PrepareActivity;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.search.SearchPagerAdapter;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.fragment.search.TabSearchAllFragment;
import welnera.musictv.fragment.search.TabSearchArtistFragment;
import welnera.musictv.fragment.search.TabSearchSongFragment;
import welnera.musictv.fragment.search.TabSearchYoutubeFragment;
import welnera.musictv.model.song.Singer;
import welnera.musictv.model.song.Song;
import welnera.musictv.model.song.SongSearchResult;
import welnera.musictv.model.song.YouTubeData;
import welnera.musictv.request.SongRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.adapter.search.SongSearchDataAdapter;

public class SearchDialogFragment extends BaseDialogFragment {
    /**
     * Argument key under which newInstance stores the initial search text, which initView reads
     * back.
     */
    private static final String KEY = "keyword";
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.edSearch)
    EditText edSearch;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    /**
     * Set in initView, so the listeners that post or cancel searchRunnable only work after
     * onViewCreated.
     */
    private Handler handler;
    private SongRequest mSongRequest;
    private String keyword;

    /**
     * Last catalogue result, which doLoadMoreSong reads to decide whether another song page
     * exists; it stays null until the first search succeeds.
     */
    private SongSearchResult mSongSearchData;
    /**
     * True once doLoadMoreSong has asked for a song page; it is passed to the tabs with the result
     * and cleared when a new search starts.
     */
    private boolean loadMore;
    private boolean loadMoreYoutube;
    private TextView.OnEditorActionListener onEditorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Pressing the keyboard action on blank text is consumed without searching. Otherwise
            // the debounce is skipped: the pending run and any in-flight search are cancelled and
            // the search is posted at once.
            if (edSearch.getText().toString().trim().equals(""))
                return true;
            handler.removeCallbacks(searchRunnable);
            mSongRequest.cancelSearch();
            handler.post(searchRunnable);
            return true;
        }
    };
    private TextWatcher onTextChange = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Debounce: each change cancels the pending run and any in-flight search, then
            // reschedules it 250 ms later. Typing a, b and c less than 250 ms apart therefore
            // sends one search, for "abc".
            handler.removeCallbacks(searchRunnable);
            mSongRequest.cancelSearch();
            handler.postDelayed(searchRunnable, 250);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private TabSearchAllFragment tabSearchAllFragment;
    private TabSearchSongFragment tabSearchSongFragment;
    private TabSearchArtistFragment tabSearchArtistFragment;
    private TabSearchYoutubeFragment tabSearchYoutubeFragment;

    private OnResponseListener<SongSearchResult> onSearchResponseListener = new OnResponseListener<SongSearchResult>() {


        @Override
        public void onSuccess(SongSearchResult data) {
            // The assignment keeps the result for doLoadMoreSong, and loadMore tells each tab
            // whether this response is a next page rather than a fresh search.
            tabSearchAllFragment.setSongSearch(mSongSearchData = data, loadMore);
            tabSearchArtistFragment.setArtistData(data.getSingers(), loadMore);
            tabSearchSongFragment.setSongData(data.getSongs(), loadMore);
            tabSearchSongFragment.showLoadMore(false);

        }

        @Override
        public void onFail(String msg) {
            tabSearchSongFragment.showLoadMore(false);
        }
    };

    private OnResponseListener<YouTubeData> onYoutubeSearchListener = new OnResponseListener<YouTubeData>() {


        @Override
        public void onSuccess(YouTubeData data) {
            tabSearchAllFragment.setYoutubeSearch(data);
            tabSearchYoutubeFragment.setSongSearch(data, loadMoreYoutube);
            // Cleared on both success and failure, so the next YouTube response counts as a fresh
            // result unless doLoadMoreYoutube sets the flag again.
            loadMoreYoutube = false;
            tabSearchYoutubeFragment.showLoadMore(false);
        }

        @Override
        public void onFail(String msg) {
            loadMoreYoutube = false;
            tabSearchYoutubeFragment.showLoadMore(false);
        }
    };

    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // The close icon shows only when the trimmed text is non-empty; for example, "  "
            // hides it.
            ivClose.setVisibility(edSearch.getText().toString().trim().length() == 0 ? View.INVISIBLE : View.VISIBLE);
            keyword = edSearch.getText().toString().trim();
            // Resetting both flags makes the two responses below count as fresh results, not
            // appended pages.
            loadMore = false;
            loadMoreYoutube = false;
            // Both requests go through the one SongRequest whose cancelSearch the text and editor
            // listeners call before reposting.
            mSongRequest.search(keyword, onSearchResponseListener);
            mSongRequest.searchYoutube(keyword, onYoutubeSearchListener);
        }
    };

    private OnItemSelectedWithCodeListener<Song> onSongChooseListener = (entry, code, position) -> {
        // Codes from SongSearchDataAdapter and the three tab classes share this switch, so their
        // constant values must all differ for the cases to compile.
        switch (code) {
            case SongSearchDataAdapter.DETAIL_SONG:
                SongDetailDialogFragment.newInstance(entry).show(getChildFragmentManager(), null);
                break;
            case SongSearchDataAdapter.SING_SONG:
                // Drops any pending debounced search before leaving for PrepareActivity.
                handler.removeCallbacks(searchRunnable);
                PrepareActivity.startPrepareSongActivity((BaseActivity) getActivity(), entry, false);
                break;
            case TabSearchSongFragment.SEARCH_MORE_SONG:
                doLoadMoreSong(position);
                break;
            case TabSearchArtistFragment.SEARCH_MORE_SINGER:
                doLoadMoreSinger(position);
                break;
            case TabSearchYoutubeFragment.YOUTUBE_LOAD_MORE:
                doLoadMoreYoutube();
                break;
            default:

                break;
        }
    };

    public static void startActivity(BaseActivity activity, String keyword) {
        newInstance(keyword).show(activity.getSupportFragmentManager(), null);
    }

    public static SearchDialogFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString(KEY, keyword);
        SearchDialogFragment fragment = new SearchDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogThemeFromRight);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Returns early when isInstateShow() reports true. commitAllowingStateLoss lets the dialog
        // be added even after the host has saved its state, where commit would throw.
        if (isInstateShow()) return;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_search_new;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        handler = new Handler();
        mSongRequest = SongRequest.newInstance();
        // Defaults to "" so the equals check below never meets null. getArguments() is only set
        // when the fragment is built through newInstance.
        keyword = getArguments().getString(KEY, "");
        ivClose.setVisibility(keyword.equals("") ? View.INVISIBLE : View.VISIBLE);
        SearchPagerAdapter searchPagerAdapter = new SearchPagerAdapter(getChildFragmentManager(), createTabFragment());
        vp.setAdapter(searchPagerAdapter);
        tl.setupWithViewPager(vp);
        // The watcher is attached before setText, so the initial keyword passes through
        // onTextChanged and is searched 250 ms after the view opens.
        edSearch.addTextChangedListener(onTextChange);
        edSearch.setOnEditorActionListener(onEditorListener);
        edSearch.setText(keyword);
        vp.addOnPageChangeListener(onPageChangeListener);
        Application.getInstance().setupUI(container, getActivity());
    }


    /**
     * Builds the tabs in display order: All, Songs, Artists, YouTube. Each is kept in a field so
     * the response listeners can feed it. onSingerSelectedListener is a field initializer, so it
     * is already set when this runs from onViewCreated.
     */
    private List<BaseFragment> createTabFragment() {
        List<BaseFragment> fragmentList = new ArrayList<>();
        tabSearchAllFragment = TabSearchAllFragment.newInstance()
                .setOnActionListener(onSongChooseListener)
                .setOnSingleSelected(onSingerSelectedListener)
        ;
        tabSearchSongFragment = TabSearchSongFragment.newInstance()
                .setOnActionListener(onSongChooseListener);
        tabSearchArtistFragment = TabSearchArtistFragment.newInstance()
                .setOnActionListener(onSingerSelectedListener);
        tabSearchYoutubeFragment = TabSearchYoutubeFragment.newInstance()
                .setOnActionListener(onSongChooseListener);
        fragmentList.add(tabSearchAllFragment);
        fragmentList.add(tabSearchSongFragment);
        fragmentList.add(tabSearchArtistFragment);
        fragmentList.add(tabSearchYoutubeFragment);
        return fragmentList;
    }


    @OnClick({R.id.ivClose, R.id.ivBack})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                // Clearing the text fires the watcher, so a search for the empty string is
                // scheduled 250 ms later.
                edSearch.setText("");
                ivClose.setVisibility(View.INVISIBLE);
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    private void finish() {
        dismiss();
    }


    private void doLoadMoreYoutube() {
        // Set before the request so the response goes to the YouTube tab as a next page; the
        // listener clears it again.
        loadMoreYoutube = true;
        mSongRequest.loadMoreYoutube(keyword, onYoutubeSearchListener);
        tabSearchYoutubeFragment.showLoadMore(true);
    }

    private void doLoadMoreSong(int position) {
        // Does nothing before the first successful search, or when the song list reports no
        // further page.
        if (mSongSearchData == null || !mSongSearchData.getSongs().canLoadMore()) return;
        loadMore = true;
        tabSearchSongFragment.showLoadMore(true);
        mSongRequest.loadMoreSearch(position, onSearchResponseListener);
    }

    private void doLoadMoreSinger(int position) {
    }

    private OnItemSelectedWithCodeListener<Singer> onSingerSelectedListener = (entry, code, position) ->{
        // Cancels a pending search, then opens the singer's playlist as a child dialog.
        handler.removeCallbacks(searchRunnable);
        SingerPlaylistDialogFragment.newInstance(entry).show(getChildFragmentManager(),null);
    };
}
