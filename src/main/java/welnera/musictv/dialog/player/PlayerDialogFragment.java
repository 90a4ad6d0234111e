/*
 * Plays one Record through the shared PlayerService inside a bottom dialog, with a video surface
 * or a photo slideshow, a seek bar, and panels for comments, gifts, likes and follow. Callers pass
 * a record through show(fm, record, others) or showCurrentState, and isReset decides the path. On
 * one path initData fetches the record detail before applyRecordData and initVideoPlayer run. On
 * the other it binds the record at once and calls onPrepared. Each click and the READY, PLAY and
 * DESTROY points are reported to the OnItemSelectedWithCodeListener. Network replies arrive
 * through OnResponseListener fields that first check the fragment is still alive.
 */
package welnera.musictv.dialog.player;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.video.VideoListener;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.CommentAdapter;
import welnera.musictv.adapter.StringAdapter;
import welnera.musictv.adapter.callback.OnActionListener;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.gift.GiftAdapter;
import welnera.musictv.adapter.gift.UserGiftRecordAdapter;
import welnera.musictv.broadcast.BuumBroadcastReceiver;
import welnera.musictv.broadcast.MediaBroadcastReceiver;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.dialog.StringPopupFragment;
import welnera.musictv.dialog.message.MessageDialogPopupFragment;
import welnera.musictv.dialog.message.PopupMessageOKDialogFragment;
import welnera.musictv.dialog.profile.ChargeDialogFragment;
import welnera.musictv.dialog.sing.SongDetailDialogFragment;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.user.Account;
import welnera.musictv.model.user.Comment;
import welnera.musictv.model.user.Gallery;
import welnera.musictv.model.user.UserGift;
import welnera.musictv.request.GiftRequest;
import welnera.musictv.request.RecordRequest;
import welnera.musictv.request.UserRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.service.PlayerService;
import welnera.musictv.utils.PicassoUtils;
import welnera.musictv.utils.Utils;

