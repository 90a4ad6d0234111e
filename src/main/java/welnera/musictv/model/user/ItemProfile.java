package welnera.musictv.model.user;

import androidx.annotation.DrawableRes;

/**
 * One entry of the profile menu: an icon and a label.
 */
public class ItemProfile {
    @DrawableRes
    private int img;
    private String name;

    public ItemProfile(@DrawableRes int img, String name) {
        this.img = img;
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
