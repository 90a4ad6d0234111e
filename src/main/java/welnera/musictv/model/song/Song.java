/*
 * Holds one song as Gson parses it from the JSON keys named in @SerializedName, and carries it
 * between Android components as a Parcelable. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them, so the two must change together. Several getters put defaults
 * in place of missing data: empty strings for the name and lyric, an empty singer list, and a
 * singer name built from data_singer. genUri turns the song's display name into a path-like string
 * and falls back to an attached YouTube result's title.
 */
package welnera.musictv.model.song;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.utils.Utils;

public class Song implements Parcelable {

    @SerializedName("song_id")
    protected String song_id;
    @SerializedName("admin_id")
    protected String admin_id;
    @SerializedName("song_name")
    protected String song_name;
    @SerializedName("song_cate")
    protected String song_cate;
    @SerializedName("song_type")
    protected String song_type;
    @SerializedName("song_like")
    protected String song_like;
    @SerializedName("song_view")
    protected String song_view;
    @SerializedName("song_share")
    protected String song_share;
    @SerializedName("song_record")
    protected String song_record;
    @SerializedName("song_lyric")
    protected String song_lyric;
    @SerializedName("song_free")
    protected String song_free;
    @SerializedName("song_coin")
    protected String song_coin;
    @SerializedName("song_gem")
    protected String song_gem;
    @SerializedName("created_date")
    protected String created_date;
    @SerializedName("song_beat_1")
    protected String song_beat_1;
    @SerializedName("song_beat_2")
    protected String song_beat_2;
    @SerializedName("song_beat_3")
    protected String song_beat_3;
    @SerializedName("song_beat_4")
    protected String song_beat_4;
    @SerializedName("song_status")
    protected String song_status;
    @SerializedName("song_image")
    protected String song_image;
    /**
     * Filled from the JSON key "wtm_beat", not "beats"; it is parcelled as a string list between
     * song_image and singer_name.
     */
    @SerializedName("wtm_beat")
    protected List<String> beats;
    @SerializedName("singer_name")
    protected String singer_name;
    @SerializedName("singer_avatar")
    protected String singer_avatar;
    @SerializedName("singer_id")
    protected String singer_id;
    @SerializedName("song_midi")
    protected String song_midi;
    @SerializedName("beat_status")
    protected String beat_status;
    @SerializedName(value = "price_mobi")
    protected String priceMobi;
    /**
     * Gson maps the JSON key "check_song" to this flag; in a Parcel it travels as one byte, 1 for
     * true and 0 for false.
     */
    @SerializedName(value = "check_song")
    protected boolean isBought;
    @SerializedName(value = "data_singer")
    protected List<Singer> data_singer;
    /**
     * Optional YouTube result; genUri uses its snippet title when song_name is empty.
     */
    @SerializedName("youtubeVideoSearch")
    protected YouTubeData.Result youtubeVideoSearch;
    @SerializedName("event_id")
    private String eventID;

    /**
     * Builds a song around a YouTube result alone; every other field keeps its default (null
     * strings and lists, isBought false), so the display getters fall back: getSinger_name, for
     * example, yields "Unknown".
     */
    public Song(YouTubeData.Result youtubeVideoSearch) {
        this.youtubeVideoSearch = youtubeVideoSearch;
    }

    public Song() {
    }

