// Stand-in for ExoPlayer 2.x (util.Util): tells a media URI's kind from its extension, and makes
// the user agent string Application may give its HTTP data sources.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.exoplayer2.C;

import java.util.Locale;

public final class Util {

    private Util() {
    }

    /**
     * C.TYPE_DASH for ".mpd", C.TYPE_HLS for ".m3u8", C.TYPE_SS for ".ism", ".isml" or those
     * followed by "/manifest", else C.TYPE_OTHER. overrideExtension, when not empty, is used in
     * place of the URI's last path segment.
     */
    public static int inferContentType(Uri uri, String overrideExtension) {
        String name = TextUtils.isEmpty(overrideExtension) ? uri.getLastPathSegment() : "." + overrideExtension;
        if (name == null) return C.TYPE_OTHER;
        name = name.toLowerCase(Locale.US);
        if (name.endsWith(".mpd")) return C.TYPE_DASH;
        if (name.endsWith(".m3u8")) return C.TYPE_HLS;
        if (name.equals("manifest") && uri.getPath() != null) name = uri.getPath().toLowerCase(Locale.US);
        if (name.endsWith(".ism") || name.endsWith(".isml")
                || name.endsWith(".ism/manifest") || name.endsWith(".isml/manifest")) return C.TYPE_SS;
        return C.TYPE_OTHER;
    }

    /** "name/versionName (Linux;Android release)". */
    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
