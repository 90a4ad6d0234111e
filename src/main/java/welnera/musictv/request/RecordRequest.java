/*
 * Sends record actions through the Retrofit RecordService and turns each answer into one onSuccess
 * or onFail call on the caller's OnResponseListener. Each public method first checks the listener
 * with isNull and sends nothing when the check fails. Most answers count only when isValidate
 * accepts the body; otherwise the listener gets "NULL", and a network failure passes along the
 * throwable's text. Like, unlike and play change the Record passed in and hand that same object
 * back. Two inner callback classes are shared: one for record pages, and one for actions where
 * only the server's acceptance matters.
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

import welnera.musictv.model.song.Record;
import welnera.musictv.model.song.Song;
import welnera.musictv.model.user.Comment;
import welnera.musictv.model.user.UserGift;
import welnera.musictv.request.base.BaseRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.request.model.DataItemList;
import welnera.musictv.request.model.DataResponse;
import welnera.musictv.request.service.RecordService;
import welnera.musictv.utils.Utils;

/**
 * Wraps RecordService: record detail and lists, likes, favourites, comments, plays and gifts.
 * Lists are asked for by offset, LIMIT records a page; an empty page is still a success.
 */
public class RecordRequest extends BaseRequest<RecordService> {
    /**
     * Holds the latest comment call so cancelLoadComment can reach it; each getComments replaces
     * it.
     */
    private Call<DataResponse<DataItemList<Comment>>> mCommentCall;

    public static RecordRequest newInstance() {
        return new RecordRequest(RecordService.class);
    }

    private RecordRequest(Class<RecordService> serviceClass) {
        super(serviceClass);
        // The inherited paging fields start at one LIMIT-sized page from 0. The list methods below
        // still pass their offset explicitly.
        limit = LIMIT;
        offset = 0;
    }

    public void getRecordDetail(String recordID, final OnResponseListener<Record> onResponseListener) {
        // When isNull reports the listener missing, no request is made and nothing is called back.
        if (isNull(onResponseListener)) return;
        mService.getRecordDetail(recordID).enqueue(new Callback<DataResponse<Record>>() {
            @Override
            public void onResponse(@NonNull Call<DataResponse<Record>> call, @NonNull Response<DataResponse<Record>> response) {
                // A valid body with no data is treated as a failure rather than handing null to
                // onSuccess.
                if (isValidate(response.body()) && response.body().getData() != null) {
                    onResponseListener.onSuccess(response.body().getData());
                } else onResponseListener.onFail("NULL");
            }

            @Override
            public void onFailure(@NonNull Call<DataResponse<Record>> call, @NonNull Throwable t) {
                onResponseListener.onFail(t.toString());
            }
        });
    }

    /**
     * Records of a song whose second singer is userTwo; "0" gives the duets still waiting for a
     * partner.
     */
    public void getRecordBySongID(Song song, String userTwo, final OnResponseListener<List<Record>> onResponseListener) {
        if (isNull(onResponseListener)) return;
        Map<String, String> params = new HashMap<>();
        params.put("song_id", song.getSong_id());
        params.put("user_two", userTwo);
        // Only duet records are asked for, and offset is fixed at 0, so this gives the first page
        // only.
        params.put("record_type", Record.DUET);
        params.put("limit", LIMIT + "");
        params.put("offset", "0");
        // Shares the same endpoint and callback as getRecordByUserID; the parameter map alone
        // decides which records come back.
        getRecords(params, onResponseListener);
    }

    /**
     * Records made by the user with this id.
     */
    public void getRecordByUserID(String userID, final OnResponseListener<List<Record>> onResponseListener) {
        if (isNull(onResponseListener)) return;
        Map<String, String> params = new HashMap<>();
        params.put("user_one", userID);
        params.put("limit", LIMIT + "");
        params.put("offset", "0");
        getRecords(params, onResponseListener);
    }

    private void getRecords(Map<String, String> params, final OnResponseListener<List<Record>> onResponseListener) {
        // Both song and user queries go through this one service method, so its parameter names
        // must cover both.
        mService.getRecordBySongID(params).enqueue(new RecordListCallback(onResponseListener));
    }

    public void searchRecord(int offset, String keyword, final OnResponseListener<List<Record>> onResponseListener) {
        if (isNull(onResponseListener)) return;
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("limit", LIMIT + "");
        params.put("offset", offset + "");
        // The caller supplies offset. To get the next page, pass the previous offset plus the
        // number of records already received.
        mService.searchRecord(params).enqueue(new RecordListCallback(onResponseListener));
    }

    public void getFavoriteRecord(int offset, final OnResponseListener<List<Record>> onResponseListener) {
        if (isNull(onResponseListener)) return;
        Map<String, String> params = new HashMap<>();
        params.put("limit", LIMIT + "");
        params.put("offset", offset + "");
        mService.getRecordFavorites(params).enqueue(new RecordListCallback(onResponseListener));
    }

