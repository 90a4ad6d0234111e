/*
 * Lists songs for one order key taken from the fragment arguments, refetching the first page on
 * every resume, pull-to-refresh or search and appending pages when the list is scrolled to its
 * end. Item taps arrive with an action code that opens a detail dialog, starts PrepareActivity, or
 * shows a TV popup. The mode chooser leads either to a solo start or, through a record request and
 * CoupleRecorderDialogFragment, to a couple start. mCurrentSongChoose is the state these steps
 * share: it is set on selection and read by the later callbacks.
 */
package welnera.musictv.fragment.footer.song;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.activity.BaseActivity;
import welnera.musictv.activity.sing.PrepareActivity;
import welnera.musictv.adapter.StringAdapter;
import welnera.musictv.adapter.callback.OnActionListener;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.callback.OnLastPosition;
import welnera.musictv.adapter.song.SongAdapter;
import welnera.musictv.dialog.CoupleRecorderDialogFragment;
import welnera.musictv.dialog.StringPopupFragment;
import welnera.musictv.dialog.sing.SongDetailDialogFragment;
import welnera.musictv.dialog.survey.SurveyDialogFragment;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.fragment.callback.OnItemSelected;
import welnera.musictv.fragment.popups.PopupTVSongClicked;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.song.Song;
import welnera.musictv.request.RecordRequest;
import welnera.musictv.request.SongRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.request.model.DataItemList;
import welnera.musictv.utils.AppLog;

public class SongsPager extends BaseFragment {
    /**
     * Argument keys written by newInstance and read by getTitle and getSongList.
     */
    private static final String ORDER_BY = "order_by";
    private static final String TITLE = "title";
    @BindView(R.id.rcSongList)
    RecyclerView rcSongList;
    private SongAdapter mSongAdapter;
    private List<Song> mSongList;

    @BindView(R.id.progressbarLoadMore)
    LinearLayout progressbarLoadMore;

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private Unbinder unbinder;
    private LinearLayoutManager layoutManager;

    private SongRequest mSongRequest;
    @BindView(R.id.rlNone)
    RelativeLayout rlNone;
    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;
    /**
     * Search text; null until doSearchSongByName runs, and getSongList turns null into "" before
     * the request. It persists, so pull-to-refresh and resume repeat the last search.
     */
    private String key;
    /**
     * Created in onViewCreated on the main thread, so delayed launches posted to it run on that
     * thread.
     */
    private Handler mHandler;
    private RecordRequest mRecordRequest;
    /**
     * Set on every item selection, whatever the code, and read later by the mode chooser and
     * record callbacks; a newer selection replaces it before those callbacks run.
     */
    private Song mCurrentSongChoose;
    /**
     * Label positions 0 and 1 are the case values in onModeChooseListener, so reordering the
     * labels changes which action runs.
     */
    private ArrayList<String> CHOOSE_MODE;

    /**
     * Both outcomes return without touching the UI when the fragment is detached; on success the
     * chosen song and its records go into the couple dialog.
     */
    private OnResponseListener<List<Record>> onRecordResponseListener=new OnResponseListener<List<Record>>() {
        @Override
        public void onSuccess(List<Record> result) {
            if(isDetach()){
                return;
            }
            hideProgressbar();
            CoupleRecorderDialogFragment.newInstance(mCurrentSongChoose,result)
                    .setOnItemSelectedListener(onCoupleListener)
                    .show(getChildFragmentManager(),null);
        }

        @Override
        public void onFail(String message) {
            if(isDetach()){
                return;
            }
            hideProgressbar();
            ToastLocal(message);
        }
    };

    /**
     * The selected item is either a Song or a Record, and the cast is picked by instanceof.
     * Posting the launch 50 ms later gives the main thread a chance to draw the progress view
     * before the activity start runs.
     */
    private OnItemSelectedListener<Parcelable> onCoupleListener=new OnItemSelectedListener<Parcelable>() {
        @Override
        public void onItemSelected(Parcelable item) {
            showProgressbar("Đang chuẩn bị tài nguyên");
            mHandler.postDelayed(()->{
                PrepareActivity.startPrepareSongActivity((BaseActivity) getActivity(),item instanceof Song?(Song)item :(Record)item,true);
                hideProgressbar();
            },50);
        }
    };


