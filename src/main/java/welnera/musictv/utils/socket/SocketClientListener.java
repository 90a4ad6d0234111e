package welnera.musictv.utils.socket;

import okhttp3.WebSocketListener;

/**
 * Listener for the remote-control web socket; a screen overrides the events it handles.
 */
public abstract class SocketClientListener extends WebSocketListener {
}
