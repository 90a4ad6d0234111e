/*
 * Runs a bound foreground service that owns one ExoPlayer, picks a media source for each URL, and
 * mirrors playback into an ongoing custom notification. startService binds with BIND_AUTO_CREATE
 * and caches the service with its component name, binder and connection, so later calls reuse them
 * and getInstance returns it. setRecord builds a source from the record's file URL and prepares
 * the player, which plays once ready because playWhenReady is set at init. State changes redraw
 * the notification's play button and report PLAYING or PREPARED to the OnActionListener. The
 * notification's buttons send broadcasts that MediaBroadcastReceiver routes back to toggle
 * playback or unbind.
 */
package welnera.musictv.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.TextureView;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.activity.SplashActivity;
import welnera.musictv.adapter.callback.OnActionListener;
import welnera.musictv.broadcast.BuumBroadcastReceiver;
import welnera.musictv.broadcast.MediaBroadcastReceiver;
import welnera.musictv.model.song.Record;
import welnera.musictv.utils.PicassoUtils;

public class PlayerService extends Service {

    /**
     * One shared meter, handed both to adaptive track selection and to the data source factory
     * built with metering on.
     */
    public static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    /**
     * Action codes passed to OnActionListener.onAction: PLAYING after every play-button redraw,
     * PREPARED once per prepared source.
     */
    public static final int PLAYING = 123;
    public static final int PREPARED = 234;
    private static final String EMPTY_STRING = "";
    private static final String TAG = "appdev.player.service";

    /**
     * Set when a binding first connects and null before that; nothing in this class resets it to
     * null, so it stays set after unbinding.
     */
    private static PlayerService sService;

    /**
     * Returned from every onBind; its getService hands the bound client this same instance.
     */
    private final IBinder mPlayerServiceBinder = new PlayerServiceBinder();
    /**
     * Of these actions, this class uses only MAIN_ACTION, as the action of the intent opened by
     * tapping the notification.
     */
    public interface ACTION {
        String MAIN_ACTION = "com.marothiatechs.foregroundservice.action.main";
        String INIT_ACTION = "com.marothiatechs.foregroundservice.action.init";

        String EVENTS_RECEIVER_ACTION = "com.tracking.ads.action.events";
        String LOCATION_RECEIVER_ACTION = "com.tracking.ads.action.location.update";
        String EVENTS_TRACKING_RESPONSE = "com.tracking.ads.action.events.tracking";
    }

    /**
     * The same id is used by startForeground and every later notify, so each update replaces the
     * one ongoing notification.
     */
    public interface NOTIFICATION_ID {
        int FOREGROUND_SERVICE = 101;
    }

    /**
     * Built once by showNotification; its contentView is changed in place and posted again to
     * refresh the button, the text and the artwork.
     */
    private Notification mServiceNotification;
    private OnActionListener onActionListener;
    private MediaBroadcastReceiver mMediaBroadcastReceiver ;
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    private VideoListener onVideoListener = createVideoListener();
    private VideoListener onVideoOutListener;

