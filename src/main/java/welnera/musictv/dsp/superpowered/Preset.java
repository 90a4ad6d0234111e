package welnera.musictv.dsp.superpowered;

/**
 * The audio preset of the effect pager: the same preset as the recording engine's, read from the
 * same raw JSON files.
 */
public class Preset extends vn.rallerel.dc.recordengine.model.Preset {

    public Preset() {
    }

    public Preset(String name) {
        super(name);
    }
}
