/*
 * Builds an Equalizer and a PresetReverb on one audio session and sets them from a preset: bass
 * goes to the lowest band, treble to the highest, and the room to the reverb, while every other
 * band stays at 0 dB. The preset and the enabled flag are both remembered, so attach, setEnabled
 * and apply each set the effects again from both. Disabling flattens the bands and turns the
 * reverb off.
 */
package vn.rallerel.dc.recordengine;

import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.util.Log;

import vn.rallerel.dc.recordengine.model.Preset;

/**
 * A preset's effect on one audio session: its bass and treble on the lowest and highest bands
 * of an Equalizer, its room on a PresetReverb. A device that refuses an effect plays without it.
 */
class VocalEffect {

    private static final String TAG = "VocalEffect";

    private Equalizer mEqualizer;
    private PresetReverb mReverb;
    private Preset mPreset;
    private boolean isEnabled = true;

    void attach(int audioSession) {
        // Frees the effects of an earlier session first.
        release();
        // Each effect is created separately, so a device that lacks one still gets the other.
        try {
            mEqualizer = new Equalizer(0, audioSession);
        } catch (RuntimeException e) {
            Log.w(TAG, "no equalizer: " + e);
        }
        try {
            mReverb = new PresetReverb(0, audioSession);
        } catch (RuntimeException e) {
            Log.w(TAG, "no reverb: " + e);
        }
        apply(mPreset);
    }

    void setEnabled(boolean enabled) {
        isEnabled = enabled;
        apply(mPreset);
    }

    Preset getPreset() {
        return mPreset;
    }

    void apply(Preset preset) {
        mPreset = preset;
        boolean on = isEnabled && preset != null;
        try {
            if (mEqualizer != null) {
                short bands = mEqualizer.getNumberOfBands();
                if (bands > 0) {
                    short[] range = mEqualizer.getBandLevelRange();
                    for (short band = 0; band < bands; band++) {
                        float db = 0;
                        // With a single band, band 0 takes the bass and the treble is unused.
                        if (on && band == 0) {
                            db = preset.getBass();
                        } else if (on && band == bands - 1) {
                            db = preset.getTreble();
                        }
                        // Band levels are in millibels: a bass of 2.0 dB becomes 200, which is
                        // then clamped to the device's range.
                        int level = Math.round(db * 100);
                        if (range != null && range.length == 2 && range[0] < range[1]) {
                            level = Math.max(range[0], Math.min(range[1], level));
                        }
                        mEqualizer.setBandLevel(band, (short) level);
                    }
                }
                mEqualizer.setEnabled(on);
            }
            if (mReverb != null) {
                // Clamped to the PresetReverb range from none to plate; when the effect is off,
                // the room is none.
                int room = on ? Math.max(PresetReverb.PRESET_NONE, Math.min(PresetReverb.PRESET_PLATE, preset.getReverb())) : PresetReverb.PRESET_NONE;
                mReverb.setPreset((short) room);
                mReverb.setEnabled(on && room != PresetReverb.PRESET_NONE);
            }
        } catch (RuntimeException e) {
            // A failure partway through leaves the remaining settings unapplied.
            Log.w(TAG, "effect not applied: " + e);
        }
    }

    /**
     * Vocal volume (0 to 1) with the preset's gain, kept at most 1.
     */
    float gain(float volume) {
        // A preset gain of 1.1 on volume 1 gives 1.1, which is clamped to 1; a gain of 0 or less,
        // no preset, or a disabled effect counts as 1.
        float gain = isEnabled && mPreset != null && mPreset.getGain() > 0 ? mPreset.getGain() : 1f;
        return Math.max(0f, Math.min(1f, volume * gain));
    }

    Equalizer getEqualizer() {
        return mEqualizer;
    }

    PresetReverb getReverb() {
        return mReverb;
    }

    void release() {
        if (mEqualizer != null) {
            mEqualizer.release();
            // Nulled so that later apply calls skip the released effects.
            mEqualizer = null;
        }
        if (mReverb != null) {
            mReverb.release();
            mReverb = null;
        }
    }
}
