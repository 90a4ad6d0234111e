/*
 * Describes a downloadable video effect that Realm stores by id and Gson fills from the JSON keys
 * id, name, img and link. File locations are computed rather than stored. genEffectPath builds a
 * per-effect folder from name and id, getEffectFile adds a zip name hashed from name, and getPath
 * points at a meta.json inside a folder named after the link's last segment. Copies travel between
 * components as Parcelables carrying five string fields.
 */
package welnera.musictv.model.dsp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import welnera.musictv.utils.Constant;
import welnera.musictv.utils.FileUtils;
import welnera.musictv.utils.Utils;

public class EffectVideo extends RealmObject implements Parcelable {

    @SerializedName("id")
    @PrimaryKey
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;
    @SerializedName("link")
    private String link;
    /**
     * Only setPath and the parcel write this field; getPath derives its result from link instead
     * of reading it.
     */
    private String path;
    /**
     * Not written to the parcel, so an unparcelled copy has 0 here.
     */
    private int subContent;

    public int getSubContent() {
        return subContent;
    }

    public void setSubContent(int subContent) {
        this.subContent = subContent;
    }

    /**
     * Joins the resource directory string, the Utils.getMD5EncryptedString value of name followed
     * by id, and a slash. A null name or id enters the concatenation as the text null.
     */
    public String genEffectPath() {
        return FileUtils.createFileDirectory(Constant.RECORD_URI
                .MUSIC_TV_360_DIRECTORY_RESOURCE + "84265/") + Utils.getMD5EncryptedString(getName() + getId()) + "/";
    }

    public String getEffectFile() {
        return genEffectPath() + getEffectFileName();
    }

    public String getEffectFileName() {
        return Utils.getMD5EncryptedString(getName()) + ".zip";
    }


    public EffectVideo() {

    }

    /**
     * Example: a link ending in /rain.zip gives genEffectPath() + rain/meta.json. Every .zip in
     * the last segment is removed, and a null link returns an empty string.
     */
    public String getPath() {
        if (getLink() == null) {
            return "";
        }
        String[] segments = getLink().split("/");
        String zipName = segments[segments.length - 1];
        String folder = zipName.replace(".zip", "");
        return genEffectPath() + folder + "/meta.json";
    }

    public void setPath(String path) {
        this.path = path;
    }

    public EffectVideo(String id, String name, String img, String link) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.link = link;
    }

    /**
     * Reads in the same order writeToParcel writes; reordering either side mixes up fields.
     */
    protected EffectVideo(Parcel in) {
        id = in.readString();
        name = in.readString();
        img = in.readString();
        link = in.readString();
        path = in.readString();
    }

    public static final Creator<EffectVideo> CREATOR = new Creator<EffectVideo>() {
        @Override
        public EffectVideo createFromParcel(Parcel in) {
            return new EffectVideo(in);
        }

        @Override
        public EffectVideo[] newArray(int size) {
            return new EffectVideo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeString(link);
        dest.writeString(path);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
