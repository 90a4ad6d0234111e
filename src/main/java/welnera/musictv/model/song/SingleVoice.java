/*
 * Holds a name and two files, voice and beat, without accessors.
 */
package welnera.musictv.model.song;

import java.io.File;

public class SingleVoice {
    private String name;
    private File voice, beat;
}
