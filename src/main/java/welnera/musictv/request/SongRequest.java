/*
 * Sends song queries through the Retrofit SongService and reports each answer through an
 * OnResponseListener. A song list is started by getSongListSinger, which stores the key, order and
 * singer and resets offset and total; loadMoreSongList then reuses those stored values for the
 * next page. A generation counter drops answers that belong to a list that has since been
 * replaced. The keyword search keeps its last keyword and call so it can page and be cancelled.
 * The YouTube search is handed to a separate YoutubeRequest. Liking and unliking share one helper
 * that differs only in the route word and the boolean handed back.
 */
package welnera.musictv.request;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welnera.musictv.model.song.Category;
import welnera.musictv.model.song.Song;
import welnera.musictv.model.song.SongSearchResult;
import welnera.musictv.model.song.YouTubeData;
import welnera.musictv.request.base.BaseRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.request.model.DataItemList;
import welnera.musictv.request.model.DataResponse;
import welnera.musictv.request.service.SongService;
import welnera.musictv.utils.sharedpreferences.SharedPreferenceHelper;

/**
 * Wraps SongService: categories, song lists with paging, the song search (with the YouTube search
 * beside it) and the liked songs. offset and total page the current song list.
 */
public class SongRequest extends BaseRequest<SongService> {
    /**
     * Song list orders that have routes of their own and come back in one page.
     */
    private static final String SUGGEST = "suggest";
    /**
     * The "favorites" order is served by its own route.
     */
    private static final String FAVORITES = "favorites";
    /**
     * LIKE and UNLIKE are passed as the status argument of modifySongFavorite and choose the
     * action.
     */
    private static final String LIKE = "like";
    private static final String UNLIKE = "unlike";
    /**
     * Asks for up to 100 categories in one request; no further category pages are loaded.
     */
    private static final int CATEGORY_LIMIT = 100;

    private YoutubeRequest mYoutubeRequest;
    private Call<SongSearchResult> mSearchCall;
    /**
     * The last keyword is kept so loadMoreSearch repeats it with a new offset.
     */
    private String mKeyword = "";
    /**
     * The key, order and singer of the current list, reused by every loadMoreSongList.
     */
    private String mKey;
    private String mOrderBy;
    private String mSingerID;
    /**
     * Bumped for each new list. A callback compares it with the number it captured, and an older
     * answer is ignored so it cannot move offset or total or reach a listener.
     */
    private int mSongListGeneration;

    public static SongRequest newInstance() {
        return new SongRequest(SongService.class);
    }

    private SongRequest(Class<SongService> serviceClass) {
        super(serviceClass);
        limit = LIMIT;
        offset = 0;
    }

    /**
     * An empty category list is a failure.
     */
    public void getCategories(final OnResponseListener<List<Category>> onResponseListener) {
        if (isNull(onResponseListener)) return;
        mService.getCategories(CATEGORY_LIMIT).enqueue(new Callback<DataResponse<DataItemList<Category>>>() {
            @Override
            public void onResponse(@NonNull Call<DataResponse<DataItemList<Category>>> call, @NonNull Response<DataResponse<DataItemList<Category>>> response) {
                if (isValidate(response.body()) && response.body().getData() != null
                        && response.body().getData().getItems().size() > 0) {
                    onResponseListener.onSuccess(response.body().getData().getItems());
                } else onResponseListener.onFail("NULL");
            }

            @Override
            public void onFailure(@NonNull Call<DataResponse<DataItemList<Category>>> call, @NonNull Throwable t) {
                onResponseListener.onFail(t.toString());
            }
        });
    }

    /**
     * First page of the songs whose name matches key, in the order orderBy ("hot", "lastest",
     * "song_view"), or the "suggest" or "favorites" list.
     */
    public void getSongList(String key, String orderBy, OnResponseListener<DataItemList<Song>> onResponseListener) {
        getSongListSinger(key, orderBy, null, onResponseListener);
    }

