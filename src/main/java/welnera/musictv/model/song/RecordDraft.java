/*
 * Stores a song recording as a Realm row and passes it between Android components as a Parcel. The
 * Record constructor copies a Record's fields into flat columns, turning the part value into text
 * and reducing the YouTube search result to its video id. The Parcel constructor and writeToParcel
 * must read and write the same fields in the same order, and CREATOR is how the platform rebuilds
 * instances from that stream. Setters change the fields directly; on an instance managed by Realm
 * such changes need an open write transaction.
 */
package welnera.musictv.model.song;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RecordDraft extends RealmObject implements Parcelable {

    /**
     * Realm primary key, so no two stored drafts can share an id.
     */
    @PrimaryKey
    private long id;
    private String recordURI;
    private boolean isUploaded;


    private  String user_one;
    private  String user_two;
    private  String record_preset;
    private  String record_file;
    private  String record_tone;
    private  String record_parent;
    private  String record_part ;
    private  String record_duration ;
    private  String record_beat_tone ;
    private  String record_note ;
    private  String record_type ;
    private  String record_vocal_audio;
    private  String record_vocal_video;
    private  String record_video ;
    /**
     * Mix volumes copied from the Record; as primitives they stay at 0.0 when a draft is built
     * with the empty constructor.
     */
    private  double beatVol ;
    private  double vocalVol ;
    private String youtubeID;

    /**
     * Realm needs this public no-argument constructor to create instances when it loads rows; all
     * fields then start at null, false or 0.
     */
    public RecordDraft() {
    }


    /**
     * Copies the given Record field by field, so record must not be null, since its getters are
     * called right away.
     */
    public RecordDraft(long id, String recordURI, boolean isUploaded, Record record) {
        this.id = id;
        this.recordURI = recordURI;
        this.isUploaded = isUploaded;
        this.user_one = record.getUser_one();
        this.user_two = record.getUser_two();
        this.record_preset = record.getRecord_preset();
        this.record_file = record.getRecord_file();
        this.record_tone = record.getRecord_tone();
        this.record_parent = record.getRecord_parent();
        // Concatenating with an empty string stores the part as text, so a part of 2 becomes "2".
        this.record_part = record.getRecord_part() + "";
        this.record_duration = record.getRecord_duration();
        this.record_beat_tone = record.getRecord_beat_tone();
        this.record_note = record.getRecord_note();
        this.record_type = record.getRecord_type();
        this.record_vocal_audio = record.getRecord_vocal_audio();
        this.record_vocal_video = record.getRecord_vocal_video();
        this.record_vocal_video = record.getRecord_vocal_video();
        this.record_video = record.getRecord_video();
        this.beatVol = record.getBeatVol();
        this.vocalVol = record.getVocalVol();
        // Keeps only the video id: when the Record carries no YouTube search result the id is
        // null, otherwise it is read from that result's id object.
        this.youtubeID =record.getYoutubeVideoSearch()==null? null:record.getYoutubeVideoSearch().getId().getVideoId();
    }

    /**
     * Rebuilds a draft from a Parcel; each read must match writeToParcel in type and position, or
     * every later field shifts and gets a wrong value.
     */
    protected RecordDraft(Parcel in) {
        id = in.readLong();
        recordURI = in.readString();
        // A boolean travels as one byte, and any nonzero byte reads back as true.
        isUploaded = in.readByte() != 0;
        user_one = in.readString();
        user_two = in.readString();
        record_preset = in.readString();
        record_file = in.readString();
        record_tone = in.readString();
        record_parent = in.readString();
        record_part = in.readString();
        record_duration = in.readString();
        record_beat_tone = in.readString();
        record_note = in.readString();
        record_type = in.readString();
        record_vocal_audio = in.readString();
        record_vocal_video = in.readString();
        record_video = in.readString();
        beatVol = in.readDouble();
        vocalVol = in.readDouble();
        youtubeID = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(recordURI);
        dest.writeByte((byte) (isUploaded ? 1 : 0));
        dest.writeString(user_one);
        dest.writeString(user_two);
        dest.writeString(record_preset);
        dest.writeString(record_file);
        dest.writeString(record_tone);
        dest.writeString(record_parent);
        dest.writeString(record_part);
        dest.writeString(record_duration);
        dest.writeString(record_beat_tone);
        dest.writeString(record_note);
        dest.writeString(record_type);
        dest.writeString(record_vocal_audio);
        dest.writeString(record_vocal_video);
        dest.writeString(record_video);
        dest.writeDouble(beatVol);
        dest.writeDouble(vocalVol);
        dest.writeString(youtubeID);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Used by the platform to rebuild single drafts and arrays of drafts from a Parcel.
     */
    public static final Creator<RecordDraft> CREATOR = new Creator<RecordDraft>() {
        @Override
        public RecordDraft createFromParcel(Parcel in) {
            return new RecordDraft(in);
        }

        @Override
        public RecordDraft[] newArray(int size) {
            return new RecordDraft[size];
        }
    };

    public String getUser_one() {
        return user_one;
    }

    public void setUser_one(String user_one) {
        this.user_one = user_one;
    }

    public String getUser_two() {
        return user_two;
    }

    public void setUser_two(String user_two) {
        this.user_two = user_two;
    }

    public String getRecord_preset() {
        return record_preset;
    }

    public void setRecord_preset(String record_preset) {
        this.record_preset = record_preset;
    }

    public String getRecord_file() {
        return record_file;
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

    public String getRecord_part() {
        return record_part;
    }

    public void setRecord_part(String record_part) {
        this.record_part = record_part;
    }

    public String getRecord_duration() {
        return record_duration;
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

    public String getRecord_note() {
        return record_note;
    }

    public void setRecord_note(String record_note) {
        this.record_note = record_note;
    }

    public String getRecord_type() {
        return record_type;
    }

    public void setRecord_type(String record_type) {
        this.record_type = record_type;
    }

    public String getRecord_vocal_audio() {
        return record_vocal_audio;
    }

    public void setRecord_vocal_audio(String record_vocal_audio) {
        this.record_vocal_audio = record_vocal_audio;
    }

    public String getRecord_vocal_video() {
        return record_vocal_video;
    }

    public void setRecord_vocal_video(String record_vocal_video) {
        this.record_vocal_video = record_vocal_video;
    }

    public String getRecord_video() {
        return record_video;
    }

    public void setRecord_video(String record_video) {
        this.record_video = record_video;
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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRecordURI() {
        return recordURI;
    }

    public void setRecordURI(String recordURI) {
        this.recordURI = recordURI;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }


    /**
     * Stores an int preset as its decimal text, so 5 becomes "5", in the same field the String
     * setter writes.
     */
    public void setRecordPreset(int preset) {
        this.record_preset = preset+"";
    }

    /**
     * There is no setter, so the id is only set by the Record constructor or when a draft is read
     * from a Parcel.
     */
    public String getYoutubeID() {
        return youtubeID;
    }
}
