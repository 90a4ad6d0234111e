/*
 * Holds one user's profile, filled from JSON through Gson field names and @SerializedName keys,
 * and passes it between Android components as a Parcelable. Almost every field is a String, counts
 * such as coin, following and follower included, and many getters turn null or empty values into
 * display defaults such as "", "0" or an empty FollowData. Name and mood are percent-encoded when
 * set through their setters, and getName falls back to the phone number when no name is stored.
 * The parcel constructor and writeToParcel must handle the same fields in the same order for a
 * copy to rebuild correctly.
 */
package welnera.musictv.model.user;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.model.interactor.SurveyModel;
import welnera.musictv.utils.Utils;

public class Account implements Parcelable, SurveyModel {

    public static final String MODEL_USER = "1";
    public static final String BOT_USER = "2";
    public static final String NORMAL_USER="0";
    /**
     * The Parcelable protocol requires this public static field named CREATOR; it rebuilds an
     * Account through the parcel constructor, and without it reading an Account from a Parcel
     * fails.
     */
    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(final Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(final int size) {
            return new Account[size];
        }
    };
    protected String user_id;
    protected String username;
    protected String password;
    protected String facebook_id;
    protected String name;
    protected String gender;
    protected String email;
    protected String address;
    protected String phone;
    protected String date_created;
    protected String status;
    protected String level;
    protected String coin;
    protected String language;
    protected String time;
    protected String mood;
    protected String location;
    protected String region;
    protected String timezone;
    protected String city;
    protected String latitude;
    protected String longitude;
    protected String last_ipaddress;
    protected String last_login;
    protected String avatar;
    protected String interested;
    /**
     * The only int field, parcelled with writeInt and readInt; it stays 0 unless JSON or
     * setRelationship sets it.
     */
    protected int relationship;
    protected String birthday;
    protected String type;
    protected String date_modified;
    protected String lat;
    protected String lng;
    protected String device_id;
    protected String following;
    protected String follower;
    protected String gem;
    /**
     * Read by isVip, which treats only "1" as VIP.
     */
    @SerializedName(value = "vip")
    protected String vip;
    protected String cover;
    protected String exp;
    protected String like;
    /**
     * Filled from the JSON key gallery_data rather than the field name; getGallery substitutes an
     * empty Data when it is absent.
     */
    @SerializedName("gallery_data")
    protected ResponseGalleries.Data gallery;
    protected String engaging;
    protected String vocal_range_min;
    protected String vocal_range_max;
    protected String record;
    protected String wishlist;
    /**
     * Follow lists with their totals; getDataFollower and getDataFollowing hand back a fresh empty
     * FollowData while these are null.
     */
    protected FollowData data_follower;

    protected FollowData data_following;
    protected String is_follow;
    protected String is_friend;
    /**
     * Only the exact string "1" makes isGuest true.
     */
    protected String check_guest;
    protected String token;

    public Account(String user_id) {
        this.user_id = user_id;
    }

    public Account() {
    }

    public Account(String user_id, String name, String level) {
        this.user_id = user_id;
        this.name = name;
        this.level = level;
    }

    /**
     * Reads in exactly the order writeToParcel writes: strings one by one, relationship as an int
     * between interested and birthday, and the two FollowData objects between wishlist and
     * is_follow. A new field must go in at the same position on both sides, or every later value
     * shifts into the wrong field.
     */
    protected Account(Parcel in) {
        user_id = in.readString();
        username = in.readString();
        password = in.readString();
        facebook_id = in.readString();
        name = in.readString();
        gender = in.readString();
        email = in.readString();
        address = in.readString();
        phone = in.readString();
        date_created = in.readString();
        status = in.readString();
        level = in.readString();
        coin = in.readString();
        language = in.readString();
        time = in.readString();
        mood = in.readString();
        location = in.readString();
        region = in.readString();
        timezone = in.readString();
        city = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        last_ipaddress = in.readString();
        last_login = in.readString();
        avatar = in.readString();
        interested = in.readString();
        relationship = in.readInt();
        birthday = in.readString();
        type = in.readString();
        date_modified = in.readString();
        lat = in.readString();
        lng = in.readString();
        device_id = in.readString();
        following = in.readString();
        follower = in.readString();
        gem = in.readString();
        vip = in.readString();
        cover = in.readString();
        exp = in.readString();
        like = in.readString();
        engaging = in.readString();
        vocal_range_min = in.readString();
        vocal_range_max = in.readString();
        record = in.readString();
        wishlist = in.readString();
        // readParcelable needs a class loader that can find FollowData, and gives null back where
        // null was written.
        data_follower = in.readParcelable(FollowData.class.getClassLoader());
        data_following = in.readParcelable(FollowData.class.getClassLoader());
        is_follow = in.readString();
        is_friend = in.readString();
        check_guest = in.readString();
        token = in.readString();
    }

