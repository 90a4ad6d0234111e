package welnera.musictv.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BaseBroadcastReceiver extends BroadcastReceiver {
    /**
     * Returns an Intent with only the action set. Callers add the event extras.
     */
    protected static Intent createIntentData(String action) {
        return new Intent().setAction(action);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }

}
