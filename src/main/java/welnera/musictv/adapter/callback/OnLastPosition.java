package welnera.musictv.adapter.callback;

/**
 * Called when a list has shown its last item, so that the next page can be loaded.
 */
public interface OnLastPosition {
    void onLastPosition(int position);
}
