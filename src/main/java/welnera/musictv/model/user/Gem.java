/*
 * A purchasable package read from JSON through the four package_* keys and paired at runtime with
 * the Play Billing SkuDetails for its product. Only the four strings are parcelled; the SkuDetails
 * is attached separately through setDetails and supplies the price shown to the user.
 */
package welnera.musictv.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.billingclient.api.SkuDetails;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Gem implements Parcelable {
    public static final Creator<Gem> CREATOR = new Creator<Gem>() {
        @Override
        public Gem createFromParcel(Parcel in) {
            return new Gem(in);
        }

        @Override
        public Gem[] newArray(int size) {
            return new Gem[size];
        }
    };
    @Expose
    @SerializedName("package_id")
    private String packageId;
    @Expose
    @SerializedName("package_item")
    private String packageItem;
    @Expose
    @SerializedName("package_coin")
    private String packageCoin;
    @Expose
    @SerializedName("package_type")
    private String packageType;
    /**
     * transient keeps Gson from reading or writing this field, and the parcel methods skip it as
     * well, so after unparcelling it is null until setDetails is called again.
     */
    private transient SkuDetails details;

    public Gem() {
    }

    public Gem(String packageId, String packageItem, String packageCoin, String packageType) {
        this.packageId = packageId;
        this.packageItem = packageItem;
        this.packageCoin = packageCoin;
        this.packageType = packageType;
    }

    /**
     * Reads the four strings in the order writeToParcel writes them; a new field must go at the
     * same position on both sides.
     */
    protected Gem(Parcel in) {
        packageId = in.readString();
        packageItem = in.readString();
        packageCoin = in.readString();
        packageType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageId);
        dest.writeString(packageItem);
        dest.writeString(packageCoin);
        dest.writeString(packageType);
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageItem() {
        return packageItem;
    }

    public void setPackageItem(String packageItem) {
        this.packageItem = packageItem;
    }

    public String getPackageCoin() {
        return packageCoin;
    }

    public void setPackageCoin(String packageCoin) {
        this.packageCoin = packageCoin;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public SkuDetails getDetails() {
        return details;
    }

    public void setDetails(SkuDetails details) {
        this.details = details;
    }

    /**
     * setDetails must have been called first, since with details null this throws
     * NullPointerException. The text is the Billing library's formatted price, currency sign
     * included.
     */
    public String getPrice() {
        return details.getPrice();
    }


}
