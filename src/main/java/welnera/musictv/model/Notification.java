package welnera.musictv.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * A notification of /get_notification, also a Realm entity keyed by its id. type is one of
 * comment, convert, gift, like (object_id is a record id), follow, inbox (from_user is the user)
 * or system (message only). nt_status is "read" once read.
 */
public class Notification extends RealmObject {
    private static final String READ = "read";
    @PrimaryKey
    @SerializedName("nt_id")
    private String unId;
    @SerializedName("type")
    private String type;
    @SerializedName("from_user")
    private String fromUser;
    @SerializedName("object_id")
    private String objectId;
    @SerializedName("message")
    private String message;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("created_date")
    private Date time;
    @SerializedName("nt_status")
    private String ntStatus;
    /**
     * Kept equal to isReaded() by setNtStatus, for the Realm queries on unseen notifications.
     */
    private boolean seen;

    public Notification() {
    }

    public String getUnId() {
        return unId;
    }

    public String getType() {
        return type;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getMessage() {
        return message;
    }

    public String getAvatar() {
        return avatar;
    }

    public Date getCreatedDate() {
        return time;
    }

    public boolean isReaded() {
        return READ.equalsIgnoreCase(ntStatus);
    }

    public void setNtStatus(String ntStatus) {
        this.ntStatus = ntStatus;
        this.seen = isReaded();
    }
}
