package welnera.musictv.model;

import welnera.musictv.request.model.DataItemList;

/**
 * The "data" page of record/get_comment as the Volley comment manager reads it.
 */
public class ResponseCommentData extends DataItemList<CommentDetail> {
}
