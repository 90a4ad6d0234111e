/*
 * Models a user recording layered on Song: Gson fills it from server JSON, and it passes between
 * Android components as a Parcelable. Most server values stay raw strings. Getters turn null or
 * blank values into defaults such as "0", "", SINGLE or "Y"/"N", parse numbers on demand, or
 * prefix server URL constants. The parcel constructor and writeToParcel must read and write the
 * same fields in the same order after the Song part. RecordPart trims overlapping audio segments,
 * and CommentResponse is a comment list holder that carries nothing through a Parcel.
 */
package welnera.musictv.model.song;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.dsp.audio.AudioUtils;
import welnera.musictv.model.user.Account;
import welnera.musictv.model.user.Comment;
import welnera.musictv.model.user.UserGift;
import welnera.musictv.request.model.DataItemList;
import welnera.musictv.utils.ApiConstant;
import welnera.musictv.utils.Utils;

public class Record extends Song implements RealmModel, Parcelable {
    /**
     * Rebuilds a Record through the protected Parcel constructor, so unparceling depends on that
     * constructor mirroring writeToParcel exactly.
     */
    public static final Creator<Record> CREATOR = new Creator<Record>() {
        @Override
        public Record createFromParcel(Parcel in) {
            return new Record(in);
        }

        @Override
        public Record[] newArray(int size) {
            return new Record[size];
        }
    };
    /**
     * Values stored in record_type; getRecord_type falls back to SINGLE when the field is null,
     * and isDuetType compares against DUET.
     */
    public static final String SINGLE = "S";
    public static final String DUET = "D";
    /**
     * The SerializedName annotations map snake_case JSON keys onto these camelCase fields; the
     * unannotated fields below rely on their field names matching the JSON keys.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("record_number_gift")
    private String recordNumberGift;
    @SerializedName("record_number_comment")
    private String recordNumberComment;
    @SerializedName("youtube_name")
    private String youtubeName;
    @SerializedName("youtube_id")
    private String youtubeID;
    @SerializedName("record_beat_vol")
    private double beatVol;
    @SerializedName("record_vocal_vol")
    private double vocalVol;
    /**
     * Counts, dB values, tone, part and duration stay as strings so any server format
     * deserializes; typed views such as getRecord_part and getRecordDuration parse them when
     * asked.
     */
    private String record_id;
    private String user_one;
    private String user_two;
    private String record_like;
    private String record_play;
    private String record_share;
    private String record_beat_db;
    private String record_vocal_db;
    private String record_preset;
    private String record_file;
    private String record_tone;
    private String record_parent;
    private String record_part;
    private String record_duration;
    private String record_beat_tone;
    private String record_render;
    private String record_note;
    private String record_type;
    private Account user_one_data;
    private Account user_two_data;
    private String record_vocal_audio;
    private String record_vocal_video;
    private String record_video;
    private List<UserGift> gift_data;
    private CommentResponse comment_data;
    private String record_render_audio;
    private String record_render_video;
    private String record_city;
    private String record_thumb;
    private String record_gallery_id;
    /**
     * Stored as an int so it parcels with writeInt; isLiked treats exactly 1 as liked and setLiked
     * writes only 1 or 0.
     */
    @SerializedName("liked")
    private int liked;

    /**
     * Created lazily by getLike_data and then kept, so changes made through the getter persist; it
     * is not written to the parcel.
     */
    private ResponseLikeData like_data;


    public Record() {
        super();
    }

    public Record(String record_id) {
        this.record_id = record_id;
    }

