/*
 * Carries app-level UI requests as broadcasts within the app package: show or edit a profile, play
 * or share a record, report a player error, open messages, ask for login or a favorites refresh.
 * The static senders put an event code and a payload on one cached Intent and send it. A receiver
 * instance registered with getIntentFilter decodes the code in onReceive and calls the matching
 * OnBuumListener method. Sender and receiver agree only through the EVENT, DATA, RECORD and
 * PROFILE keys and the event codes defined here.
 */
package welnera.musictv.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

import welnera.musictv.model.song.Record;
import welnera.musictv.model.user.Account;

public class BuumBroadcastReceiver extends BaseBroadcastReceiver {
    private OnBuumListener onBuumListener;
    /**
     * Built on the first send and then shared by every sender in this class; each send sets EVENT
     * again before broadcasting.
     */
    private static Intent mMediaIntent;
    /**
     * Only EVENT_SHOW_PROFILE is public. The other codes are private, so those events can only be
     * produced through this class's static senders.
     */
    public static final int EVENT_SHOW_PROFILE = 100;
    private static final int EVENT_PLAY_RECORD = 200, EVENT_EDIT_PROFILE = 300, EVENT_LOGIN = 400,
            EVENT_UPDATE_FAVORITE = 500, EVENT_PLAYER_ERROR = 600, EVENT_RECORD_SHARE = 700, EVENT_OPEN_MESSAGE = 800;
    /**
     * DATA holds a different payload per event: a Record for player errors and shares, an Account
     * for messages, and the record list for playback.
     */
    private static final String DATA = "velsanix.br.event.data", RECORD = "velsanix.br.event.record", PROFILE = "velsanix.br.event.playing";
    public static final String ACTION = "velsanix.action.buum.broadcast",
            EVENT = "velsanix.br.event";

    public static BuumBroadcastReceiver newInstance() {
        return new BuumBroadcastReceiver();
    }

    public BuumBroadcastReceiver setBuumListener(OnBuumListener onBuumListener) {
        this.onBuumListener = onBuumListener;
        return this;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a listener every broadcast is dropped. A missing EVENT extra reads as 0, which
        // matches no case and does nothing.
        if (onBuumListener == null) return;
        int event = intent.getExtras().getInt(EVENT);
        switch (event) {
            case EVENT_SHOW_PROFILE:
                onBuumListener.onShowProfile(intent.getExtras().getParcelable(PROFILE));
                break;
            case EVENT_PLAY_RECORD:
                // Playback is the only event with two payloads: the chosen record under RECORD and
                // the whole list under DATA.
                onBuumListener.onPlayRecord(intent.getExtras().getParcelable(RECORD), intent.getExtras().getParcelableArrayList(DATA));
                break;
            case EVENT_EDIT_PROFILE:
                onBuumListener.onEditProfile();
                break;
            case EVENT_LOGIN:
                onBuumListener.onLoginRequest();
                break;
            case EVENT_UPDATE_FAVORITE:
                onBuumListener.onRequestUpdateFavorite();
                break;
            case EVENT_PLAYER_ERROR:
                onBuumListener.onPlayerError(intent.getExtras().getParcelable(DATA));
                break;

            case EVENT_RECORD_SHARE:
                onBuumListener.onShareRecord(intent.getExtras().getParcelable(DATA));
                break;
            case EVENT_OPEN_MESSAGE:
                onBuumListener.onOpenMessage(intent.getExtras().getParcelable(DATA));
                break;

        }
    }

    public interface OnBuumListener {
        void onShowProfile(Account account);

        void onPlayerError(Record record);

        void onPlayRecord(Record record, ArrayList<Record> records);

        void onOpenMessage(Account account);

        void onShareRecord(Record record);

        void onEditProfile();

        void onLoginRequest();

        void onRequestUpdateFavorite();
    }

    public static void playerError(Context context, Record record) {
        context.sendBroadcast(getMediaIntent()
                .putExtra(EVENT, EVENT_PLAYER_ERROR)
                .putExtra(DATA, record));
    }

    public static void showProfile(Context context, Account account) {
        context.sendBroadcast(getMediaIntent()
                .putExtra(EVENT, EVENT_SHOW_PROFILE)
                .putExtra(PROFILE, account));
    }

    public static void editProfile(Context context) {
        context.sendBroadcast(getMediaIntent().putExtra(EVENT, EVENT_EDIT_PROFILE));
    }

    public static void playRecord(Context context, Record record, ArrayList<Record> records) {
        context.sendBroadcast(getMediaIntent()
                .putExtra(EVENT, EVENT_PLAY_RECORD)
                .putExtra(RECORD, record)
                .putExtra(DATA, records));
    }

    public static void shareRecord(Context context, Record record) {
        context.sendBroadcast(getMediaIntent()
                .putExtra(EVENT, EVENT_RECORD_SHARE)
                .putExtra(DATA, record));
    }

    public static void showMessageDialog(Context context, Account account) {
        context.sendBroadcast(getMediaIntent()
                .putExtra(EVENT, EVENT_OPEN_MESSAGE)
                .putExtra(DATA, account));
    }

    public static void requestLogin(Context context) {
        context.sendBroadcast(getMediaIntent()
                .putExtra(EVENT, EVENT_LOGIN));
    }

    public static void requestUpdateFavorite(Context context) {
        context.sendBroadcast(getMediaIntent()
                .putExtra(EVENT, EVENT_UPDATE_FAVORITE));
    }

    /**
     * Filters on ACTION only. The senders also address each intent to this app's package through
     * createIntentData.
     */
    public IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION);
        return intentFilter;
    }

    private static Intent getMediaIntent() {
        if (mMediaIntent == null) {
            mMediaIntent = createIntentData(ACTION);
        }
        return mMediaIntent;
    }
}
