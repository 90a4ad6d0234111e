package welnera.musictv.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.IOException;
import java.util.Date;

/**
 * A notification of /get_notification, also a Realm entity keyed by its id. type is one of
 * comment, convert, gift, like (object_id is a record id), follow, inbox (from_user is the user)
 * or system (message only). nt_status is "read" once read.
 */
@JsonAdapter(Notification.StatusAdapterFactory.class)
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
     * Kept equal to isReaded() by setNtStatus, and after parsing by StatusAdapterFactory, for the
     * Realm queries on unseen notifications.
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

    /**
     * Gson fills the fields directly, so after it reads a notification this sets seen from its
     * status as setNtStatus does.
     */
    static final class StatusAdapterFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            TypeAdapter<T> fields = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    fields.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    T value = fields.read(in);
                    if (value != null) ((Notification) value).setNtStatus(((Notification) value).ntStatus);
                    return value;
                }
            };
        }
    }
}