    /**
     * Song's fields come first through super(in), then these reads must follow writeToParcel's
     * order and types exactly. Adding or moving a field on one side only shifts every later read
     * and corrupts the object.
     */
    protected Record(Parcel in) {
        super(in);
        record_id = in.readString();
        user_one = in.readString();
        user_two = in.readString();
        record_like = in.readString();
        record_play = in.readString();
        record_share = in.readString();
        record_beat_db = in.readString();
        record_vocal_db = in.readString();
        record_preset = in.readString();
        record_file = in.readString();
        record_tone = in.readString();
        record_parent = in.readString();
        record_part = in.readString();
        record_duration = in.readString();
        record_beat_tone = in.readString();
        record_render = in.readString();
        record_note = in.readString();
        record_type = in.readString();
        status = in.readString();
        // The Account class loader is needed so readParcelable can locate the Account creator; a
        // null written by writeParcelable reads back as null.
        user_one_data = in.readParcelable(Account.class.getClassLoader());
        user_two_data = in.readParcelable(Account.class.getClassLoader());
        record_vocal_audio = in.readString();
        record_vocal_video = in.readString();
        record_video = in.readString();
        gift_data = in.createTypedArrayList(UserGift.CREATOR);
        comment_data = in.readParcelable(CommentResponse.class.getClassLoader());
        record_render_audio = in.readString();
        record_render_video = in.readString();
        record_city = in.readString();
        record_thumb = in.readString();
        record_gallery_id = in.readString();
        recordNumberComment = in.readString();
        recordNumberGift = in.readString();
        beatVol = in.readDouble();
        vocalVol = in.readDouble();
        youtubeID = in.readString();
        youtubeName = in.readString();
        liked = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Song's data is written first because the parcel constructor calls super(in) before
        // reading anything of its own.
        super.writeToParcel(dest, flags);
        dest.writeString(record_id);
        dest.writeString(user_one);
        dest.writeString(user_two);
        dest.writeString(record_like);
        dest.writeString(record_play);
        dest.writeString(record_share);
        dest.writeString(record_beat_db);
        dest.writeString(record_vocal_db);
        dest.writeString(record_preset);
        dest.writeString(record_file);
        dest.writeString(record_tone);
        dest.writeString(record_parent);
        dest.writeString(record_part);
        dest.writeString(record_duration);
        dest.writeString(record_beat_tone);
        dest.writeString(record_render);
        dest.writeString(record_note);
        dest.writeString(record_type);
        dest.writeString(status);
        dest.writeParcelable(user_one_data, flags);
        dest.writeParcelable(user_two_data, flags);
        dest.writeString(record_vocal_audio);
        dest.writeString(record_vocal_video);
        dest.writeString(record_video);
        dest.writeTypedList(gift_data);
        dest.writeParcelable(comment_data, flags);
        dest.writeString(record_render_audio);
        dest.writeString(record_render_video);
        dest.writeString(record_city);
        dest.writeString(record_thumb);
        dest.writeString(record_gallery_id);
        dest.writeString(recordNumberComment);
        dest.writeString(recordNumberGift);
        dest.writeDouble(beatVol);
        dest.writeDouble(vocalVol);
        dest.writeString(youtubeID);
        dest.writeString(youtubeName);
        dest.writeInt(liked);
    }

    public String getRecordNumberComment() {
        return recordNumberComment;
    }

    public void setRecordNumberComment(String recordNumberComment) {
        this.recordNumberComment = recordNumberComment;
    }

    public String getRecordNumberGift() {
        return recordNumberGift;
    }

    public void setRecordNumberGift(String recordNumberGift) {
        this.recordNumberGift = recordNumberGift;
    }

    public double getBeatVol() {
        return beatVol;
    }

    public void setBeatVol(double beatVol) {
        this.beatVol = beatVol;
    }

    public double getVocalVol() {
        return vocalVol;
    }

    public void setVocalVol(double vocalVol) {
        this.vocalVol = vocalVol;
    }

    /**
     * This relies on getRecord_video, which never returns null, so the equals call cannot throw
     * even when record_video is unset.
     */
    public boolean isMVRecord() {
        return getRecord_video().equals("Y");
    }

    public String getRecord_vocal_audio() {
        return record_vocal_audio;
    }

    public void setRecord_vocal_audio(String record_vocal_audio) {
        this.record_vocal_audio = record_vocal_audio;
    }