    /**
     * Sets the basic profile fields only; type, counts, follow data, token and the rest stay null
     * and relationship stays 0. name and mood are stored as passed, bypassing the Uri.encode that
     * setName and setMood apply.
     */
    public Account(String user_id, String username, String password, String facebook_id, String name, String gender, String email, String address, String phone, String date_created, String status, String level, String coin, String language, String time, String mood, String location, String region, String timezone, String city, String latitude, String longitude, String last_ipaddress, String last_login, String avatar, String interested, String birthday) {
        this.user_id = user_id;
        this.username = username;
        this.password = password;
        this.facebook_id = facebook_id;
        this.name = name;
        this.gender = gender;
        this.email = email;
        this.address = address;
        this.phone = phone;
        this.date_created = date_created;
        this.status = status;
        this.level = level;
        this.coin = coin;
        this.language = language;
        this.time = time;
        this.mood = mood;
        this.location = location;
        this.region = region;
        this.timezone = timezone;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
        this.last_ipaddress = last_ipaddress;
        this.last_login = last_login;
        this.avatar = avatar;
        this.interested = interested;
        this.birthday = birthday;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is handed on to the two nested FollowData writes.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(user_id);
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(facebook_id);
        dest.writeString(name);
        dest.writeString(gender);
        dest.writeString(email);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeString(date_created);
        dest.writeString(status);
        dest.writeString(level);
        dest.writeString(coin);
        dest.writeString(language);
        dest.writeString(time);
        dest.writeString(mood);
        dest.writeString(location);
        dest.writeString(region);
        dest.writeString(timezone);
        dest.writeString(city);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(last_ipaddress);
        dest.writeString(last_login);
        dest.writeString(avatar);
        dest.writeString(interested);
        dest.writeInt(relationship);
        dest.writeString(birthday);
        dest.writeString(type);
        dest.writeString(date_modified);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(device_id);
        dest.writeString(following);
        dest.writeString(follower);
        dest.writeString(gem);
        dest.writeString(vip);
        dest.writeString(cover);
        dest.writeString(exp);
        dest.writeString(like);
        dest.writeString(engaging);
        dest.writeString(vocal_range_min);
        dest.writeString(vocal_range_max);
        dest.writeString(record);
        dest.writeString(wishlist);
        dest.writeParcelable(data_follower, flags);
        dest.writeParcelable(data_following, flags);
        dest.writeString(is_follow);
        dest.writeString(is_friend);
        dest.writeString(check_guest);
        dest.writeString(token);
    }

