/*
 * Turns connectivity broadcasts into calls on one shared NetworkCallBack. A connected mobile or
 * Wi-Fi network gives onMobileConnect or onWifiConnect, and a no-connectivity flag gives
 * onDisconnect.
 */
package welnera.musictv.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import welnera.musictv.broadcast.callback.NetworkCallBack;

public class NetworkChangeReceiver extends BroadcastReceiver {
    private static NetworkChangeReceiver receiver;
    /**
     * Static, so the one callback is shared across instances, and addConnectListener replaces any
     * earlier one.
     */
    private static NetworkCallBack callBack;

    public static NetworkChangeReceiver getInstance() {
        if (receiver == null)
            receiver = new NetworkChangeReceiver();
        return receiver;
    }

    public static final int MOBILE = 0;
    public static final int WIFI = 1;

    public void addConnectListener(NetworkCallBack callBack) {
        NetworkChangeReceiver.callBack = callBack;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent.getExtras() == null || callBack == null) return;
        NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
        if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
            Log.i("app", "Network " + ni.getTypeName() + " connected");
            // 0 and 1 match ConnectivityManager's mobile and Wi-Fi types. Other connected types,
            // such as Ethernet, call nothing.
            switch (ni.getType()) {
                case MOBILE:
                    callBack.onMobileConnect();
                    break;
                case WIFI:
                    callBack.onWifiConnect();
                    break;
            }
        } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
            // A disconnect is reported only when the intent says there is no connectivity at all;
            // other non-connected states call nothing.
            Log.d("app", "There's no network connectivity");
            callBack.onDisconnect();
        }
    }

}
