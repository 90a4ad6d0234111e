/*
 * Holds a search response that Gson fills with three separate result groups (songs, singers and
 * user accounts), each wrapped in a DataItemList, on top of whatever DataResponse carries.
 */
package welnera.musictv.model.song;

import com.google.gson.annotations.SerializedName;

import welnera.musictv.model.user.Account;
import welnera.musictv.request.model.DataItemList;
import welnera.musictv.request.model.DataResponse;

public class SongSearchResult extends DataResponse {
    @SerializedName("data_song")
    private DataItemList<Song> songs;
    @SerializedName("data_singer")
    private DataItemList<Singer> singers;
    @SerializedName("data_user")
    private DataItemList<Account> users;

    public DataItemList<Song> getSongs() {
        return songs;
    }

    public void setSongs(DataItemList<Song> songs) {
        this.songs = songs;
    }

    public DataItemList<Singer> getSingers() {
        return singers;
    }

    public void setSingers(DataItemList<Singer> singers) {
        this.singers = singers;
    }

    /**
     * Unlike songs and singers, users have only a getter; the field is set by Gson during parsing.
     */
    public DataItemList<Account> getUsers() {
        return users;
    }
}
