/*
 * Bundles the audio settings of one sound mode: an equalizer preset, virtualizer and bass strength
 * values, a ReverbData and an int drawable. It is a plain holder, neither Parcelable nor a Realm
 * object.
 */
package welnera.musictv.model.song;

import welnera.musictv.model.dsp.ReverbData;

public class AudioMode {
    private int equalizerPreset;
    private int virtualizer;
    private ReverbData reverbData;
    private  int bassStrength;
    private  int drawable;

    public AudioMode(int drawable, int bassStrength, ReverbData reverbData, int equalizerPreset, int virtualizer) {
        this.drawable = drawable;
        this.bassStrength = bassStrength;
        // Stores the given reference, not a copy, so later changes to that ReverbData show through
        // here.
        this.reverbData = reverbData;
        this.equalizerPreset = equalizerPreset;
        this.virtualizer = virtualizer;
    }

    public int getVirtualizer() {
        return virtualizer;
    }

    public void setVirtualizer(int virtualizer) {
        this.virtualizer = virtualizer;
    }

    public int getBassStrength() {
        return bassStrength;
    }

    public void setBassStrength(int bassStrength) {
        this.bassStrength = bassStrength;
    }

    public ReverbData getReverbData() {
        return reverbData;
    }

    public void setReverbData(ReverbData reverbData) {
        this.reverbData = reverbData;
    }

    public int getEqualizerPreset() {
        return equalizerPreset;
    }

    public void setEqualizerPreset(int equalizerPreset) {
        this.equalizerPreset = equalizerPreset;
    }

    public int getDrawable() {
        return drawable;
    }

    /**
     * Sets only drawable. reverbData stays null and the three int settings stay 0, so callers
     * reading getReverbData() on such a mode must handle null.
     */
    public AudioMode(int drawable) {
        this.drawable = drawable;
    }


    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
