package vn.rallerel.dc.velsanix.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

/**
 * welnera.musictv.utils.PermissionsUtils, with requests made from any fragment (dialogs too), so
 * that the answer comes back to that fragment's onRequestPermissionsResult.
 */
public class PermissionsUtils extends welnera.musictv.utils.PermissionsUtils {

    public static void requestPermission(Fragment fragment, String[] permissions, int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }

    // Opens the app's page in the system settings, where permissions can be changed
    public static void startSettingPermissions(Fragment fragment) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        fragment.startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
    }
}
