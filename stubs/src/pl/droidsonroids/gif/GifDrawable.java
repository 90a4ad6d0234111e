// Stand-in for pl.droidsonroids.gif.GifDrawable (android-gif-drawable): the served library decodes
// through a native library that does not load on the JVM. This one shows the GIF's first frame, as
// Android's BitmapFactory decodes it.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(Resources res, int id) throws IOException {
        super(res, BitmapFactory.decodeResource(res, id));
        if (getBitmap() == null) throw new IOException("not an image: " + id);
    }
}