    /**
     * As getSongList, limited to one singer's songs when singerID is not null.
     */
    public void getSongListSinger(String key, String orderBy, String singerID, OnResponseListener<DataItemList<Song>> onResponseListener) {
        if (isNull(onResponseListener)) return;
        mKey = key;
        mOrderBy = orderBy;
        mSingerID = singerID;
        // Bumped before the reset so that a page still in flight for the previous list is
        // discarded when it lands.
        mSongListGeneration++;
        offset = 0;
        total = 0;
        loadSongList(onResponseListener);
    }

    /**
     * Next page of the last song list; nothing happens while isCanLoadMore() is false.
     */
    public void loadMoreSongList(OnResponseListener<DataItemList<Song>> onResponseListener) {
        if (isNull(onResponseListener)) return;
        if (!isCanLoadMore()) return;
        loadSongList(onResponseListener);
    }

    private void loadSongList(final OnResponseListener<DataItemList<Song>> onResponseListener) {
        // The suggest and favorites routes return a single page. For those, total is set to the
        // count received rather than taken from the server.
        final boolean paged = !SUGGEST.equalsIgnoreCase(mOrderBy) && !FAVORITES.equalsIgnoreCase(mOrderBy);
        // Captured now, and compared in the callbacks against the value at arrival time.
        final int generation = mSongListGeneration;
        Call<DataResponse<DataItemList<Song>>> call;
        if (SUGGEST.equalsIgnoreCase(mOrderBy)) {
            call = mService.getSongListSuggest();
        } else if (FAVORITES.equalsIgnoreCase(mOrderBy)) {
            call = mService.getSongListFavorited();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("order_by", mOrderBy);
            params.put("limit", limit + "");
            params.put("offset", offset + "");
            // Without a singer id the key is left out, so all singers' songs are listed.
            if (mSingerID != null) params.put("singer_id", mSingerID);
            // A null key is sent as an empty string, encoded like any other key.
            call = mService.getSongList(params, Uri.encode(mKey == null ? "" : mKey));
        }
        // Set before enqueue and cleared only by a callback of the same generation; a superseded
        // list's answer leaves it to the newer load.
        isLoading = true;
        call.enqueue(new Callback<DataResponse<DataItemList<Song>>>() {
            @Override
            public void onResponse(@NonNull Call<DataResponse<DataItemList<Song>>> call, @NonNull Response<DataResponse<DataItemList<Song>>> response) {
                if (generation != mSongListGeneration) return;
                isLoading = false;
                if (isValidate(response.body()) && response.body().getData() != null) {
                    DataItemList<Song> data = response.body().getData();
                    // Example for a paged order such as "hot": offset 0, a page of 20 songs and a
                    // total value of 57 give offset 20 and total 57. For "suggest" returning 20
                    // songs, offset and total both become 20.
                    offset += data.getItems().size();
                    total = paged ? data.getTotalValue() : offset;
                    onResponseListener.onSuccess(data);
                } else onResponseListener.onFail("NULL");
            }

            @Override
            public void onFailure(@NonNull Call<DataResponse<DataItemList<Song>>> call, @NonNull Throwable t) {
                // A failure from an old list is dropped in the same way as an old answer.
                if (generation != mSongListGeneration) return;
                isLoading = false;
                onResponseListener.onFail(t.toString());
            }
        });
    }

    /**
     * First page of songs, singers and users matching keyword.
     */
    public void search(String keyword, OnResponseListener<SongSearchResult> onResponseListener) {
        if (isNull(onResponseListener)) return;
        // A null keyword is stored as "" so encoding and later pages have a string to work with.
        mKeyword = keyword == null ? "" : keyword;
        loadSearch(0, onResponseListener);
    }

    /**
     * The results of the last keyword from offset on.
     */
    public void loadMoreSearch(int offset, OnResponseListener<SongSearchResult> onResponseListener) {
        if (isNull(onResponseListener)) return;
        loadSearch(offset, onResponseListener);
    }

