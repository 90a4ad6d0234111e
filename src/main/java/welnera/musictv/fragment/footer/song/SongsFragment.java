/*
 * Shows a tabbed song browser: four SongsPager pages, each built with its own order key, sit in a
 * ViewPager linked to a TabLayout, and a search button opens a search dialog. onCreateView
 * inflates the layout and binds the views; onViewCreated then builds the pages and the dialog, so
 * both fields are set only after the view exists. updateFavorite lets outside code refresh the
 * favorites page.
 */
package welnera.musictv.fragment.footer.song;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.pager.SongPagerAdapter;
import welnera.musictv.dialog.sing.SearchDialogFragment;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.utils.AppLog;

public class SongsFragment extends BaseFragment {

    @BindView(R.id.rlSing)
    RelativeLayout rlSing;
    @BindView(R.id.tbSongHeader)
    TabLayout tbSongHeader;
    @BindView(R.id.vpMain)
    ViewPager vpMain;
    @BindView(R.id.btnSearch)
    RelativeLayout btnSearch;
    @BindView(R.id.line0)
    View line0;

    /**
     * Pages in tab order; the adapter receives this same list, so an index here equals the tab
     * position.
     */
    private List<SongsPager> pagers;
    private SearchDialogFragment mSearchDialogFragment;
    /**
     * Kept so updateFavorite can reach the favorites page directly; it stays null until initData
     * has run.
     */
    private SongsPager mSongFavorite;
    private static final long INSTANCE_SEARCH_INTERVAL = 200;

    public static SongsFragment newInstance() {
        Bundle args = new Bundle();
        SongsFragment fragment = new SongsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_song_list, container, false);
        Application.getInstance().setupUI(view, getActivity());
        // Fills the @BindView fields and the search click handler; vpMain and tbSongHeader must be
        // set before onViewCreated calls initData.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initView() {

    }

    private void initData(){
        pagers=new ArrayList<>();
        // The second argument is stored as the page's order key and sent unchanged with every list
        // request; the recommend page also matches the exact value "suggest" to decide on its
        // survey prompt.
        pagers.add(SongsPager.newInstance(getString(R.string.tab_hottest),"hot"));
        pagers.add(SongsPager.newInstance(getString(R.string.tab_newest),"lastest"));
        pagers.add(SongsPager.newInstance(getString(R.string.tab_recommend),"suggest"));
        pagers.add(mSongFavorite=SongsPager.newInstance(getString(R.string.tab_favorited),"favorites"));

        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        SongPagerAdapter songPagerAdapter = new SongPagerAdapter(getChildFragmentManager(), pagers);
        vpMain.setAdapter(songPagerAdapter);
        // Mirrors the adapter's pages as tabs and keeps tab selection and swipe position in step.
        tbSongHeader.setupWithViewPager(vpMain);

        // The dialog is created once with empty initial text and the same instance is shown on
        // every click.
        mSearchDialogFragment=SearchDialogFragment.newInstance("");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppLog.d(this,"onDetach");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private Runnable onInstanceSearchRunnable = () -> {
        if(isDetach()) return;
        pagers.get(0).doSearchSongByName("");
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.btnSearch)
    public void onViewClicked() {
        mSearchDialogFragment.show(getChildFragmentManager(),null);
    }

    public void updateFavorite(){
        // Before initData there is no favorites page, so the call does nothing.
        if(mSongFavorite==null){
            return;
        }
        // The page re-fetches its list; update itself returns early if the page is detached.
        mSongFavorite.update();
    }
}
