/*
 * Gson result of a singer search: a numeric status and a DataItemList of Singer entries, where
 * only status 1 counts as success.
 */
package welnera.musictv.model.user;

import com.google.gson.annotations.SerializedName;

import welnera.musictv.model.song.Singer;
import welnera.musictv.request.model.DataItemList;

public class SingerSearchResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("singer")
    private DataItemList<Singer> singer;

    /**
     * A missing status leaves the int at 0, which reads as failure.
     */
    public boolean isSuccess() {
        return status == 1;
    }

    public DataItemList<Singer> getSinger() {
        return singer;
    }

    public int getStatus() {
        return status;
    }
}