    public int getRelationship() {
        return relationship;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFacebook_id() {
        if (facebook_id == null)
            return "";
        return facebook_id;
    }

    public void setFacebook_id(String facebook_id) {
        this.facebook_id = facebook_id;
    }

    /**
     * Returns the decoded name, or the phone number when the decoded name is empty; with name null
     * and phone "12345" the result is "12345", and with both missing it is "".
     */
    public String getName() {
        return getNamePhoneNumber();
    }

    /**
     * Stores the name percent-encoded, so "Ann Lee" becomes "Ann%20Lee"; getNameValue decodes it
     * back, so read it through the getters rather than the field.
     */
    public void setName(String name) {
        this.name = Uri.encode(name);
    }

    public String getGender() {
        if (gender == null)
            return "";
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        if (phone == null)
            return "";
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDate_created() {
        return date_created;
    }

    public void setDate_created(String date_created) {
        this.date_created = date_created;
    }

    public String getStatus() {
        if (status == null)
            return "";
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * A missing or empty coin reads as "0", so the shown text is never blank.
     */
    public String getCoin() {
        if (coin != null && !coin.equals(""))
            return coin;
        return "0";
    }

    /**
     * Same defaults as getCoin but as a number; any other non-integer text, such as "1.5" or " 5",
     * makes Integer.parseInt throw NumberFormatException.
     */
    public int getCoinInteger() {
        if (coin == null || coin.equals(""))
            return 0;
        else return Integer.parseInt(coin);
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMood() {
        if (mood == null)
            return "";
        return mood;
    }

    /**
     * Stores the mood percent-encoded, as setName does; getMood returns the stored text without
     * decoding it.
     */
    public void setMood(String mood) {
        this.mood = Uri.encode(mood);
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Treats region as a country code and returns that country's name in the device's default
     * locale: "US" is lower-cased to "us", Locale upper-cases it again, and an English device gets
     * "United States". A null or empty code yields an empty display name, so the app's unknown
     * string is returned. The field itself is overwritten with "" or the lower-cased code, and
     * later parcelling sees that value.
     */
    public String getRegion() {
        if (region == null)
            region = "";
        else region = region.toLowerCase();
        Locale locale = new Locale("", region);
        String result = locale.getDisplayCountry();
        if (result.equals(""))
            return Utils.getString(R.string.unknown);
        return result;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getCity() {
        return Utils.getStringNumber(city);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLast_ipaddress() {
        return last_ipaddress;
    }

    public void setLast_ipaddress(String last_ipaddress) {
        this.last_ipaddress = last_ipaddress;
    }

    public String getLast_login() {
        return last_login;
    }

    public void setLast_login(String last_login) {
        this.last_login = last_login;
    }

    /**
     * Passes the stored avatar, or "" when it is null, through Utils.getUrlImage;
     * getAvatarOriginal gives the stored value itself.
     */
    public String getAvatar() {
        return Utils.getUrlImage(getAvatarOriginal());
    }

    public String getAvatarOriginal() {
        if (avatar == null)
            return "";
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInterested() {
        return interested;
    }

    public void setInterested(String interested) {
        this.interested = interested;
    }

    public String getBirthday() {
        if (birthday == null)
            return "";
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(String date_modified) {
        this.date_modified = date_modified;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    /**
     * Counts stay strings; a missing following count reads as "0" so it can be shown directly, as
     * with follower, wishlist and record below.
     */
    public String getFollowing() {
        if (following == null)
            return "0";
        return following;
    }

    public void setFollowing(String following) {
        this.following = following;
    }

    public String getFollower() {
        if (follower == null)
            return "0";
        return follower;
    }

    public void setFollower(String follower) {
        this.follower = follower;
    }

    public String getGem() {
        return gem;
    }

    public void setGem(String gem) {
        this.gem = gem;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    /**
     * When no gallery was parsed, a new empty Data is returned on each call and never stored, so
     * changes made to it are lost; the FollowData getters below behave the same way.
     */
    public ResponseGalleries.Data getGallery() {
        if (gallery == null)
            return new ResponseGalleries.Data();
        return gallery;
    }

    public void setGallery(ResponseGalleries.Data gallery) {
        this.gallery = gallery;
    }

    public String getWishlist() {
        if (wishlist == null)
            return "0";
        return wishlist;
    }

    public String getEngaging() {
        return engaging;
    }

    public void setEngaging(String engaging) {
        this.engaging = engaging;
    }

    public String getVocal_range_min() {
        return vocal_range_min;
    }

    public void setVocal_range_min(String vocal_range_min) {
        this.vocal_range_min = vocal_range_min;
    }

    public String getVocal_range_max() {
        return vocal_range_max;
    }

    public void setVocal_range_max(String vocal_range_max) {
        this.vocal_range_max = vocal_range_max;
    }

    public void setData_follower(FollowData data_follower) {
        this.data_follower = data_follower;
    }

    public void setData_following(FollowData data_following) {
        this.data_following = data_following;
    }

    public String getIs_follow() {
        return is_follow;
    }

    /**
     * True for any non-null value except "0" (case ignored), so "1" and "2" both count as
     * following.
     */
    public boolean isFollow() {
        return is_follow != null && !is_follow.equalsIgnoreCase("0");
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public boolean isGuest() {
        return check_guest != null && check_guest.equals("1");

    }

    public FollowData getDataFollower() {
        if (data_follower == null)
            return new FollowData();
        return data_follower;
    }

    public FollowData getDataFollowing() {
        if (data_following == null)
            return new FollowData();
        return data_following;
    }

    /**
     * Same effect as setFacebook_id; getFacebookID, unlike getFacebook_id, can return null.
     */
    public void setFacebookID(String facebook_id) {
        this.facebook_id = facebook_id;
    }

    public void setBirthDate(String birth_date) {
        this.birthday = birth_date;
    }

    public String getFacebookID() {
        return facebook_id;
    }

    /**
     * Undoes the percent-encoding that setName applies; a null name gives "".
     */
    public String getNameValue() {
        if (name == null)
            return "";
        return Uri.decode(name);
    }

    public String getRecord() {
        if (record == null)
            return "0";
        return record;
    }

    /**
     * Satisfies SurveyModel by using the user id as the identifier.
     */
    @Override
    public String getID() {
        return getUser_id();
    }

    /**
     * Checks this account's own parsed following list; isFollow(String) asks the Application
     * instance instead and ignores this account's fields.
     */
    public boolean hasFollow(String friendID) {
        return data_following != null && data_following.hasFollow(friendID);
    }

    public boolean isFollow(String friendID) {
        return Application.getInstance().isFollowing(friendID);
    }

    public String getNamePhoneNumber() {
        if (getNameValue().equals(""))
            return getPhone();
        else return getNameValue();
    }

    public String getToken(){
        return token;
    }

    public void setToken(String token){
        this.token=token;
    }

    /**
     * Only "1" makes the account VIP; null, "0" or any other text does not.
     */
    public boolean isVip(){
        return vip !=null && vip.equalsIgnoreCase("1");
    }

    /**
     * Follow summary parsed from the JSON keys list_id and total, nested inside Account and
     * parcelled along with it.
     */
    public static class FollowData implements Parcelable {
        public static final Creator<FollowData> CREATOR = new Creator<FollowData>() {
            @Override
            public FollowData createFromParcel(Parcel in) {
                return new FollowData(in);
            }

            @Override
            public FollowData[] newArray(int size) {
                return new FollowData[size];
            }
        };
        @SerializedName("list_id")
        private String ids;
        @SerializedName("total")
        private String total;

        public FollowData() {
        }

        /**
         * Reads ids then total, the order writeToParcel writes them.
         */
        protected FollowData(Parcel in) {
            ids = in.readString();
            total = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ids);
            dest.writeString(total);
        }

        /**
         * A null list reads as "", so hasFollow never concatenates null.
         */
        public String getIds() {
            return ids == null ? "" : ids;
        }

        /**
         * Returns the int from Utils.convertStringToInt(total) written as decimal text.
         */
        public String getTotal() {
            return "" + Utils.convertStringToInt(total);
        }

        /**
         * For ids "12|345", hasFollow("345") searches "|12|345|" for "|345|" and is true, while
         * hasFollow("34") looks for "|34|" and is false.
         */
        public boolean hasFollow(String id) {
            // ids is a '|'-separated list; wrap both sides so only whole ids match
            return ("|" + getIds() + "|").contains("|" + id + "|");
        }
    }

}
