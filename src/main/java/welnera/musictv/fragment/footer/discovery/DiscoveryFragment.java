/*
 * Shows a discovery screen built from one Discovery response: an event pager, a hashtag group and
 * six record or account lists. The constructor creates six backing lists and wraps each one in an
 * adapter, so the adapters exist before any view does. After the view is bound, onViewCreated
 * attaches those adapters to the RecyclerViews and only then asks DiscoveryRequest for data. The
 * response listener stores the new Discovery, hides empty sections, refills the same lists in
 * place and notifies the adapters. Item taps and tag taps go to whichever listeners the host set
 * through the chained setters.
 */
package welnera.musictv.fragment.footer.discovery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.StringAdapter;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.discovery.EventPager;
import welnera.musictv.adapter.discovery.TopDuetAdapter;
import welnera.musictv.adapter.discovery.TopMVAdapter;
import welnera.musictv.adapter.discovery.TopSingleAdapter;
import welnera.musictv.adapter.discovery.TopUserAdapter;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.model.Discovery;
import welnera.musictv.model.Event;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.user.Account;
import welnera.musictv.request.DiscoveryRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.view.TagGroup;

public class DiscoveryFragment extends BaseFragment {

    /**
     * Receives the tag text chosen in tagsGroup; while it is null, tag taps are ignored.
     */
    private StringAdapter.OnStringChooserListener onStringChooserListener;

    /**
     * Receives accounts tapped in the user list, with 0 passed for both codes.
     */
    private OnItemSelectedWithCodeListener<Account> onAccountSelectedWithCodeListener;
    /**
     * Receives records tapped in any of the five record lists; while it is null, record taps are
     * dropped.
     */
    private OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener;

    /**
     * Each setter stores its listener and returns this, so a host can chain all three after
     * newInstance. The fields are read at tap time, so setting them after the view exists still
     * takes effect.
     */
    public DiscoveryFragment setOnStringChooserListener(StringAdapter.OnStringChooserListener onStringChooserListener) {
        this.onStringChooserListener = onStringChooserListener;
        return this;
    }

    public DiscoveryFragment setOnAccountSelectedWithCodeListener(OnItemSelectedWithCodeListener<Account> onAccountSelectedWithCodeListener) {
        this.onAccountSelectedWithCodeListener = onAccountSelectedWithCodeListener;
        return this;
    }

    public DiscoveryFragment setOnItemSelectedWithCodeListener(OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener) {
        this.onItemSelectedWithCodeListener = onItemSelectedWithCodeListener;
        return this;
    }

