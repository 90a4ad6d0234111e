/*
 * Callback interface with separate no-argument hooks for Wi-Fi connection, mobile connection and
 * disconnection.
 */
package welnera.musictv.broadcast.callback;

public interface NetworkCallBack {
    void onWifiConnect();
    void onMobileConnect();
    void onDisconnect();
}
