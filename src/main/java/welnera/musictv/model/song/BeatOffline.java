/*
 * Records a beat track kept for offline use. Realm stores it with the remote beat URL as primary
 * key, and Gson maps it to the beat_url, song_id, beat_uri and isReady keys. The local location
 * lives in beatURI, and isBeatFileExist checks the file system there, separately from the stored
 * isReady flag. Parcel writing and reading keep one fixed field order.
 */
package welnera.musictv.model.song;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import welnera.musictv.utils.FileUtils;

public class BeatOffline extends RealmObject implements Parcelable {
    /**
     * As the primary key, this lets Realm keep only one row per beat URL.
     */
    @SerializedName("beat_url")
    @PrimaryKey
    private String beatUrl;
    @SerializedName("song_id")
    private String songID;
    @SerializedName("beat_uri")
    private String beatURI;
    @SerializedName("isReady")
    private boolean isReady;

    public BeatOffline(String beatUrl, String songID, String beatURI, boolean isReady) {
        this.beatUrl = beatUrl;
        this.songID = songID;
        this.beatURI = beatURI;
        this.isReady = isReady;
    }

    protected BeatOffline(Parcel in) {
        beatUrl = in.readString();
        songID = in.readString();
        beatURI = in.readString();
        // The flag travels as a byte, 1 for true and 0 for false, and any nonzero byte is read
        // back as true.
        isReady = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(beatUrl);
        dest.writeString(songID);
        dest.writeString(beatURI);
        dest.writeByte((byte) (isReady ? 1 : 0));
    }

    public static final Creator<BeatOffline> CREATOR = new Creator<BeatOffline>() {
        @Override
        public BeatOffline createFromParcel(Parcel in) {
            return new BeatOffline(in);
        }

        @Override
        public BeatOffline[] newArray(int size) {
            return new BeatOffline[size];
        }
    };

    public boolean isReady() {
        return isReady;
    }

    public String getBeatURI() {
        return beatURI;
    }

    public void setBeatURI(String beatURI) {
        this.beatURI = beatURI;
    }

    public void setReady(boolean ready) {
        isReady = ready;
    }

    public String getSongID() {
        return songID;
    }

    public void setSongID(String songID) {
        this.songID = songID;
    }

    public String getBeatUrl() {
        return beatUrl;
    }

    public void setBeatUrl(String beatUrl) {
        this.beatUrl = beatUrl;
    }

    /**
     * Looks only at the file at beatURI, so it can disagree with isReady if the file was removed
     * after saving.
     */
    public boolean isBeatFileExist(){
        return FileUtils.isExist(getBeatURI());
    }
    public BeatOffline() {

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
