/*
 * Package-private contract that adds plain and OK messages, opening a BaseActivity subclass,
 * finishing, and progress show or hide to BaseFragmentView; only public sub-interfaces in this
 * package expose it.
 */
package welnera.musictv.construction.presenter.listener;

import welnera.musictv.activity.BaseActivity;

interface BaseListener extends BaseFragmentView {

    @Override
    void ToastLocal(String msg);

    void showMessage(String msg);

    void showMessageOK(String msg);

    <T extends BaseActivity> void startToActivity(Class<T> cls);

    void onFinish();

    void onShowProgressbar(String msg);

    void onHideProgressbar();

}
