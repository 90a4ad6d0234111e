/*
 * Receives the chosen song together with the isSing flag the caller passes.
 */
package welnera.musictv.adapter.callback;

import welnera.musictv.model.song.ShowSingle;

public interface OnSongChooseListener {
    void OnSongListener(ShowSingle song, boolean isSing);
}
