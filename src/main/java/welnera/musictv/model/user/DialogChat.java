/*
 * Chat dialog entry that is a full Account plus the sender, receiver, message and date of a
 * message, filled by Gson. It parcels the inherited Account fields first and then its own strings,
 * and getMessage turns a missing message into "".
 */
package welnera.musictv.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class DialogChat extends Account implements Parcelable {
    public static final Creator<DialogChat> CREATOR = new Creator<DialogChat>() {
        @Override
        public DialogChat createFromParcel(Parcel in) {
            return new DialogChat(in);
        }

        @Override
        public DialogChat[] newArray(int size) {
            return new DialogChat[size];
        }
    };
    @Expose
    @SerializedName("sender")
    private String sender;
    @Expose
    @SerializedName("receiver")
    private String receiver;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("date")
    private Date date;

    public DialogChat() {
    }

    /**
     * super must run first so the parcel is read in the same order writeToParcel writes it: the
     * Account fields, then sender, receiver and message.
     */
    protected DialogChat(Parcel in) {
        super(in);
        sender = in.readString();
        receiver = in.readString();
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(sender);
        dest.writeString(receiver);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSender() {
        return sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getMessage() {
        if (message == null)
            return "";
        return message;
    }

    public Date getDate() {
        return date;
    }

}
