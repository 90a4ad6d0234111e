package welnera.musictv.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity keyed by type: the count of unread notifications of that type.
 */
public class NotificationNumber extends RealmObject {
    @PrimaryKey
    private String type;
    private int unRead;

    public NotificationNumber() {
    }

    public NotificationNumber(String type) {
        this.type = type;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }
}
