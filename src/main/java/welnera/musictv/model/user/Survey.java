/*
 * A Gson-mapped, Parcelable record of a user's survey answers: an id, the owning user, the chosen
 * categories and singers, and two date strings. The chosen categories and singers are each kept as
 * a single comma-separated ID string rather than a list, and the two isExist checks search inside
 * those strings. The nested Response class is the reply envelope: it holds a status flag, a
 * message and at most one Survey.
 */
package welnera.musictv.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Survey implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * id user
     */
    @SerializedName("user_id")
    @Expose
    private String userId = "";

    /**
     * Chuỗi ID các danh mục cách nhau bởi dấu phẩy
     */
    @SerializedName("category_id")
    @Expose
    private String categoryId;

    /**
     * Chuỗi ID cac ca si cách nhau bởi dấu phẩy
     */
    @SerializedName("singer_id")
    @Expose
    private String singerId = "";

    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("updated_date")
    @Expose
    private String updatedDate;

    public Survey() {
    }

    public Survey(String id, String userId, String categoryId, String singerId, String createdDate, String updatedDate) {
        this.id = id;
        this.userId = userId;
        this.categoryId = categoryId;
        this.singerId = singerId;
        this.createdDate = createdDate;
        this.updatedDate = updatedDate;
    }


    /**
     * Reads the six strings in exactly the order writeToParcel writes them; reordering either side
     * shifts every field into the wrong slot.
     */
    protected Survey(Parcel in) {
        id = in.readString();
        userId = in.readString();
        categoryId = in.readString();
        singerId = in.readString();
        createdDate = in.readString();
        updatedDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(categoryId);
        dest.writeString(singerId);
        dest.writeString(createdDate);
        dest.writeString(updatedDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSingerId() {
        return singerId;
    }

    public void setSingerId(String singerId) {
        this.singerId = singerId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * Wrapping both the list and the probe in commas turns this into a whole-ID match: with
     * "3,12,7", probing "1" tests ",3,12,7," for ",1," and gives false, where a bare contains
     * would hit the "1" inside "12"; probing "12" gives true.
     */
    public boolean isExistCategories(String category_id) {
        String categoryIds = "," + getCategoryId() + ",";
        category_id = "," + category_id + ",";
        return categoryIds.contains(category_id);
    }

    /**
     * Same whole-ID check as isExistCategories, but against the singer ID list.
     */
    public boolean isExistSingers(String singer_id) {
        String singerIds = "," + getSingerId() + ",";
        singer_id = "," + singer_id + ",";
        return singerIds.contains(singer_id);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild a Survey from a Parcel through the protected
     * constructor.
     */
    public static final Creator<Survey> CREATOR = new Creator<Survey>() {
        @Override
        public Survey createFromParcel(Parcel in) {
            return new Survey(in);
        }

        @Override
        public Survey[] newArray(int size) {
            return new Survey[size];
        }
    };

    public static class Response {
        @SerializedName("status")
        private int status;
        @SerializedName("message")
        private String message;

        @SerializedName("items")
        private Survey survey;

        public boolean isSuccess() {
            // Only a status of exactly 1 counts as success; any other value, including the int
            // default 0 when the key is absent, is failure.
            return status == 1;
        }

        public String getMessage() {
            return message;
        }

        public Survey getSurvey() {
            // Never returns null: a missing items value yields a fresh empty Survey. It is not
            // stored, so each call returns a new instance.
            return survey == null ? new Survey() : survey;
        }

    }

}
