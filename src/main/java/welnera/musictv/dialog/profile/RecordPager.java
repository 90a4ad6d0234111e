/*
 * Shows one account's records in a vertical list and runs the per-record actions picked from an
 * options popup. onCreate builds the adapter over the shared records list, and onViewCreated
 * builds the popup, attaches the adapter and starts the load with the user id stored in the
 * arguments. Tapping an item's menu button stores that record and opens the popup. The chosen
 * entry then leads to a delete, favourite, report or share action on that record. Every response
 * listener edits the records list in place and then calls notifyDataSetChanged, because the
 * adapter reads the same list object.
 */
package welnera.musictv.dialog.profile;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.record.UserRecordsAdapter;
import welnera.musictv.broadcast.BuumBroadcastReceiver;
import welnera.musictv.dialog.entry.StringPopupFragment;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.user.Account;
import welnera.musictv.request.RecordRequest;
import welnera.musictv.request.callback.OnResponseListener;

public class RecordPager extends BaseFragment implements OnItemSelectedWithCodeListener<Record> {
    /**
     * Data values of the popup entries; onEntrySelectedListener switches on these exact strings,
     * so each must stay distinct.
     */
    private static final String OPT_REPORT = "alex.report";
    private static final String OPT_FAVORITES = "alex.favorite";
    private static final String OPT_SHARE = "alex.share";
    private static final String OPT_DELETE = "alex.delete";
    private static final String OPT_BACK = "alex.back";
    /**
     * Bundle key under which newInstance stores the account; onCreate and getData both read it
     * back.
     */
    private static final String KEY_ACCOUNT = "alexkim.user_id";
    @BindView(R.id.rcData)
    RecyclerView rcData;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are only valid between
     * those two calls.
     */
    Unbinder unbinder;
    private Account account;
    private UserRecordsAdapter adapter;
    @BindView(R.id.tvNone)
    TextView tvNone;
    /**
     * Outside listener that gets every adapter item event; when it is null, onSelected returns
     * before opening the popup.
     */
    private OnItemSelectedWithCodeListener<Record> onItemSelectedListener;
    private StringPopupFragment<String> mOptionsPopup;
    /**
     * Record whose menu button was tapped last; every popup action works on it and returns early
     * while it is still null.
     */
    private Record mCurrentRecordHandle;

    /**
     * Used when the system re-creates the fragment; account is then null until onCreate reads it
     * from the arguments.
     */
    public RecordPager() {
    }

    /**
     * Presets the account so that onCreate can skip reading the Bundle for an instance built
     * through newInstance.
     */
    private RecordPager(Account account) {
        this.account = account;
    }

