/*
 * Carries the type, record id and user id sent with a notification, read from JSON by Gson or from
 * a Parcel. The string constants list type values that callers can compare against getType(). The
 * getters turn a missing value into an empty string, so callers can compare without null checks.
 */
package welnera.musictv.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdditionalData implements Parcelable {

    public static final String SYSTEM = "system";
    public static final String COMMENT = "comment";
    public static final String LIKE = "like";
    public static final String CONVERT = "convert";
    public static final String FOLLOW = "follow";
    public static final String GIFT = "gift";
    public static final String INBOX = "inbox";

    @SerializedName("type")
    private String type;

    /**
     * Filled from the JSON key record_id. There is no setter, so only Gson or the parcel set it.
     */
    @SerializedName("record_id")
    private String recordID;


    @SerializedName("userId")
    private String userId;

    /**
     * Reads the strings in the same order writeToParcel writes them.
     */
    protected AdditionalData(Parcel in) {
        type = in.readString();
        recordID = in.readString();
        userId = in.readString();
    }

    public static final Creator<AdditionalData> CREATOR = new Creator<AdditionalData>() {
        @Override
        public AdditionalData createFromParcel(Parcel in) {
            return new AdditionalData(in);
        }

        @Override
        public AdditionalData[] newArray(int size) {
            return new AdditionalData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(recordID);
        dest.writeString(userId);
    }

    /**
     * Leaves all fields null; the getters still return empty strings.
     */
    public AdditionalData() {
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getRecordID() {
        return recordID == null ? "" : recordID;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }
}
