/*
 * Upload callback that receives the raw Volley network response, or an error string.
 */
package welnera.musictv.request_volley_backup.callbacks;

import com.android.volley.NetworkResponse;

public interface UploadFileResponse {
    void onSuccess(NetworkResponse response);

    void onFail(String error);
}
