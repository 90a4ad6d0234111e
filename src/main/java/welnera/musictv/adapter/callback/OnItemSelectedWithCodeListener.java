package welnera.musictv.adapter.callback;

/**
 * Passes the selected item with a code (usually the id of the view that was clicked) and a
 * position.
 */
public interface OnItemSelectedWithCodeListener<T> {
    void onSelected(T item, int code, int position);
}
