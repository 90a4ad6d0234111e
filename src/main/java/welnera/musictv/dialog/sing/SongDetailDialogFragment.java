/*
 * Shows one song's details in a dialog. The song arrives as a parcelable argument through
 * newInstance. initView fills the header from it, and initData builds a two-tab pager of solo and
 * duet records and asks the server whether the song is liked. Taps go through onViewClicked to
 * dismiss, toggle the favorite, start singing or open a singer chooser. The isLiked field is
 * shared by the like-check and favorite-change callbacks and decides whether a tap adds or removes
 * the favorite; each of those callbacks returns early when isDetach() is true, so a late response
 * leaves the views alone.
 */
package welnera.musictv.dialog.sing;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.activity.BaseActivity;
import welnera.musictv.activity.sing.PrepareActivity;
import welnera.musictv.adapter.StringAdapter;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.pager.SongDetailPagerAdapter;
import welnera.musictv.broadcast.BuumBroadcastReceiver;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.dialog.StringPopupFragment;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.fragment.CoupleSongFragment;
import welnera.musictv.fragment.SoloSongFragment;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.song.Singer;
import welnera.musictv.model.song.Song;
import welnera.musictv.request.SongRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.utils.PicassoUtils;
import welnera.musictv.utils.Utils;
import welnera.musictv.adapter.record.CoupleAchievementSongAdapter;

public class SongDetailDialogFragment extends BaseDialogFragment {

