/*
 * Describes a singer as received in JSON, with each field bound to a key through Gson's
 * SerializedName, and can be passed between components as a Parcel. Counts, dates and ids are kept
 * as strings exactly as the JSON gives them. As a SurveyModel it exposes singer_id through getID.
 * The Parcel carries the eleven string fields and the selection flag but not data_song, so a copy
 * rebuilt from a Parcel has data_song set to null.
 */
package welnera.musictv.model.song;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import welnera.musictv.model.interactor.SurveyModel;

public class Singer implements Parcelable, SurveyModel {

    @SerializedName("singer_id")
    private String singer_id;
    @SerializedName("admin_id")
    private String admin_id;
    @SerializedName("singer_name")
    private String singer_name;
    @SerializedName("singer_avatar")
    private String singer_avatar;
    @SerializedName("singer_follower")
    private String singer_follower;
    @SerializedName("singer_country")
    private String singer_country;
    @SerializedName("singer_song")
    private String singer_song;
    @SerializedName("singer_view")
    private String singer_view;
    @SerializedName("created_date")
    private String created_date;
    @SerializedName("singer_status")
    private String singer_status;
    @SerializedName("song_id")
    private String song_id;

    /**
     * Nested song data from the data_song key; it is not written to the Parcel.
     */
    @SerializedName("data_song")
    private ResponseSongs data_song;


    /**
     * Has no SerializedName, so under Gson's default naming it maps by its field name; it also
     * travels through the Parcel as one byte.
     */
    private boolean isSelected;

    /**
     * Leaves every field null and isSelected false until set.
     */
    public Singer() {

    }

    /**
     * Reads fields in the order writeToParcel wrote them; data_song is skipped and stays null.
     */
    protected Singer(Parcel in) {
        singer_id = in.readString();
        admin_id = in.readString();
        singer_name = in.readString();
        singer_avatar = in.readString();
        singer_follower = in.readString();
        singer_country = in.readString();
        singer_song = in.readString();
        singer_view = in.readString();
        created_date = in.readString();
        singer_status = in.readString();
        song_id = in.readString();
        // Any nonzero byte means selected.
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(singer_id);
        dest.writeString(admin_id);
        dest.writeString(singer_name);
        dest.writeString(singer_avatar);
        dest.writeString(singer_follower);
        dest.writeString(singer_country);
        dest.writeString(singer_song);
        dest.writeString(singer_view);
        dest.writeString(created_date);
        dest.writeString(singer_status);
        dest.writeString(song_id);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Singer> CREATOR = new Creator<Singer>() {
        @Override
        public Singer createFromParcel(Parcel in) {
            return new Singer(in);
        }

        @Override
        public Singer[] newArray(int size) {
            return new Singer[size];
        }
    };

    public String getSinger_id() {
        return singer_id;
    }

    public void setSinger_id(String singer_id) {
        this.singer_id = singer_id;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public String getSinger_avatar() {
        return singer_avatar;
    }

    public void setSinger_avatar(String singer_avatar) {
        this.singer_avatar = singer_avatar;
    }

    public String getSinger_follower() {
        return singer_follower;
    }

    public void setSinger_follower(String singer_follower) {
        this.singer_follower = singer_follower;
    }

    public String getSinger_country() {
        return singer_country;
    }

    public void setSinger_country(String singer_country) {
        this.singer_country = singer_country;
    }

    public String getSinger_song() {
        return singer_song;
    }

    public void setSinger_song(String singer_song) {
        this.singer_song = singer_song;
    }

    public String getSinger_view() {
        return singer_view;
    }

    public void setSinger_view(String singer_view) {
        this.singer_view = singer_view;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getSinger_status() {
        return singer_status;
    }

    public void setSinger_status(String singer_status) {
        this.singer_status = singer_status;
    }

    public String getSong_id() {
        return song_id;
    }

    public void setSong_id(String song_id) {
        this.song_id = song_id;
    }

    public ResponseSongs getData_song() {
        return data_song;
    }

    public void setData_song(ResponseSongs data_song) {
        this.data_song = data_song;
    }

    @Override
    public String getID() {
        return getSinger_id();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
