package welnera.musictv.utils.socket.model;

/**
 * One command sent over the remote-control web socket, serialized with Gson, e.g.
 * {"cmd":"seek","channel":"1","message":3}. Fields left unset are not written.
 */
public class SocketSender {
    private String cmd;
    private String id;
    private String channel;
    private Object message;

    public SocketSender(String cmd) {
        this.cmd = cmd;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessage(int message) {
        this.message = message;
    }
}
