/*
 * Pairs a smiley text with an int drawable value in a plain mutable holder.
 */
package welnera.musictv.model.dsp;

public class EmojiSmile {
    private String smile;
    private int drawable;
    /**
     * Starts with an empty string and 0 rather than null.
     */
    public EmojiSmile() {
        this.smile = "";
        this.drawable = 0;
    }

    public EmojiSmile(String smile, int drawable) {
        this.smile = smile;
        this.drawable = drawable;
    }

    public String getSmile() {
        return smile;
    }

    public void setSmile(String smile) {
        this.smile = smile;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
