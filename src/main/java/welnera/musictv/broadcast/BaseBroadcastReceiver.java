package welnera.musictv.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import welnera.musictv.Application;

public class BaseBroadcastReceiver extends BroadcastReceiver {
    /**
     * Returns an Intent with the action set, delivered only inside this app. Callers add the event
     * extras.
     */
    protected static Intent createIntentData(String action) {
        return new Intent().setAction(action).setPackage(Application.getInstance().getPackageName());
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }

}
