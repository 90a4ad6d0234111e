package welnera.musictv.adapter.callback;

/**
 * Listener that EqualizerAdapter holds; no call of it is made yet.
 */
public interface OnEqualizerChangeListener {
}
