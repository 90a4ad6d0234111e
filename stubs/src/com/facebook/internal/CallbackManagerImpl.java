// Stand-in for the Facebook SDK's com.facebook.internal.CallbackManagerImpl: the CallbackManager
// that routes an activity result by its request code (RequestCodeOffset) to the callback
// registered for it.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

public final class CallbackManagerImpl implements CallbackManager {

    private static final int REQUEST_CODE_BASE = 0xface;

    public enum RequestCodeOffset {
        Login;

        public int toRequestCode() {
            return REQUEST_CODE_BASE + ordinal();
        }
    }

    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, Callback> callbacks = new HashMap<>();

    public void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        return callback != null && callback.onActivityResult(resultCode, data);
    }
}
