/*
 * Checks runtime permission state against the application context and starts permission requests
 * or opens the app's system settings page from a BaseFragment or BaseActivity. The request-code
 * constants let callers tell results apart in their permission-result and activity-result
 * callbacks; the settings page always uses REQUEST_PERMISSION_SETTING.
 */
package welnera.musictv.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import welnera.musictv.Application;
import welnera.musictv.activity.BaseActivity;
import welnera.musictv.fragment.BaseFragment;

public class PermissionsUtils {
    /**
     * Captured once when the class is first loaded, so Application must already have its instance
     * by then, or the class fails to initialise.
     */
    public static final Context context = Application.getInstance().getApplicationContext();
    /**
     * Each code is distinct, so a result callback can tell which request it is answering.
     */
    public static final int REQUEST_PERMISSION_SETTING = 11;
    public static final int CAMERA_REQUEST_CODE = 10;
    public static final int READ_CONTACTS_REQUEST_CODE = 13;
    public static final int PHONE_REQUEST_CODE = 15;
    public static final int STORE_REQUEST_CODE = 9;
    public static final int MUSICTV_PERMISSION_REQUEST_CODE = 12;

    // Get status permission
    public static Boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    // Request permission in fragment
    public static void fragmentRequestPermission(BaseFragment fragment, String[] permissions, int requestCode) {
        // The request goes through the fragment, so the result arrives in that fragment's
        // onRequestPermissionsResult rather than only the activity's.
        fragment.requestPermissions(permissions, requestCode);
        AppLog.d("requestPermissions");
    }

    // Request permission in activity
    public static void activityRequestPermission(BaseActivity activity, String[] permissions, int requestCode) {
        // ActivityCompat delivers the result to the activity's onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        AppLog.d("requestPermissions");
    }

    // Start activity on setting to change permissions
    public static void startSettingPermissions(BaseFragment fragment) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI with this app's package name opens this app's details page, where the
        // user can grant permissions after choosing not to be asked again.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        fragment.startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
    }

    // Start activity on setting to change permissions
    public static void startSettingPermissionsActivity(BaseActivity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        activity.startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
    }

    // Check permission camera
    public static boolean isCameraGranted() {
        return isPermissionGranted(Manifest.permission.CAMERA);
    }

    // Check permission contact
    public static boolean isReadContactsGranted() {
        return isPermissionGranted(Manifest.permission.READ_CONTACTS);
    }

    // Check permission recoder audio
    public static boolean isRecordGranted() {
        return isPermissionGranted(Manifest.permission.RECORD_AUDIO);
    }

    // Check permission storage
    public static boolean isStorageGranted() {
        // Storage counts as granted only when both write and read are granted; if either is denied
        // the result is false.
        return isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    // Check permission phone
    public static boolean isPhoneStateGranted() {
        return isPermissionGranted(Manifest.permission.READ_PHONE_STATE);
    }
}
