// Stand-in for ExoPlayer 2.x (DefaultRenderersFactory): holds the context the MediaPlayer-based
// SimpleExoPlayer opens its sources with. MediaPlayer has no extension renderers, so the mode is
// only kept.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {

    public static final int EXTENSION_RENDERER_MODE_OFF = 0;
    public static final int EXTENSION_RENDERER_MODE_ON = 1;

    final Context context;
    final int extensionRendererMode;

    public DefaultRenderersFactory(Context context, int extensionRendererMode) {
        this.context = context;
        this.extensionRendererMode = extensionRendererMode;
    }
}
