/*
 * Sends recordings to the server as multipart uploads, fetches song details and streams remote
 * files to local storage, all through Retrofit calls queued asynchronously. Uploads and the
 * song-detail call use a DownloadService from the shared RetrofitRequest client, while
 * downloadFile goes through a second Retrofit instance built in the constructor. Each public
 * method returns at once and reports later through a listener callback. Text fields become
 * multipart bodies through createPartFromString and files through prepareFilePart. Downloaded
 * bytes are copied to disk on an AsyncTask background thread by writeResponseBodyToDisk, which
 * also drives the progress callbacks.
 */
package welnera.musictv.request;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import welnera.musictv.Application;
import welnera.musictv.model.song.Record;
import welnera.musictv.request.base.RetrofitRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.request.model.DataResponse;
import welnera.musictv.request.service.DownloadService;
import welnera.musictv.utils.FileUtils;
import welnera.musictv.utils.PermissionsUtils;
import welnera.musictv.utils.Utils;

import tgio.rncryptor.RNCryptorNative;

public class DownloadManager {

    private static final String TAG = "download";
    private static final String ANDROID = "android";

    /**
     * Shared API client; every upload method and getSongDetail obtain their DownloadService from
     * it through getService.
     */
    private RetrofitRequest request;
    private DownloadService service;
    /**
     * Separate Retrofit instance with its own base URL; only downloadFile uses it, so downloads do
     * not go through the request client.
     */
    private Retrofit downloadRequest;


    /**
     * Callbacks for downloadFile: onProgress fires once per chunk written, from the background
     * thread doing the writing, while onSuccess receives the same filePath that was passed to
     * downloadFile.
     */
    public interface OnDownLoadListener {
        void onProgress(long currentLength, long total, int percent);

        void onFail(String err);

        void onSuccess(String downloadedPath);
    }

    public static DownloadManager newInstance() {
        return new DownloadManager();
    }


    /**
     * Both Retrofit clients are built here, so each instance is ready for any call as soon as it
     * is constructed.
     */
    public DownloadManager() {
        request = RetrofitRequest.newInstance();
        service = request.getService(DownloadService.class);
        downloadRequest = new Retrofit.Builder().baseUrl(
                "http://downloads.example"
        ).build();
    }

