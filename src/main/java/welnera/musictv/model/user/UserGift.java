/*
 * Extends Account with the gifts one user sent: the sender's id plus a list of gift entries, each
 * with its image and count. setGiftContent builds an HTML string with one inline image and count
 * per gift and caches it in content. It then parses that string into styled text, handing each
 * image URL to PicassoImageGetter. The getter returns an empty drawable at once and fills it in
 * after Picasso loads the bitmap. It then sets the TextView's text again so the row is drawn with
 * the image. Parceling writes Account's fields first, then the sender id, the gift list and the
 * cached HTML.
 */
package welnera.musictv.model.user;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spannable;
import android.widget.TextView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.utils.Utils;

public class UserGift extends Account implements Parcelable {

    @SerializedName("from_user_id")
    private String fromUserID;

    @SerializedName("gift")
    private List<Gift> gifts;

    /**
     * Holds the HTML built by createContent. It is filled on the first setGiftContent call and
     * then reused, and it is parceled so a rebuilt copy skips the rebuild.
     */
    private String content;

    /**
     * The 20dp image size in pixels, computed once when the class loads, so
     * Application.getInstance() must already be set by then; at density 2.0 it is 40.
     */
    private static final int PX = UserGift.convertDpToPx(Application.getInstance(), 20);

    public static final Creator<UserGift> CREATOR = new Creator<UserGift>() {
        @Override
        public UserGift createFromParcel(Parcel in) {
            return new UserGift(in);
        }

        @Override
        public UserGift[] newArray(int size) {
            return new UserGift[size];
        }
    };

    public UserGift() {
    }

    /**
     * Builds a one-gift entry from the sender, copying the sender's user id, avatar and name into
     * the inherited Account fields; content stays null so it is generated on first display.
     */
    public UserGift(Account sender, Gift gift) {
        this.fromUserID = sender.getUser_id();
        this.gifts = new ArrayList<Gift>() {{
            add(gift);
        }};
        this.avatar = sender.getAvatar();
        this.name = sender.getName();
    }

    /**
     * Account's parcel data must be read first, then the three fields here, in the same order
     * writeToParcel writes them.
     */
    protected UserGift(Parcel in) {
        super(in);
        fromUserID = in.readString();
        gifts = in.createTypedArrayList(Gift.CREATOR);
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(fromUserID);
        dest.writeTypedList(gifts);
        dest.writeString(content);
    }

    public String getFromUserID() {
        return fromUserID;
    }

    public List<Gift> getGifts() {
        // A null list yields a new empty list, so createContent loops zero times and returns "";
        // that empty list is not stored, so anything added to it is lost.
        return gifts == null ? new ArrayList<>() : gifts;
    }

    /**
     * The cast truncates toward zero: 20dp at density 2.625 is 52.5, which becomes 52.
     */
    public static int convertDpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Does not put the result on the TextView; the view is only passed to the image getter, which
     * re-sets the view's text as each image arrives, so the caller must set the returned text
     * itself.
     */
    public Spannable setGiftContent(TextView textView) {
        this.content = this.content == null ? createContent() : this.content;
        // API 24 and above take the overload with a mode flag; older versions fall back to the
        // three-argument form without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return (Spannable) Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY,
                    new PicassoImageGetter(textView), null);
        } else {
            return (Spannable) Html.fromHtml(content,
                    new PicassoImageGetter(textView), null);
        }

    }

    /**
     * Two gifts with images A and B and counts "3" and "1" give `<img src="A"> 3  <img src="B"> 1
     * `. Each image URL comes from getGiftImage, so it has already passed through
     * Utils.getUrlImage.
     */
    private String createContent() {
        String cnt = "";
        for (Gift gift : getGifts()) {
            cnt += String.format("<img src=\"%s\"> %s  ", gift.getGiftImage(), gift.getGiftCount());
        }
        return cnt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One gift entry as the server sends it; every value, including coin and money, is kept as a
     * string.
     */
    public static class Gift implements Parcelable {

        @SerializedName("gift_id")
        @Expose
        private String giftId;

        @SerializedName("gift_name")
        @Expose
        private String giftName;

        @SerializedName("gift_image")
        @Expose
        private String giftImage;

        @SerializedName("coin")
        @Expose
        private String coin;

        @SerializedName("gift_count")
        @Expose
        private String giftCount;

        @SerializedName("count_gift")
        private String count;

        @SerializedName("money")
        private String price;

        public Gift() {
        }

        /**
         * Must read the seven strings in the same order writeToParcel writes them.
         */
        protected Gift(Parcel in) {
            giftId = in.readString();
            giftName = in.readString();
            giftImage = in.readString();
            coin = in.readString();
            giftCount = in.readString();
            count = in.readString();
            price = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(giftId);
            dest.writeString(giftName);
            dest.writeString(giftImage);
            dest.writeString(coin);
            dest.writeString(giftCount);
            dest.writeString(count);
            dest.writeString(price);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Gift> CREATOR = new Creator<Gift>() {
            @Override
            public Gift createFromParcel(Parcel in) {
                return new Gift(in);
            }

            @Override
            public Gift[] newArray(int size) {
                return new Gift[size];
            }
        };

        public String getGiftId() {
            return giftId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftImage() {
            // Returns the stored value passed through Utils.getUrlImage rather than the raw field,
            // while setGiftImage stores its argument as given.
            return Utils.getUrlImage(giftImage);
        }

        public void setGiftImage(String giftImage) {
            this.giftImage = giftImage;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getGiftCount() {
            return giftCount;
        }

        public void setGiftCount(String giftCount) {
            this.giftCount = giftCount;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * An inner class, so it can reach the outer PX constant; it keeps the TextView so it can
     * trigger a redraw once an image arrives.
     */
    private class PicassoImageGetter implements Html.ImageGetter {

        private TextView textView = null;

        public PicassoImageGetter( TextView textView) {
            this.textView = textView;
        }

        /**
         * Returns immediately, before any image has loaded. The placeholder starts with empty
         * bounds, so it takes no space in the first layout until setDrawable gives it a size.
         */
        @Override
        public Drawable getDrawable(String source) {
            BitmapDrawablePlaceHolder drawable = new BitmapDrawablePlaceHolder();
            Picasso.get()
                    .load(source)
                    .placeholder(R.drawable.no_thumb)
                    .error(R.drawable.no_thumb)
                    .into(drawable);
            return drawable;
        }

        /**
         * Serves both as the drawable that Html embeds in the text and as the Picasso Target that
         * receives the bitmap. Because it is the same object in both roles, the loaded bitmap
         * reaches the span that is already in the text.
         */
        private class BitmapDrawablePlaceHolder extends BitmapDrawable implements Target {

            protected Drawable drawable;

            @Override
            public void draw(final Canvas canvas) {
                // Before a bitmap arrives, drawable is null and nothing is painted.
                if (drawable != null) {
                    drawable.draw(canvas);
                }
            }

            /**
             * Gives both the wrapped bitmap and this placeholder the same PX square, so every gift
             * icon shows at 20dp whatever its source size. Setting the text again makes the
             * TextView lay out and draw with the new bounds.
             */
            public void setDrawable(Drawable drawable) {
                this.drawable = drawable;
                this.drawable.setBounds(0, 0, PX, PX);
                setBounds(0, 0, PX, PX);
                if (textView != null) {
                    textView.setText(textView.getText());
                }
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Wraps the bitmap with the application's resources, so it uses the app's display
                // density.
                Resources resources = Application.getInstance().getResources();
                setDrawable(new BitmapDrawable(resources, bitmap));
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        }
    }
}