    /**
     * Called by the adapter at its last position; it only fetches when the request reports more
     * pages, and the footer progress stays visible until a callback hides it.
     */
    private OnLastPosition onLastPosition = new OnLastPosition() {
        @Override
        public void onLastPosition(int position) {
            if (!mSongRequest.isCanLoadMore()) return;
            progressbarLoadMore.setVisibility(View.VISIBLE);
            mSongRequest.loadMoreSongList(onLoadMoreListener);
        }
    };

    /**
     * Appends the next page to the existing list without clearing it, unlike onResponseListener.
     */
    private OnResponseListener<DataItemList<Song>> onLoadMoreListener = new OnResponseListener<DataItemList<Song>>() {
        @Override
        public void onSuccess(DataItemList<Song> result) {
            if (!isActivityAlive()) return;
            progressbarLoadMore.setVisibility(View.GONE);
            mSongList.addAll(result.getItems());
            mSongAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String message) {
            if (!isActivityAlive()) return;
            progressbarLoadMore.setVisibility(View.GONE);
            ToastLocal(message);
        }
    };
    /**
     * The song is stored before the switch so that dialogs opened from here, and later mode or
     * record callbacks, act on it.
     */
    private OnItemSelectedWithCodeListener<Song> onItemSelectedWithCodeListener = new OnItemSelectedWithCodeListener<Song>() {
        @Override
        public void onSelected(Song item, int code, int position) {
            mCurrentSongChoose=item;
            // The code picks the action: 0 shows details, 1 starts singing, 2 opens the TV popup.
            // Other values are ignored.
            switch (code){
                case SongAdapter.DETAIL_SONG: // show song details
                    SongDetailDialogFragment.newInstance(item)
                            .show(getChildFragmentManager(),null);
                    break;
                case SongAdapter.SING_MODE: // sing
                    PrepareActivity.startPrepareSongActivity((BaseActivity) getActivity(),item,false);
                    break;
                case SongAdapter.REMOTE_MODE: // TV popup
                    showPopupTVSongClicked();
                    break;
            }
        }
    };