    private void loadSearch(int offset, final OnResponseListener<SongSearchResult> onResponseListener) {
        // The stored token from shared preferences goes along, or "" when there is none. The call
        // is kept so cancelSearch can reach it.
        mSearchCall = mService.search(Uri.encode(mKeyword), LIMIT, offset,
                SharedPreferenceHelper.getString("user_token", ""));
        mSearchCall.enqueue(new Callback<SongSearchResult>() {
            @Override
            public void onResponse(@NonNull Call<SongSearchResult> call, @NonNull Response<SongSearchResult> response) {
                // The whole search result is the body here, with no data wrapper to unpack.
                if (isValidate(response.body())) {
                    onResponseListener.onSuccess(response.body());
                } else onResponseListener.onFail("NULL");
            }

            @Override
            public void onFailure(@NonNull Call<SongSearchResult> call, @NonNull Throwable t) {
                // A search cancelled by cancelSearch ends silently, without an onFail.
                if (call.isCanceled()) return;
                onResponseListener.onFail(t.toString());
            }
        });
    }

    /**
     * The YouTube search goes through its own YoutubeRequest, made on first use.
     */
    private YoutubeRequest getYoutubeRequest() {
        // Created on first use, so cancelSearch below skips the YouTube side when no YouTube
        // search has been made.
        if (mYoutubeRequest == null) mYoutubeRequest = YoutubeRequest.newInstance();
        return mYoutubeRequest;
    }

    public void searchYoutube(String keyword, OnResponseListener<YouTubeData> onResponseListener) {
        // Paging of the YouTube results is kept inside YoutubeRequest, not in this class's offset.
        getYoutubeRequest().searchYoutube(keyword, onResponseListener);
    }

    public void loadMoreYoutube(String keyword, OnResponseListener<YouTubeData> onResponseListener) {
        getYoutubeRequest().loadMoreYoutubeData(keyword, onResponseListener);
    }

    /**
     * Cancels the song search and the YouTube search in flight.
     */
    public void cancelSearch() {
        if (mSearchCall != null) mSearchCall.cancel();
        // Both searches are cancelled in one call, which is useful when the keyword changes.
        if (mYoutubeRequest != null) mYoutubeRequest.cancelSearch();
    }

    /**
     * Whether the signed-in user likes the song.
     */
    public void checkSongLiked(String songID, final OnResponseListener<Boolean> onResponseListener) {
        if (isNull(onResponseListener)) return;
        mService.checkSongLiked(songID).enqueue(new Callback<DataResponse<Boolean>>() {
            @Override
            public void onResponse(@NonNull Call<DataResponse<Boolean>> call, @NonNull Response<DataResponse<Boolean>> response) {
                if (isValidate(response.body())) {
                    // Boolean.TRUE.equals turns a null or false data value into false, so the
                    // listener never gets null.
                    onResponseListener.onSuccess(Boolean.TRUE.equals(response.body().getData()));
                } else onResponseListener.onFail("NULL");
            }

            @Override
            public void onFailure(@NonNull Call<DataResponse<Boolean>> call, @NonNull Throwable t) {
                onResponseListener.onFail(t.toString());
            }
        });
    }

    /**
     * Success hands back true: the song is now liked.
     */
    public void addFavorite(String songID, OnResponseListener<Boolean> onResponseListener) {
        modifyFavorite(LIKE, songID, true, onResponseListener);
    }

    /**
     * Success hands back false: the song is no longer liked.
     */
    public void removeFavorite(String songID, OnResponseListener<Boolean> onResponseListener) {
        modifyFavorite(UNLIKE, songID, false, onResponseListener);
    }

    private void modifyFavorite(String status, String songID, final boolean liked, final OnResponseListener<Boolean> onResponseListener) {
        if (isNull(onResponseListener)) return;
        // The route word chooses like or unlike. Only acceptance of the body matters, and its data
        // is ignored.
        mService.modifySongFavorite(status, songID).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(@NonNull Call<DataResponse> call, @NonNull Response<DataResponse> response) {
                if (isValidate(response.body())) {
                    // Hands back the state the song now has: true after LIKE, false after UNLIKE.
                    onResponseListener.onSuccess(liked);
                } else onResponseListener.onFail("NULL");
            }

            @Override
            public void onFailure(@NonNull Call<DataResponse> call, @NonNull Throwable t) {
                onResponseListener.onFail(t.toString());
            }
        });
    }
}
