package welnera.musictv.dsp.audio.callback;

/**
 * Told the new level of each band when EqualizerManager applies a preset.
 */
public interface OnEqualizerBandChangeListener {
    void onChange(int band, int level);
}
