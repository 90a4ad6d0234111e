/*
 * Holds the lists that make up one discovery result: solo, duet, mv, highlight and friend records,
 * user accounts, events and hastag entries. Gson fills it from JSON through the SerializedName
 * keys, and Android passes it between components as a Parcelable. The Parcel constructor reads the
 * lists in exactly the order writeToParcel writes them. The getters hand back an empty list in
 * place of a null field, so callers can iterate without a null check.
 */
package welnera.musictv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.model.song.Record;
import welnera.musictv.model.user.Account;

public class Discovery implements Parcelable{

    @SerializedName("solo")
    private List<Record> solo;
    @SerializedName("duet")
    private List<Record> duet;
    @SerializedName("mv")
    private List<Record> mv;
    @SerializedName("highlight")
    private List<Record> highlight;
    @SerializedName("hastag")
    private List<HashTag> hastag;
    @SerializedName("friend")
    private List<Record> friend;
    @SerializedName("user")
    private List<Account> user;
    @SerializedName("event")
    private List<Event> event;

    /**
     * Starts every list empty so that isEmpty and the getters work on an instance built in code
     * rather than parsed.
     */
    public Discovery() {
        solo = new ArrayList<>();
        duet = new ArrayList<>();
        mv = new ArrayList<>();
        highlight = new ArrayList<>();
        hastag = new ArrayList<>();
        friend = new ArrayList<>();
        user = new ArrayList<>();
        event = new ArrayList<>();
    }

    /**
     * Reads in the write order: solo, duet, mv, highlight, friend, user, event, hastag. hastag
     * comes last here although it is declared fifth, so changing either method alone shifts every
     * later list into the wrong type.
     */
    protected Discovery(Parcel in) {
        solo = in.createTypedArrayList(Record.CREATOR);
        duet = in.createTypedArrayList(Record.CREATOR);
        mv = in.createTypedArrayList(Record.CREATOR);
        highlight = in.createTypedArrayList(Record.CREATOR);
        friend = in.createTypedArrayList(Record.CREATOR);
        user = in.createTypedArrayList(Account.CREATOR);
        event = in.createTypedArrayList(Event.CREATOR);
        hastag = in.createTypedArrayList(HashTag.CREATOR);
    }

    public static final Creator<Discovery> CREATOR = new Creator<Discovery>() {
        @Override
        public Discovery createFromParcel(Parcel in) {
            return new Discovery(in);
        }

        @Override
        public Discovery[] newArray(int size) {
            return new Discovery[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(solo);
        parcel.writeTypedList(duet);
        parcel.writeTypedList(mv);
        parcel.writeTypedList(highlight);
        parcel.writeTypedList(friend);
        parcel.writeTypedList(user);
        parcel.writeTypedList(event);
        parcel.writeTypedList(hastag);
    }

    /**
     * True only when all eight lists are empty; one event and nothing else sums to 1 and returns
     * false. It reads the fields directly, not through the null-tolerant getters.
     */
    public boolean isEmpty() {
        return solo.size() + duet.size() + mv.size() + highlight.size() + hastag.size() + friend.size() + user.size() + event.size() == 0;
    }

    /**
     * When solo is null, this returns a new empty list that is not stored, so adding to it leaves
     * this object unchanged; the other list getters follow the same rule.
     */
    public List<Record> getSolo() {
        return solo == null ? new ArrayList<Record>():solo;
    }

    public List<Record> getDuet() {
        return duet == null ? new ArrayList<Record>():duet;
    }

    public List<Record> getMv() {
        return mv == null ? new ArrayList<Record>() : mv;
    }

    public List<Record> getHighlight() {
        return highlight == null ? new ArrayList<Record>() : highlight;
    }

    public List<Record> getFriend() {
        return friend == null ? new ArrayList<Record>() : friend;
    }

    public List<Account> getUser() {
        return user == null ? new ArrayList<Account>() : user;
    }

    public List<Event> getEvent() {
        return event == null ? new ArrayList<Event>() : event;
    }

    public List<HashTag> getHastag() {
        return hastag == null ? new ArrayList<HashTag>() : hastag;
    }
}
