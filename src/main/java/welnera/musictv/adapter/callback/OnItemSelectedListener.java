/*
 * Receives the tapped item; T is the list's element type, such as Record or UserGift.Gift.
 */
package welnera.musictv.adapter.callback;

public interface OnItemSelectedListener<T> {
    void onItemSelected(T item);
}
