package welnera.musictv.model.song;

import com.google.gson.annotations.SerializedName;

import welnera.musictv.request.model.DataItemList;

/**
 * Record list answer as the Volley record manager reads it: {"status":1,"data":{"items":[...]}}.
 */
public class ResponseRecords {
    @SerializedName("status")
    private int status;
    @SerializedName("data")
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data extends DataItemList<Record> {
    }
}
