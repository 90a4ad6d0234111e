/*
 * Dialog for setting a new password. The Change button checks the three inputs locally and, only
 * if they pass, shows a progress indicator and sends the new password through
 * UserRequest.changePassword. The result arrives on onPasswordChangeListener, which reports it
 * with a toast and hides the progress indicator, and on success it also closes the dialog. The
 * back button only dismisses. The view fields are filled by the companion binding class, and
 * mUserRequest is created in onViewCreated, so it exists before any click can reach
 * doChangePassword.
 */
package welnera.musictv.dialog.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import welnera.musictv.R;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.request.UserRequest;
import welnera.musictv.request.callback.OnResponseListener;

public class ChangePasswordDialogFragment extends BaseDialogFragment {
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.edOldPassword)
    EditText edOldPassword;
    @BindView(R.id.edNewPassword)
    EditText edNewPassword;
    @BindView(R.id.edReTypePassword)
    EditText edReTypePassword;
    @BindView(R.id.btnChange)
    TextView btnChange;
    private UserRequest mUserRequest;

    /**
     * The arguments bundle is empty because the dialog takes no input from its caller.
     */
    public static ChangePasswordDialogFragment newInstance() {

        Bundle bundle = new Bundle();

        ChangePasswordDialogFragment fragment = new ChangePasswordDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogChatTheme);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUserRequest = UserRequest.newInstance();
        tvTitle.setText(R.string.change_password);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_change_password;
    }

    /**
     * One handler serves both bound buttons and branches on the id of the clicked view.
     */
    @OnClick({R.id.btnChange, R.id.btnBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnChange:
                doChangePassword();
                break;
            case R.id.btnBack:
                dismiss();
                break;
        }
    }

    /**
     * The empty check runs before the match check, so a blank form shows the "you need to type"
     * message and not the mismatch one. For example, new "abc" with retype "abd" passes this check
     * and stops at the next one.
     */
    private void doChangePassword() {
        if (isEmptyString(edOldPassword.getText().toString())
                || isEmptyString(edNewPassword.getText().toString())
                || isEmptyString(edReTypePassword.getText().toString())) {
            ToastLocal(getString(R.string.you_need_type));
            return;
        }

        if (!edNewPassword.getText().toString().equals(edReTypePassword.getText().toString())) {
            ToastLocal(getString(R.string.new_password_not_match));
            return;
        }

        showProgressbar(getString(R.string.changing_password));
        // Only the new password's text is passed to the request, and the result arrives later on
        // onPasswordChangeListener.
        mUserRequest.changePassword(edNewPassword.getText().toString(), onPasswordChangeListener);
    }

    private OnResponseListener<Boolean> onPasswordChangeListener = new OnResponseListener<Boolean>() {
        @Override
        public void onSuccess(Boolean result) {
            // The response can arrive after the fragment has left its host, and returning here
            // avoids calling getString and dismiss on a detached fragment.
            if (isDetach()) {
                return;
            }

            ToastLocal(getString(R.string.change_password_success));
            dismiss();
            hideProgressbar();
        }

        @Override
        public void onFail(String error) {
            if (isDetach()) {
                return;
            }
            ToastLocal(getString(R.string.change_password_fail));
            hideProgressbar();
        }
    };
}
