/*
 * A package record of six strings (id, name, price, coin amount, type and package_apple_id) that
 * can be built directly or passed between Android components as a Parcelable. Unlike Gem it keeps
 * its price as a plain string with no billing details attached, and every getter returns the
 * stored value as is, null included.
 */
package welnera.musictv.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class Gems implements Parcelable {
    /**
     * The Parcelable protocol requires this public static CREATOR; it rebuilds a Gems through the
     * parcel constructor.
     */
    public static final Creator<Gems> CREATOR = new Creator<Gems>() {
        @Override
        public Gems createFromParcel(Parcel in) {
            return new Gems(in);
        }

        @Override
        public Gems[] newArray(int size) {
            return new Gems[size];
        }
    };
    private String package_id;
    private String package_name;
    private String package_price;
    private String package_coin;
    private String package_type;
    private String package_apple_id;

    public Gems(String package_id, String package_name, String package_price, String package_coin, String package_type, String package_apple_id) {
        this.package_id = package_id;
        this.package_name = package_name;
        this.package_price = package_price;
        this.package_coin = package_coin;
        this.package_type = package_type;
        this.package_apple_id = package_apple_id;
    }

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public Gems() {
    }

    /**
     * Reads the six strings in exactly the order writeToParcel writes them; swapping or adding a
     * field on one side only shifts every later value into the wrong field.
     */
    protected Gems(Parcel in) {
        package_id = in.readString();
        package_name = in.readString();
        package_price = in.readString();
        package_coin = in.readString();
        package_type = in.readString();
        package_apple_id = in.readString();
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(package_id);
        dest.writeString(package_name);
        dest.writeString(package_price);
        dest.writeString(package_coin);
        dest.writeString(package_type);
        dest.writeString(package_apple_id);
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getPackage_price() {
        return package_price;
    }

    public void setPackage_price(String package_price) {
        this.package_price = package_price;
    }

    public String getPackage_coin() {
        return package_coin;
    }

    public void setPackage_coin(String package_coin) {
        this.package_coin = package_coin;
    }

    public String getPackage_type() {
        return package_type;
    }

    public void setPackage_type(String package_type) {
        this.package_type = package_type;
    }

    public String getPackage_apple_id() {
        return package_apple_id;
    }

    public void setPackage_apple_id(String package_apple_id) {
        this.package_apple_id = package_apple_id;
    }

}
