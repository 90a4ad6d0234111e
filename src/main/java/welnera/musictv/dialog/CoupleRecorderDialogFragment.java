/*
 * Dialog that lists the recordings of one song and lets the user pick one or start a new one.
 * newInstance packs the song and an initial record list into arguments, and onViewCreated reads
 * them and hands the list to a RecordAdapter. A swipe refresh reloads the song's records through
 * RecordRequest, and onResponseListener replaces the list contents in place before notifying the
 * adapter. Picking a record passes that Record to the listener set with setOnItemSelectedListener,
 * and the create button passes the Song instead.
 */
package welnera.musictv.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.RecordAdapter;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.song.Song;
import welnera.musictv.request.RecordRequest;
import welnera.musictv.request.callback.OnResponseListener;

public class CoupleRecorderDialogFragment extends BaseDialogFragment implements OnItemSelectedWithCodeListener<Record> {

    private static final String RECORD_LIST = "records";
    private static final String SONG = "song";
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.btnCreateSing)
    TextView btnCreateSing;
    private Song mSong;

    private RecordRequest mRecordRequest;
    /**
     * Held only in a field, not in arguments, so after the fragment is recreated it is null and
     * selections are ignored until it is set again.
     */
    private OnItemSelectedListener<Parcelable> onItemSelectedListener;
    /**
     * Shared with the adapter and changed only in place after onViewCreated, so
     * notifyDataSetChanged sees the new rows.
     */
    private List<Record> mRecords;

    private OnResponseListener<List<Record>> onResponseListener = new OnResponseListener<List<Record>>() {
        @Override
        public void onSuccess(List<Record> result) {
            // Responses that arrive after the fragment left its activity are dropped, since its
            // views may already be unbound.
            if (isDetach()) return;
            mRecords.clear();
            // A null result empties the list instead of failing.
            mRecords.addAll(result == null ? new ArrayList<>() : result);
            rcData.getAdapter().notifyDataSetChanged();
            swRefresh.setRefreshing(false);
        }

        @Override
        public void onFail(String message) {
            if (isDetach()) return;
            ToastLocal(message);
            swRefresh.setRefreshing(false);
        }
    };

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public CoupleRecorderDialogFragment setOnItemSelectedListener(OnItemSelectedListener<Parcelable> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_couple_record;
    }

    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    Unbinder unbinder;

    public static CoupleRecorderDialogFragment newInstance(Song song, List<Record> records) {
        Bundle args = new Bundle();
        args.putParcelable(SONG, song);
        // Copies into an ArrayList because the bundle method needs one; records must not be null,
        // or the copy throws.
        args.putParcelableArrayList(RECORD_LIST, new ArrayList<>(records));
        CoupleRecorderDialogFragment fragment = new CoupleRecorderDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogThemeFromRight);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are required here, so the fragment must be built through newInstance.
        mSong = getArguments().getParcelable(SONG);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRecordRequest = RecordRequest.newInstance();
        mRecords = getArguments().getParcelableArrayList(RECORD_LIST);
        // Falls back to an empty list if the arguments lack one, so the adapter never gets null.
        mRecords = isNull(mRecords) ? new ArrayList<>() : mRecords;
        RecordAdapter adapter = new RecordAdapter(mRecords);
        adapter.setOnItemSelectedWithCodeListener(this);
        rcData.setAdapter(adapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Only a swipe triggers loading; the first rows come from the arguments.
        swRefresh.setOnRefreshListener(() -> getData());
        btnCreateSing.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.btn_start_duet_pulse));
    }

    private void getData() {
        // Shows the spinner at once; both response paths turn it off.
        swRefresh.setRefreshing(true);
        mRecordRequest.getRecordBySongID(mSong, "0", onResponseListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are already unbound by the base class; this field is never bound
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onSelected(Record object, int action, int position) {
        // action and position are ignored; only the record is forwarded.
        if (isNull(onItemSelectedListener)) return;
        onItemSelectedListener.onItemSelected(object);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and binding are left to the base class, which uses getLayoutID.
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @OnClick({R.id.btnBack, R.id.btnCreateSing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // Closes the Dialog directly, so the overridden dismiss() guard is not used; the
                // fragment is removed through onDismiss.
                getDialog().dismiss();
                break;
            case R.id.btnCreateSing:
                if (isNull(onItemSelectedListener)) return;
                // Forwards the song rather than a record, so the listener can tell the two cases
                // apart by type.
                onItemSelectedListener.onItemSelected(mSong);
                break;
            default:
                break;
        }
    }
}
