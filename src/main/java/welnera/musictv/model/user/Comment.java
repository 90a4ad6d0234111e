/*
 * Holds a record comment as Gson reads it from the answer, with the comment text, the author's id,
 * name and avatar, and the creation time.
 */
package welnera.musictv.model.user;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A comment on a record (record/get_comment, record/comment). The text is URI-encoded.
 */
public class Comment {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("name")
    private String name;
    @SerializedName("avatar")
    private String avatar;
    /**
     * The JSON key "comment" lands in content. The text is still encoded and has to be decoded
     * before it is shown.
     */
    @SerializedName("comment")
    private String content;
    /**
     * Gson parses created_date into a Date using whatever date format the Gson instance is
     * configured with.
     */
    @SerializedName("created_date")
    private Date createdDate;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public Date getCreatedDate() {
        return createdDate;
    }
}
