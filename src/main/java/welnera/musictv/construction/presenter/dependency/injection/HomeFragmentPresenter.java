/*
 * Presenter contract for the home fragment that adds nothing beyond BasePresenter.
 */
package welnera.musictv.construction.presenter.dependency.injection;

public interface HomeFragmentPresenter extends BasePresenter {
}
