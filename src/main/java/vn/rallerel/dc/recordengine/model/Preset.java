package vn.rallerel.dc.recordengine.model;

/**
 * A vocal effect, as read with Gson from a raw JSON file (res/raw: master, studio, bolero,
 * pop_star, pop_star_fix, acoustic, rap, karaoke), e.g.
 * {"name":"Studio","gain":1.1,"bass":2.0,"treble":2.0,"reverb":2}.
 * gain multiplies the vocal volume, bass and treble lift (or, below 0, cut) the low and high
 * bands in dB, and reverb is the room, 0 none to 6 plate (android.media.audiofx.PresetReverb).
 */
public class Preset {

    private String name;
    private float gain = 1.0f;
    private float bass;
    private float treble;
    private int reverb;

    public Preset() {
    }

    public Preset(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getGain() {
        return gain;
    }

    public void setGain(float gain) {
        this.gain = gain;
    }

    public float getBass() {
        return bass;
    }

    public void setBass(float bass) {
        this.bass = bass;
    }

    public float getTreble() {
        return treble;
    }

    public void setTreble(float treble) {
        this.treble = treble;
    }

    public int getReverb() {
        return reverb;
    }

    public void setReverb(int reverb) {
        this.reverb = reverb;
    }

    @Override
    public String toString() {
        return name;
    }
}