    public void addFavoriteRecord(final Record record, final OnResponseListener<Record> onResponseListener) {
        if (isNull(onResponseListener)) return;
        // RecordCallback returns the same record when the server accepts, so the caller can flip
        // its favourite state on that object.
        mService.addFavoriteRecord(record.getRecord_id()).enqueue(new RecordCallback(record, onResponseListener));
    }

    public void removeFavoriteRecord(final Record record, final OnResponseListener<Record> onResponseListener) {
        if (isNull(onResponseListener)) return;
        mService.removeRecordFavorites(record.getRecord_id()).enqueue(new RecordCallback(record, onResponseListener));
    }

    public void deleteRecord(final Record record, final OnResponseListener<Record> onResponseListener) {
        if (isNull(onResponseListener)) return;
        mService.deleteRecord(record.getRecord_id()).enqueue(new RecordCallback(record, onResponseListener));
    }

    /**
     * On success the record is marked liked and its like count goes up by one.
     */
    public void likeRecord(final Record record, final OnResponseListener<Record> onResponseListener) {
        if (isNull(onResponseListener)) return;
        mService.likeRecord(record.getRecord_id()).enqueue(new Callback<DataResponse<String>>() {
            @Override
            public void onResponse(@NonNull Call<DataResponse<String>> call, @NonNull Response<DataResponse<String>> response) {
                if (isValidate(response.body())) {
                    record.setLiked(true);
                    // The count is a string. It is parsed with Utils.convertStringToInt,
                    // incremented and stored back, so "12" becomes "13". The count changes only
                    // after the server accepts.
                    record.setRecord_like(String.valueOf(Utils.convertStringToInt(record.getRecord_like()) + 1));
                    onResponseListener.onSuccess(record);
                } else onResponseListener.onFail("NULL");
            }

            @Override
            public void onFailure(@NonNull Call<DataResponse<String>> call, @NonNull Throwable t) {
                onResponseListener.onFail(t.toString());
            }
        });
    }

    /**
     * On success the record is marked not liked and its like count goes down by one.
     */
    public void unLikeRecord(final Record record, final OnResponseListener<Record> onResponseListener) {
        if (isNull(onResponseListener)) return;
        mService.unLikeRecord(record.getRecord_id()).enqueue(new Callback<DataResponse<String>>() {
            @Override
            public void onResponse(@NonNull Call<DataResponse<String>> call, @NonNull Response<DataResponse<String>> response) {
                if (isValidate(response.body())) {
                    record.setLiked(false);
                    // Math.max stops the count from going below zero: "3" becomes "2", while "0"
                    // stays "0" instead of "-1".
                    record.setRecord_like(String.valueOf(Math.max(0, Utils.convertStringToInt(record.getRecord_like()) - 1)));
                    onResponseListener.onSuccess(record);
                } else onResponseListener.onFail("NULL");
            }

            @Override
            public void onFailure(@NonNull Call<DataResponse<String>> call, @NonNull Throwable t) {
                onResponseListener.onFail(t.toString());
            }
        });
    }

    /**
     * Counts one play of the record; on success its play count goes up by one.
     */
    public void playRecord(final Record record, final OnResponseListener<Record> onResponseListener) {
        if (isNull(onResponseListener)) return;
        // Delegates to the String overload. The play count is bumped only inside its success path,
        // so a rejected or failed call leaves the record unchanged.
        playRecord(record.getRecord_id(), new OnResponseListener<String>() {
            @Override
            public void onSuccess(String recordID) {
                // Same string-count update as likeRecord: "7" becomes "8".
                record.setRecord_play(String.valueOf(Utils.convertStringToInt(record.getRecord_play()) + 1));
                onResponseListener.onSuccess(record);
            }

            @Override
            public void onFail(String msg) {
                onResponseListener.onFail(msg);
            }
        });
    }

    /**
     * Counts one play of the record with this id; success hands back the id.
     */
    public void playRecord(final String recordID, final OnResponseListener<String> onResponseListener) {
        if (isNull(onResponseListener)) return;
        Map<String, String> params = new HashMap<>();
        params.put("record_id", recordID);
        mService.playRecord(params).enqueue(new Callback<DataResponse<String>>() {
            @Override
            public void onResponse(@NonNull Call<DataResponse<String>> call, @NonNull Response<DataResponse<String>> response) {
                if (isValidate(response.body())) {
                    // The server's data is ignored; the listener gets back the id it asked about.
                    onResponseListener.onSuccess(recordID);
                } else onResponseListener.onFail("NULL");
            }

            @Override
            public void onFailure(@NonNull Call<DataResponse<String>> call, @NonNull Throwable t) {
                onResponseListener.onFail(t.toString());
            }
        });
    }

