/*
 * Shows a vertical list of song entries and passes a tapped entry to an optional song listener.
 * The factories store an int type and a sing flag in the arguments. onViewCreated reads the flag
 * to build the adapter and then fills the list the adapter shares, and onItemSelected reads the
 * flag again when forwarding. getInstance keeps one static instance, and onDestroy releases it
 * only if it is that same instance.
 */
package welnera.musictv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.MusicTVAdapter;
import welnera.musictv.adapter.callback.OnSongChooseListener;
import welnera.musictv.fragment.callback.OnItemSelected;
import welnera.musictv.model.song.ShowSingle;

public class MusicPagerFragment extends BaseFragment implements OnItemSelected {

    public static final int TYPE_RECOMMENDED = 20;
    public static final int TYPE_MUSIC_TOP = 23;
    public static final int TYPE_MUSIC_NEW = 34;
    public static final int TYPE_BOLERO = 45;
    public static final int TYPE_POP = 47;
    public static final int INVITES = 69;
    public static final int FAVORITE = 67;
    public static final int CHANNEL = 63;
    /**
     * These are argument keys written by the factories. TYPE_SING is read back in onViewCreated
     * and onItemSelected, so those methods need arguments set through newInstance.
     */
    public static final String TYPE = "type_music";
    public static final String TYPE_SING = "type_sing";
    /**
     * Holds the shared instance handed out by getInstance and cleared in onDestroy.
     */
    private static MusicPagerFragment fragment;
    @BindView(R.id.ivBanner)
    ImageView ivBanner;
    @BindView(R.id.rcMusicTV)
    RecyclerView rcMusicTV;
    private MusicTVAdapter adapter;
    /**
     * This is the same list object the adapter was given, so entries added here appear after
     * notifyDataSetChanged.
     */
    private List<ShowSingle> showSingles;
    private OnSongChooseListener onSongChooseListener;

    public void setOnSongChooseListener(OnSongChooseListener onSongChooseListener) {
        this.onSongChooseListener = onSongChooseListener;
    }

    /**
     * In the default factory the sing flag is stored as false.
     */
    public static MusicPagerFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putBoolean(TYPE_SING, false);
        MusicPagerFragment fragment = new MusicPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * isSing is a boxed Boolean, so passing null makes the unboxing in putBoolean throw
     * NullPointerException.
     */
    public static MusicPagerFragment newInstance(int type, Boolean isSing) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putBoolean(TYPE_SING, isSing);
        MusicPagerFragment fragment = new MusicPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns one shared static instance until it is destroyed. Only the first call's type is used;
     * later calls get that same fragment whatever type they pass.
     */
    public static MusicPagerFragment getInstance(int type) {
        if (fragment == null) {
            fragment = newInstance(type);
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static slot only when it still points at this fragment, so destroying an
        // instance made by newInstance leaves the shared one in place.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_music_tv, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showSingles = new ArrayList<>();
        // The adapter is built over the still-empty list and takes the sing flag from the
        // arguments.
        adapter = new MusicTVAdapter(showSingles, getArguments().getBoolean(TYPE_SING));
        adapter.setOnItemSelected(this);
        rcMusicTV.setAdapter(adapter);
        rcMusicTV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Runs last, after the adapter is attached, so its notifyDataSetChanged reaches the
        // RecyclerView.
        fakeData();
    }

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
        // Nine default ShowSingle rows go into the adapter's list in one batch, followed by a
        // single refresh.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSelected(Object item) {
        // A detached fragment ignores selections.
        if (getActivity() == null) {
            return;
        }
        if (onSongChooseListener != null) {
            // item must be a ShowSingle or the cast throws. The second argument is the negated
            // sing flag, so a fragment made by newInstance(type) passes true.
            onSongChooseListener.OnSongListener((ShowSingle) item, !getArguments().getBoolean(TYPE_SING));
        }
    }
}
