/*
 * Shows one event's details in a dialog: banner, title, time range and expandable description,
 * plus a list whose content depends on the event's validity state. onCreate reads the event from
 * the arguments, and onViewCreated fills the header and starts getDetail. The detail response
 * replaces mEvent and picks an adapter: songs or records while the event is open (0 or 1), the
 * user board once it has ended (2). Tapping a song stores the song and its action code, then asks
 * the server again before showing a gem prompt, the song detail or the sing screen. A failed fetch
 * offers a retry or closes the dialog.
 */
package welnera.musictv.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import welnera.musictv.R;
import welnera.musictv.activity.BaseActivity;
import welnera.musictv.activity.sing.PrepareActivity;
import welnera.musictv.adapter.callback.OnActionListener;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.event.UserAdapter;
import welnera.musictv.adapter.record.EventRecordAdapter;
import welnera.musictv.adapter.song.SongAdapter;
import welnera.musictv.broadcast.BuumBroadcastReceiver;
import welnera.musictv.dialog.message.MessageDialogPopupFragment;
import welnera.musictv.dialog.message.PopupMessageOKDialogFragment;
import welnera.musictv.dialog.profile.ChargeDialogFragment;
import welnera.musictv.dialog.sing.SongDetailDialogFragment;
import welnera.musictv.model.Event;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.song.Song;
import welnera.musictv.model.user.Account;
import welnera.musictv.request.EventRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.request.interactor.EventInteractor;
import welnera.musictv.view.ExpandableTextView;

import vn.rallerel.dc.velsanix.utils.PicassoUtils;

