/*
 * Holds one named entry, with an optional image and subtext, a drawable int and an id, and can be
 * sent through a Parcel. Each constructor fills a different subset of fields and leaves the rest
 * at null or 0, so a caller gets only the fields its chosen constructor sets. The Parcel
 * constructor and writeToParcel share one field order.
 */
package welnera.musictv.model.song;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordEntry implements Parcelable {

    protected String name;
    protected String image;
    protected int drawable;
    protected int id;
    protected String subContent;
    protected String hideContent;


    /**
     * Sets no id, so the id stays 0 until setId is called.
     */
    public RecordEntry(String name, String image, int drawable) {
        this.name = name;
        this.image = image;
        this.drawable = drawable;
    }

    /**
     * Only constructor that sets hideContent; image stays null here.
     */
    public RecordEntry(int id, String name, int drawable, String subContent, String hideContent) {
        this.id = id;
        this.name = name;
        this.drawable = drawable;
        this.subContent = subContent;
        this.hideContent = hideContent;
    }

    public RecordEntry(int id, String name, String image, int drawable) {
        this.name = name;
        this.image = image;
        this.drawable = drawable;
        this.id = id;
    }
    public RecordEntry(int id, String name, int drawable) {
        this.name = name;
        this.drawable = drawable;
        this.id = id;
    }

    public RecordEntry(String name, int drawable, int id, String subContent) {
        this.name = name;
        this.drawable = drawable;
        this.id = id;
        this.subContent = subContent;
    }

    public RecordEntry(String name, int drawable) {
        this.name = name;
        this.drawable = drawable;
    }


    /**
     * Reads in the same order writeToParcel writes: name, image, drawable, id, subContent,
     * hideContent.
     */
    protected RecordEntry(Parcel in) {
        name = in.readString();
        image = in.readString();
        drawable = in.readInt();
        id = in.readInt();
        subContent = in.readString();
        hideContent = in.readString();
    }

    public static final Creator<RecordEntry> CREATOR = new Creator<RecordEntry>() {
        @Override
        public RecordEntry createFromParcel(Parcel in) {
            return new RecordEntry(in);
        }

        @Override
        public RecordEntry[] newArray(int size) {
            return new RecordEntry[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(image);
        dest.writeInt(drawable);
        dest.writeInt(id);
        dest.writeString(subContent);
        dest.writeString(hideContent);
    }

    public String getHideContent() {
        return hideContent;
    }

    public void setHideContent(String hideContent) {
        this.hideContent = hideContent;
    }

    /**
     * Tells an absent subtext (null) from an empty one, which getSubContent cannot, since it
     * returns "" for both.
     */
    public boolean hasSubContent(){
        return subContent!=null;
    }

    public String getSubContent() {
        return subContent==null?"":subContent;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
