package welnera.musictv.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * A photo of a user's gallery. show and checked are the photo grid's selection state, kept on
 * the client only.
 */
public class Gallery {
    @SerializedName("gallery_id")
    private String gallery_id;
    @SerializedName("photo")
    private String photo;
    private transient boolean show;
    private transient boolean checked;

    public String getGallery_id() {
        return gallery_id;
    }

    public String getPhoto() {
        return photo;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