public class EventDialogFragment extends BaseDialogFragment {
    /**
     * Argument key for the Event parcelable; newInstance writes it and onCreate reads it back.
     */
    private static final String EVENT = "velsanix.event";
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.ivEventBanner)
    ImageView ivEventBanner;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tvEventName)
    TextView tvEventName;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvEventTime)
    TextView tvEventTime;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.expandable_text)
    TextView expandableText;
    @BindView(R.id.expand_collapse)
    ImageButton expandCollapse;
    @BindView(R.id.tvDescription)
    ExpandableTextView tvDescription;
    @BindView(R.id.btnSeeMore)
    TextView btnSeeMore;
    @BindView(R.id.line0)
    View line0;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.tvListTitle)
    TextView tvListTitle;

    /**
     * Result of getDetail. mEvent is replaced by the fetched model, so later selection handlers
     * use the server's valid flag and event id. A valid value outside 0 to 2 still replaces mEvent
     * but leaves the list untouched.
     */
    private OnResponseListener<Event> onEventDetailResponseListener = new OnResponseListener<Event>() {
        @Override
        public void onSuccess(Event model) {
            if (isDetach()) return;
            mEvent = model;
            // 0 and 1: event open, list its songs or records; 2: event ended, show the board
            switch (mEvent.getValid()) {
                case 0:
                case 1: {
                    tvListTitle.setText(R.string.event_songs);
                    RecyclerView.Adapter adapter = null;
                    // Songs take priority: when both songs and records are present, only the songs
                    // are listed.
                    if (mEvent.getSongs() != null && mEvent.getSongs().size() > 0) {
                        adapter = new SongAdapter(mEvent.getSongs())
                                .setOnItemSelectedWithCodeListener(onSongSelectedListener);

                    } else if (mEvent.getRecords() != null && mEvent.getRecords().size() > 0) {
                        adapter = new EventRecordAdapter(mEvent.getRecords())
                                .setOnItemSelectedWithCodeListener(onRecordSelectedListener);
                    } else
                        return;
                    rcData.setAdapter(adapter);
                }
                break;
                case 2: {
                    tvListTitle.setText(R.string.event_board);
                    UserAdapter adapter = new UserAdapter(getContext(), mEvent.getUsers()).setOnItemSelectedListener(onUserSelectedListener);
                    rcData.setAdapter(adapter);
                }
                break;
            }
        }

        @Override
        public void onFail(String reason) {
            if (isDetach()) return;
            // On a failed fetch the popup's OK button runs getDetail again through
            // onDataFailListener, and any other action dismisses this dialog.
            MessageDialogPopupFragment.newInstance(getString(R.string.event_load_fail), false).setOnActionListener(onDataFailListener).show(getChildFragmentManager(), null);
        }
    };
    /**
     * A tapped record launches at once, with no server recheck. It is first tagged with the
     * current event id. The last argument is true only for a duet-type record that does not have
     * two users.
     */
    private OnItemSelectedWithCodeListener<Record> onRecordSelectedListener = (object, code, position)->{
        PrepareActivity.startPrepareSongActivity((BaseActivity) getActivity(), object.setEventID(this.mEvent.getEventId()),object.isDuetType() && !object.hasTwoUser());
    };
    /**
     * Result of the recheck started by onSongSelectedListener. It reads mSongSelected and
     * mCurrentSongCode, which were stored before the request went out. It guards with
     * isActivityAlive rather than isDetach.
     */
    private OnResponseListener<Event> onCheckEventValidateResponse = new OnResponseListener<Event>() {
        @Override
        public void onSuccess(Event model) {
            if (!isActivityAlive())
                return;
            // Valid 0 means the user has to pay first, so a gem shortage prompt is shown instead
            // of any song action. For example, valid 1 with SING_MODE opens the prepare screen
            // with the duet flag false.
            if (model.getValid() == 0) {
                showGemPurchase(model);
            }else{
                // Codes other than DETAIL_SONG and SING_MODE fall through and do nothing.
                switch (mCurrentSongCode){
                    case SongAdapter.DETAIL_SONG:{
                        SongDetailDialogFragment.newInstance(mSongSelected).show(getChildFragmentManager(),null);
                        break;
                    }
                    case SongAdapter.SING_MODE:{
                        PrepareActivity.startPrepareSongActivity((BaseActivity) getActivity(), mSongSelected,false);
                    }break;
                }
            }
        }

        @Override
        public void onFail(String reason) {
            if (!isActivityAlive())
                return;
            ToastLocal(R.string.tl_something_wrong);
        }
    };
    /**
     * An ended event (valid 2) is refused locally, with no request. Otherwise the song and code
     * are stored before the async check. A second tap before the reply overwrites them, so the
     * reply acts on the latest tap.
     */
    private OnItemSelectedWithCodeListener<Song> onSongSelectedListener = (object, code, position) -> {
        if (this.mEvent.getValid() == 2) {
            showEventExpired();
            return;
        }
        this.mSongSelected = object;
        this.mCurrentSongCode = code;
        this.mEventInteractor.checkEventDetail(this.mEvent.getEventId(), onCheckEventValidateResponse);
    };
    /**
     * OK on the gem shortage prompt opens the charge dialog; any other action only closes the
     * prompt.
     */
    private OnActionListener onGaNapGemListener = action -> {
        if (action == MessageDialogPopupFragment.OK) {
            ChargeDialogFragment.newInstance().show(getChildFragmentManager(), null);
        }
    };
    /**
     * A board entry opens that user's profile. The Account is built from the user id alone, and
     * nothing happens once the fragment has no context.
     */
    private OnItemSelectedListener<Event.EventBoard> onUserSelectedListener = object -> {
        if (getContext() == null)
            return;
        BuumBroadcastReceiver.showProfile(getContext(), new Account(object.getUserId()));
    };
    private OnActionListener onDataFailListener = action -> {
        if (action == MessageDialogPopupFragment.OK) {
            getDetail();
        } else {
            dismiss();
        }
    };
    private EventInteractor mEventInteractor = EventRequest.newInstance();
    private int mCurrentSongCode;
    private Song mSongSelected;

    /**
     * The event goes into the arguments, so a recreated dialog gets it back through onCreate.
     */
    public static EventDialogFragment newInstance(Event event) {
        return new EventDialogFragment(event);
    }

    private Event mEvent;

    /**
     * For the framework, which recreates the dialog and hands back the event in its arguments.
     */
    public EventDialogFragment() {
    }

    private EventDialogFragment(Event event) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EVENT, event);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including recreation. mEvent starts as the event that was passed
        // in until the detail fetch replaces it.
        mEvent = getArguments().getParcelable(EVENT);
        setStyle(STYLE_NO_TITLE, R.style.DialogChatTheme);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateViewData(mEvent);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected int getLayoutID() {
        return R.layout.dialog_event_detail;
    }

    private void updateViewData(Event event) {
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Turned off so the list does not take part in nested scrolling with an enclosing scroll
        // parent.
        rcData.setNestedScrollingEnabled(false);
        tvEventName.setText(event.getEventTitle());
        // The start time fills the format string's first placeholder and the end time its second.
        tvEventTime.setText(String.format(getString(R.string.event_time), event.getStartTime(), event.getEndTime()));
        // Keeps the see-more label in step with the description's expanded state.
        tvDescription.setOnExpandStateChangeListener((textView, isExpanded) -> changeSeeMoreStatus(isExpanded));
        tvDescription.setText(event.getEventDescription(), new SparseBooleanArray(), 0);
        // The same no_thumb drawable serves as both the placeholder and the error image.
        PicassoUtils.with(getContext(), event.getEventImage(), R.drawable.no_thumb, R.drawable.no_thumb, ivEventBanner);
        // The header is shown from the passed-in event first; the list waits for the detail fetch.
        getDetail();
    }


    private void getDetail() {
        // Sends the whole current event and routes the reply to onEventDetailResponseListener. The
        // failure popup calls this again to retry.
        mEventInteractor.getEventDetail(mEvent, onEventDetailResponseListener);
    }

    @SuppressLint("DefaultLocale")
    private void showGemPurchase(Event entry) {
        MessageDialogPopupFragment.newInstance(String.format(getString(R.string.event_detail_gem_not_enought), entry.getCoinShort()), true).setOnActionListener(onGaNapGemListener).show(getChildFragmentManager(), null);
    }

    private void showEventExpired() {
        PopupMessageOKDialogFragment.newInstance(getString(R.string.event_expired_try_again)).show(getChildFragmentManager(), null);
    }

    private void changeSeeMoreStatus(boolean isExpanded) {
        // The label reads "less" while expanded and "see more" otherwise.
        btnSeeMore.setText(isExpanded ? R.string.less : R.string.btn_see_more);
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
        // A second show on an already added dialog returns early, so the fragment is not added
        // twice.
        if (isAdded()) {
            return;
        }
        super.show(manager, tag);
    }


    @OnClick({R.id.btnBack, R.id.btnSeeMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                dismiss();
                break;
            case R.id.btnSeeMore:
                // This button only expands the description; its label changes through the
                // expand-state listener set in updateViewData.
                tvDescription.expand();
                break;
        }
    }
}