    /**
     * Only the latest comment load is kept, so cancelLoadComment drops that one.
     */
    public void getComments(String recordID, final OnResponseListener<List<Comment>> onResponseListener) {
        if (isNull(onResponseListener)) return;
        // Cancelling first sends the earlier call to onFailure with isCanceled true, where it is
        // dropped. Only the newest load can then reach the listener.
        cancelLoadComment();
        mCommentCall = mService.getComments(recordID);
        mCommentCall.enqueue(new Callback<DataResponse<DataItemList<Comment>>>() {
            @Override
            public void onResponse(@NonNull Call<DataResponse<DataItemList<Comment>>> call, @NonNull Response<DataResponse<DataItemList<Comment>>> response) {
                // Hands over the items of the answer's data page; a valid answer with no data
                // counts as a failure.
                if (isValidate(response.body()) && response.body().getData() != null) {
                    onResponseListener.onSuccess(response.body().getData().getItems());
                } else onResponseListener.onFail("NULL");
            }

            @Override
            public void onFailure(@NonNull Call<DataResponse<DataItemList<Comment>>> call, @NonNull Throwable t) {
                // A cancelled load is dropped without telling the listener.
                if (call.isCanceled()) return;
                onResponseListener.onFail(t.toString());
            }
        });
    }

    public void cancelLoadComment() {
        if (mCommentCall != null) mCommentCall.cancel();
    }

    /**
     * The text is sent URI-encoded, as the comment list decodes it. Success hands back
     * "<record id>|<text>", which the screens match against the record they show.
     */
    public void commentRecord(final String recordID, final String comment, final OnResponseListener<String> onResponseListener) {
        if (isNull(onResponseListener)) return;
        // The raw comment is kept for the success string, while only the encoded form is sent.
        mService.commentRecord(recordID, Uri.encode(comment)).enqueue(new Callback<DataResponse<Comment>>() {
            @Override
            public void onResponse(@NonNull Call<DataResponse<Comment>> call, @NonNull Response<DataResponse<Comment>> response) {
                if (isValidate(response.body())) {
                    // Example: record "42" with comment "hi" gives "42|hi". The comment is not
                    // encoded here, so a "|" inside it stays as is.
                    onResponseListener.onSuccess(recordID + "|" + comment);
                } else onResponseListener.onFail("NULL");
            }

            @Override
            public void onFailure(@NonNull Call<DataResponse<Comment>> call, @NonNull Throwable t) {
                onResponseListener.onFail(t.toString());
            }
        });
    }

    /**
     * Users who gave gifts to the record.
     */
    public void getGiveAwayUsers(String recordID, int offset, final OnResponseListener<List<UserGift>> onResponseListener) {
        if (isNull(onResponseListener)) return;
        Map<String, String> params = new HashMap<>();
        params.put("record_id", recordID);
        params.put("limit", LIMIT + "");
        params.put("offset", offset + "");
        // This endpoint returns a bare list without the DataResponse wrapper. So isValidate is not
        // used, and any non-null body, even an empty list, is a success.
        mService.getListUserGiveAways(params).enqueue(new Callback<List<UserGift>>() {
            @Override
            public void onResponse(@NonNull Call<List<UserGift>> call, @NonNull Response<List<UserGift>> response) {
                if (response.body() != null) {
                    onResponseListener.onSuccess(response.body());
                } else onResponseListener.onFail("NULL");
            }

            @Override
            public void onFailure(@NonNull Call<List<UserGift>> call, @NonNull Throwable t) {
                onResponseListener.onFail(t.toString());
            }
        });
    }

    /**
     * Hands a page of records to the listener.
     */
    private class RecordListCallback implements Callback<DataResponse<DataItemList<Record>>> {
        /**
         * Every list method gives the listener its own RecordListCallback, so concurrent list
         * loads do not share state.
         */
        private final OnResponseListener<List<Record>> listener;

        RecordListCallback(OnResponseListener<List<Record>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(@NonNull Call<DataResponse<DataItemList<Record>>> call, @NonNull Response<DataResponse<DataItemList<Record>>> response) {
            // Passes the page's items through unchanged, an empty page included.
            if (isValidate(response.body()) && response.body().getData() != null) {
                listener.onSuccess(response.body().getData().getItems());
            } else listener.onFail("NULL");
        }

        @Override
        public void onFailure(@NonNull Call<DataResponse<DataItemList<Record>>> call, @NonNull Throwable t) {
            listener.onFail(t.toString());
        }
    }

    /**
     * Hands the record acted on back to the listener when the server accepts the action.
     */
    private class RecordCallback implements Callback<DataResponse> {
        /**
         * Kept so the listener gets back the object it acted on, not a copy built from the answer.
         */
        private final Record record;
        private final OnResponseListener<Record> listener;

        RecordCallback(Record record, OnResponseListener<Record> listener) {
            this.record = record;
            this.listener = listener;
        }

        @Override
        public void onResponse(@NonNull Call<DataResponse> call, @NonNull Response<DataResponse> response) {
            // Uses the raw DataResponse type, so only isValidate's check on the body matters; any
            // data in the body is ignored.
            if (isValidate(response.body())) {
                listener.onSuccess(record);
            } else listener.onFail("NULL");
        }

        @Override
        public void onFailure(@NonNull Call<DataResponse> call, @NonNull Throwable t) {
            listener.onFail(t.toString());
        }
    }
}
