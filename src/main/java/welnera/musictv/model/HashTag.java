/*
 * Wraps a single keyword string taken from the JSON key "keyword". It crosses a Parcel as that one
 * string, written by writeToParcel and read back by the Parcel constructor.
 */
package welnera.musictv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HashTag implements Parcelable{
    @SerializedName("keyword")
    private String keyword;

    public HashTag() {
    }

    protected HashTag(Parcel in) {
        keyword = in.readString();
    }

    public static final Creator<HashTag> CREATOR = new Creator<HashTag>() {
        @Override
        public HashTag createFromParcel(Parcel in) {
            return new HashTag(in);
        }

        @Override
        public HashTag[] newArray(int size) {
            return new HashTag[size];
        }
    };

    /**
     * Null when the JSON had no keyword key, or when a null was parcelled.
     */
    public String getKeyword() {
        return keyword;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(keyword);
    }
}