    /**
     * Copies every field, but the lists and the YouTube result are shared by reference, so
     * changing the contents of beats or data_singer on the copy also changes the source song.
     */
    public Song(Song song) {
        this.song_id = song.song_id;
        this.admin_id = song.admin_id;
        this.song_name = song.song_name;
        this.song_cate = song.song_cate;
        this.song_type = song.song_type;
        this.song_like = song.song_like;
        this.song_view = song.song_view;
        this.song_share = song.song_share;
        this.song_record = song.song_record;
        this.song_lyric = song.song_lyric;
        this.song_free = song.song_free;
        this.song_coin = song.song_coin;
        this.song_gem = song.song_gem;
        this.created_date = song.created_date;
        this.song_beat_1 = song.song_beat_1;
        this.song_beat_2 = song.song_beat_2;
        this.song_beat_3 = song.song_beat_3;
        this.song_beat_4 = song.song_beat_4;
        this.song_status = song.song_status;
        this.song_image = song.song_image;
        this.beats = song.beats;
        this.singer_name = song.singer_name;
        this.singer_avatar = song.singer_avatar;
        this.singer_id = song.singer_id;
        this.song_midi = song.song_midi;
        this.beat_status = song.beat_status;
        this.priceMobi = song.priceMobi;
        this.isBought = song.isBought;
        this.data_singer = song.data_singer;
        this.youtubeVideoSearch = song.youtubeVideoSearch;
        this.eventID = song.eventID;
    }

    /**
     * Reads fields in the same sequence writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other shifts every later value into the wrong field.
     */
    protected Song(Parcel in) {
        song_id = in.readString();
        admin_id = in.readString();
        song_name = in.readString();
        song_cate = in.readString();
        song_type = in.readString();
        song_like = in.readString();
        song_view = in.readString();
        song_share = in.readString();
        song_record = in.readString();
        song_lyric = in.readString();
        song_free = in.readString();
        song_coin = in.readString();
        song_gem = in.readString();
        created_date = in.readString();
        song_beat_1 = in.readString();
        song_beat_2 = in.readString();
        song_beat_3 = in.readString();
        song_beat_4 = in.readString();
        song_status = in.readString();
        song_image = in.readString();
        beats = in.createStringArrayList();
        singer_name = in.readString();
        singer_avatar = in.readString();
        singer_id = in.readString();
        song_midi = in.readString();
        beat_status = in.readString();
        priceMobi = in.readString();
        // isBought was written as a byte, so any non-zero value restores true.
        isBought = in.readByte() != 0;
        data_singer = in.createTypedArrayList(Singer.CREATOR);
        // The class loader of YouTubeData.Result lets the Parcel instantiate that nested
        // Parcelable type.
        youtubeVideoSearch = in.readParcelable(YouTubeData.Result.class.getClassLoader());
        eventID = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild Song objects from a Parcel; it
     * only delegates to the Parcel constructor.
     */
    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the fixed order that the Parcel constructor reads them back; null
     * strings and lists are written so that they read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(song_id);
        dest.writeString(admin_id);
        dest.writeString(song_name);
        dest.writeString(song_cate);
        dest.writeString(song_type);
        dest.writeString(song_like);
        dest.writeString(song_view);
        dest.writeString(song_share);
        dest.writeString(song_record);
        dest.writeString(song_lyric);
        dest.writeString(song_free);
        dest.writeString(song_coin);
        dest.writeString(song_gem);
        dest.writeString(created_date);
        dest.writeString(song_beat_1);
        dest.writeString(song_beat_2);
        dest.writeString(song_beat_3);
        dest.writeString(song_beat_4);
        dest.writeString(song_status);
        dest.writeString(song_image);
        dest.writeStringList(beats);
        dest.writeString(singer_name);
        dest.writeString(singer_avatar);
        dest.writeString(singer_id);
        dest.writeString(song_midi);
        dest.writeString(beat_status);
        dest.writeString(priceMobi);
        dest.writeByte((byte) (isBought ? 1 : 0));
        dest.writeTypedList(data_singer);
        // The flags are passed through so the nested YouTube result is written with the same write
        // flags as this song.
        dest.writeParcelable(youtubeVideoSearch, flags);
        dest.writeString(eventID);
    }

    public List<String> getBeats() {
        return beats;
    }

    public void setBeats(List<String> beats) {
        this.beats = beats;
    }

    public String getSong_id() {
        return song_id;
    }

