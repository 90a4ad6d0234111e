/*
 * Login dialog callbacks, adding a single notice that login finished.
 */
package welnera.musictv.construction.presenter.listener;

public interface LoginDialogFragmentListener extends BaseListener {

    void loginDone();

}
