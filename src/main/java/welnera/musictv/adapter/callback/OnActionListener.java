package welnera.musictv.adapter.callback;

/**
 * Passes an action or result code to the listener; each caller defines its own codes.
 */
public interface OnActionListener {
    void onAction(int action);
}
