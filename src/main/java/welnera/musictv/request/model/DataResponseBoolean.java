package welnera.musictv.request.model;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the account, message and payment answers: {"status":true,"message":"...",
 * "data":T,"token":"..."}. Here status is a JSON boolean, and token is the bearer token that the
 * account answers hand out.
 */
public class DataResponseBoolean<T> {
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private T data;
    @SerializedName("token")
    private String token;

    public boolean isSuccessful() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public String getToken() {
        return token;
    }
}
