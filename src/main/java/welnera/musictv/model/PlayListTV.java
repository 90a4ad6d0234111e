package welnera.musictv.model;

import com.google.gson.annotations.SerializedName;

/**
 * A TV playlist as listed in the "items" of the playlist answer.
 */
public class PlayListTV {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