public class PlayerDialogFragment extends BaseDialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Codes passed as the second argument of onSelected: the record is bound, the server counted a
     * play, or the view is being destroyed. Click events send a view id through that same
     * argument.
     */
    public static final int READY = 0x7B;
    public static final int PLAY = 0x159;
    public static final int DESTROY = 0xEA;
    /**
     * Milliseconds each slideshow image stays on screen before the slider moves on.
     */
    private static final long ANIMATION_TIMER = 5000L;
    /**
     * Milliseconds between refreshes of the seek bar and time label by onUpdateTimer.
     */
    private static final long TIMER_UPDATE = 100L;
    @BindView(R.id.btnCloseComment)
    ImageView btnCloseComment;
    @BindView(R.id.btnSendComment)
    TextView btnSendComment;
    @BindView(R.id.rlUserPart1)
    RelativeLayout rlUserPart1;
    @BindView(R.id.btnCloseGift)
    RelativeLayout btnCloseGift;
    @BindView(R.id.ivTvOptions)
    ImageView ivTvOptions;
    @BindView(R.id.scrollContainer)
    ScrollView scrollContainer;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.prgSend)
    ProgressBar prgSend;
    @BindView(R.id.sbPlayer)
    SeekBar sbPlayer;
    @BindView(R.id.edComment)
    EditText edComment;
    @BindView(R.id.tvPlayerTime)
    TextView tvPlayerTime;
    @BindView(R.id.rlComment)
    RelativeLayout rlComment;
    @BindView(R.id.avatarContainer)
    RelativeLayout avatarContainer;
    @BindView(R.id.tvCreatedDate)
    TextView tvCreatedDate;
    @BindView(R.id.btnFollow)
    TextView btnFollow;
    @BindView(R.id.slideShow)
    SliderLayout slideShow;
    @BindView(R.id.ivBgView)
    ImageView ivBgView;
    @BindView(R.id.mPlayerView)
    TextureView mPlayerView;
    @BindView(R.id.tvNumBerLiked)
    TextView tvNumBerLiked;
    @BindView(R.id.llControlBottom)
    LinearLayout llControlBottom;
    @BindView(R.id.btnDown)
    ImageView btnDown;
    @BindView(R.id.btnMenu)
    ImageView btnMenu;
    @BindView(R.id.rcGiftPlayer)
    RecyclerView rcGiftPlayer;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNoComment)
    TextView tvNoComment;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ivAvatar2)
    CircularImageView ivAvatar2;
    @BindView(R.id.player_footer)
    RelativeLayout playerFooter;
    @BindView(R.id.btnSeeMoreGif)
    TextView btnSeeMoreGif;
    @BindView(R.id.tvListUserGif)
    TextView tvListUserGif;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.rcGift)
    RecyclerView rcGift;
    @BindView(R.id.containerUserControl)
    LinearLayout containerUserControl;
    @BindView(R.id.tvArtName)
    TextView tvArtName;
    @BindView(R.id.btnLike)
    ImageView btnLike;
    @BindView(R.id.btnSingNow)
    TextView btnSingNow;
    @BindView(R.id.recordNext)
    LinearLayout recordNext;
    @BindView(R.id.tvTitleSong)
    TextView tvTitleSong;
    @BindView(R.id.btnSing)
    FrameLayout btnSing;
    @BindView(R.id.btnSingContainer)
    LinearLayout btnSingContainer;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.llUserDetail)
    RelativeLayout llUserDetail;
    @BindView(R.id.ivAvatar)
    CircularImageView ivAvatar;
    @BindView(R.id.tvNumberLike)
    TextView tvNumberLike;
    @BindView(R.id.tvNumberPlay)
    TextView tvNumberPlay;
    @BindView(R.id.child_user_gif)
    RelativeLayout childUserGif;
    @BindView(R.id.lnInfo)
    RelativeLayout lnInfo;
    @BindView(R.id.vControlPlayer)
    LinearLayout vControlPlayer;
    @BindView(R.id.tvNumBerListens)
    TextView tvNumBerListens;
    @BindView(R.id.btnPlay)
    ImageView btnPlay;
    @BindView(R.id.btnShare)
    ImageView btnShare;
    @BindView(R.id.vUserInfo)
    RelativeLayout vUserInfo;
    @BindView(R.id.btnComment)
    ImageView btnComment;
    @BindView(R.id.btnGift)
    ImageView btnGift;
    @BindView(R.id.btnDetail)
    ImageView btnDetail;
    @BindView(R.id.btnRingtone)
    TextView btnRingtone;
    @BindView(R.id.giftLine)
    View giftLine;
    private StringPopupFragment mMenuPopupFragment;
    /**
     * Assigned in applyRecordData from PlayerService.getInstance(). play, onPrepared and the
     * refresh loop read it, so they rely on applyRecordData having run first.
     */
    private PlayerService mPlayerService;
    private Handler mHandler;
    private Random random;
    /**
     * The record shown now. The show methods set it before the fragment is added, the detail reply
     * replaces it, and releasePlayer clears it.
     */
    private Record mRecord;
    private RecordRequest mRecordRequest;
    private UserRequest mUserRequest;
    private OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener;
    private GiftAdapter mGiftAdapter;
    private CommentAdapter mCommentAdapter;
    private GiftRequest mGiftRequest;
    /**
     * Gift chosen in the gift grid. openGift resets it to null, so sendGift does nothing until a
     * new choice is made.
     */
    private UserGift.Gift mSelectedGift;
    /**
     * True when the record differs by id from the previous one; initData then loads its detail and
     * hands it to the player. False keeps the player's current media.
     */
    private boolean isReset;
    private VideoListener onVideoListener = new VideoListener() {
        @Override
        public void onVideoSizeChanged(final int width, final int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

            if (!isActivityAlive()) {
                return;
            }

            // Keeps the view's measured height and derives the width from the video's aspect
            // ratio. For example, a 1280x720 video in a 540-pixel-high view gives a ratio of about
            // 1.778 and a width of 960.
            int mVideoHeight = mPlayerView.getMeasuredHeight();
            float ratio = (float) width / height;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (mVideoHeight * ratio), mVideoHeight);

            // The resized view is centred.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            mPlayerView.setLayoutParams(params);

        }

        @Override
        public void onRenderedFirstFrame() {

        }
    };

    public PlayerDialogFragment setOnItemSelectedWithCodeListener(OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener) {
        this.onItemSelectedWithCodeListener = onItemSelectedWithCodeListener;
        return this;
    }

    /**
     * Copies the player position into the seek bar and time label, then reposts itself, so the
     * loop keeps running until removeTimer drops the pending callback.
     */
    private Runnable onUpdateTimer = new Runnable() {
        @Override
        public void run() {

            sbPlayer.setProgress(mPlayerService.getCurrentPosition());
            tvPlayerTime.setText(Utils.getTimeFromMillis(mPlayerService.getCurrentPosition()));

            mHandler.postDelayed(onUpdateTimer, TIMER_UPDATE);

        }
    };

    /**
     * Stops the refresh loop while the user drags, so the timer does not move the thumb under the
     * finger. On release it seeks to the chosen position and restarts the loop.
     */
    private SeekBar.OnSeekBarChangeListener onPlayerSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            removeTimer();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mPlayerService.seekTo(seekBar.getProgress());
            startTimer();
        }
    };

    /**
     * Action for the popup shown after a failed detail load: any button stops playback by
     * broadcast and dismisses this dialog. It does nothing once the dialog is gone.
     */
    private OnActionListener onRecordUpdateFail = new OnActionListener() {
        @Override
        public void onAction(int value) {

            if (getDialog() == null) {
                return;
            }

            MediaBroadcastReceiver.sendStopEvent(getContext());
            dismiss();

        }
    };

    /**
     * Reply to getRecordDetail from initData, replacing mRecord with the full record.
     * applyRecordData must run before initVideoPlayer because it fetches mPlayerService. On this
     * path isReset is true, so initVideoPlayer also hands the record to the player.
     */
    private OnResponseListener<Record> onRecordResponseListener = new OnResponseListener<Record>() {
        @Override
        public void onSuccess(Record data) {

            if (!isActivityAlive()) {
                return;
            }

            mRecord = data;
            showUserGift(data);
            initSlider(data);
            hideProgressbar();
            applyRecordData();
            initVideoPlayer();

        }

        // The error popup gets onRecordUpdateFail as its action, so closing it stops playback and
        // the dialog.
        @Override
        public void onFail(String errMess) {
            if (!isActivityAlive()) {
                return;
            }

            hideProgressbar();

            MessageDialogPopupFragment
                    .newInstance(getString(R.string.msg_record_error), true)
                    .setOnActionListener(onRecordUpdateFail)
                    .show(getChildFragmentManager(), null);
        }
    };

    /**
     * Tapping a sender in the record's gift row opens that sender's profile.
     */
    private OnItemSelectedListener<UserGift> onAccountGiftListener = new OnItemSelectedListener<UserGift>() {
        @Override
        public void onItemSelected(UserGift data) {
            BuumBroadcastReceiver.showProfile(getContext(), new Account(data.getFromUserID()));
        }
    };

    /**
     * Each time a new slide is selected, a random transition from transformEffect is applied to
     * the next change.
     */
    private ViewPagerEx.OnPageChangeListener onSlideChangeListener = new ViewPagerEx.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {

            if (slideShow == null) {
                return;
            }

            slideShow.setPresetTransformer(getTransformEffect());

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Comment taps are accepted but have no effect here.
     */
    private OnItemSelectedWithCodeListener<Comment> onCommentClickedListener = new OnItemSelectedWithCodeListener<Comment>() {
        @Override
        public void onSelected(Comment item, int code, int position) {

        }
    };

    /**
     * The options menu holds a single entry, so any choice shares the current record.
     */
    private StringAdapter.OnStringChooserListener onMenuListener = new StringAdapter.OnStringChooserListener() {
        @Override
        public void onStringChoose(String value, int pos) {

            BuumBroadcastReceiver.shareRecord(getContext(), mRecord);

        }
    };

    /**
     * A non-null reply means the gift went through: the panel closes and a toast names the gift. A
     * UserGift from the current account is then appended to mRecord, so showUserGift redraws the
     * row without a refetch. A null reply shows the gift_charge message, whose OK button opens
     * ChargeDialogFragment.
     */
    private OnResponseListener<UserGift.Gift> onGiftGiveAwayResponseListener = new OnResponseListener<UserGift.Gift>() {
        @Override
        public void onSuccess(final UserGift.Gift data) {

            if (!isActivityAlive()) {
                return;
            }

            prgSend.setVisibility(View.GONE);

            if (data != null) {
                showComment(View.GONE);
                ToastLocal(String.format(getString(R.string.ban_da_tang_gift), data.getGiftName()));
                mRecord.addGift_data(new UserGift(Application.getInstance().getAccount(), data));
                showUserGift(mRecord);
            } else {

                MessageDialogPopupFragment
                        .newInstance(getString(R.string.gift_charge), true)
                        .setOnActionListener(new OnActionListener() {
                            @Override
                            public void onAction(int value) {
                                if (value == MessageDialogPopupFragment.OK) {
                                    ChargeDialogFragment.newInstance()
                                            .show(getChildFragmentManager(), null);
                                }
                            }
                        })
                        .show(getChildFragmentManager(), null);

            }
        }

        @Override
        public void onFail(String errMess) {
            if (!isActivityAlive()) {
                return;
            }
            ToastLocal(R.string.tl_something_wrong);
            prgSend.setVisibility(View.GONE);
        }
    };

    /**
     * Shows the chosen gift in the disabled text field, e.g. "Rose - 50(Gem)" for a gift with coin
     * 50, and remembers it for sendGift.
     */
    private OnItemSelectedListener<UserGift.Gift> onGiftChoiceListener = new OnItemSelectedListener<UserGift.Gift>() {
        @Override
        public void onItemSelected(UserGift.Gift data) {
            edComment.setText(String.format("%s - %s(Gem)", data.getGiftName(), data.getCoin()));
            mSelectedGift = data;
        }
    };

    /**
     * After a follow or unfollow succeeds, setContentFollow re-reads Application.isFollowing to
     * set the button text. Failures leave the text as it was.
     */
    private OnResponseListener<String> onFollowUserResponseListener = new OnResponseListener<String>() {
        @Override
        public void onSuccess(String data) {


            if (!isActivityAlive()) {
                return;
            }

            setContentFollow();
        }

        @Override
        public void onFail(String errMess) {

        }
    };
    /**
     * The like icon is set from the record the server returns, not toggled locally.
     */
    private OnResponseListener<Record> onLikeResponseListener = new OnResponseListener<Record>() {
        @Override
        public void onSuccess(Record data) {

            if (isDetach()) {
                return;
            }

            btnLike.setImageResource(data.isLiked() ? R.drawable.new_home_liked : R.drawable.new_home_like);
        }

        @Override
        public void onFail(String errMess) {

        }
    };
    /**
     * The reply counts only when it starts with the record id and a pipe, e.g. "42|..." for record
     * 42. Then the field is cleared and the comments are reloaded, and the reload's listener hides
     * the spinner.
     */
    private OnResponseListener<String> onCommentResponseListener = new OnResponseListener<String>() {
        @Override
        public void onSuccess(String data) {

            if (isDetach()) {
                return;
            }

            if (data.startsWith(mRecord.getRecord_id() + "|")) {
                edComment.setText("");
                getCommentData();
            }

        }

        @Override
        public void onFail(String errMess) {

            if (isDetach()) {
                return;
            }

            ToastLocalLong(R.string.tl_something_wrong);
            prgSend.setVisibility(View.GONE);
        }
    };
    /**
     * Clears and refills the list from getComment_data().getItems(), the same list handed to
     * CommentAdapter in applyRecordData, then notifies the adapter and updates the empty label.
     */
    private OnResponseListener<List<Comment>> onRecordCommentResponseListener = new OnResponseListener<List<Comment>>() {
        @Override
        public void onSuccess(List<Comment> data) {


            if (!isActivityAlive()) {
                return;
            }

            mRecord.getComment_data().getItems().clear();
            mRecord.getComment_data().getItems().addAll(data);
            mCommentAdapter.notifyDataSetChanged();
            showNoComment();
            prgSend.setVisibility(View.GONE);

        }

        @Override
        public void onFail(String errMess) {

            if (!isActivityAlive()) {
                return;
            }

            showNoComment();
            prgSend.setVisibility(View.GONE);
        }
    };
    /**
     * Reply to playRecord: forwards the server's record to the host with the PLAY code.
     */
    private OnResponseListener<Record> onPlayedListener = new OnResponseListener<Record>() {
        @Override
        public void onSuccess(Record data) {
            if (onItemSelectedWithCodeListener == null) {
                return;
            }

            onItemSelectedWithCodeListener.onSelected(data, PLAY, 0);
        }

        @Override
        public void onFail(String errMess) {

        }
    };
    /**
     * Guards show(fm, tag) so the fragment is added at most once. onDestroy clears it so the
     * fragment can be added again.
     */
    private boolean isAdded = false;

    public static PlayerDialogFragment newInstance() {

        Bundle args = new Bundle();

        PlayerDialogFragment fragment = new PlayerDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No title bar, and a theme whose name points to a dialog entering from the bottom.
        setStyle(STYLE_NO_TITLE, R.style.DialogThemeFromBottom);

        mRecordRequest = RecordRequest.newInstance();
        mUserRequest = UserRequest.newInstance();
        mGiftRequest = GiftRequest.newInstance();

        mHandler = new Handler();

        random = new Random();

        // Transitions that getTransformEffect draws from when a new slide is selected.
        transformEffect = new ArrayList<>();

        transformEffect.add(SliderLayout.Transformer.Accordion);
        transformEffect.add(SliderLayout.Transformer.Background2Foreground);
        transformEffect.add(SliderLayout.Transformer.CubeIn);
        transformEffect.add(SliderLayout.Transformer.Default);
        transformEffect.add(SliderLayout.Transformer.DepthPage);
        transformEffect.add(SliderLayout.Transformer.Fade);
        transformEffect.add(SliderLayout.Transformer.FlipHorizontal);
        transformEffect.add(SliderLayout.Transformer.FlipPage);
        transformEffect.add(SliderLayout.Transformer.Foreground2Background);
        transformEffect.add(SliderLayout.Transformer.RotateDown);
        transformEffect.add(SliderLayout.Transformer.RotateUp);
        transformEffect.add(SliderLayout.Transformer.Stack);
        transformEffect.add(SliderLayout.Transformer.Tablet);
        transformEffect.add(SliderLayout.Transformer.ZoomIn);
        transformEffect.add(SliderLayout.Transformer.ZoomOut);
        transformEffect.add(SliderLayout.Transformer.ZoomOutSlide);


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Nested scrolling is off on each list, so the lists move with the outer ScrollView.
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcData.setNestedScrollingEnabled(false);

        rcGiftPlayer.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rcGiftPlayer.setNestedScrollingEnabled(false);

        // Gift grid with three rows laid out along a horizontal scroll.
        rcGift.setLayoutManager(new GridLayoutManager(getContext(), 3, LinearLayoutManager.HORIZONTAL, false));
        rcGift.setNestedScrollingEnabled(false);
        mGiftAdapter = new GiftAdapter(getContext(), Application.getInstance().getGifts()).setOnItemSelectedListener(onGiftChoiceListener);

        // Starts with no gift chosen; openGift applies the same reset each time the panel opens.
        mGiftAdapter.setCurrentChoosed(-1);

        rcGift.setAdapter(mGiftAdapter);

        closeGift();

        // Sends the back key to onKey, which hides the dialog instead of dismissing it.
        getDialog().setOnKeyListener(this);

        // initData returns at once if no record was set before the fragment was added.
        initData();
    }

    /**
     * Measures the texture view so onVideoSizeChanged can read its height, then registers the size
     * listener and binds the view to the player. Only when isReset is true is the record passed to
     * the player, so reopening the same record keeps the current playback.
     */
    private void initVideoPlayer() {
        mPlayerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        mPlayerService.setOnVideoListener(onVideoListener);
        mPlayerService.setVideoTextureView(mPlayerView);

        mPlayerView.requestFocus();

        if (!isReset) {
            return;
        }

        mPlayerService.setRecord(mRecord);
    }

    /**
     * The seek bar range is the media duration in milliseconds, cast to int. The refresh loop
     * starts only once a duration is known.
     */
    private void setUpSeekBar(long duration) {
        sbPlayer.setMax((int) duration);
        sbPlayer.setOnSeekBarChangeListener(onPlayerSeekBarChangeListener);
        startTimer();

    }

    private void startTimer() {
        mHandler.post(onUpdateTimer);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void removeTimer() {
        mHandler.removeCallbacks(onUpdateTimer);
    }

    /**
     * Reads the gift count from mRecord but builds the row from the argument; callers pass mRecord
     * or the record just assigned to it. A fresh adapter on each call is how the row is redrawn
     * after a gift is added.
     */
    private void showUserGift(Record data) {
        if (mRecord.getGift_data().size() > 0) {
            childUserGif.setVisibility(View.VISIBLE);
            updateGiftAdapter(data);
        } else {
            childUserGif.setVisibility(View.GONE);
        }
    }

    private void updateGiftAdapter(Record data) {
        rcGiftPlayer.setAdapter(new UserGiftRecordAdapter(getContext(), data.getGift_data()).setOnItemSelectedListener(onAccountGiftListener));
    }

    /**
     * A record with video hides the slideshow. Otherwise the slideshow shows the last user's
     * avatar first, then each photo in that user's gallery. Each slide's description is the user
     * or gallery id.
     */
    private void initSlider(Record record) {

        if (isDetach()) {
            return;
        }

        if (record.hasVideo()) {
            slideShow.setVisibility(View.GONE);
            return;
        } else {
            slideShow.setVisibility(View.VISIBLE);
        }

        // Old slides are removed first so a new record's images do not append to the previous
        // ones.
        slideShow.removeAllSliders();

        Account account = record.getLastUser();

        List<Gallery> galleries = account.getGallery().getItems();

        addSlider(account.getUser_id(), account.getAvatar());

        for (Gallery _gallery : galleries) {
            addSlider(_gallery.getGallery_id(), Utils.getUrlImage(_gallery.getPhoto()));
        }

        // Uses the int overload, which chooses a preset by index.
        slideShow.setPresetTransformer(getRandomEffectTransform());
        slideShow.addOnPageChangeListener(onSlideChangeListener);
        slideShow.setCustomAnimation(new DescriptionAnimation());
        slideShow.setDuration(ANIMATION_TIMER);
        slideShow.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);


    }

    private List<SliderLayout.Transformer> transformEffect;

    private SliderLayout.Transformer getTransformEffect() {
        return transformEffect.get(getRandomEffectTransform());
    }

    /**
     * Uniform index from 0 to 14.
     */
    private int getRandomEffectTransform() {
        return random.nextInt(15);
    }

    /**
     * no_thumb is the drawable for an empty image, and errorDisappear hides a slide whose image
     * fails to load.
     */
    private void addSlider(String gallery_id, String url) {
        DefaultSliderView sliderView = new DefaultSliderView(getContext());
        sliderView
                .description(gallery_id)
                .image(url)
                .empty(R.drawable.no_thumb)
                .errorDisappear(true)
                .setScaleType(BaseSliderView.ScaleType.CenterCrop);

        slideShow.addSlider(sliderView);
    }

    @Override
    public void onStop() {
        // Stops the slideshow's auto cycle when the fragment stops.
        slideShow.stopAutoCycle();
        super.onStop();
    }

    /**
     * Resets the comment panel and menu, then takes one of two paths. For a new record (isReset)
     * it shows a spinner and waits for the detail reply, which finishes setup. For the same record
     * it binds at once. onPrepared(false) then reads the duration from the already prepared player
     * without reporting another play.
     */
    private void initData() {

        if (mRecord == null) {
            return;
        }

        showComment(View.GONE);

        ArrayList<String> lstOption = new ArrayList<String>() {{
            add(getString(R.string.share_record));
        }};

        mMenuPopupFragment = StringPopupFragment
                .newInstance(getString(R.string.player_options), lstOption)
                .setOnStringChooserListener(onMenuListener);

        if (isReset) {
            showProgressbar(R.string.prg_getting_record_detail);
            childUserGif.setVisibility(View.GONE);
            mRecordRequest.getRecordDetail(mRecord.getRecord_id(), onRecordResponseListener);
        } else {
            applyRecordData();
            initVideoPlayer();
            onPrepared(false);
        }
    }

    private void applyRecordData() {
        Log.d("PLAYER", "Play: " + mRecord.getRecord_id());

        // Clears any open gift panel and stops pending comment loading before binding the new
        // record.
        closeGift();
        mRecordRequest.cancelLoadComment();

        prgSend.setVisibility(View.GONE);

        // The shared player is fetched here, so initVideoPlayer, play and onPrepared depend on
        // this method running first.
        mPlayerService = PlayerService.getInstance();

        mPlayerService.setContent(Utils.getUrlImage(mRecord.getRecord_thumb()), mRecord.getSong_name(), mRecord.getSingerNames());

        btnLike.setImageResource(mRecord.isLiked() ? R.drawable.new_home_liked : R.drawable.new_home_like);
        tvNumBerListens.setText(mRecord.getRecord_play());
        tvNumBerLiked.setText(mRecord.getRecord_like());

        // One user shows as "A". With a second user the name is appended below, giving "A & B".
        rlUserPart1.setVisibility(View.GONE);
        if (mRecord.getUser_one_data() != null) {
            rlUserPart1.setVisibility(View.VISIBLE);
            tvName.setText(mRecord.getUser_one_data().getName());
            PicassoUtils.with(getContext(), mRecord.getUser_one_data().getAvatar(), R.drawable.no_thumb, R.drawable.no_thumb, ivAvatar);
        }

        try {
            // The creation date is parsed with the pattern yyyy-MM-dd HH:mm:ss. Any exception
            // hides the label instead of failing the bind.
            tvCreatedDate.setText(Utils.getTimeAgo(Utils.getDate(mRecord.getCreated_date(), "yyyy-MM-dd HH:mm:ss").getTime()));
            tvCreatedDate.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            tvCreatedDate.setVisibility(View.GONE);
        }

        // Users cannot follow or gift their own record. The gift button stays INVISIBLE rather
        // than GONE, so the row keeps its spacing.
        boolean isOwner = Application.getInstance().getAccount().getUser_id().equals(mRecord.getLastUserID());

        btnFollow.setVisibility(isOwner ? View.GONE : View.VISIBLE);

        btnGift.setVisibility(isOwner ? View.INVISIBLE : View.VISIBLE);

        setContentFollow();

        ivAvatar2.setVisibility(View.GONE);
        if (mRecord.getUser_two_data() != null) {
            ivAvatar2.setVisibility(View.VISIBLE);
            tvName.setText(String.format("%s & %s", tvName.getText().toString(), mRecord.getUser_two_data().getName()));
            PicassoUtils.with(getContext(), mRecord.getUser_two_data().getAvatar(), R.drawable.no_thumb, R.drawable.no_thumb, ivAvatar2);
        }

        // A new adapter over the record's comment list is built each time a record is bound.
        mCommentAdapter = new CommentAdapter(getContext(), mRecord.getComment_data().getItems()).setOnItemSelectedListener(onCommentClickedListener);
        rcData.setAdapter(mCommentAdapter);

        showNoComment();

        // READY tells the host the record is bound. The listener is called here without a null
        // check, so it must be set before binding.
        onItemSelectedWithCodeListener.onSelected(mRecord, READY, 0);

        scrollContainer.smoothScrollTo(0, 0);

    }

    private void setContentFollow() {
        btnFollow.setText(Application.getInstance().isFollowing(mRecord.getLastUserID()) ? R.string.btn_following : R.string.btn_follow);
    }

    private void showNoComment() {
        tvNoComment.setVisibility(mRecord.getComment_data().getItems().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Stops the refresh loop before the views go, then sends DESTROY. This listener call also
        // has no null check.
        removeTimer();
        onItemSelectedWithCodeListener.onSelected(mRecord, DESTROY, 0);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_play;
    }

    @OnClick({R.id.btnCloseGift, R.id.btnDetail, R.id.btnDown, R.id.btnSeeMoreGif, R.id.btnRingtone, R.id.btnMenu,
            R.id.btnPlay, R.id.btnFollow, R.id.rlUserPart1, R.id.btnSingNow, R.id.btnGift, R.id.btnLike, R.id.btnComment,
            R.id.btnShare, R.id.btnSing, R.id.btnCloseComment, R.id.btnSendComment})
    public void onViewClicked(View view) {
        // Each click is first forwarded with the view id as the code, then handled here. With no
        // listener set, clicks do nothing at all.
        if (onItemSelectedWithCodeListener == null) {
            return;
        }

        onItemSelectedWithCodeListener.onSelected(mRecord, view.getId(), 0);

        switch (view.getId()) {
            case R.id.btnCloseComment:
                showComment(View.GONE);
                break;
            case R.id.btnCloseGift:
                showComment(View.GONE);
                break;
            case R.id.btnComment:

                if (Application.getInstance().isGuess() && getContext() != null) {
                    BuumBroadcastReceiver.requestLogin(getContext());
                    return;
                }

                showComment(View.VISIBLE);
                break;
            case R.id.btnDetail:
                showSongDetail();
                break;
            case R.id.btnDown:
                hideDialog();
                break;
            case R.id.btnFollow:
                doFollow(mRecord);
                break;
            case R.id.btnGift:
                openGift();
                break;
            case R.id.btnLike:
                doLikeRecord(mRecord);
                break;
            case R.id.btnMenu:
                openMenu();
                break;
            case R.id.btnPlay:
                play();
                break;
            case R.id.btnSendComment:
                // The send button is shared: while the gift panel's close button is visible it
                // sends the gift, otherwise it posts the comment.
                if (btnCloseGift.getVisibility() == View.VISIBLE) {
                    sendGift();
                } else {
                    prgSend.setVisibility(View.VISIBLE);
                    doComment();
                }
                break;
            case R.id.btnRingtone:
                ToastLocal(R.string.function_developing);
                break;
            case R.id.btnSeeMoreGif:
                GiftListDialogFragment.newInstance(mRecord.getRecord_id()).show(getChildFragmentManager(), null);
                break;
        }


    }

    private void openMenu() {
        mMenuPopupFragment.show(getChildFragmentManager(), null);
    }

    private void showSongDetail() {

        SongDetailDialogFragment.newInstance(mRecord)
                .show(getChildFragmentManager(), null);
    }

    /**
     * Sends the chosen gift to the record's last user; nothing happens until a gift is picked in
     * the grid.
     */
    private void sendGift() {
        if (mSelectedGift == null) {
            return;
        }
        mGiftRequest.giveAwaysGift(mSelectedGift, mRecord.getLastUserID(), mRecord.getRecord_id(), onGiftGiveAwayResponseListener);
    }

    private void closeGift() {
        btnCloseGift.setVisibility(View.GONE);
    }

    /**
     * Reuses the comment panel as the gift panel. The text field is disabled and only shows the
     * chosen gift, the selection is cleared, and the visible close button marks gift mode for
     * btnSendComment.
     */
    private void openGift() {


        if (Application.getInstance().isGuess() && getContext() != null) {
            BuumBroadcastReceiver.requestLogin(getContext());
            return;
        }

        rlComment.setVisibility(View.VISIBLE);
        edComment.setHint(R.string.hint_gift);
        edComment.setText("");
        edComment.setEnabled(false);

        mGiftAdapter.setCurrentChoosed(-1);
        mSelectedGift = null;

        btnCloseGift.setVisibility(View.VISIBLE);
    }

    /**
     * Guests are sent to login. Otherwise the current following state picks follow or unfollow,
     * and both paths share one reply listener.
     */
    private void doFollow(Record data) {

        if (Application.getInstance().isGuess() && getContext() != null) {
            BuumBroadcastReceiver.requestLogin(getContext());
            return;
        }

        String userID = data.getLastUserID();
        boolean isFollow = Application.getInstance().isFollowing(userID);

        if (isFollow) {
            mUserRequest.unFollowUser(userID, onFollowUserResponseListener);
        } else {
            mUserRequest.followUser(userID, onFollowUserResponseListener);
        }
    }

    /**
     * Picks like or unlike from the record's liked flag. The icon changes only when the server
     * replies.
     */
    private void doLikeRecord(Record data) {

        if (data == null) {
            return;
        }

        if (Application.getInstance().isGuess() && getContext() != null) {
            BuumBroadcastReceiver.requestLogin(getContext());
            return;
        }

        if (data.isLiked()) {
            mRecordRequest.unLikeRecord(data, onLikeResponseListener);
        } else {
            mRecordRequest.likeRecord(data, onLikeResponseListener);
        }

    }

    /**
     * Blank or whitespace-only text hides the spinner and sends nothing. Only the trimmed text is
     * posted.
     */
    private void doComment() {
        if (isEmptyString(edComment.getText().toString().trim())) {
            prgSend.setVisibility(View.GONE);
            return;
        }

        prgSend.setVisibility(View.VISIBLE);

        mRecordRequest.commentRecord(mRecord.getRecord_id(), edComment.getText().toString().trim(), onCommentResponseListener);
    }

    private void getCommentData() {
        mRecordRequest.getComments(mRecord.getRecord_id(), onRecordCommentResponseListener);
    }

    /**
     * A guest asking to open the panel gets a login request instead; closing always works. Either
     * way gift mode is cleared, and the field is reset to an empty, editable comment box before
     * the keyboard is shown or hidden.
     */
    private void showComment(int visibility) {

        if (visibility == View.VISIBLE && Application.getInstance().isGuess() && getContext() != null) {
            BuumBroadcastReceiver.requestLogin(getContext());
            return;
        }

        closeGift();

        rlComment.setVisibility(visibility);
        edComment.setHint(R.string.nh_p_nh_n_x_t_c_a_b_n_y);
        edComment.setText("");
        edComment.setEnabled(true);
        edComment.requestFocus();

        if (visibility == View.VISIBLE) {
            Application.getInstance().showSoftKeyboard(getContext());
        } else {
            Application.getInstance().hideSoftKeyboard(getActivity());
        }
    }

    /**
     * Hides rather than dismisses, so the fragment, its views and playback stay alive and show()
     * can bring them back.
     */
    private void hideDialog() {
        getDialog().hide();
    }

    /**
     * Re-shows a hidden dialog and scrolls back to the top. Before the dialog exists this does
     * nothing.
     */
    public void show() {

        if (getDialog() == null) {
            return;
        }

        getDialog().show();

        scrollContainer.smoothScrollTo(0, 0);

    }

    /**
     * Opens the dialog for the record already playing. Clearing isReset makes initData bind it
     * without refetching or resetting the player. If the fragment is already added, show(fm, tag)
     * does nothing.
     */
    public void showCurrentState(FragmentManager fm, Record currentRecord) {

        this.mRecord = currentRecord;
        isReset = false;

        show(fm, mRecord.getRecord_id());

    }

    public void show(FragmentManager fm, Record newRecord, List<Record> otherRecord) {

        if (newRecord == null) {
            return;
        }

        // True when there was no record before or the ids differ, ignoring case. For example,
        // going from "a1" to "A1" keeps the current playback.
        isReset = mRecord == null || !mRecord.getRecord_id().equalsIgnoreCase(newRecord.getRecord_id());

        mRecord = newRecord;

        // The first call adds the fragment, whose onViewCreated runs initData. Later calls reshow
        // the hidden dialog and run initData directly.
        if (getDialog() == null) {
            show(fm, newRecord.getRecord_id());
        } else {
            show();
            initData();
        }

    }

    /**
     * commitAllowingStateLoss lets the add go through even after the host has saved its state.
     * isAdded limits it to one add until onDestroy.
     */
    @Override
    public void show(FragmentManager fm, String tag) {

        if (isAdded) {
            return;
        }

        isAdded = true;

        fm.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    /**
     * Asks for the opposite of the player's current state through a broadcast, not a direct
     * service call.
     */
    private void play() {

        if (getActivity() == null) {
            return;
        }

        boolean shouldPlay = !mPlayerService.isPlaying();

        MediaBroadcastReceiver.sendPlayEvent(getActivity(), shouldPlay);

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        // Back is consumed on both press and release, but only the release acts. It closes the
        // comment panel if open, otherwise it hides the dialog. Other keys pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                return true;
            }

            if (rlComment.getVisibility() == View.VISIBLE) {
                showComment(View.GONE);
                return true;
            }

            hideDialog();

            return true;
        } else {
            return false;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Dismisses the dialog for good and clears the record, so the next show(fm, record, ...)
     * treats any record as new.
     */
    public void releasePlayer() {
        getDialog().dismiss();

        mRecord = null;
    }

    @Override
    public void onDestroy() {
        // Allows show(fm, tag) to add a later instance once this one is gone.
        isAdded = false;
        super.onDestroy();
    }

    /**
     * Sizes the seek bar from the player's duration and starts the refresh loop. When playMedia is
     * true it also reports a play to the server, whose reply is forwarded with PLAY. initData
     * passes false because that record is already loaded in the player.
     */
    public void onPrepared(boolean playMedia) {

        if (getActivity() == null) {
            return;
        }

        setUpSeekBar(mPlayerService.getPlayer().getDuration());

        if (playMedia) {

            if (mRecord != null) {
                mRecordRequest.playRecord(mRecord, onPlayedListener);
            }

        }

    }

    /**
     * Returns early when the button is not bound.
     */
    public void updatePlayButton(boolean play) {

        if (btnPlay == null) {
            return;
        }

        btnPlay.setImageResource(play ? R.drawable.btn_pause_sing : R.drawable.btn_play_header);

    }

    public void error(Record record) {

        // Ignored when detached or after the state is saved, since a dialog cannot be committed
        // then.
        if (isDetach() || isStateSaved()) {
            return;
        }

        // Also ignored when the error belongs to a record other than the one on screen.
        if (mRecord == null || !mRecord.getRecord_id().equals(record.getRecord_id())) {
            return;
        }

        PopupMessageOKDialogFragment
                .newInstance(getString(R.string.player_error_notification))
                .show(getChildFragmentManager(), null);
    }
}