    public Account getUser_one_data() {
        // When no account was supplied, a new placeholder is built from the raw user_one id, the
        // localized unknown label and "0". It is a fresh object on each call, so edits to it are
        // not kept.
        return user_one_data == null ? new Account(user_one, Application.getInstance().getString(R.string.unknown), "0") : user_one_data;
    }

    public void setUser_one_data(Account user_one_data) {
        this.user_one_data = user_one_data;
    }

    public Account getUser_two_data() {
        return user_two_data;
    }

    public void setUser_two_data(Account user_two_data) {
        this.user_two_data = user_two_data;
    }

    public String getRecord_vocal_video() {
        return record_vocal_video;
    }

    public void setRecord_vocal_video(String record_vocal_video) {
        this.record_vocal_video = record_vocal_video;
    }

    public String getRecord_video() {
        // Any non-empty value counts as video. For example, "clip.mp4" gives "Y" here, while
        // hasVideo checks the raw field for the literal "Y" and would return false for it.
        return record_video != null && !record_video.equals("") ? "Y" : "N";
    }

    public void setRecord_video(String record_video) {
        this.record_video = record_video;
    }

    /**
     * Checks the raw field rather than getUser_one_data, because that getter never returns null.
     */
    public boolean isPartOne() {
        return user_one_data != null;
    }

    public boolean hasPartAvailable() {
        return user_one_data != null || user_two_data != null;
    }

