/*
 * Holds one per-user chat summary for Realm. Fields are written only through setters, and only the
 * unread count can be read back here. A new row starts visible with zero unread.
 */
package welnera.musictv.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity keyed by user_id: the unread chat messages from one user and the latest of them.
 */
public class NotificationChat extends RealmObject {
    @PrimaryKey
    private String user_id;
    private String user_name;
    private String avatar;
    private String content_chat;
    private String time;
    /**
     * Count of unread messages. setUnRead overwrites it rather than adding, so callers pass the
     * new total.
     */
    private int unRead;
    private boolean visible = true;

    /**
     * Realm needs this no-argument constructor to build its objects.
     */
    public NotificationChat() {
    }

    /**
     * Sets only the primary key; the other fields keep their defaults (unRead 0, visible true)
     * until the setters fill them.
     */
    public NotificationChat(String user_id) {
        this.user_id = user_id;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent_chat(String content_chat) {
        this.content_chat = content_chat;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
