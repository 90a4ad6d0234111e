package welnera.musictv.request.model;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the API's answers: {"status":1,"message":"...","data":T}. status is an int, and 1
 * means success; other values are logical errors (2 is "not enough gems" for a gift).
 */
public class DataResponse<T> {
    private static final int SUCCESS = 1;
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccessful() {
        return status == SUCCESS;
    }

    /**
     * Same test as isSuccessful; the block and unblock answers carry no data to check.
     */
    public boolean isValid() {
        return isSuccessful();
    }
}