    /**
     * Puts the account both in the field and in the arguments, because getData always reads the
     * arguments and a re-created instance only has those.
     */
    public static RecordPager newInstance(Account account) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_ACCOUNT, account);
        RecordPager fragment = new RecordPager(account);
        fragment.setArguments(args);
        fragment.setTitle(Application.getInstance().getString(R.string.your_record));
        return fragment;
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public RecordPager setOnItemSelectedListener(OnItemSelectedWithCodeListener<Record> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only true after re-creation through the public constructor.
        if (account == null) {
            account = getArguments().getParcelable(KEY_ACCOUNT);
        }
        // The adapter gets the records field itself, which is why records is changed in place and
        // never replaced.
        adapter = new UserRecordsAdapter(getContext(), records, account)
                .setOnItemSelectedWithCodeListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_grid_view, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first entry depends on ownership: Delete when the shown account's user id equals the
        // logged-in user's id (case is ignored), otherwise Report. Share, Favourite and Back
        // always follow, so the popup has four entries.
        ArrayList<StringPopupFragment.Entry<String>> entries = new ArrayList<StringPopupFragment.Entry<String>>() {
            {
                add(account.getUser_id().equalsIgnoreCase(Application.getInstance().getAccount().getUser_id())
                        ? new StringPopupFragment.Entry<String>(getString(R.string.delete_record), OPT_DELETE)
                        : new StringPopupFragment.Entry<String>(getString(R.string.report_record), OPT_REPORT));
                add((new StringPopupFragment.Entry<String>(getString(R.string.share_record), OPT_SHARE)));
                add(new StringPopupFragment.Entry<String>(getString(R.string.mark_favorite), OPT_FAVORITES));
                add(new StringPopupFragment.Entry<String>(getString(R.string.btn_back), OPT_BACK));
            }
        };
        // A new popup is built each time the view is created, so it always uses the current
        // account check.
        mOptionsPopup = StringPopupFragment.newInstance(getString(R.string.tt_options), entries)
                .setOnEntriesSelected(onEntrySelectedListener);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rcData.setAdapter(adapter);
        getData();
    }

    /**
     * Maps the entry's data string to an index and then the index to an action. An unknown string
     * leaves index at -1, no case matches, and nothing happens. Back only writes a log line, and
     * any dismissal is left to the popup itself.
     */
    private StringPopupFragment.OnEntriesSelected<String> onEntrySelectedListener = new StringPopupFragment.OnEntriesSelected<String>() {
        @Override
        public void onSelected(StringPopupFragment.Entry<String> item, int position) {
            String data = item.getData();
            int index = -1;
            switch (data) {
                case OPT_DELETE:
                    index = 0;
                    break;
                case OPT_FAVORITES:
                    index = 1;
                    break;
                case OPT_REPORT:
                    index = 2;
                    break;
                case OPT_SHARE:
                    index = 3;
                    break;
                case OPT_BACK:
                    index = 4;
                    break;
            }
            switch (index) {
                case 0:
                    deleteRecord();
                    break;
                case 1:
                    addRecordFavorites();
                    break;
                case 2:
                    // Report only shows a local toast and sends no request.
                    ToastLocal(R.string.record_reported);
                    break;
                case 3:
                    shareRecord();
                    break;
                case 4:
                    Log.e("FUNC", "onSelected: haha dismiss cmnr");
                    break;
            }
        }
    };

    /**
     * Hands the current record to the broadcast receiver's share helper.
     */
    private void shareRecord() {
        if (mCurrentRecordHandle == null) {
            return;
        }
        BuumBroadcastReceiver.shareRecord(getContext(), mCurrentRecordHandle);
    }

    private void addRecordFavorites() {
        if (mCurrentRecordHandle == null) {
            return;
        }

        // The progress bar is shown before the request, and onAddRecordToFavorite hides it in both
        // of its callbacks.
        showProgressbar(getString(R.string.prg_add_favorites));
        mRecordRequest.addFavoriteRecord(mCurrentRecordHandle, onAddRecordToFavorite);
    }

    private OnResponseListener<Record> onAddRecordToFavorite = new OnResponseListener<Record>() {
        @Override
        public void onSuccess(Record data) {
            hideProgressbar();
            // The progress bar is hidden first so it never stays on screen, but the toast is
            // skipped once the fragment is detached or its state is saved.
            if (isDetach() || isStateSaved()) {
                return;
            }

            ToastLocal(R.string.record_favorited);
        }

        @Override
        public void onFail(String message) {
            hideProgressbar();
            ToastLocal(R.string.cannot_favorites_record);
        }
    };

    private void deleteRecord() {
        if (mCurrentRecordHandle == null) {
            return;
        }

        // Fills the record name into the deleting_record format string, so that resource must hold
        // one string placeholder.
        showProgressbar(String.format(getString(R.string.deleting_record), mCurrentRecordHandle.getRecordName()));
        mRecordRequest.deleteRecord(mCurrentRecordHandle, onDeleteListener);
    }

    private OnResponseListener<Record> onDeleteListener = new OnResponseListener<Record>() {
        @Override
        public void onSuccess(Record data) {
            hideProgressbar();
            if (isDetach() || isStateSaved()) {
                return;
            }

            // Removes the first element equal to the returned record under Record.equals; when
            // none matches, the list and the view stay unchanged.
            records.remove(data);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String message) {
            hideProgressbar();
            if (isDetach() || isStateSaved()) {
                return;
            }

            ToastLocal(R.string.tl_something_wrong);
        }
    };

    /**
     * Clears the list before the asynchronous request, so the list is empty until
     * onResponseListener fills it. The user id comes from the arguments, not from the account
     * field.
     */
    private void getData() {
        records.clear();
        Account createdBy = getArguments().getParcelable(KEY_ACCOUNT);
        mRecordRequest.getRecordByUserID(createdBy.getUser_id(), onResponseListener);
    }

    private OnResponseListener<List<Record>> onResponseListener = new OnResponseListener<List<Record>>() {
        @Override
        public void onSuccess(List<Record> list) {
            // Only detachment is checked here. On success the results are appended to the list
            // cleared by getData, and on failure the empty-list placeholder is shown.
            if (isDetach()) {
                return;
            }

            records.addAll(list);
            adapter.notifyDataSetChanged();
            showNonData();
        }

        @Override
        public void onFail(String message) {
            if (isDetach()) {
                return;
            }
            showNonData();
        }
    };

    private RecordRequest mRecordRequest = RecordRequest.newInstance();

    private List<Record> records = new ArrayList<>();

    /**
     * Shows tvNone only when records is empty; this needs tvNone to be bound, so the view must
     * still exist.
     */
    public void showNonData() {
        if (records.size() == 0) {
            tvNone.setVisibility(View.VISIBLE);
        } else {
            tvNone.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; calling unbind a second time on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onSelected(Record object, int code, int position) {
        if (onItemSelectedListener == null) {
            return;
        }

        onItemSelectedListener.onSelected(object, code == UserRecordsAdapter.DETAIL_SONG ? R.id.ivPicture : code, 0);

        if (code == R.id.btnMenu) {
            mCurrentRecordHandle = object;
            mOptionsPopup.show(getChildFragmentManager(), null);
        }
    }
}