    public void setOnActionListener(final OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    public static PlayerService getInstance() {
        return sService;
    }

    /**
     * static method for bind service with ServiceConnection callback
     * @param onServiceConnection is callback when service bound already
     */
    public static synchronized void startService(final ServiceConnection onServiceConnection) {
        // Fast path: when the service is already running and cached, the caller gets the saved
        // name and binder at once and no new binding is made.
        if (Application.getInstance().isServiceRunning(PlayerService.class) && sService != null) {
            onServiceConnection.onServiceConnected(sService.name, sService.iBinder);
            return;
        }

        // create service connection
        final ServiceConnection serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast holds because onBind always returns a PlayerServiceBinder from this
                // same process.
                sService = ((PlayerServiceBinder) service).getService();
                sService.isBound = true;

                // init and save data for service
                sService.name = name;
                sService.iBinder = service;
                // The connection is kept so that unBindService can pass unbindService the exact
                // object that was given to bindService.
                sService.onServiceConnection = this;

                onServiceConnection.onServiceConnected(name, service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // The cached sService is kept but marked unbound, so the next startService binds
                // again instead of taking the fast path.
                sService.isBound = false;
                onServiceConnection.onServiceDisconnected(name);
            }
        };

        // bind service
        final Application application = Application.getInstance();
        // BIND_AUTO_CREATE creates the service if needed, so onCreate, and with it initPlayer,
        // runs before onServiceConnected fires.
        application.bindService(new Intent(application, PlayerService.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * static method for unbinding the bound service
     * @param onServiceDisconnectCallBack is callback when service unbound already
     */
    public static synchronized void unBindService(ServiceConnection onServiceDisconnectCallBack) {
        // Needs an earlier successful bind so that sService is set; once isBound is false,
        // repeated calls stop here.
        if (!sService.isBound) return;
        sService.isBound = false;
        Application.getInstance().unbindService(sService.onServiceConnection);
        if (onServiceDisconnectCallBack == null) return;
        // The callback is invoked directly here because unbindService does not itself trigger
        // onServiceDisconnected.
        onServiceDisconnectCallBack.onServiceDisconnected(sService.name);
    }

    /**
     * Binding state stored by startService's connection; both the fast path and unBindService read
     * it.
     */
    private ServiceConnection onServiceConnection;
    private ComponentName name;
    private IBinder iBinder;
    private boolean isBound;

    /**
     * Use this method for getting Player instance
     * @return SimpleExoPlayer instance
     */
    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setVideoTextureView(TextureView textureView) {
        // Delegates to the current player, which initPlayer creates during onCreate.
        getPlayer().setVideoTextureView(textureView);
    }

    /**
     * Use this method for detect player that playing or not
     * @return boolean, true is playing, false is not.
     */
    public boolean isPlaying() {
        // Returns the tracked flag, not a live query: it holds playWhenReady as of the last READY
        // state or notification toggle, and is false after any other state change.
        return isPlaying;
    }

    /**
     * Use this method for getting currently duration on datasource
     * @return integer duration on datasource milliseconds.
     */
    public int getDuration() {
        if (player == null) return 0;
        // The player's long millisecond value is narrowed to int; until the duration is known,
        // ExoPlayer reports C.TIME_UNSET instead of a real duration.
        return (int) player.getDuration();
    }

    /**
     * Use this method for seek PlayerView to a new position
     * @param position is the seeked position, in milliseconds
     */
    public void seekTo(int position) {
        if (player == null) return;
        // Position is in milliseconds and is applied to the current source.
        player.seekTo(position);
    }

    public int getCurrentPosition() {
        if (player == null) return 0;

        // Narrowed from the player's long millisecond position.
        return (int) player.getCurrentPosition();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mPlayerServiceBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // This Handler uses the looper of the thread running onCreate, which is the main thread;
        // it is passed to the SS, DASH and HLS sources as their event handler.
        mHandler = new Handler();

        // init player
        initPlayer();
    }

    private Handler mHandler;

    private void initPlayer() {
        // Drops the receiver left by an earlier init, so re-initializing after releasePlayer does
        // not leave two receivers registered.
        if (mMediaBroadcastReceiver != null) unregisterReceiver(mMediaBroadcastReceiver);
        mMediaBroadcastReceiver = MediaBroadcastReceiver.newInstance().setOnMediaPlayerListener(onMediaPlayerListener);

        // The metered factory, used for HLS, progressive and chunk loading; SS and DASH manifests
        // use an unmetered factory built in buildMediaSource.
        mediaDataSourceFactory = buildDataSourceFactory(true);

        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);

        boolean preferExtensionRenderer = Application.getInstance().useExtensionRenderers();
        // Extension renderers are requested only when the Application enables them; with mode OFF
        // only the built-in renderers are created.
        int extensionRendererMode = preferExtensionRenderer ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON :
                DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
        DefaultRenderersFactory renderersFactory =
                new DefaultRenderersFactory(getApplicationContext() , extensionRendererMode);

        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector);
        player.addListener(onPlayerListener);
        player.addVideoListener(onVideoListener);
        // Each prepared source starts playing as soon as it becomes ready, with no separate play
        // call.
        player.setPlayWhenReady(true);

        // showNotification calls startForeground, so the service goes to the foreground as soon as
        // the player exists.
        showNotification();

        final IntentFilter filter = new IntentFilter();
        filter.addAction(MediaBroadcastReceiver.ACTION);
        // Registered after the notification is built, whose play and close buttons broadcast
        // MediaBroadcastReceiver.ACTION.
        registerReceiver(mMediaBroadcastReceiver, filter);
    }

    public void setRecord(Record record) {
        // The record is stored before preparing, so onPlayerError can report which record failed.
        this.record = record;
        setUriResource(record.getRecord_file());
    }
    public Record getRecord() {
        return this.record;
    }

    private Record record;

    private void setUriResource(String uri) {
        // Rebuilds the player when releasePlayer has cleared it.
        if (player == null) initPlayer();

        final MediaSource mediaSource = buildMediaSource(uri);
        // Cleared so that the next READY state reports PREPARED once for this new source.
        isPrepared = false;
        // resetPosition true starts the new source from its default position; resetState false
        // keeps the player's existing state instead of clearing it first.
        player.prepare(mediaSource, true, false);
    }

    private MediaSource buildMediaSource(String uri) {
        final String type = "nothing";
        Log.e(TAG, "buildMediaSource: " + type);
        return buildMediaSource(Uri.parse(uri), getExtensionUri(uri));
    }

    private MediaSource buildMediaSource(Uri uri, @Nullable String overrideExtension) {
        // SS and DASH need both manifest and chunk factories, HLS needs one factory, and
        // progressive files such as mp3 or mp4 fall to TYPE_OTHER and ExtractorMediaSource.
        @C.ContentType int type = Util.inferContentType(uri, overrideExtension);
        switch (type) {
            case C.TYPE_SS:
                return new SsMediaSource(
                        uri,
                        buildDataSourceFactory(false),
                        new DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                        mHandler,
                        null);
            case C.TYPE_DASH:
                return new DashMediaSource(
                        uri,
                        buildDataSourceFactory(false),
                        new DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                        mHandler,
                        null);
            case C.TYPE_HLS:
                return new HlsMediaSource(uri, mediaDataSourceFactory, mHandler, null);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(uri);
            default: {
                // Reached only for a content type the cases above do not list; the exception
                // propagates out of setRecord.
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /** Returns a {@link DataSource.Factory}. */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        // Passes null instead of the shared meter when metering is not wanted.
        return Application.getInstance()
                .buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    // Player event listener
    private Player.EventListener onPlayerListener = new Player.EventListener() {

        @Override
        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Every state change first marks playback as stopped and redraws, so buffering, idle
            // and ended all show the play icon. Only READY restores the flag from playWhenReady,
            // which means READY reports PLAYING twice, once for each redraw.
            isPlaying = false;
            updatePlayButton();

            switch (playbackState) {
                case Player.STATE_BUFFERING:
                break;

                case Player.STATE_IDLE:
                break;

                case Player.STATE_READY:
                    isPlaying = playWhenReady;
                    updatePlayButton();
                    // Runs on every READY, but reports PREPARED only the first time after each
                    // setUriResource.
                    onPrepared();
                break;

                case Player.STATE_ENDED:

                break;
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Reports the current record through the broadcast helper; the record is null if
            // setRecord was never called.
            BuumBroadcastReceiver.playerError(getApplicationContext(), record);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onSeekProcessed() {

        }
    };


    /**
     * The internal listener registered on the player in initPlayer; size changes are dropped until
     * setOnVideoListener supplies an outer listener.
     */
    private VideoListener createVideoListener() {
        return  new VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                if (onVideoOutListener == null) return;
                onVideoOutListener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
            }

            @Override
            public void onRenderedFirstFrame() {

            }
        };
    }

    private MediaBroadcastReceiver.OnMediaPlayerListener onMediaPlayerListener = new MediaBroadcastReceiver.OnMediaPlayerListener() {
        // MARK - notification listener
        @Override
        public void onPlay(boolean isCurrentlyPlaying) {
            if (player == null) return;
            // The isCurrentlyPlaying argument is ignored; the player's own playWhenReady is
            // flipped instead, so true becomes false and playback pauses.
            isPlaying = !player.getPlayWhenReady();
            player.setPlayWhenReady(isPlaying);
            // Rebuilds the play button's pending intent, so its PLAYING extra carries the new
            // state.
            addPlayingIntent(mServiceNotification.contentView);
            updatePlayButton();

        }

        @Override
        public void onStop() {
            // Passing the saved connection makes unBindService call its onServiceDisconnected,
            // which marks the service unbound and forwards the event to the original caller's
            // connection.
            unBindService(onServiceConnection);
        }

        @Override
        public void onSeekTime(int time) {
        }
    };
    /**
     * Starts as true and follows playWhenReady rather than what is actually rendering.
     */
    private boolean isPlaying = true;
    /**
     * Guards onPrepared so that PREPARED fires once per source; setUriResource clears it.
     */
    private boolean isPrepared;

    private void onPrepared() {
        if (isPrepared) return;
        isPrepared = true;

        if (onActionListener == null) return;
        onActionListener.onAction(PREPARED);
    }

    /**
     * Returns the last dot-separated piece of the URL's last path segment. "a/b/song.mp3" gives "mp3",
     * "song.mp4?x=1" gives "mp4", and no dot gives an empty string.
     */
    private String getExtensionUri(String url){
        try {
            // A URL without a path gives a null last segment; the resulting exception is caught
            // below and yields the empty string.
            final String[] strings = Uri.parse(url).getLastPathSegment().split("\\.");
            if (strings.length < 2) return EMPTY_STRING;
            // "my.song.mp3" splits into three parts, and the last one, "mp3", is returned.
            return strings[strings.length-1];
        } catch (Exception e){
            return EMPTY_STRING;
        }
    }

    /**
     * Use this method for release the player instance and remove all resources
     */
    public void releasePlayer() {
        if (player != null) {
            player.release();
            // With the player cleared, the next setUriResource rebuilds it through initPlayer.
            player = null;
            trackSelector = null;
        }
    }

    @Override
    public void onDestroy() {
        // Removes the receiver registered in initPlayer before the player is released.
        unregisterReceiver(mMediaBroadcastReceiver);

        // Release player resources
        releasePlayer();

        super.onDestroy();
    }

    private void showNotification() {
        // Notification channels exist only from Android O; on earlier versions the builder ignores
        // the channel id, so an empty string is passed.
        final String NOTIFICATION_CHANNEL_ID = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                createNotificationChannel(getClass().getName()) : EMPTY_STRING;

        Intent notificationIntent = new Intent(this, SplashActivity.class);
        notificationIntent.setAction(ACTION.MAIN_ACTION);
        // NEW_TASK together with CLEAR_TASK makes a tap start SplashActivity in a fresh task,
        // replacing the old one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, 0);

        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.drawable.no_thumb);

        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_custom_view);
        remoteViews = addPlayingIntent(remoteViews);

        // Setup close button click event
        Intent closeIntent = new Intent(MediaBroadcastReceiver.ACTION);
        closeIntent.putExtra(MediaBroadcastReceiver.EVENT, MediaBroadcastReceiver.EVENT_STOP);
        // Request codes 123 for close and 234 for play keep the two broadcast PendingIntents
        // apart, because both intents share the same action.
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(this, 123, closeIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.btnClose, closePendingIntent);

        // The notification is ongoing; its large icon is the placeholder image scaled to 128x128.
        mServiceNotification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setContent(remoteViews)
                .setSmallIcon(R.drawable.notification_small_icon)
                .setLargeIcon(Bitmap.createScaledBitmap(icon, 128, 128, false))
                .setContentIntent(pendingIntent)
                .setOngoing(true).build();

        startForeground(NOTIFICATION_ID.FOREGROUND_SERVICE, mServiceNotification);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private String createNotificationChannel(String myId) {
        String CHANNEL_ID = myId;
        // The channel id is the service's class name, and IMPORTANCE_LOW posts without sound.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                "player_service_buum360", NotificationManager.IMPORTANCE_LOW);

        channel.setLightColor(Color.BLUE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a NotificationManager no channel is created and an empty id is returned.
        if (service == null) return EMPTY_STRING;
        service.createNotificationChannel(channel);
        return CHANNEL_ID;
    }

    private RemoteViews addPlayingIntent(RemoteViews remoteViews) {
        // Play Or Pause
        Intent playOrPauseIntent = new Intent(MediaBroadcastReceiver.ACTION);
        playOrPauseIntent.putExtra(MediaBroadcastReceiver.EVENT, MediaBroadcastReceiver.EVENT_PLAY);
        // Carries isPlaying as it stood when the intent was built; onPlay receives this value but
        // does not use it.
        playOrPauseIntent.putExtra(MediaBroadcastReceiver.PLAYING, isPlaying);
        PendingIntent playOrPausePendingIntent = PendingIntent.getBroadcast(this, 234, playOrPauseIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.btnPlay, playOrPausePendingIntent);
        return remoteViews;
    }

    public void setContent(String avatarUrl, String songName, String singerName) {
        // Does nothing until showNotification has built the notification, which happens in
        // initPlayer.
        if (mServiceNotification == null) return;

        mServiceNotification.contentView.setTextViewText(R.id.tvSongName, songName);
        mServiceNotification.contentView.setTextViewText(R.id.tvSingerName, singerName);
        // Picasso's target callbacks swap the avatar image and post the notification again,
        // possibly after this method has already returned.
        PicassoUtils.with(getApplicationContext(), avatarUrl, R.drawable.no_thumb, new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                mServiceNotification.contentView.setImageViewBitmap(R.id.ivAvatar, bitmap);
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID.FOREGROUND_SERVICE, mServiceNotification);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                mServiceNotification.contentView.setImageViewResource(R.id.ivAvatar, R.drawable.no_thumb);
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID.FOREGROUND_SERVICE, mServiceNotification);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                mServiceNotification.contentView.setImageViewResource(R.id.ivAvatar, R.drawable.no_thumb);
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID.FOREGROUND_SERVICE, mServiceNotification);
            }
        });
        // Posts the new title and singer text at once, without waiting for the image to load.
        updateNotification(mServiceNotification);
    }

    private void updatePlayButton() {
        if (mServiceNotification == null) return;

        mServiceNotification.contentView.setImageViewResource(R.id.btnPlay,
                isPlaying ? R.drawable.ic_media_pause : R.drawable.ic_media_play);
        updateNotification(mServiceNotification);

        if (onActionListener == null) return;
        onActionListener.onAction(PLAYING);
    }

    private void updateNotification(Notification notification) {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(NOTIFICATION_ID.FOREGROUND_SERVICE, notification);
    }

    public class PlayerServiceBinder extends Binder {
        /**
         * Package-private, so only classes in this package can reach the instance through the
         * binder; startService uses it to cache the service.
         */
        PlayerService getService() { return PlayerService.this; }
    }

    private DataSource.Factory mediaDataSourceFactory;


    public void setOnVideoListener(VideoListener onVideoOutListener) {
        // Replaces any earlier outer listener; null stops the forwarding of size changes.
        this.onVideoOutListener = onVideoOutListener;
    }
}
