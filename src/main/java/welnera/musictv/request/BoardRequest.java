/*
 * Loads pages of records for one song from the board service, using filters for a second user,
 * record type and city. The last query's filters are kept so that later calls fetch further pages
 * with the same filters. A new query resets the offset and bumps a generation counter. Each
 * callback keeps the generation it started with and is ignored if a newer query has begun since.
 * The paging state (offset, limit, total, isLoading) lives in the base class, and only an accepted
 * reply advances it.
 */
package welnera.musictv.request;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welnera.musictv.model.song.Record;
import welnera.musictv.model.song.Song;
import welnera.musictv.request.base.BaseRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.request.model.DataItemList;
import welnera.musictv.request.model.DataResponse;
import welnera.musictv.request.service.BoardService;

public class BoardRequest extends BaseRequest<BoardService> {
    public static BoardRequest newInstance() {
        return new BoardRequest(BoardService.class);
    }

    private String user2;
    private Song song;
    private String type;
    private String city;
    /**
     * Counts new queries, so a reply whose captured value differs belongs to a query that has been
     * replaced.
     */
    private int mBoardListGeneration;

    private BoardRequest(Class<BoardService> clazz) {
        super(clazz);
        limit = LIMIT;
        offset = 0;
    }

    /**
     * The filters are stored before the listener check, so even a call with a null listener
     * changes what later load-more calls ask for.
     */
    public void getBoardRecordList(Song song, String userTwo, String type, String cityId, OnResponseListener<List<Record>> listener) {
        this.song = song;
        this.user2 = userTwo;
        this.type = type;
        this.city = cityId;

        if (isNull(listener)) {
            return;
        }

        // Bumping the generation makes any reply still in flight for the previous query be
        // dropped, so a late page of an old song cannot reach the new list.
        mBoardListGeneration++;
        offset = 0;
        isLoading = true;
        getBoardRequest(song, user2, type, cityId, listener);
    }

    public void loadMoreBoardRecordList(OnResponseListener<List<Record>> listener) {
        if (isNull(listener)) {
            return;
        }

        if (!isCanLoadMore()) {
            return;
        }

        // Reuses the filters stored by the last getBoardRecordList, and the offset keeps its
        // advanced value, so the request asks for the page that follows.
        getBoardRequest(song, user2, type, city, listener);
    }

    private void getBoardRequest(Song song, String userTwo, String type, String cityId, OnResponseListener<List<Record>> onResponseListener) {
        if (isNull(onResponseListener)) {
            return;
        }

        if (isNull(song)) {
            onResponseListener.onFail("NULL");
            return;
        }

        final int generation = mBoardListGeneration;
        HashMap<String, String> params = new HashMap<>();
        params.put("song_id", song.getSong_id());
        params.put("record_type", type);
        params.put("record_render", "Y");
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        if (cityId != null) {
            params.put("city_id", cityId);
        }
        if (userTwo != null) {
            params.put("user_two", userTwo);
        }

        mService.getBoardRecord(params).enqueue(new Callback<DataResponse<DataItemList<Record>>>() {
            @Override
            public void onResponse(Call<DataResponse<DataItemList<Record>>> call, Response<DataResponse<DataItemList<Record>>> response) {
                // A stale reply returns before clearing isLoading, which leaves that flag to the
                // current query's reply.
                if (generation != mBoardListGeneration) return;
                isLoading = false;
                if (isNull(response.body())) {
                    onResponseListener.onFail("NULL");
                    return;
                }
                if (response.body().isSuccessful()) {
                    // The offset grows by the number of items received: starting at 0 with a page
                    // of 20, the next request sends offset 20.
                    offset += response.body().getData().getItems().size();
                    total = response.body().getData().getTotalValue();
                    onResponseListener.onSuccess(response.body().getData().getItems());
                } else {
                    onResponseListener.onFail(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<DataResponse<DataItemList<Record>>> call, Throwable t) {
                if (generation != mBoardListGeneration) return;
                isLoading = false;
                onResponseListener.onFail(t.toString());
            }
        });
    }
}