    /**
     * Attaches an empty argument Bundle; nothing in this class reads arguments.
     */
    public static DiscoveryFragment newInstance() {
        Bundle args = new Bundle();
        DiscoveryFragment fragment = new DiscoveryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private TagGroup.OnTagClickListener onTagClickedListener = new TagGroup.OnTagClickListener() {
        @Override
        public void onTagClick(String tag) {
            if (onStringChooserListener == null) {
                return;
            }
            // Every '#' is stripped before forwarding, so a tag "#pop" arrives as "pop", always
            // with code 0.
            onStringChooserListener.onStringChoose(tag.replace("#", ""), 0);
        }
    };

    private OnResponseListener<Discovery> onDiscoveryResponseListener = new OnResponseListener<Discovery>() {
        @Override
        public void onSuccess(Discovery response) {
            // A response that arrives after the fragment has detached is dropped before any view
            // is touched.
            if (isDetach()) {
                return;
            }
            // Stored first because initEvent reads the events from mDiscovery rather than from the
            // response argument.
            mDiscovery = response;
            initEvent();
            // Each section container is GONE when its list is empty and VISIBLE otherwise. For
            // example, an empty duet list with three solo records hides containerDouble and shows
            // containerSingle.
            containerDouble.setVisibility(mDiscovery.getDuet().size() == 0 ? View.GONE : View.VISIBLE);
            containerSingle.setVisibility(mDiscovery.getSolo().size() == 0 ? View.GONE : View.VISIBLE);
            containerHashTag.setVisibility(mDiscovery.getHastag().size() == 0 ? View.GONE : View.VISIBLE);
            containerUserTop.setVisibility(mDiscovery.getUser().size() == 0 ? View.GONE : View.VISIBLE);
            containerMV.setVisibility(mDiscovery.getMv().size() == 0 ? View.GONE : View.VISIBLE);
            containerHighLight.setVisibility(mDiscovery.getHighlight().size() == 0 ? View.GONE : View.VISIBLE);
            containerFriendTop.setVisibility(mDiscovery.getFriend().size() == 0 ? View.GONE : View.VISIBLE);
            // The lists are cleared and refilled rather than reassigned, because the adapters were
            // handed these exact list objects in the constructor. Reassigning the fields would not
            // change the lists the adapters hold.
            duetRecords.clear();
            singleRecords.clear();
            topUsers.clear();
            topMV.clear();
            highLightRecords.clear();
            topFriends.clear();
            duetRecords.addAll(mDiscovery.getDuet());
            singleRecords.addAll(mDiscovery.getSolo());
            topUsers.addAll(mDiscovery.getUser());
            topMV.addAll(mDiscovery.getMv());
            highLightRecords.addAll(mDiscovery.getHighlight());
            topFriends.addAll(mDiscovery.getFriend());

            // Each adapter is told its whole data set changed, since any number of items may have
            // been added or removed.
            mTopSingleAdapter.notifyDataSetChanged();
            mTopDuetAdapter.notifyDataSetChanged();
            mTopUserAdapter.notifyDataSetChanged();
            mTopMVAdapter.notifyDataSetChanged();
            mTopHighLightAdapter.notifyDataSetChanged();
            mTopFriendAdapter.notifyDataSetChanged();

            // The hashtag list goes to tagsGroup directly instead of through a backing list.
            tagsGroup.setTagList(mDiscovery.getHastag());
        }

        @Override
        public void onFail(String e) {

        }
    };

    @BindView(R.id.vpEvent)
    ViewPager vpEvent;
    @BindView(R.id.containerEvent)
    RelativeLayout containerEvent;

    @BindView(R.id.btnReadMoreHashTag)
    TextView btnReadMoreHashTag;
    @BindView(R.id.tvHashTag)
    TextView tvHashTag;
    @BindView(R.id.tagsGroup)
    TagGroup tagsGroup;
    @BindView(R.id.containerHashTag)
    RelativeLayout containerHashTag;

    @BindView(R.id.tvBXHSingle)
    TextView tvBXHSingle;
    @BindView(R.id.btnReadMoreSingle)
    TextView btnReadMoreSingle;
    @BindView(R.id.rcSingle)
    RecyclerView rcSingle;
    @BindView(R.id.containerSingle)
    RelativeLayout containerSingle;
    @BindView(R.id.tvBXHCouple)
    TextView tvBXHCouple;
    @BindView(R.id.btnReadMoreCouple)
    TextView btnReadMoreCouple;
    @BindView(R.id.rcCouple)
    RecyclerView rcCouple;
    @BindView(R.id.containerDouble)
    RelativeLayout containerDouble;
    @BindView(R.id.tvBXHUserTop)
    TextView tvBXHUserTop;
    @BindView(R.id.btnReadMoreUserTop)
    TextView btnReadMoreUserTop;
    @BindView(R.id.rcUserTop)
    RecyclerView rcUserTop;
    @BindView(R.id.containerUserTop)
    RelativeLayout containerUserTop;
    @BindView(R.id.sr_container)
    ScrollView srContainer;
    @BindView(R.id.containerMV)
    RelativeLayout containerMV;
    @BindView(R.id.containerFriendTop)
    RelativeLayout containerFriendTop;
    @BindView(R.id.containerHighLight)
    RelativeLayout containerHighLight;
    @BindView(R.id.btnReadMoreHighLight)
    TextView btnReadMoreHighLight;
    @BindView(R.id.rcHighLight)
    RecyclerView rcHighLight;
    @BindView(R.id.tvBXHHighLight)
    TextView tvBXHHighLight;
    @BindView(R.id.tvBXHFriendTop)
    TextView tvBXHFriendTop;
    @BindView(R.id.btnReadMoreFriendTop)
    TextView btnReadMoreFriendTop;
    @BindView(R.id.rcFriendTop)
    RecyclerView rcFriendTop;
    @BindView(R.id.tvBXHMV)
    TextView tvBXHMV;
    @BindView(R.id.btnReadMoreMV)
    TextView btnReadMoreMV;
    @BindView(R.id.rcMV)
    RecyclerView rcMV;

    /**
     * mDiscovery starts as an empty Discovery and is replaced by each successful response.
     */
    private DiscoveryRequest mDiscoveryRequest;
    private Discovery mDiscovery;

    @BindView(R.id.groundEvent)
    ImageView groundEvent;
    @BindView(R.id.line0)
    View line0;
    /**
     * Holds the bindings made in onCreateView so that onDestroyView can clear them.
     */
    Unbinder unbinder;

    /**
     * Backing lists owned by the fragment for its whole life; each one is shared with exactly one
     * adapter below.
     */
    private List<Record> singleRecords;
    private List<Record> highLightRecords;
    private List<Record> duetRecords;
    private List<Account> topUsers;
    private List<Record> topMV;
    private List<Record> topFriends;
    /**
     * mTopFriendAdapter and mTopHighLightAdapter reuse TopSingleAdapter, each over its own list.
     */
    private TopSingleAdapter mTopSingleAdapter;
    private TopDuetAdapter mTopDuetAdapter;
    private TopUserAdapter mTopUserAdapter;
    private TopMVAdapter mTopMVAdapter;
    private TopSingleAdapter mTopFriendAdapter;
    private TopSingleAdapter mTopHighLightAdapter;

    /**
     * Lists and adapters are built here rather than in onCreateView, so they outlive a destroyed
     * view. A recreated view then reattaches the same adapters and data in initDataView.
     */
    public DiscoveryFragment() {
        this.mDiscoveryRequest = DiscoveryRequest.newInstance();
        this.mDiscovery = new Discovery();

        this.singleRecords = new ArrayList<>();
        this.highLightRecords = new ArrayList<>();
        this.duetRecords = new ArrayList<>();
        this.topUsers = new ArrayList<>();
        this.topMV = new ArrayList<>();
        this.topFriends = new ArrayList<>();

        // One record listener serves the single, highlight, duet, friend and MV adapters. It
        // reports R.id.ivPicture as the view code and 0 as the second code, and it does nothing
        // while no record listener is set.
        OnItemSelectedListener<Record> onRecordSelectedListener = record -> {
            if (onItemSelectedWithCodeListener == null) {
                return;
            }
            onItemSelectedWithCodeListener.onSelected(record, R.id.ivPicture, 0);
        };

        this.mTopSingleAdapter = new TopSingleAdapter(this.singleRecords).setOnItemSelectedListener(onRecordSelectedListener);
        this.mTopHighLightAdapter = new TopSingleAdapter(this.highLightRecords).setOnItemSelectedListener(onRecordSelectedListener);
        this.mTopDuetAdapter = new TopDuetAdapter(this.duetRecords).setOnItemSelectedListener(onRecordSelectedListener);

        // Account taps from the user list are forwarded with 0 for both codes.
        OnItemSelectedListener<Account> onAccountSelectedListener = account -> {
            onAccountSelectedWithCodeListener.onSelected(account, 0, 0);
        };
        this.mTopUserAdapter = new TopUserAdapter(this.topUsers).setOnItemSelectedListener(onAccountSelectedListener);
        this.mTopFriendAdapter = new TopSingleAdapter(this.topFriends).setOnItemSelectedListener(onRecordSelectedListener);
        this.mTopMVAdapter = new TopMVAdapter(this.topMV).setOnItemSelectedListener(onRecordSelectedListener);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment manager adds the returned view.
        // ButterKnife.bind then fills every @BindView field from this view and returns the
        // Unbinder that clears them.
        View view = inflater.inflate(R.layout.fragment_discovery, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapters and the tag listener are attached before the request is issued, so a response
        // always finds its RecyclerViews wired.
        initDataView();
        getData();
    }

    private void initDataView() {
        // Only the couple list scrolls vertically; the other five lists are horizontal.
        rcCouple.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rcSingle.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rcUserTop.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rcMV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rcHighLight.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rcFriendTop.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rcSingle.setAdapter(mTopSingleAdapter);
        rcCouple.setAdapter(mTopDuetAdapter);
        rcUserTop.setAdapter(mTopUserAdapter);
        rcMV.setAdapter(mTopMVAdapter);
        rcHighLight.setAdapter(mTopHighLightAdapter);
        rcFriendTop.setAdapter(mTopFriendAdapter);
        // Nested scrolling is turned off on five lists; rcUserTop keeps its default.
        rcSingle.setNestedScrollingEnabled(false);
        rcCouple.setNestedScrollingEnabled(false);
        rcMV.setNestedScrollingEnabled(false);
        rcHighLight.setNestedScrollingEnabled(false);
        rcFriendTop.setNestedScrollingEnabled(false);
        tagsGroup.setOnTagClickListener(onTagClickedListener);

    }

    /**
     * Builds the event pager from mDiscovery, so it must run after mDiscovery has been updated.
     */
    private void initEvent() {
        List<Event> listEvent = mDiscovery.getEvent();
        // A null or empty event list hides the whole event area, and no pager adapter is created.
        if (listEvent == null || listEvent.size() == 0) {
            containerEvent.setVisibility(View.GONE);
            return;
        }
        // One EventFragment is made per event, in list order, so page i shows event i.
        List<BaseFragment> list = new ArrayList<>();
        for (Event event : listEvent) {
            list.add(EventFragment.newInstance(event));
        }
        containerEvent.setVisibility(View.VISIBLE);
        // Uses the child fragment manager so the event pages are nested inside this fragment. A
        // new pager replaces the old one on every successful response.
        EventPager eventPager = new EventPager(getChildFragmentManager(), list);
        vpEvent.setAdapter(eventPager);
    }

    /**
     * The result arrives through onDiscoveryResponseListener, whose failure path changes nothing
     * on screen.
     */
    private void getData() {
        mDiscoveryRequest.getDiscovery(onDiscoveryResponseListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the read-more click listeners; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Only the read-more buttons for hashtags, singles, couples and top users are listed here; the
     * MV, highlight and friend buttons are not.
     */
    @OnClick({R.id.btnReadMoreHashTag, R.id.btnReadMoreSingle, R.id.btnReadMoreCouple, R.id.btnReadMoreUserTop})
    public void onViewClicked(View view) {
        view.getId();
    }
}
