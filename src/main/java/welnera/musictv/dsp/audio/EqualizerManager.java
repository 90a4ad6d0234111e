/*
 * Keeps one shared EqualizerManager that wraps an Android Equalizer on an audio session. Callers
 * call initEqualizer first; it enables the effect, caches preset names and the band level range.
 * Most getters return -1, false or an empty string while no equalizer exists. Preset changes can
 * report the first five band levels to a listener. release frees the effect and clears the
 * singleton, so the next getInstance builds a new manager.
 */
package welnera.musictv.dsp.audio;

import android.media.audiofx.Equalizer;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.dsp.audio.callback.OnEqualizerBandChangeListener;
import welnera.musictv.utils.AppLog;

public class EqualizerManager {
    private static EqualizerManager manager;
    private Equalizer equalizer;
    private List<String> presetNames;
    /**
     * Frequencies are in milliHertz, the unit Equalizer.getBand expects, so 60000 means 60 Hz and
     * 4000000 means 4 kHz.
     */
    public static final int BAND_60_HZ = 60000;
    public static final int BAND_4_kHZ = 4000000;
    public static final int BAND_14k_HZ = 14000000;
    public static final int BAND_230_HZ = 230000;
    public static final int BAND_910_HZ = 910000;
    public static final int NUMBER_BAND_DEFAULT = 5;
    private short lowerLevelEqualizer;
    private short upperLevelEqualizer;

    public static EqualizerManager getInstance(){
        if(manager==null){
            return newInstance();
        }
        return manager;
    }

    public static EqualizerManager newInstance(){
        return manager = new EqualizerManager();
    }

    public Equalizer getEqualizer() {
        return equalizer;
    }

    public void setEqualizer(Equalizer equalizer) {
        this.equalizer = equalizer;
    }

    /**
     * Must run before release, setEnable or usePreset, because those methods use the equalizer
     * without a null check.
     */
    public void initEqualizer(int priority,int audioSessionId){
        equalizer = new Equalizer(priority,audioSessionId);
        equalizer.setEnabled(true);
        initPreset();
        // Band levels are in millibels, and index 0 is the minimum while index 1 is the maximum.
        lowerLevelEqualizer = equalizer.getBandLevelRange()[0];
        upperLevelEqualizer = equalizer.getBandLevelRange()[1];
    }

    private void initPreset(){
        // The list is rebuilt before the null check, so without an equalizer getPresetNames
        // returns an empty list.
        presetNames = new ArrayList<>();
        if(equalizer==null){
            return;
        }
        for(short i=0;i< equalizer.getNumberOfPresets();i++){
            presetNames.add(equalizer.getPresetName(i));
        }
    }

    public List<String> getPresetNames(){
        if(presetNames == null){
            initPreset();
        }
        return presetNames;
    }

    public short getBand(int hz){
        if(equalizer==null){
            return -1;
        }
        return equalizer.getBand(hz);
    }

    public void setBandLevel(short band,short level){
        if(equalizer == null){
            return;
        }
        equalizer.setBandLevel(band,level);
    }

    public short getBandLevel(short band){
        if(equalizer == null){
            return -1;
        }
        return equalizer.getBandLevel(band);
    }

    public short getBandLevel(int hz){
        if(equalizer == null){
            return -1;
        }
        // Maps a frequency to the band whose range contains it, then reads that band's level.
        return equalizer.getBandLevel(equalizer.getBand(hz));
    }

    public int getCenterFreq(short band){
        if(equalizer==null){
            return -1;
        }
        return equalizer.getCenterFreq(band);
    }

    public short getLowerLevelEqualizer() {
        return lowerLevelEqualizer;
    }

    public short getUpperLevelEqualizer() {
        return upperLevelEqualizer;
    }

    /**
     * Requires initEqualizer to have run, since equalizer and presetNames are dereferenced
     * directly.
     */
    public void release(){
        equalizer.release();
        presetNames.removeAll(presetNames);
        lowerLevelEqualizer = 0;
        upperLevelEqualizer = 0;
        manager = null;
    }
    public short getCurrentPreset(){
        if(equalizer == null){
            return -1;
        }
        return equalizer.getCurrentPreset();
    }

    public boolean isEnable(){
        if(equalizer==null){
            return false;
        }
        return equalizer.getEnabled();
    }

    public void setEnable(boolean enabled){
        equalizer.setEnabled(enabled);
    }

    public String getPresetName(short preset){
        if(equalizer==null){
            return "";
        }
        return equalizer.getPresetName(preset);
    }

    public void usePreset(short preset){
        try {
            equalizer.usePreset(preset);
        }catch (Exception e){
            // The failure is logged and swallowed, so the caller sees no change and gets no error.
            AppLog.d(EqualizerManager.class,e.toString());
        }
    }

    public void usePreset(int preset, OnEqualizerBandChangeListener listener){
        try {
            equalizer.usePreset((short) preset);
            // Levels are read for every band the device reports, but the listener receives at most
            // the first five.
            List<Short> bandLevels = new ArrayList<>();
            for (short i = 0; i < equalizer.getNumberOfBands(); i++) {
                bandLevels.add(getBandLevel(i));
            }
            if (listener == null) {
                return;
            }
            // Report each band's level as an offset from the lowest supported level
            for (int i=0;i<NUMBER_BAND_DEFAULT && i<bandLevels.size();i++) {
                // With a range of -1500 to 1500 mB, a band at 300 mB is reported as 1800, so every
                // value starts at 0.
                listener.onChange(i, bandLevels.get(i)-getLowerLevelEqualizer());
            }
        }catch (Exception e){
            // Any failure in applying the preset or notifying the listener stops reporting partway
            // through and is only logged.
            AppLog.d(EqualizerManager.class,e.toString());
        }
    }
}
