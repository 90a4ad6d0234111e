package welnera.musictv.activity.remote;

import android.content.Context;
import android.content.Intent;

/**
 * Edits an existing TV playlist: the same form as TVCreatePlaylist (name, description and a cover
 * from the camera or the gallery), opened from a playlist row.
 */
public class TVUpdatePlaylist extends TVCreatePlaylist {

    public static void start(Context context) {
        Intent intent = new Intent(context, TVUpdatePlaylist.class);
        context.startActivity(intent);
    }
}
