/*
 * Shows a two-column grid of ShowSingle items and forwards taps on them to a listener the caller
 * sets. One instance is kept in a static field for getInstance callers and released in onDestroy;
 * newInstance always makes a new one and stores typeMusic in its arguments. Each created view gets
 * a new list and adapter, filled with ten default ShowSingle objects.
 */
package welnera.musictv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.MusicListAdapter;
import welnera.musictv.fragment.callback.OnItemSelected;
import welnera.musictv.model.song.ShowSingle;

public class MusicListPagerFragment extends BaseFragment {
    @BindView(R.id.rcMusic)
    RecyclerView rcMusic;
    private List<ShowSingle> showSingles;
    private MusicListAdapter adapter;
    /**
     * Single instance shared by every getInstance call until it is destroyed.
     */
    private static MusicListPagerFragment fragment;
    private OnItemSelected onItemSelected;
    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    public static MusicListPagerFragment newInstance(int typeMusic) {
        Bundle bundle = new Bundle();
        // Stored in the arguments bundle under "type_music", which the platform keeps when it
        // recreates the fragment.
        bundle.putInt("type_music",typeMusic);
        MusicListPagerFragment musicListPagerFragment = new MusicListPagerFragment();
        musicListPagerFragment.setArguments(bundle);
        return musicListPagerFragment;
    }

    /**
     * Only the first call creates the fragment. Later calls return that one, until it is
     * destroyed, whatever typeMusic they pass.
     */
    public static MusicListPagerFragment getInstance(int typeMusic) {
        if(fragment == null){
            fragment = newInstance(typeMusic);
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Instances made with newInstance, or recreated by the system, are never stored in the
        // static field, so destroying them must leave the shared one in place.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_music, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showSingles = new ArrayList<>();
        adapter = new MusicListAdapter(showSingles);
        adapter.setOnItemSelected(selected);
        rcMusic.setAdapter(adapter);
        rcMusic.setLayoutManager(new GridLayoutManager(getContext(), 2));

        fakeData();
    }
    /**
     * Inner listener handed to the adapter, so onItemSelected can be replaced at any time without
     * touching the adapter.
     */
    private OnItemSelected selected = new OnItemSelected() {
        @Override
        public void onItemSelected(Object object) {
            // Drops taps that arrive after the fragment has left its activity, and does nothing
            // when no listener is set.
            if(getActivity() == null){
                return;
            }
            if(onItemSelected != null){
                onItemSelected.onItemSelected(object);
            }
        }
    };
    private void fakeData() {
        showSingles.add(new ShowSingle());
        showSingles.add(new ShowSingle());
        showSingles.add(new ShowSingle());
        showSingles.add(new ShowSingle());
        showSingles.add(new ShowSingle());
        showSingles.add(new ShowSingle());
        showSingles.add(new ShowSingle());
        showSingles.add(new ShowSingle());
        showSingles.add(new ShowSingle());
        showSingles.add(new ShowSingle());
        adapter.notifyDataSetChanged();
    }
}
