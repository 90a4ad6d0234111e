package welnera.musictv.utils.socket.model;

/**
 * A message from the remote-control web socket; cmd names the command it answers.
 */
public class SocketResponse {
    private String cmd;

    public String getCmd() {
        return cmd;
    }
}