    /**
     * Upload variant that can also attach a thumbnail and sends event_id and status, but no device
     * part; it calls the four-part api.uploadRecord overload.
     */
    public void uploadRecord(Record record, String file, String videoPath, Uri thumb, final OnResponseListener<DataResponse<String>> onResponseListener) {
        if (onResponseListener == null) return;
        MultipartBody.Part filePartVideo = null;
        // record_file is always attached; the video and thumbnail parts stay null when their
        // inputs are null and are passed to the service as null.
        MultipartBody.Part filePart = prepareFilePart("record_file", Uri.fromFile(new File(file)));
        if (videoPath != null)
            filePartVideo = prepareFilePart("video_file", Uri.fromFile(new File(videoPath)));
        MultipartBody.Part filePartThumb = null;
        if (thumb != null)
            filePartThumb = prepareFilePart("record_thumb", thumb);

        Map<String, RequestBody> partMap = new HashMap<>();
        // Every field goes through createPartFromString, so a null getter value is sent as "0"
        // instead of being dropped.
        partMap.put("song_id", createPartFromString(record.getSong_id()));
        partMap.put("user_one", createPartFromString(record.getUser_one()));
        partMap.put("user_two", createPartFromString(record.getUser_two()));
        partMap.put("record_beat_db", createPartFromString(record.getRecord_beat_db()));
        partMap.put("record_vocal_db", createPartFromString(record.getRecord_vocal_db()));
        partMap.put("record_preset", createPartFromString(record.getRecord_preset()));
        partMap.put("record_part", createPartFromString(record.getRecord_partString()));
        partMap.put("record_duration", createPartFromString(record.getRecord_duration()));
        partMap.put("record_beat_tone", createPartFromString(record.getRecord_beat_tone()));
        partMap.put("record_render", createPartFromString(record.getRecord_render()));
        partMap.put("record_note", createPartFromString(record.getRecord_note()));
        partMap.put("record_type", createPartFromString(record.getRecord_type()));
        partMap.put("event_id", createPartFromString(record.getEventID()));
        partMap.put("status", createPartFromString(record.getStatus()));
        // In this variant record_parent and youtube_id are omitted when null, instead of being
        // sent as "0".
        if (record.getRecord_parent() != null)
            partMap.put("record_parent", createPartFromString(record.getRecord_parent()));
        if (record.getYoutubeID() != null)
            partMap.put("youtube_id", createPartFromString(record.getYoutubeID()));

        // Tells the server whether a video part accompanies the audio: "Y" when videoPath was
        // given, "N" otherwise.
        partMap.put("record_video", createPartFromString(videoPath == null ? "N" : "Y"));

        DownloadService api = request.getService(DownloadService.class);
        Call<DataResponse<String>> result = api.uploadRecord(partMap, filePart, filePartVideo, filePartThumb);
        result.enqueue(new Callback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, Response<DataResponse<String>> response) {
                // A reply with no parsed body fails with an empty message; any non-null body is
                // passed on as success, whatever its content.
                if (response.body() == null) {
                    onResponseListener.onFail("");
                    return;
                }
                onResponseListener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<DataResponse<String>> call, Throwable t) {
                onResponseListener.onFail(t.toString());
            }
        });

    }

    /**
     * Returns the queued Call so the caller can cancel the download, or null when no listener is
     * given, in which case nothing is requested.
     */
    public
    Call<ResponseBody> downloadFile(String url, final String filePath, final OnDownLoadListener onDownLoadListener) {
        if (onDownLoadListener == null) return null;//do nothing
        DownloadService downloadService = downloadRequest.create(DownloadService.class);
        final Call<ResponseBody> call = downloadService.downloadFile(url);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            @SuppressLint("StaticFieldLeak")
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // A non-2xx reply fails at once; a successful body is written off the main thread,
                // because reading its stream blocks until all bytes arrive.
                if (response.isSuccessful()) {
                    new AsyncTask<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... voids) {
                            // Runs on the AsyncTask worker thread, so every onProgress call made
                            // while writing happens on that thread.
                            return writeResponseBodyToDisk(filePath, response.body(), onDownLoadListener);
                        }

                        // On the main thread, as the other outcomes of this call arrive.
                        @Override
                        protected void onPostExecute(Boolean written) {
                            if (written) {
                                onDownLoadListener.onSuccess(filePath);
                            } else {
                                onDownLoadListener.onFail("err");
                            }
                        }
                    }.execute();
                } else {
                    // Covers replies that reached the server but carried an unsuccessful HTTP
                    // status.
                    onDownLoadListener.onFail("server contact failed");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion errors end here, and the throwable's text becomes the
                // failure message.
                onDownLoadListener.onFail(t.toString());
                Log.d(TAG, "err");
            }
        });
        return call;
    }

    /**
     * Copies the body to path in 4096-byte chunks and returns true only when all reads, writes,
     * the flush and both closes succeed; an IOException at any of these steps yields false.
     */
    private boolean writeResponseBodyToDisk(String path, ResponseBody body, OnDownLoadListener onDownLoadListener) {
        try {
            final File newFile = new File(path);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] buffer = new byte[4096];

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                // FileOutputStream opens without append, so an existing file at path is
                // overwritten from the start.
                outputStream = new FileOutputStream(newFile);

                while (true) {
                    int read = inputStream.read(buffer);

                    // read returns -1 once the stream is exhausted, which is the only way out of
                    // the loop.
                    if (read == -1) {
                        break;
                    }

                    outputStream.write(buffer, 0, read);

                    fileSizeDownloaded += read;
                    // Multiplying by 1.0 forces double arithmetic so the ratio is not cut to zero
                    // by integer division; for 2048 of 8192 bytes, 2048.0 / 8192 * 100 = 25.
                    int percent = (int) (fileSizeDownloaded * 1.0 / fileSize * 100);

                    onDownLoadListener.onProgress(fileSizeDownloaded, fileSize, percent);//report of progress
                    Log.d(TAG, "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                // Flushes before reporting success so buffered bytes reach the file first.
                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Fetches one song's record and decrypts its lyric field before handing the record to the
     * listener.
     */
    public void getSongDetail(String songID, final OnResponseListener<Record> onResponseListener) {
        if (onResponseListener == null) return;

        // The request carries the song id plus an MD5 token computed from the id joined with a
        // fixed salt string.
        Call<DataResponse<Record>> result = request.getService(DownloadService.class).getSongDetail(songID, Utils.getMD5Code(songID + "YOUR_SONG_SALT"));
        result.enqueue(new Callback<DataResponse<Record>>() {
            @Override
            public void onResponse(@NonNull Call<DataResponse<Record>> call, @NonNull Response<DataResponse<Record>> response) {
                // A missing body or missing data both fail with "NULL", so onSuccess always
                // receives a non-null record.
                if (response.body() == null || response.body().getData() == null) {
                    onResponseListener.onFail("NULL");
                    return;
                }
                Record mRecord = response.body().getData();
                RNCryptorNative cryptorNative = new RNCryptorNative();

                Log.d(TAG, "onResponse: start decrypt");
                // The lyric is replaced in place with its decrypted text before the record reaches
                // the listener.
                mRecord.setSong_lyric(cryptorNative.decrypt(mRecord.getSong_lyric(), "YOUR_LYRIC_KEY"));
                Log.d(TAG, "onResponse: done");
                onResponseListener.onSuccess(mRecord);
            }

            @Override
            public void onFailure(@NonNull Call<DataResponse<Record>> call, @NonNull Throwable t) {
                onResponseListener.onFail(t.toString());
                Log.d("SongRequest", t.toString());
            }
        });

    }


    /**
     * Upload variant without a thumbnail: it always sends record_parent, adds a device part and
     * sends no event_id or status, then calls the three-part api.uploadRecord overload.
     */
    public void uploadRecord(Record record, String file, String videoPath, final OnResponseListener<DataResponse<String>> onResponseListener) {
        if (onResponseListener == null) return;
        MultipartBody.Part filePartVideo = null;
        MultipartBody.Part filePart = prepareFilePart("record_file", Uri.fromFile(new File(file)));
        if (videoPath != null)
            filePartVideo = prepareFilePart("video_file", Uri.fromFile(new File(videoPath)));

        Map<String, RequestBody> partMap = new HashMap<>();
        partMap.put("song_id", createPartFromString(record.getSong_id()));
        partMap.put("user_one", createPartFromString(record.getUser_one()));
        partMap.put("user_two", createPartFromString(record.getUser_two()));
        partMap.put("record_beat_db", createPartFromString(record.getRecord_beat_db()));
        partMap.put("record_vocal_db", createPartFromString(record.getRecord_vocal_db()));
        partMap.put("record_preset", createPartFromString(record.getRecord_preset()));
        partMap.put("record_part", createPartFromString(record.getRecord_partString()));
        // Sent even when null, in which case createPartFromString turns it into "0".
        partMap.put("record_parent", createPartFromString(record.getRecord_parent()));
        partMap.put("record_duration", createPartFromString(record.getRecord_duration()));
        partMap.put("record_beat_tone", createPartFromString(record.getRecord_beat_tone()));
        partMap.put("record_render", createPartFromString(record.getRecord_render()));
        partMap.put("record_note", createPartFromString(record.getRecord_note()));
        partMap.put("record_type", createPartFromString(record.getRecord_type()));
        // Marks the upload as coming from the Android client.
        partMap.put("device", createPartFromString(ANDROID));
        if (record.getYoutubeID() != null)
            partMap.put("youtube_id", createPartFromString(record.getYoutubeID()));

        partMap.put("record_video", createPartFromString(videoPath == null ? "N" : "Y"));

        DownloadService api = request.getService(DownloadService.class);
        Call<DataResponse<String>> result = api.uploadRecord(partMap, filePart, filePartVideo);
        result.enqueue(new Callback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, Response<DataResponse<String>> response) {
                if (response.body() == null) {
                    onResponseListener.onFail("");
                    return;
                }
                onResponseListener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<DataResponse<String>> call, Throwable t) {
                onResponseListener.onFail(t.toString());
            }
        });

    }

    /**
     * Builds the same parts and calls the same three-part api.uploadRecord as the four-argument
     * uploadRecord, so its request differs from that method's only by the caller.
     */
    public void uploadRecordYoutube(Record record, String file, String videoPath, final OnResponseListener<DataResponse<String>> onResponseListener) {
        if (onResponseListener == null) return;
        MultipartBody.Part filePartVideo = null;
        MultipartBody.Part filePart = prepareFilePart("record_file", Uri.fromFile(new File(file)));
        if (videoPath != null)
            filePartVideo = prepareFilePart("video_file", Uri.fromFile(new File(videoPath)));

        Map<String, RequestBody> partMap = new HashMap<>();
        partMap.put("song_id", createPartFromString(record.getSong_id()));
        partMap.put("user_one", createPartFromString(record.getUser_one()));
        partMap.put("user_two", createPartFromString(record.getUser_two()));
        partMap.put("record_beat_db", createPartFromString(record.getRecord_beat_db()));
        partMap.put("record_vocal_db", createPartFromString(record.getRecord_vocal_db()));
        partMap.put("record_preset", createPartFromString(record.getRecord_preset()));
        partMap.put("record_part", createPartFromString(record.getRecord_partString()));
        partMap.put("record_parent", createPartFromString(record.getRecord_parent()));
        partMap.put("record_duration", createPartFromString(record.getRecord_duration()));
        partMap.put("record_beat_tone", createPartFromString(record.getRecord_beat_tone()));
        partMap.put("record_render", createPartFromString(record.getRecord_render()));
        partMap.put("record_note", createPartFromString(record.getRecord_note()));
        partMap.put("record_type", createPartFromString(record.getRecord_type()));
        partMap.put("device", createPartFromString(ANDROID));
        if (record.getYoutubeID() != null)
            partMap.put("youtube_id", createPartFromString(record.getYoutubeID()));

        partMap.put("record_video", createPartFromString(videoPath == null ? "N" : "Y"));

        DownloadService api = request.getService(DownloadService.class);
        Call<DataResponse<String>> result = api.uploadRecord(partMap, filePart, filePartVideo);
        result.enqueue(new Callback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, Response<DataResponse<String>> response) {
                if (response.body() == null) {
                    onResponseListener.onFail("");
                    return;
                }
                onResponseListener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<DataResponse<String>> call, Throwable t) {
                onResponseListener.onFail(t.toString());
            }
        });

    }

    /**
     * Wraps text as a multipart body; a null value is replaced by "0", so the server always
     * receives the field.
     */
    private RequestBody createPartFromString(String data) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), data == null ? "0" : data);
    }

    /**
     * Only the path of fileUri is used, so the Uri must resolve to a local file path; its content
     * type is taken from the ContentResolver for the matching content URI.
     */
    private MultipartBody.Part prepareFilePart(String partName, Uri fileUri) {
        File file = new File(fileUri.getPath());
        ContentResolver cR = PermissionsUtils.context.getContentResolver();
        // The MIME type comes from the ContentResolver lookup on the content URI that
        // FileUtils.getContentUri builds for the same file, not from the file name.
        RequestBody requestFile = RequestBody.create(MediaType.parse(cR.getType(FileUtils.
                getContentUri(Application.getInstance().getApplicationContext(), new File(fileUri.getPath())))), file);
        // The part carries the file's own name as its filename, under the form field given by
        // partName.
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }
}
