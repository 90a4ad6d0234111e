package welnera.musictv.model.song;

import welnera.musictv.request.model.DataItemList;

/**
 * A singer's "data_song": the page of that singer's songs.
 */
public class ResponseSongs extends DataItemList<Song> {
}
