package welnera.musictv.model.user;

import com.google.gson.annotations.SerializedName;

import welnera.musictv.request.model.DataItemList;

/**
 * Gallery answer {"data":{"items":[...]}}; its Data is also an account's "gallery_data".
 */
public class ResponseGalleries {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data extends DataItemList<Gallery> {
    }
}