    public void setSong_id(String song_id) {
        this.song_id = song_id;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    /**
     * Never returns null: a missing name becomes "", which genUri treats as absent.
     */
    public String getSong_name() {
        return song_name == null ? "" : song_name;
    }

    /**
     * Picks the name to encode: song_name when it is non-empty, else the YouTube snippet title,
     * else "Unknown" when there is no YouTube result; an empty-string song_name counts as missing
     * just as null does.
     */
    public String genUri(String scheme) {
        return genUri(scheme, getSong_name().equals("") ? (getYoutubeVideoSearch() == null) ? "Unknown" : getYoutubeVideoSearch().getSnippet().getTitle() : song_name);
    }

    public String genUri(String scheme, String name) {
        return scheme + Utils.getMD5EncryptedString(name)
                + "/";
    }

    public void setSong_name(String song_name) {
        this.song_name = song_name;
    }

    public String getSong_midi() {
        return song_midi;
    }

    public String getSong_cate() {
        return song_cate;
    }

    public String getSong_type() {
        return song_type;
    }

    public String getSong_like() {
        return song_like;
    }

    public String getSong_view() {
        return song_view;
    }

    public String getSong_share() {
        return song_share;
    }

    public String getSong_record() {
        return song_record;
    }

    /**
     * Like getSong_name, turns a missing lyric into "" so callers need no null check.
     */
    public String getSong_lyric() {
        return song_lyric == null ? "" : song_lyric;
    }

    public void setSong_lyric(String song_lyric) {
        this.song_lyric = song_lyric;
    }

    public String getSong_free() {
        return song_free;
    }

    public String getSong_coin() {
        return song_coin;
    }

    public String getSong_gem() {
        return song_gem;
    }

    public String getCreated_date() {
        return created_date;
    }

    public String getSong_beat_1() {
        return song_beat_1;
    }

    public String getSong_beat_2() {
        return song_beat_2;
    }

    public String getSong_beat_3() {
        return song_beat_3;
    }

    public String getSong_beat_4() {
        return song_beat_4;
    }

    public String getSong_status() {
        return song_status;
    }

    public String getSong_image() {
        return song_image;
    }

    /**
     * Falls back to joining the names in data_singer when singer_name is null; an empty string is
     * returned as it is, not replaced.
     */
    public String getSinger_name() {
        return singer_name == null ? getSingleName() : singer_name;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public String getSinger_avatar() {
        return singer_avatar;
    }

    public String getSinger_id() {
        return singer_id;
    }

    public String getBeat_status() {
        return beat_status;
    }

    /**
     * The price is stored as a string from JSON and is converted through Utils.convertStringToInt
     * on every call.
     */
    public int getPriceMobi() {
        return Utils.convertStringToInt(priceMobi);
    }

    /**
     * A null list yields a fresh empty ArrayList that is not stored, so adding to the returned
     * list does not change this song until setData_singer is called.
     */
    public List<Singer> getData_singer() {
        return data_singer == null ? new ArrayList<>() : data_singer;
    }

    public YouTubeData.Result getYoutubeVideoSearch() {
        return youtubeVideoSearch;
    }

    public void setYoutubeVideoSearch(YouTubeData.Result youtubeVideoSearch) {
        this.youtubeVideoSearch = youtubeVideoSearch;
    }

    public void setData_singer(List<Singer> data_singer) {
        this.data_singer = data_singer;
    }

    /**
     * Joins each singer's name with " - ": for singers "A" and "B" the builder holds "A - B - ",
     * and trimming three characters gives "A - B"; with no singers it returns "Unknown".
     */
    public String getSingleName() {
        StringBuilder builder = new StringBuilder(getData_singer().size() == 0 ? "Unknown" : "");
        for (Singer singer : getData_singer()) {
            builder.append(singer.getSinger_name()).append(" - ");
        }
        // Only trim the trailing " - " separator when singers were appended
        return getData_singer().size() == 0 ? builder.toString() : builder.substring(0, builder.length() - 3);
    }

    public boolean isBought() {
        return isBought;
    }

    public String getEventID() {
        return eventID;
    }

    /**
     * Returns this so calls can be chained, e.g. new Song(other).setEventID(id).
     */
    public Song setEventID(String eventID) {
        this.eventID = eventID;
        return this;
    }
}
