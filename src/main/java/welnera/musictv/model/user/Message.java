/*
 * Holds a chat message whose fields match the JSON keys through @SerializedName. The same object
 * can therefore be filled from an answer or built with the setters and serialized.
 */
package welnera.musictv.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * A chat message (/message, /message/add). type 1 is a text message; the text is URI-encoded.
 */
public class Message {
    @SerializedName("sender")
    private String sender;
    @SerializedName("receiver")
    private String receiver;
    @SerializedName("message")
    private String message;
    /**
     * type tells the kind of message; 1 is text.
     */
    @SerializedName("type")
    private int type;

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Expects the text already URI-encoded, matching what the server stores.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
