/*
 * Searches YouTube for videos matching a query with " karaoke" appended, ten results per page, and
 * passes each parsed page to an OnResponseListener. The instance keeps the last successful
 * response in youTubeData, and every request sends that response's nextPageToken. So searchYoutube
 * starts a query afresh and loadMoreYoutubeData continues it. Only the most recently started call
 * is held, and that is the one cancelSearch cancels.
 */
package welnera.musictv.request;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.model.song.YouTubeData;
import welnera.musictv.request.base.BaseRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.request.service.SongService;
import welnera.musictv.utils.ApiConstant;

public class YoutubeRequest extends BaseRequest<SongService> {
  private Call<YouTubeData> youTubeDataCall;
  private YouTubeData youTubeData;

  public static YoutubeRequest newInstance() {
    return new YoutubeRequest(SongService.class);
  }

  private YoutubeRequest(Class<SongService> clazz) {
    // false selects the RetrofitRequest client that adds no Authorization header.
    super(clazz, false);
    limit = LIMIT;
    offset = 0;
    youTubeData = new YouTubeData();
  }

  public void searchYoutube(String query, OnResponseListener<YouTubeData> listener) {
    if (isNull(listener)) return;
    // Drops the token left by an earlier query so the new search does not continue from that
    // query's page.
    youTubeData.setNextPageToken("");
    loadDataYoutube(query, listener);
  }

  private void loadDataYoutube(String query, OnResponseListener<YouTubeData> listener) {
    Map<String, String> map = new HashMap<>();
    map.put("pageToken", youTubeData.getNextPageToken());
    map.put("maxResults", "10");
    map.put("part", "snippet");
    map.put("key", "YOUR_YOUTUBE_API_KEY");
    map.put("type", "video");
    map.put("videoDuration", "medium");
    // Replaces the held call, so cancelSearch acts only on this latest request.
    youTubeDataCall = mService.searchYouTube(ApiConstant.SEARCH_YOUTUBE, query + " karaoke", map);
    youTubeDataCall.enqueue(new Callback<YouTubeData>() {
      @Override
      public void onResponse(@NonNull Call<YouTubeData> call,
          @NonNull Response<YouTubeData> response) {
        if (isValidate(response, listener)) {
          // Storing the body is what lets the next loadMoreYoutubeData ask for the following page.
          // Null or failed responses leave the previous token in place.
          listener.onSuccess(youTubeData = response.body());
        }
      }

      @Override
      public void onFailure(@NonNull Call<YouTubeData> call, @NonNull Throwable t) {
        // Retrofit also calls onFailure after cancel(), so a cancelled search is skipped here.
        if (call.isCanceled()) return;
        listener.onFail(Application.getInstance().getString(R.string.check_your_connection));
      }
    });
  }

  /**
   * Unlike searchYoutube, this keeps the stored token, so the results follow the previous page
   * only when query is the same one that produced it.
   */
  public void loadMoreYoutubeData(String query, OnResponseListener<YouTubeData> listener) {
    if (isNull(listener)) return;
    loadDataYoutube(query, listener);
  }

  public void cancelSearch() {
    if (youTubeDataCall != null) {
      youTubeDataCall.cancel();
    }
  }
}
