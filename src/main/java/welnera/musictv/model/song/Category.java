/*
 * Represents a song category that Gson reads from cate_* JSON keys, Realm stores by cateId, and
 * screens pass around as a Parcelable. Besides the server fields it keeps a local isSelected flag,
 * which has no JSON annotation but is still a Realm field and part of the parcel. It also
 * implements SurveyModel by reporting cateId as its ID.
 */
package welnera.musictv.model.song;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import welnera.musictv.model.interactor.SurveyModel;

public class Category extends RealmObject implements Parcelable, SurveyModel {
    private boolean isSelected;
    /**
     * As the primary key, this lets Realm keep one row per category id.
     */
    @SerializedName("cate_id")
    @Expose
    @PrimaryKey
    private String cateId;

    @SerializedName("admin_id")
    @Expose
    private String adminId;

    @SerializedName("cate_name")
    @Expose
    private String cateName;

    @SerializedName("cate_song")
    @Expose
    private String cateSong;

    @SerializedName("cate_note")
    @Expose
    private String cateNote;

    @SerializedName("cate_status")
    @Expose
    private String cateStatus;

    /**
     * Kept as the string received, so sorting on it compares text, not numbers: 10 sorts before 9.
     */
    @SerializedName("cate_sort")
    @Expose
    private String cateSort;

    @SerializedName("date_created")
    @Expose
    private String dateCreated;

    public Category() {
        this.isSelected = false;
    }

    /**
     * Builds a category known only by its id, with every other field null.
     */
    public Category(String cate_id) {
        this.isSelected = false;
        this.cateId = cate_id;
    }

    /**
     * The early false is overwritten by the trailing byte. The strings must be read in the order
     * writeToParcel writes them, with isSelected last.
     */
    protected Category(Parcel in) {
        isSelected = false;
        cateId = in.readString();
        adminId = in.readString();
        cateName = in.readString();
        cateSong = in.readString();
        cateNote = in.readString();
        cateStatus = in.readString();
        cateSort = in.readString();
        dateCreated = in.readString();
        isSelected = in.readByte() != 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getCateSong() {
        return cateSong;
    }

    public void setCateSong(String cateSong) {
        this.cateSong = cateSong;
    }

    public String getCateNote() {
        return cateNote;
    }

    public void setCateNote(String cateNote) {
        this.cateNote = cateNote;
    }

    public String getCateStatus() {
        return cateStatus;
    }

    public void setCateStatus(String cateStatus) {
        this.cateStatus = cateStatus;
    }

    public String getCateSort() {
        return cateSort;
    }

    public void setCateSort(String cateSort) {
        this.cateSort = cateSort;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(cateId);
        parcel.writeString(adminId);
        parcel.writeString(cateName);
        parcel.writeString(cateSong);
        parcel.writeString(cateNote);
        parcel.writeString(cateStatus);
        parcel.writeString(cateSort);
        parcel.writeString(dateCreated);
        // Written last as a byte, 1 for true, and the Parcel constructor reads it last.
        parcel.writeByte((byte) (isSelected ? 1 : 0));
    }

    /**
     * Satisfies SurveyModel, so code holding a SurveyModel gets the category id.
     */
    @Override
    public String getID() {
        return getCateId();
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Changes only this object. For a managed Realm object, the change needs a write transaction.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
