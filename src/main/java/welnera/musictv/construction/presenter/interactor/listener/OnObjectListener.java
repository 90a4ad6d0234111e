/*
 * Callback that hands one value of type T to its receiver.
 */
package welnera.musictv.construction.presenter.interactor.listener;

public interface OnObjectListener<T> {

    void onObject(T t);
}
