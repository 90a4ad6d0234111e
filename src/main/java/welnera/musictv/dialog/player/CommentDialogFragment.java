/*
 * Bottom-sheet style dialog that lists the comments on one record and lets the user post a new
 * comment. The record arrives as a parcelable argument. On view creation it is read, and comments
 * are fetched through RecordRequest into mComments, the list the adapter also reads. Posting a
 * comment goes through commentRecord. A successful reply whose text matches the record id clears
 * the input and fetches the list again. tvNone is shown whenever the fetched list is empty.
 */
package welnera.musictv.dialog.player;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.CommentAdapter;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.broadcast.BuumBroadcastReceiver;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.user.Account;
import welnera.musictv.model.user.Comment;
import welnera.musictv.request.RecordRequest;
import welnera.musictv.request.callback.OnResponseListener;

public class CommentDialogFragment extends BaseDialogFragment {
    private static final String RECORD = "extra.record";
    @BindView(R.id.tvRecordName)
    TextView tvRecordName;
    @BindView(R.id.btnLike)
    ImageView btnLike;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.btnCloseComment)
    ImageView btnCloseComment;
    @BindView(R.id.edComment)
    EditText edComment;
    @BindView(R.id.btnSendComment)
    TextView btnSendComment;
    @BindView(R.id.rlComment)
    LinearLayout rlComment;
    @BindView(R.id.tvNone)
    TextView tvNone;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    private CommentAdapter mCommentAdapter;
    /**
     * Read from the arguments in onViewCreated; getData and doComment depend on it being set.
     */
    private Record mCurrentRecord;
    private RecordRequest mRecordRequest;
    /**
     * Callback for the like button, set by the chained setter; if it stays null, like clicks are
     * ignored.
     */
    private OnItemSelectedListener<Record> onItemSelectedListener;

    /**
     * Handles the fetched comment list. It returns early when isActivityAlive() is false, so a
     * late reply does not touch the views.
     */
    private OnResponseListener<List<Comment>> onRecordCommentResponseListener = new OnResponseListener<List<Comment>>() {
        @Override
        public void onSuccess(List<Comment> results) {
            if (!isActivityAlive()) {
                return;
            }

            // The list is refilled in place because the adapter holds this same list instance;
            // assigning a new list would leave the adapter showing stale data.
            mComments.clear();
            mComments.addAll(results);

            mCommentAdapter.notifyDataSetChanged();
            // The "be the first" text is set each time, but showNonData only makes it visible when
            // the list came back empty.
            showNonData(R.string.comment_become_first_commender);
            swRefresh.setRefreshing(false);
        }

        @Override
        public void onFail(String mess) {
            if (!isActivityAlive()) {
                return;
            }
            // On failure the old comments stay in the list; the failure message is visible only if
            // that list is empty.
            showNonData(R.string.get_comment_fail);
            swRefresh.setRefreshing(false);
        }
    };
    /**
     * Handles the reply to posting a comment. It returns early when isDetach() is true.
     */
    private OnResponseListener<String> onCommentResponseListener = new OnResponseListener<String>() {
        @Override
        public void onSuccess(String results) {
            if (isDetach()) {
                return;
            }

            // The response is expected to start with "<record id>|"
            if (!results.startsWith(mCurrentRecord.getRecord_id() + "|")) {
                return;
            }
            edComment.setText("");
            // The list is fetched again after posting, so the new comment comes from the server
            // rather than being added locally.
            getData();
            showNonData(R.string.comment_become_first_commender);
        }

        @Override
        public void onFail(String mess) {
            if (isDetach()) {
                return;
            }
            ToastLocalLong(R.string.tl_something_wrong);
        }
    };

    /**
     * Created in the constructor and shared with mCommentAdapter; change its contents only through
     * clear and addAll.
     */
    private List<Comment> mComments;
    /**
     * Tapping a comment opens the commenter's profile, using an Account built from only the
     * comment's user id.
     */
    private OnItemSelectedWithCodeListener<Comment> onCommentClickedListener = (item, code, position) -> {
        if (getContext() == null) {
            return;
        }
        BuumBroadcastReceiver.showProfile(getContext(), new Account(item.getUserId()));
    };
    /**
     * Every editor action, whatever its actionId, tries to send the comment; returning true
     * consumes the event.
     */
    private TextView.OnEditorActionListener onCommentActionListener = (v, actionId, event) -> {
        doComment();
        return true;
    };

    /**
     * Returns this so it can be chained after newInstance.
     */
    public CommentDialogFragment setOnItemSelectedListener(OnItemSelectedListener<Record> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }


    public static CommentDialogFragment newInstance(Record record) {

        Bundle args = new Bundle();

        args.putParcelable(RECORD, record);

        CommentDialogFragment fragment = new CommentDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.popup_record_comment;
    }

    /**
     * The comment list and request object exist before any view, so response listeners never see a
     * null list.
     */
    public CommentDialogFragment() {
        mComments = new ArrayList<>();
        mRecordRequest = RecordRequest.newInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it must be in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.DialogThemeFromBottom);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        mCurrentRecord = args.getParcelable(RECORD);
        tvRecordName.setText(mCurrentRecord.getRecordName());

        // The like button is made invisible but still keeps its space in the layout.
        btnLike.setVisibility(View.INVISIBLE);

        mCommentAdapter = new CommentAdapter(getContext(), mComments).setOnItemSelectedListener(onCommentClickedListener);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcData.setAdapter(mCommentAdapter);

        edComment.setOnEditorActionListener(onCommentActionListener);

        // Pull-to-refresh uses the same fetch as the first load; each response listener turns the
        // spinner off.
        swRefresh.setOnRefreshListener(this::getData);

        getData();
    }

    private void getData() {
        mRecordRequest.getComments(mCurrentRecord.getRecord_id(), onRecordCommentResponseListener);
    }

    /**
     * A message of 0 keeps the current text and only updates visibility.
     */
    private void showNonData(@StringRes final int message) {
        if (message != 0) {
            tvNone.setText(message);
        }
        tvNone.setVisibility(mComments.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Ignores show() when the fragment is already added, so it is never shown twice.
        if (isAdded()) return;

        super.show(manager, tag);
    }


    @OnClick({R.id.btnCloseComment, R.id.btnLike, R.id.btnSendComment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCloseComment:
                dismiss();
                break;
            case R.id.btnLike:
                // The like button does nothing until setOnItemSelectedListener has supplied a
                // callback.
                if (onItemSelectedListener == null) {
                    return;
                }
                onItemSelectedListener.onItemSelected(mCurrentRecord);
                break;
            case R.id.btnSendComment:
                doComment();
                break;
        }
    }

    private void doComment() {
        // Input that is empty or only whitespace sends nothing; the trimmed text is what gets
        // posted.
        if (isEmptyString(edComment.getText().toString().trim())) {
            return;
        }
        mRecordRequest.commentRecord(mCurrentRecord.getRecord_id(), edComment.getText().toString().trim(), onCommentResponseListener);
    }
}