    /**
     * Key under which newInstance stores the song and initView reads it back.
     */
    private static final String SONG = "song";

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.btnFavorite)
    ImageView btnFavorite;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.ivSong)
    ImageView ivSong;
    @BindView(R.id.tvSongName)
    TextView tvSongName;
    @BindView(R.id.tvMemory)
    TextView tvMemory;
    @BindView(R.id.tvArtName)
    TextView tvArtName;
    @BindView(R.id.btnSing)
    TextView btnSing;
    @BindView(R.id.rlSong)
    RelativeLayout rlSong;
    @BindView(R.id.tbSongHeader)
    TabLayout tbSongHeader;
    @BindView(R.id.line0)
    View line0;
    @BindView(R.id.vpSong)
    ViewPager vpSong;
    @BindView(R.id.tvNumberPlay)
    TextView tvNumberPlay;

    private Song mCurrentSong;

    /**
     * One request helper serves the like check and both favorite changes.
     */
    private SongRequest mSongRequest = SongRequest.newInstance();

    /**
     * Stays null when the song is a video search result or when building the singer list throws; a
     * tap on rlSong then does nothing.
     */
    private StringPopupFragment mArtChooseDialog;

    private StringAdapter.OnStringChooserListener onArtChooseListener = new StringAdapter.OnStringChooserListener() {
        @Override
        public void onStringChoose(String value, int position) {
            // The position indexes getData_singer directly. This works because initView builds the
            // chooser's strings in that same order, one per singer.
            SingerPlaylistDialogFragment.start((BaseActivity) getActivity(), mCurrentSong.getData_singer().get(position));
        }
    };
    private OnResponseListener<Boolean> onSongCheckedResponse = new OnResponseListener<Boolean>() {
        @Override
        public void onSuccess(Boolean data) {
            if (isDetach()) return;
            // The button is set invisible in initView and is shown only here, so the heart appears
            // only once the like state is known; on failure it stays hidden.
            btnFavorite.setVisibility(View.VISIBLE);
            btnFavorite.setImageResource(data ? R.drawable.ic_heart_solid : R.drawable.ic_heart_regular);
            // Recorded so that modifyFavorite chooses between remove and add correctly.
            isLiked = data;
        }

        @Override
        public void onFail(String err) {
            if (isDetach()) return;
            btnFavorite.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * Taps in the solo tab only play the record; they never start singing.
     */
    private OnItemSelectedListener<Record> onItemSelectedListener = (item) -> {
        BuumBroadcastReceiver.playRecord(getContext(), item, null);
    };
    // SING starts singing along with the record, DETAIL plays it
    private OnItemSelectedWithCodeListener<Record> onCoupleEventListener = (item, code, position) -> {

        switch (code) {
            case CoupleAchievementSongAdapter.SING:
                PrepareActivity.startPrepareSongActivity((BaseActivity) getActivity(), item, true);
                break;
            case CoupleAchievementSongAdapter.DETAIL:
                BuumBroadcastReceiver.playRecord(getContext(), item, null);
                break;
        }

    };
    /**
     * False until the like check succeeds. Each successful favorite change overwrites it with the
     * state the server returns, rather than flipping it locally.
     */
    private boolean isLiked;
    private OnResponseListener<Boolean> onFavoriteChangeResponseListener = new OnResponseListener<Boolean>() {
        @Override
        public void onSuccess(Boolean data) {
            if (isDetach()) return;
            isLiked = data;
            btnFavorite.setImageResource(data ? R.drawable.ic_heart_solid : R.drawable.ic_heart_regular);

            // Runs only after the server confirms the change, so listeners to this broadcast never
            // see an unconfirmed favorite.
            BuumBroadcastReceiver.requestUpdateFavorite(getContext());
        }

        @Override
        public void onFail(String err) {
            if (isDetach()) return;
            ToastLocal(R.string.tl_something_wrong);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogThemeFromRight);
    }

    /**
     * The song goes into the arguments bundle rather than a field, so the fragment still has it
     * when the framework recreates it.
     */
    public static SongDetailDialogFragment newInstance(Song song) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(SONG, song);

        SongDetailDialogFragment dialogFragment = new SongDetailDialogFragment();
        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // initView must run first: it reads mCurrentSong from the arguments, and initData needs it
        // for the tabs and the like check.
        initView();
        initData();
    }

    private void initView() {

        btnFavorite.setVisibility(View.INVISIBLE);
        mCurrentSong = this.getArguments().getParcelable(SONG);
        tvNumberPlay.setText(Utils.formatCurrency(mCurrentSong.getSong_view()));

        // A catalog song uses its own image, name and singers. A video search result uses its
        // medium thumbnail and title, shows the generic tag as artist and gets no singer chooser.
        if (mCurrentSong.getYoutubeVideoSearch() == null) {
            PicassoUtils.with(getContext(), Utils.getUrlImage(mCurrentSong.getSong_image()), R.drawable.no_thumb_square, R.drawable.no_thumb_square, ivSong);
            tvSongName.setText(mCurrentSong.getSong_name());
            // If reading the singer name or the singer list throws, for example on a null list,
            // the artist line falls back to the generic tag and mArtChooseDialog stays null.
            try {
                tvArtName.setText(mCurrentSong.getSingleName());
                ArrayList<String> listString = new ArrayList<>();
                for (Singer singer : mCurrentSong.getData_singer()) {
                    listString.add(singer.getSinger_name());
                }
                mArtChooseDialog = StringPopupFragment.newInstance(getString(R.string.detail_choose_singer), listString).setOnStringChooserListener(onArtChooseListener);
            } catch (Exception e) {
                tvArtName.setText(R.string.tag_you_tube);
            }
        } else {
            PicassoUtils.with(getContext(), mCurrentSong.getYoutubeVideoSearch().getSnippet().getThumbnails().getMediumThumbnails().getUrl(),
                    R.drawable.no_thumb_square, R.drawable.no_thumb_square, ivSong);
            tvSongName.setText(mCurrentSong.getYoutubeVideoSearch().getSnippet().getTitle());
            tvArtName.setText(R.string.tag_you_tube);
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The fragment is added in its own transaction that tolerates state loss, so showing it
        // after the host has saved its state does not throw; the dialog may then be absent after
        // the host is restored.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    private void initData() {
        List<BaseFragment> listFragment = new ArrayList<>();
        // Tab order is solo first, duet second. Each fragment gets its listener before it is
        // handed to the pager.
        listFragment.add(SoloSongFragment.newInstance(getString(R.string.tab_single_hot), mCurrentSong).setOnItemSelectedListener(onItemSelectedListener));
        listFragment.add(CoupleSongFragment.newInstance(getString(R.string.tab_duet_hot), mCurrentSong).setOnItemSelectedWithCodeListener(onCoupleEventListener));

        SongDetailPagerAdapter pagerAdapter = new SongDetailPagerAdapter(getChildFragmentManager(), listFragment);
        vpSong.setAdapter(pagerAdapter);
        tbSongHeader.setupWithViewPager(vpSong);

        // The like check runs once per view creation; its result drives whether btnFavorite is
        // shown and sets the initial isLiked.
        mSongRequest.checkSongLiked(mCurrentSong.getSong_id(), onSongCheckedResponse);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_song_selected;
    }

    @OnClick({R.id.ivBack, R.id.btnFavorite, R.id.btnSing, R.id.rlSong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                dismiss();
                break;
            case R.id.btnFavorite:
                modifyFavorite();
                break;
            case R.id.btnSing:
                // The whole song is passed with false here, while a duet record from
                // onCoupleEventListener is passed with true.
                PrepareActivity.startPrepareSongActivity((BaseActivity) getActivity(), mCurrentSong, false);
                break;
            case R.id.rlSong:
                if (mArtChooseDialog == null) return;
                mArtChooseDialog.show(getChildFragmentManager(), null);
                break;
        }
    }

    private void modifyFavorite() {
        // The request is chosen from isLiked, so a tap made before any like check succeeds is
        // treated as an add.
        if (isLiked) {
            mSongRequest.removeFavorite(mCurrentSong.getSong_id(), onFavoriteChangeResponseListener);
        } else {
            mSongRequest.addFavorite(mCurrentSong.getSong_id(), onFavoriteChangeResponseListener);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
