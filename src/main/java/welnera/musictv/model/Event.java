/*
 * Describes one event as received from JSON and passed as a Parcelable. It keeps text, coin, point
 * and time values as strings, three int codes (valid, status, coinShort), and nested lists of
 * songs, records and EventBoard entries. The Parcel constructor and writeToParcel share one fixed
 * field order. Several getters replace null with an empty list or "0", and getEventImage returns
 * the stored value only after passing it through Utils.getUrlImage.
 */
package welnera.musictv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.model.song.Record;
import welnera.musictv.model.song.Song;
import welnera.musictv.utils.Utils;

public class Event implements Parcelable {
    /**
     * Named codes for the valid field; hasExpired tests for 2, the value of EXPIRED.
     */
    public static final int NOT_ENOUGHT_COIN = 0;
    public static final int VALID = 1;
    public static final int EXPIRED = 2;

    @Expose
    @SerializedName("event_id")
    private String eventId;


    @Expose
    @SerializedName("event_title")
    private String eventTitle;

    @Expose
    @SerializedName("event_description")
    private String eventDescription;
    @Expose
    @SerializedName("event_image")
    private String eventImage;

    @Expose
    @SerializedName("event_song")
    private String eventSong;

    @Expose
    @SerializedName("min_coin")
    private String minCoin;

    @Expose
    @SerializedName("point")
    private String point;

    @Expose
    @SerializedName("start_time")
    private String startTime;

    @Expose
    @SerializedName("end_time")
    private String endTime;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    @Expose
    @SerializedName("event_link")
    private String eventLink;

    @Expose
    @SerializedName("user_count")
    private String userCount;

    @Expose
    @SerializedName("song_list")
    private List<Song> songs;

    @Expose
    @SerializedName("record_list")
    private List<Record> records;

    @Expose
    @SerializedName("list_user")
    private List<EventBoard> users;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * A separate int from status; hasExpired and getValid read this field, never status.
     */
    @Expose
    @SerializedName("valid")
    private int valid;

    @Expose
    @SerializedName("coin_short")
    private int coinShort;

    @Expose
    @SerializedName("status")
    private int status;

    public Event() {

    }

    /**
     * Reads fourteen strings from eventId to message, then the ints valid, status and coinShort,
     * then the songs, records and users lists. coinShort is declared before status but travels
     * after it, so the order here must stay identical to writeToParcel or each later value is
     * misread.
     */
    protected Event(Parcel in) {
        eventId = in.readString();
        eventTitle = in.readString();
        eventDescription = in.readString();
        eventImage = in.readString();
        eventSong = in.readString();
        minCoin = in.readString();
        point = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        eventLink = in.readString();
        userCount = in.readString();
        message = in.readString();
        valid = in.readInt();
        status = in.readInt();
        coinShort = in.readInt();
        // A list that writeTypedList wrote as null comes back null. getSongs and getUsers turn
        // that null into an empty list, but getRecords returns it as is.
        songs = in.createTypedArrayList(Song.CREATOR);
        records = in.createTypedArrayList(Record.CREATOR);
        users = in.createTypedArrayList(EventBoard.CREATOR);
    }

    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same sequence the Parcel constructor reads: fourteen strings, then valid, status,
     * coinShort, then the three lists.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(eventId);
        parcel.writeString(eventTitle);
        parcel.writeString(eventDescription);
        parcel.writeString(eventImage);
        parcel.writeString(eventSong);
        parcel.writeString(minCoin);
        parcel.writeString(point);
        parcel.writeString(startTime);
        parcel.writeString(endTime);
        parcel.writeString(createdAt);
        parcel.writeString(updatedAt);
        parcel.writeString(eventLink);
        parcel.writeString(userCount);
        parcel.writeString(message);
        parcel.writeInt(valid);
        parcel.writeInt(status);
        parcel.writeInt(coinShort);
        parcel.writeTypedList(songs);
        parcel.writeTypedList(records);
        parcel.writeTypedList(users);
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    /**
     * Passes the stored value through Utils.getUrlImage. setEventImage stores the raw string, so
     * setting a value and reading it back may not give the same text.
     */
    public String getEventImage() {
        return Utils.getUrlImage(eventImage);
    }

    public void setEventImage(String eventImage) {
        this.eventImage = eventImage;
    }

    public String getEventSong() {
        return eventSong;
    }

    public void setEventSong(String eventSong) {
        this.eventSong = eventSong;
    }

    public String getMinCoin() {
        return minCoin;
    }

    public void setMinCoin(String minCoin) {
        this.minCoin = minCoin;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getStatus() {
        return status;
    }

    /**
     * True only when valid equals 2 (EXPIRED); status plays no part in the test.
     */
    public boolean hasExpired() {
        return valid == 2;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getJoined() {
        return Utils.randInt(100, 10000);
    }

    public String getEventLink() {
        return eventLink;
    }

    public void setEventLink(String eventLink) {
        this.eventLink = eventLink;
    }

    public List<Song> getSongs() {
        return songs == null ? new ArrayList<Song>() : songs;
    }

    public List<EventBoard> getUsers() {
        return users == null ? new ArrayList<EventBoard>() : users;
    }

    public String getMessage() {
        return message;
    }

    public int getValid() {
        return valid;
    }

    /**
     * Falls back to "0" when user_count was missing, so callers can show or parse the value
     * without a null check.
     */
    public String getUserCount() {
        return userCount == null ? "0" : userCount;
    }

    public int getCoinShort() {
        return coinShort;
    }

    /**
     * Returns the field unchanged, so it is null when record_list was absent from the JSON or
     * written as null into the parcel.
     */
    public List<Record> getRecords() {
        return records;
    }

    /**
     * One user's row in an event's list_user, with every field kept as a string. It is parcelled
     * in the order userId, name, username, coin, score, avatar, createdAt.
     */
    public static class EventBoard implements Parcelable{
        @Expose
        @SerializedName("user_id")
        private String userId;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("username")
        private String username;

        @Expose
        @SerializedName("coin")
        private String coin;

        @Expose
        @SerializedName("score")
        private String score;

        @Expose
        @SerializedName("avatar")
        private String avatar;

        @Expose
        @SerializedName("created_at")
        private String createdAt;

        public EventBoard() {

        }

        /**
         * Reads in exactly the order writeToParcel below writes; reordering one side alone swaps
         * values between fields.
         */
        protected EventBoard(Parcel in) {
            userId = in.readString();
            name = in.readString();
            username = in.readString();
            coin = in.readString();
            score = in.readString();
            avatar = in.readString();
            createdAt = in.readString();
        }

        public static final Creator<EventBoard> CREATOR = new Creator<EventBoard>() {
            @Override
            public EventBoard createFromParcel(Parcel in) {
                return new EventBoard(in);
            }

            @Override
            public EventBoard[] newArray(int size) {
                return new EventBoard[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(userId);
            parcel.writeString(name);
            parcel.writeString(username);
            parcel.writeString(coin);
            parcel.writeString(score);
            parcel.writeString(avatar);
            parcel.writeString(createdAt);
        }

        /**
         * Returns "0" for a missing coin, and getScore does the same for score; the other getters
         * can return null.
         */
        public String getCoin() {
            return coin == null ? "0" : coin;
        }

        public String getScore() {
            return score == null ? "0" : score;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }
    }

}
