/*
 * Callback contract that hands over one selected item of any type.
 */
package welnera.musictv.fragment.callback;

public interface OnItemSelected {
    void onItemSelected(Object item);
}
