/*
 * Holds ten integer reverb parameters and passes them between components as a Parcelable. The
 * static factories hand out fixed presets, and each call builds a new instance, so a caller can
 * change its copy without touching others. The no-argument constructor and getReverbNONE give
 * all-zero values. Parcel reading and writing go field by field in one fixed order that both sides
 * must keep.
 */
package welnera.musictv.model.dsp;

import android.os.Parcel;
import android.os.Parcelable;

public class ReverbData implements Parcelable {
    private int decayHF;
    private int decayTime;
    private int density;
    private int diffusion;
    private int reflectionsDelay;
    private int reflectionLevel;
    private int reverbDelay;
    private int reverbLevel;
    private int roomHFLevel;
    private int roomLevel;

    /**
     * Java already zeroes int fields; these explicit assignments make the all-zero state visible,
     * and getReverbNONE relies on it.
     */
    public ReverbData() {
        this.decayHF = 0;
        this.decayTime = 0;
        this.density = 0;
        this.diffusion = 0;
        this.reflectionsDelay = 0;
        this.reflectionLevel = 0;
        this.reverbDelay = 0;
        this.reverbLevel = 0;
        this.roomHFLevel = 0;
        this.roomLevel = 0;
    }

    /**
     * Arguments follow the field order, which is also the parcel order. Positional calls such as
     * the presets depend on this order, so swapping two parameters silently reassigns their
     * values.
     */
    public ReverbData(int decayHF, int decayTime, int density, int diffusion, int reflectionsDelay, int reflectionLevel, int reverbDelay, int reverbLevel, int roomHFLevel, int roomLevel) {
        this.decayHF = decayHF;
        this.decayTime = decayTime;
        this.density = density;
        this.diffusion = diffusion;
        this.reflectionsDelay = reflectionsDelay;
        this.reflectionLevel = reflectionLevel;
        this.reverbDelay = reverbDelay;
        this.reverbLevel = reverbLevel;
        this.roomHFLevel = roomHFLevel;
        this.roomLevel = roomLevel;
    }

    /**
     * Must read the ten ints in exactly the order writeToParcel writes them; a mismatch shifts
     * every later value into the wrong field without any error.
     */
    protected ReverbData(Parcel in) {
        decayHF = in.readInt();
        decayTime = in.readInt();
        density = in.readInt();
        diffusion = in.readInt();
        reflectionsDelay = in.readInt();
        reflectionLevel = in.readInt();
        reverbDelay = in.readInt();
        reverbLevel = in.readInt();
        roomHFLevel = in.readInt();
        roomLevel = in.readInt();
    }

    public int getDecayHF() {
        return decayHF;
    }

    public void setDecayHF(int decayHF) {
        this.decayHF = decayHF;
    }

    public int getDecayTime() {
        return decayTime;
    }

    public void setDecayTime(int decayTime) {
        this.decayTime = decayTime;
    }

    public int getDensity() {
        return density;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public int getDiffusion() {
        return diffusion;
    }

    public void setDiffusion(int diffusion) {
        this.diffusion = diffusion;
    }

    public int getReflectionsDelay() {
        return reflectionsDelay;
    }

    public void setReflectionsDelay(int reflectionsDelay) {
        this.reflectionsDelay = reflectionsDelay;
    }

    public int getReflectionLevel() {
        return reflectionLevel;
    }

    public void setReflectionLevel(int reflectionLevel) {
        this.reflectionLevel = reflectionLevel;
    }

    public int getReverbDelay() {
        return reverbDelay;
    }

    public void setReverbDelay(int reverbDelay) {
        this.reverbDelay = reverbDelay;
    }

    public int getReverbLevel() {
        return reverbLevel;
    }

    public void setReverbLevel(int reverbLevel) {
        this.reverbLevel = reverbLevel;
    }

    public int getRoomHFLevel() {
        return roomHFLevel;
    }

    public void setRoomHFLevel(int roomHFLevel) {
        this.roomHFLevel = roomHFLevel;
    }

    public int getRoomLevel() {
        return roomLevel;
    }

    public void setRoomLevel(int roomLevel) {
        this.roomLevel = roomLevel;
    }

    /**
     * No file descriptors are parcelled, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order defines the wire format that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(decayHF);
        dest.writeInt(decayTime);
        dest.writeInt(density);
        dest.writeInt(diffusion);
        dest.writeInt(reflectionsDelay);
        dest.writeInt(reflectionLevel);
        dest.writeInt(reverbDelay);
        dest.writeInt(reverbLevel);
        dest.writeInt(roomHFLevel);
        dest.writeInt(roomLevel);
    }

    public static final Creator<ReverbData> CREATOR = new Creator<ReverbData>() {
        @Override
        public ReverbData createFromParcel(Parcel in) {
            return new ReverbData(in);
        }

        @Override
        public ReverbData[] newArray(int size) {
            return new ReverbData[size];
        }
    };

    /**
     * Values are passed positionally in constructor order, from decayHF first to roomLevel last.
     */
    public static ReverbData getReverbOne() {
        return new ReverbData(1281, 15207, 711, 762, 243, -1470, 61, 1077, -947, -549);
    }

    /**
     * Differs from getReverbThree only in roomHFLevel, which is -1290 here and -110 there. Both
     * presets share decayHF 2000 and decayTime 20000.
     */
    public static ReverbData getReverbTwo() {
        return new ReverbData(2000, 20000, 1000, 1000, 300, 1000, 100, 1077, -1290, -549);
    }

    public static ReverbData getReverbThree() {
        return new ReverbData(2000, 20000, 1000, 1000, 300, 1000, 100, 1077, -110, -549);
    }

    /**
     * Returns a fresh all-zero instance through the no-argument constructor.
     */
    public static ReverbData getReverbNONE() {
        return new ReverbData();
    }
}