    /**
     * title becomes the tab label through getTitle; orderby is sent as the order key with every
     * list request.
     */
    public static SongsPager newInstance(String title, String orderby) {

        Bundle args = new Bundle();
        args.putString(TITLE,title);
        args.putString(ORDER_BY,orderby);
        SongsPager fragment = new SongsPager();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_songs, container, false);
        unbinder = ButterKnife.bind(this, view);
        Application.getInstance().setupUI(view, getActivity());
        return view;
    }

    @Override
    public String getTitle() {
        // Relies on the arguments set by newInstance.
        return getArguments().getString(TITLE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mHandler=new Handler();

        // All list state is rebuilt each time the view is created; the new empty list is filled by
        // the fetch in onResume.
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rlNone.setVisibility(View.GONE);
        mRecordRequest=RecordRequest.newInstance();
        mSongList = new ArrayList<>();

        // The adapter shows this same list instance, and the callbacks mutate it and then notify,
        // so the field must never be replaced by another list.
        mSongAdapter = new SongAdapter(mSongList);
        mSongAdapter.setOnLastPosition(onLastPosition);
        rcSongList.setAdapter(mSongAdapter);
        rcSongList.setLayoutManager(layoutManager);

        mSongRequest = SongRequest.newInstance();
        progressbarLoadMore.setVisibility(View.GONE);

        mSongAdapter.setOnItemSelectedWithCodeListener(onItemSelectedWithCodeListener);
        // Pull-to-refresh reruns the first-page request with the current key.
        srl.setOnRefreshListener(()->getSongList());

        // getString needs an attached fragment, which holds inside onViewCreated.
        CHOOSE_MODE = new ArrayList<String>(){{
            add(getString(R.string.sing_solo));
            add(getString(R.string.sing_couple));
        }};
    }

    private void getRecord(Song item){
        showProgressbar(getString(R.string.prg_getting_recorder));
        // The progress view shown above is hidden by either branch of onRecordResponseListener.
        mRecordRequest.getRecordBySongID(item,"0",onRecordResponseListener);
    }

    private void singMode() {
        StringPopupFragment.newInstance(getString(R.string.choose_mode),CHOOSE_MODE)
                .setOnStringChooserListener(onModeChooseListener)
                .show(getChildFragmentManager(),null);
    }

    private void prepareCoupleSing() {
        getRecord(mCurrentSongChoose);
    }

    private StringAdapter.OnStringChooserListener onModeChooseListener =new StringAdapter.OnStringChooserListener() {
        @Override
        public void onStringChoose(String s, int pos) {
            switch (pos){
                case 0:
                    // Position 0 starts a solo session after the same 50 ms delay used in
                    // onCouplelistener; position 1 fetches records for a couple session; other
                    // positions do nothing.
                    showProgressbar("Đang chuẩn bị tài nguyên");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PrepareActivity.startPrepareSongActivity(baseActivity,mCurrentSongChoose,false);
                            hideProgressbar();
                        }
                    },50);

                    break;
                case 1:
                    prepareCoupleSing();
                    break;
            }
        }
    };



    @Override
    public void onDetach() {
        super.onDetach();
        AppLog.d(this,"onDetach");
    }

    public void doSearchSongByName(String key){
        // Storing the key keeps later refreshes and resumes filtered by it; an empty string lists
        // everything for the order key.
        this.key=key;
        getSongList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume replaces the list with a fresh first page.
        getSongList();
    }

    private void getSongList() {
        // Returns when the fragment is not attached, because the request needs the arguments and
        // the refresh spinner.
        if(!isAdded()){
            return;
        }

        // The spinner is turned off by either callback of onResponseListener.
        srl.setRefreshing(true);
        key= (key==null) ?"":key;
            mSongRequest.getSongList(key, getArguments().getString(ORDER_BY), onResponseListener);

    }

    /**
     * Replaces the whole list. If the suggest page ends up empty, a survey dialog opens, and
     * action 1 from it fetches again. For example, 0 items leads to the survey, the survey gives
     * action 1, getSongList runs again, and if there are still 0 items the survey opens once more.
     */
    private OnResponseListener<DataItemList<Song>> onResponseListener = new OnResponseListener<DataItemList<Song>>() {

        @Override
        public void onSuccess(DataItemList<Song> result) {
            if (!isActivityAlive()) return;
            mSongList.clear();
            mSongList.addAll(result.getItems());
            mSongAdapter.notifyDataSetChanged();
            srl.setRefreshing(false);
            if(mSongList.size()==0){
                if(getArguments().getString(ORDER_BY).equalsIgnoreCase("suggest")){
                    SurveyDialogFragment.newInstance().setOnActionListener(onSurveyListener).show(getChildFragmentManager(),null);
                }
            }
        }

        @Override
        public void onFail(String message) {
            if (!isActivityAlive()) return;
            srl.setRefreshing(false);
            // A failure leaves the old list in place, so the survey opens only when nothing was
            // shown before.
            if(mSongList.size()==0){
                if(getArguments().getString(ORDER_BY).equalsIgnoreCase("suggest")){
                    SurveyDialogFragment.newInstance().setOnActionListener(onSurveyListener).show(getChildFragmentManager(),null);
                }
            }
        }
    };
    private OnActionListener onSurveyListener=(action)->{
        // Only action 1 triggers a reload; every other action is ignored.
        switch (action){
            case 1: // survey completed, reload suggestions
                getSongList();
                break;
        }
    };



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; onCreateView binds them again when the view is recreated.
        unbinder.unbind();
    }

    private OnItemSelected onItemPopupSelected = (f)->{
    };
    private void showPopupTVSongClicked() {
        PopupTVSongClicked popupTVSongClicked = new PopupTVSongClicked();
        popupTVSongClicked.setOnItemSelected(onItemPopupSelected);
        // Shown through the parent fragment manager, unlike the other dialogs here, which use the
        // child manager.
        popupTVSongClicked.show(getFragmentManager(), null);
    }

    public void update() {
        // Called from SongsFragment.updateFavorite; a detached page skips the fetch.
        if(isDetach()){
            return;
        }
        getSongList();
    }
}
