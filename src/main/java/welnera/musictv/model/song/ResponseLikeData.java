package welnera.musictv.model.song;

import welnera.musictv.model.user.Account;
import welnera.musictv.request.model.DataItemList;

/**
 * A record's "like_data": the page of users who liked it.
 */
public class ResponseLikeData extends DataItemList<Account> {
}
