/*
 * Keeps one shared BassBoostManager that wraps an Android BassBoost effect bound to an audio
 * session. Callers get the instance from getInstance, call initBassBoost with a session id, then
 * adjust strength or enabled state.
 */
package welnera.musictv.dsp.audio;

import android.media.audiofx.BassBoost;

public class BassBoostManager {
    private static BassBoostManager manager;
    private BassBoost bassBoost;
    public static final int MAX_STRENGTH = 1000;
    public static final int MIN_STRENGTH = 0;

    public static BassBoostManager getInstance(){
        if(manager==null){
            return newInstance();
        }
        return manager;
    }

    public static BassBoostManager newInstance(){
        // Releases the previous manager's effect so replacing the singleton does not leave its
        // effect attached to the session.
        if(manager!=null && manager.bassBoost!=null){
            manager.bassBoost.release();
        }
        return manager = new BassBoostManager();
    }

    public void initBassBoost(int priority,int audioSessionId){
        if(bassBoost!=null){
            bassBoost.release();
        }
        bassBoost = new BassBoost(priority, audioSessionId);
        // The effect is enabled only when the device reports strength as adjustable.
        bassBoost.setEnabled(bassBoost.getStrengthSupported());
    }

    public void setStrength(short strength){
        if(isStrengthSupported()){
            bassBoost.setStrength(strength);
        }
    }

    public void setStrength(int strength){
        // Narrows to short with no support check; values within 0 to 1000 fit unchanged.
        bassBoost.setStrength((short)strength);
    }

    public void setEnable(boolean enabled){
        bassBoost.setEnabled(enabled);
    }

    public boolean isStrengthSupported(){
        return bassBoost.getStrengthSupported();
    }
}
