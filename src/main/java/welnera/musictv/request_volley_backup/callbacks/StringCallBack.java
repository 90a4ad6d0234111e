/*
 * Single-method callback that hands back one string result.
 */
package welnera.musictv.request_volley_backup.callbacks;

public interface StringCallBack {
    void onResult(String message);
}
