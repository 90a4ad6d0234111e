/*
 * A login dialog offers Facebook, Google and phone-number sign-in, and each tap goes to a
 * presenter created in onCreate. The presenter reports back through the listener methods here,
 * which show or hide progress, toast messages or close the dialog. Activity results are routed by
 * request code to the presenter's Facebook or Google handling. When loginDone is called, the
 * optional action listener gets RESULT_OK before the dialog is dismissed.
 */
package welnera.musictv.dialog.app;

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
import androidx.fragment.app.FragmentTransaction;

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

public class LoginPopupNativeFragment extends BaseDialogFragment implements LoginDialogFragmentListener {

    private static final String TAG = "lol";
    /**
     * Optional. When it is null, loginDone only dismisses.
     */
    private OnActionListener onActionListener;
    private LoginDialogFragmentPresenter presenter;

    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.btnLogin)
    TextView btnLogin;
    @BindView(R.id.tvGoogle)
    TextView tvGoogle;
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    /**
     * Returns this so it can be chained after newInstance().
     */
    public LoginPopupNativeFragment setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before onViewCreated, which calls into it. This fragment is
        // passed as both arguments.
        presenter = new LoginDialogFragmentPresenterImpl();
        presenter.onCreate(this, this);
    }

    public static LoginPopupNativeFragment newInstance() {
        Bundle args = new Bundle();
        LoginPopupNativeFragment fragment = new LoginPopupNativeFragment();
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
        // Removes the title bar; tapping outside the dialog cancels it.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        // Runs after the superclass setup, so the presenter's view work starts once the layout
        // exists.
        presenter.onViewCreated();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Ignores repeat calls while this instance is already added, so it is never added twice.
        // commitAllowingStateLoss lets it show even after the host saved its state, but such an
        // add may be lost on restore.
        if (isAdded())
            return;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.btnLogin, R.id.tvGoogle, R.id.tvPhone})
    public void onViewClicked(View view) {
        // Only the three ids listed in @OnClick reach here, and each maps to one presenter login
        // method.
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
    public void onShowProgressbar(String content) {
        showProgressbar(content);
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
    public void showMessage(String content) {
        ToastLocal(content);
    }

    @Override
    public <T extends BaseActivity> void startToActivity(Class<T> t) {
    }

    @Override
    public void ToastLocal(int resid) {
        // Forwards with a short toast duration.
        ToastLocal(resid, Toast.LENGTH_SHORT);
    }

    @Override
    public void showMessageOK(String content) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook request code is checked before the result code, so canceled Facebook
        // results still reach the presenter. Other requests are dropped unless the result is
        // RESULT_OK.
        if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            presenter.facebookActivityResult(requestCode, resultCode, data);
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Google sign-in data is handled only for RESULT_OK results carrying this request code.
        if (requestCode == LoginInteractorImpl.RC_SIGN_IN)
            presenter.processGoogleResponse(data);
    }

    @Override
    public void loginDone() {
        // The listener hears RESULT_OK before dismissal. The dialog check skips dismiss when no
        // dialog exists.
        if (onActionListener != null)
            onActionListener.onAction(Activity.RESULT_OK);
        if (getDialog() == null)
            return;
       dismiss();
    }
}