    /**
     * Prefers the first user's account and falls back to the second; the result is null when
     * neither was set.
     */
    public Account getUserPart() {
        if (user_one_data == null)
            return user_two_data;
        return user_one_data;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getSong_id() {
        return song_id;
    }

    public void setSong_id(String song_id) {
        this.song_id = song_id;
    }

    public String getUser_one() {
        // A missing id reads as "0", the same sentinel hasTwoUser and getLastUserID use for an
        // absent user.
        return user_one == null ? "0" : user_one;
    }

    public void setUser_one(String user_one) {
        this.user_one = user_one;
    }

    public String getUser_two() {
        return user_two == null ? "0" : user_two;
    }

    public void setUser_two(String user_two) {
        this.user_two = user_two;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getRecord_like() {
        return record_like;
    }

    public Record setRecord_like(String record_like) {
        this.record_like = record_like;
        return this;
    }

    public String getRecord_play() {
        return record_play == null ? "0" : record_play;
    }

    public Record setRecord_play(String record_play) {
        this.record_play = record_play;
        return this;
    }

    public String getRecord_share() {
        return record_share;
    }

    public void setRecord_share(String record_share) {
        this.record_share = record_share;
    }

    public String getRecord_beat_db() {
        return record_beat_db;
    }

    public void setRecord_beat_db(String record_beat_db) {
        this.record_beat_db = record_beat_db;
    }

    public String getRecord_vocal_db() {
        return record_vocal_db;
    }

    public void setRecord_vocal_db(String record_vocal_db) {
        this.record_vocal_db = record_vocal_db;
    }

    public String getRecord_preset() {
        return record_preset;
    }

    public void setRecord_preset(String record_preset) {
        this.record_preset = record_preset;
    }

    public String getRecord_file() {
        // Turns the stored file name into a full URL under the rendered-files base; a null name
        // gives "" instead of a URL ending in "null".
        return record_file == null ? "" : ApiConstant.SERVER_URL_RENDERED + record_file;
    }

    public void setRecord_file(String record_file) {
        this.record_file = record_file;
    }

    public String getRecord_tone() {
        return record_tone;
    }

    public void setRecord_tone(String record_tone) {
        this.record_tone = record_tone;
    }

    public String getRecord_parent() {
        return record_parent;
    }

    public void setRecord_parent(String record_parent) {
        this.record_parent = record_parent;
    }

    /**
     * Returns -1 when the part is null or not an integer; for example "2" gives 2, while null
     * makes parseInt throw and gives -1.
     */
    public int getRecord_part() {
        try {
            return Integer.parseInt(record_part);
        } catch (Exception ignored) {
            return -1;
        }
    }

    public String getRecord_partString() {
        return record_part;
    }

    public void setRecord_part(String record_part) {
        this.record_part = record_part;
    }

    public String getRecord_duration() {
        return record_duration;
    }

    /**
     * Returns 0 when the duration is null or not numeric; the setter overload taking a double
     * stores values such as "12.5" that parse back here.
     */
    public double getRecordDuration() {
        try {
            return Double.parseDouble(record_duration);
        } catch (Exception e) {
        }
        return 0;
    }

    public void setRecord_duration(String record_duration) {
        this.record_duration = record_duration;
    }

    public String getRecord_beat_tone() {
        return record_beat_tone;
    }

    public void setRecord_beat_tone(String record_beat_tone) {
        this.record_beat_tone = record_beat_tone;
    }

    private String getUserOne() {
        return user_one == null ? "0" : user_one;
    }

    private String getUserTwo() {
        return user_two == null ? "0" : user_two;
    }

    public String getRecord_render() {
        return record_render;
    }

    public void setRecord_render(String record_render) {
        this.record_render = record_render;
    }

    public String getRecord_note() {
        return record_note == null ? "" : record_note;
    }

    public void setRecord_note(String record_note) {
        this.record_note = record_note;
    }

    public String getRecord_type() {
        // Records with no type are treated as single performances.
        return record_type == null ? SINGLE : record_type;
    }

    public boolean isDuetType() {
        return getRecord_type().equals(DUET);
    }

    public void setRecord_type(String record_type) {
        this.record_type = record_type;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    /**
     * When getRecordName is empty, it falls back to the YouTube search title or "Unknown";
     * otherwise it returns the raw song_name, which is not stripped of "karaoke".
     */
    public String getSong_name() {
        if (getRecordName().equals(""))
            return getYoutubeVideoSearch() == null ? "Unknown" : getYoutubeVideoSearch().getSnippet().getTitle();
        return song_name;
    }

    public String getSongName() {
        return song_name == null ? "" : song_name;
    }

    public String getRecordName() {
        // Uses song_name if non-empty, otherwise youtubeName, then removes every case-insensitive
        // "karaoke" and trims. For example, "My Song KARAOKE" becomes "My Song", and a title of
        // just "Karaoke" becomes "".
        return (getSongName().equalsIgnoreCase("") ? (getYoutubeName().equals("") ? "" : youtubeName) : song_name).replaceAll("(?i)karaoke", "").trim();
    }

    public String getYoutubeName() {
        return youtubeName == null ? "" : youtubeName;
    }

    public boolean hasTwoUser() {
        // "0" and "" both mean no second user, matching the "0" default of getUser_two.
        return user_two != null && !user_two.equalsIgnoreCase("0") && !user_two.equalsIgnoreCase("");
    }

    public void setSong_name(String song_name) {
        this.song_name = song_name;
    }

    public String getSong_cate() {
        return song_cate;
    }

    public void setSong_cate(String song_cate) {
        this.song_cate = song_cate;
    }

    public String getSong_type() {
        return song_type;
    }

    public void setSong_type(String song_type) {
        this.song_type = song_type;
    }

    public String getSong_like() {
        return song_like;
    }

    public void setSong_like(String song_like) {
        this.song_like = song_like;
    }

    public String getSong_view() {
        return song_view;
    }

    public void setSong_view(String song_view) {
        this.song_view = song_view;
    }

    public String getSong_share() {
        return song_share;
    }

    public void setSong_share(String song_share) {
        this.song_share = song_share;
    }

    public String getSong_record() {
        return song_record;
    }

    public void setSong_record(String song_record) {
        this.song_record = song_record;
    }

    public String getSong_lyric() {
        return song_lyric;
    }

    public void setSong_lyric(String song_lyric) {
        this.song_lyric = song_lyric;
    }

    public String getSong_free() {
        return song_free;
    }

    public void setSong_free(String song_free) {
        this.song_free = song_free;
    }

    public String getSong_coin() {
        return song_coin;
    }

    public void setSong_coin(String song_coin) {
        this.song_coin = song_coin;
    }

    public String getSong_gem() {
        return song_gem;
    }

    public void setSong_gem(String song_gem) {
        this.song_gem = song_gem;
    }

    public String getSong_beat_1() {
        return song_beat_1;
    }

    public void setSong_beat_1(String song_beat_1) {
        this.song_beat_1 = song_beat_1;
    }

    public String getSong_beat_2() {
        return song_beat_2;
    }

    public void setSong_beat_2(String song_beat_2) {
        this.song_beat_2 = song_beat_2;
    }

    public String getSong_beat_3() {
        return song_beat_3;
    }

    public void setSong_beat_3(String song_beat_3) {
        this.song_beat_3 = song_beat_3;
    }

    public String getSong_beat_4() {
        return song_beat_4;
    }

    public void setSong_beat_4(String song_beat_4) {
        this.song_beat_4 = song_beat_4;
    }

    public String getSong_status() {
        return song_status;
    }

    public void setSong_status(String song_status) {
        this.song_status = song_status;
    }

    public String getSong_image() {
        return song_image;
    }

    public void setSong_image(String song_image) {
        this.song_image = song_image;
    }

    /**
     * The new list is stored in the field, so addGift_data can add to gift_data directly after
     * iterating through this getter.
     */
    public List<UserGift> getGift_data() {
        if (gift_data == null) {
            gift_data = new ArrayList<>();
        }
        return gift_data;
    }

    public ResponseLikeData getLike_data() {
        if (like_data == null) {
            like_data = new ResponseLikeData();
        }
        return like_data;
    }

    public void setLike_data(ResponseLikeData like_data) {
        this.like_data = like_data;
    }

    /**
     * The empty fallback is not stored, so anything added to it is lost on the next call.
     */
    public CommentResponse getComment_data() {
        return comment_data == null ? new CommentResponse() : comment_data;
    }

    public boolean isLiked() {
        return liked == 1;
    }

    /**
     * Returns its argument so callers can set and test the flag in one expression.
     */
    public boolean setLiked(boolean liked) {
        this.liked = liked ? 1 : 0;
        return liked;
    }

    public String getRecord_render_audio() {
        // Audio renders use the record base URL, not the rendered-files base that getRecord_file
        // uses; null gives "".
        return record_render_audio == null ? "" : ApiConstant.SERVER_URL_RECORD + record_render_audio;
    }

    public void setRecord_render_audio(String record_render_audio) {
        this.record_render_audio = record_render_audio;
    }

    public String getRecord_render_video() {
        return record_render_video;
    }

    public void setRecord_render_video(String record_render_video) {
        this.record_render_video = record_render_video;
    }

    public String getRecord_city() {
        return record_city;
    }

    public void setRecord_city(String record_city) {
        this.record_city = record_city;
    }

    /**
     * Stores the int as its decimal string; for example, 3 becomes "3".
     */
    public void setRecord_beat_tone(int record_beat_tone) {
        this.record_beat_tone = record_beat_tone + "";
    }

    /**
     * Only the preset's id is kept, as a string; getRecordPreset parses it back to an int.
     */
    public void setRecord_preset(RecordEntry preset) {
        this.record_preset = preset.getId() + "";
    }

    public void setRecord_duration(double record_duration) {
        this.record_duration = record_duration + "";
    }

    public boolean hasVideo() {
        return record_video != null && record_video.equals("Y");
    }

    /**
     * Falls back to 0 when the preset is unset or not an integer.
     */
    public int getRecordPreset() {
        try {
            return Integer.parseInt(this.record_preset);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getRecord_thumb() {
        // When the thumbnail URL comes back empty, the last user's avatar is used; getLastUser
        // never returns null because of getUser_one_data's placeholder.
        String thumb = Utils.getUrlImage(this.record_thumb);
        return thumb.equals("") ? getLastUser().getAvatar() : thumb;
    }

    public void setRecord_thumb(String record_thumb) {
        this.record_thumb = record_thumb;
    }

    public String getRecord_gallery_id() {
        return record_gallery_id;
    }

    public void setRecord_gallery_id(String record_gallery_id) {
        this.record_gallery_id = record_gallery_id;
    }

    /**
     * A Record is returned as the same instance, not a copy; a plain Song is copied into a new
     * Record; any other Parcelable, including null, gives null.
     */
    public static Record syncData(Parcelable song) {
        if (song instanceof Record)
            return (Record) song;
        if (song instanceof Song)
            return new Record().copyData((Song) song);

        return null;
    }

    /**
     * Copies only Song-level data and leaves every record field unset. Event id, singer data and
     * YouTube search go through setters, and the singer name is set from getSingleName after the
     * direct field copy, so the setter's value wins.
     */
    private Record copyData(Song song) {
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
        this.setEventID(song.getEventID());
        this.setData_singer(song.getData_singer());
        this.setSinger_name(song.getSingleName());
        this.setYoutubeVideoSearch(song.getYoutubeVideoSearch());
        return this;
    }


    /**
     * Prefers the second user's avatar and otherwise uses the first user, whose getter supplies a
     * placeholder account when none was set.
     */
    public String getSingerAvatar() {
        if (this.getUser_two_data() == null && this.getUser_one_data() == null)
            return "";
        return this.getUser_two_data() == null ? this.getUser_one_data().getAvatar() : this.getUser_two_data().getAvatar();
    }

    public boolean isHasFollow() {
        return getLastUser().isFollow();
    }

    /**
     * The latest performer is the second user when one is attached, otherwise the first; it is
     * never null because getUser_one_data always returns an account.
     */
    public Account getLastUser() {
        return this.getUser_two_data() == null ? this.getUser_one_data() : this.getUser_two_data();
    }

    public String getLastUserID() {
        // A missing second id reads as "0" through getUser_two, and then the raw user_one is
        // returned, which may itself be null.
        return this.getUser_two().equals("0") ? this.user_one : this.user_two;
    }

    public boolean hasGift() {
        // True only when the gift count converts to a positive number.
        return Utils.convertStringToInt(recordNumberGift) > 0;
    }

    /**
     * At most one gift per sender is kept, matched by sender id ignoring case. Calling
     * getGift_data in the loop also guarantees gift_data is non-null before the add.
     */
    public void addGift_data(UserGift giftData) {
        for (UserGift userGift : getGift_data())
            if (userGift.getFromUserID().equalsIgnoreCase(giftData.getFromUserID()))
                return;
        gift_data.add(giftData);
    }

    /**
     * Overwrites this record's Song-level fields, including price, purchase state and singer data,
     * with those of another record. Record-specific fields such as ids, users, media and counts
     * stay untouched.
     */
    public void mergeData(Record record) {
        this.song_id = record.song_id;
        this.admin_id = record.admin_id;
        this.song_name = record.song_name;
        this.song_cate = record.song_cate;
        this.song_type = record.song_type;
        this.song_like = record.song_like;
        this.song_view = record.song_view;
        this.song_share = record.song_share;
        this.song_record = record.song_record;
        this.song_lyric = record.song_lyric;
        this.song_free = record.song_free;
        this.song_coin = record.song_coin;
        this.song_gem = record.song_gem;
        this.created_date = record.created_date;
        this.song_beat_1 = record.song_beat_1;
        this.song_beat_2 = record.song_beat_2;
        this.song_beat_3 = record.song_beat_3;
        this.song_beat_4 = record.song_beat_4;
        this.song_status = record.song_status;
        this.song_image = record.song_image;
        this.beats = record.beats;
        this.singer_name = record.singer_name;
        this.singer_avatar = record.singer_avatar;
        this.singer_id = record.singer_id;
        this.song_midi = record.song_midi;
        this.beat_status = record.beat_status;
        this.priceMobi = record.priceMobi;
        this.isBought = record.isBought;
        this.data_singer = record.data_singer;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setYoutubeName(String youtubeName) {
        this.youtubeName = youtubeName;
    }

    public String getYoutubeID() {
        return youtubeID;
    }

    public void setYoutubeID(String youtubeID) {
        this.youtubeID = youtubeID;
    }

    public String getSingerNames() {
        // Joins the first user's name with the second's as "A - B", or gives only the first name
        // when there is no second user account.
        return getUser_one_data() == null ? "Unknown" : (getUser_one_data().getName() + (getUser_two_data() == null ? "" : " - " + getUser_two_data().getName()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One audio segment of a recording: an id, a file uri, a start position and a duration that
     * validatePart trims so consecutive segments do not overlap.
     */
    public static class RecordPart {
        private int startDuration;
        private int duration;
        private int id;
        private String uri;

        public RecordPart() {
        }

        /**
         * Duration stays 0 until setDuration is called with an end position.
         */
        public RecordPart(int id, String uri, int startDuration) {
            this.id = id;
            this.uri = uri;
            this.startDuration = startDuration;
        }

        /**
         * This constructor stores the duration as given, whereas setDuration expects an end
         * position and subtracts the start.
         */
        public RecordPart(int id, String uri, int startDuration, int duration) {
            this.id = id;
            this.uri = uri;
            this.startDuration = startDuration;
            this.duration = duration;
        }

        public void setStartDuration(int startDuration) {
            this.startDuration = startDuration;
        }

        public int getDuration() {
            return duration;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public int getStartDuration() {
            return startDuration;
        }

        public double getDurationF(){
            return duration;
        }

        /**
         * Takes an end position, not a length. For example, with startDuration 1000,
         * setDuration(4000) stores 3000, so startDuration must be set first.
         */
        public void setDuration(int duration) {
            this.duration = duration - startDuration;
        }

        /**
         * Converts the wave file at uri into a PCM file at getPCMPath; the result is delivered
         * through the listener.
         */
        public void getPCMData(Context c, Utils.OnAudioCutterListener listener){
            AudioUtils.convertWaveToPCM(c,uri,getPCMPath(),listener);
        }

        public String getPCMPath(){
            // Swaps the last four characters for ".pcm", so "/x/take1.wav" becomes "/x/take1.pcm";
            // a uri shorter than four characters makes substring throw.
            return uri.substring(0, uri.length()-4) +".pcm";
        }

        /**
         * Drops every part starting at or after the new part's start, appends the new part, then
         * trims the part just before it. It mutates and returns the same list.
         */
        public static List<RecordPart> validatePart(List<RecordPart> parts,RecordPart part){
            for (Iterator<RecordPart> iterator = parts.iterator(); iterator.hasNext(); ){
                RecordPart audioPart = iterator.next();
                if (audioPart.getStartDuration() >= part.getStartDuration())
                    iterator.remove();
            }
            parts.add(part);
            if (parts.size()<2)
                return parts;

            // The predecessor is the element added just before the new part, so only that one
            // neighbour is trimmed; this assumes the list was kept in start order.
            RecordPart previous = parts.get(parts.size()-2);

            // If the predecessor ends after the new part starts, it is cut to end exactly there.
            // For example, start 3000 with duration 2000 ends at 5000; a new part at 4000 makes
            // setDuration(4000) store 1000.
            if (previous.getDuration() + previous.getStartDuration() > part.getStartDuration())
                parts.get(parts.size()-2).setDuration(part.getStartDuration());

            return parts;
        }

    }

    /**
     * A comment list typed through DataItemList. Its reading constructor consumes nothing and
     * writeToParcel writes nothing, so the two stay balanced, comment items are not carried across
     * a parcel, and an unparceled Record holds an empty comment list.
     */
    public static class CommentResponse extends DataItemList<Comment> implements Parcelable {
        public static final Creator<CommentResponse> CREATOR = new Creator<CommentResponse>() {
            @Override
            public CommentResponse createFromParcel(Parcel in) {
                return new CommentResponse(in);
            }

            @Override
            public CommentResponse[] newArray(int size) {
                return new CommentResponse[size];
            }
        };

        public CommentResponse() {
        }

        protected CommentResponse(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }
}
