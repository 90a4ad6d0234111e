/*
 * Forwards every broadcast it receives to a single OnHeadsetListener as a bare state-change call,
 * without reading the intent.
 */
package welnera.musictv.broadcast;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HeadsetBroadcastReceiver extends BroadcastReceiver
{
    private static HeadsetBroadcastReceiver receiver;
    private OnHeadsetListener listener;

    public interface OnHeadsetListener
    {
        void onStateChange();
    }

    public static HeadsetBroadcastReceiver getInstance(OnHeadsetListener listener)
    {
        // Only the first call's listener is kept; later calls return the same receiver and ignore
        // their argument.
        if (receiver == null) receiver = new HeadsetBroadcastReceiver(listener);
        return receiver;
    }

    public HeadsetBroadcastReceiver()
    {

    }

    public HeadsetBroadcastReceiver(OnHeadsetListener listener)
    {
        this.listener = listener;
    }

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // A receiver built with the no-argument constructor has no listener and ignores everything
        // it receives.
        if (listener == null) return;
        listener.onStateChange();
    }
}
