package welnera.musictv.model;

import welnera.musictv.model.user.Comment;

/**
 * A comment as the Volley comment manager reads it from record/get_comment, the route whose items
 * are Comment in the Retrofit services.
 */
public class CommentDetail extends Comment {
}
