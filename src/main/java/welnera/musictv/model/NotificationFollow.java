/*
 * Stores the new-follower notice as one Realm row with its text, time and unread count; only the
 * count has a getter here.
 */
package welnera.musictv.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity for the new-follower notice. There is one, with id 0.
 */
public class NotificationFollow extends RealmObject {
    /**
     * Nothing here sets id, so it keeps the int default 0, the key of that single row.
     */
    @PrimaryKey
    private int id;
    private String content;
    private String time;
    private int unRead;

    public NotificationFollow() {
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

    public void setContent(String content) {
        this.content = content;
    }
}
