/*
 * Shows a login dialog that passes each sign-in choice to a LoginDialogFragmentPresenter and acts
 * as that presenter's listener for progress, messages and completion. The presenter is built in
 * onCreate and told about the view in onViewCreated, so click handling and activity results depend
 * on onCreate having run first. Sign-in activities report back through onActivityResult, which
 * routes each result to the presenter by request code. When the presenter reports success,
 * loginDone passes RESULT_OK to the optional OnActionListener and then closes the dialog.
 */
package welnera.musictv.dialog.profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.internal.CallbackManagerImpl;

import welnera.musictv.R;
import welnera.musictv.activity.BaseActivity;
import welnera.musictv.adapter.callback.OnActionListener;
import welnera.musictv.construction.presenter.LoginDialogFragmentPresenterImpl;
import welnera.musictv.construction.presenter.dependency.injection.LoginDialogFragmentPresenter;
import welnera.musictv.construction.presenter.listener.LoginDialogFragmentListener;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.construction.presenter.interactor.impl.LoginInteractorImpl;

public class LoginPopupFragment extends BaseDialogFragment implements LoginDialogFragmentListener {

    @BindView(R.id.tvLogin) TextView tvLogin;
    @BindView(R.id.line) View line;
    @BindView(R.id.btnLogin) TextView btnLogin;
    @BindView(R.id.tvGoogle) TextView tvGoogle;
    @BindView(R.id.tvPhone) TextView tvPhone;
    private OnActionListener onActionListener;

    /**
     * Returns this fragment so the listener can be set in a chain, as in
     * newInstance().setOnActionListener(l).show(manager, tag). With no listener set, loginDone
     * only dismisses.
     */
    public LoginPopupFragment setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    private LoginDialogFragmentPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new presenter is built for each creation, and this fragment is passed for both of its
        // onCreate parameters.
        this.presenter = new LoginDialogFragmentPresenterImpl();
        presenter.onCreate(this, this);
    }

    public static LoginPopupFragment newInstance() {

        // An empty bundle still gives the fragment non-null arguments.
        Bundle args = new Bundle();
        LoginPopupFragment fragment = new LoginPopupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_login;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        // Hides the phone option, so the tvPhone case in onViewClicked runs only if something
        // makes the view visible again.
        tvPhone.setVisibility(View.GONE);
        presenter.onViewCreated();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears any progress indicator before the dialog goes away, so it does not outlive a
        // dismissal by an outside touch or by loginDone.
        hideProgressbar();
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Calls the framework show only when isInstateShow() is false.
        if(!isInstateShow()){
            super.show(manager, tag);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.btnLogin, R.id.tvGoogle, R.id.tvPhone})
    public void onViewClicked(View view) {
        // Each bound button maps to one presenter login call, and any other view id is ignored.
        switch (view.getId()) {
            case R.id.btnLogin:
                presenter.loginFacebook();
                break;
            case R.id.tvGoogle:
                presenter.loginGoogle();
                break;
            case R.id.tvPhone:
                presenter.loginPhoneNumber();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onShowProgressbar(String message) {
        showProgressbar(message);
    }

    @Override
    public void onHideProgressbar() {
        hideProgressbar();
    }

    @Override
    public void onFinish() {
        dismiss();
    }

    @Override
    public void showMessage(String message) {
        ToastLocal(message);
    }

    @Override
    public void showMessageOK(String message) {

    }

    @Override
    public <T extends BaseActivity> void startToActivity(Class<T> Cls) {

    }

    @Override
    public void ToastLocal(int msgId) {
        // Message ids passed as integers are shown as a short toast.
        ToastLocal(msgId, Toast.LENGTH_SHORT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that arrive before onCreate has created the presenter are dropped.
        if(presenter == null) return;

        // This is checked before the result code, so Facebook login results, including cancelled
        // ones, go to facebookActivityResult instead of loginFail.
        if(requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()){
            presenter.facebookActivityResult(requestCode, resultCode, data);
            return;
        }

        // Any other result that is not OK counts as a failed login, whatever its request code. An
        // OK result with an unknown request code falls through the switch and does nothing.
        if(resultCode != Activity.RESULT_OK){
            presenter.loginFail();
            return;
        }

        // request code of the Google sign-in activity
        switch (requestCode){
            case LoginInteractorImpl.RC_SIGN_IN:
                presenter.processGoogleResponse(data);
                break;
        }
    }

    @Override
    public void loginDone() {
        // The listener is told first, so it hears of the login even when no dialog is attached and
        // dismiss is skipped.
        if(onActionListener != null) onActionListener.onAction(Activity.RESULT_OK);
        if(getDialog() == null) return;
        dismiss();
    }
}
