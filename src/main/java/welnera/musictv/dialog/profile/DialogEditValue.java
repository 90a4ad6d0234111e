/*
 * Small dialog that asks for one line of text and hands it back to a listener. The title, hint,
 * error message resource and a caller-chosen code travel in the arguments bundle, and the listener
 * is set through showDialog. onCreateView inflates and binds the views, and onDestroyView releases
 * the binding. The Edit button rejects blank input with a toast, and otherwise it dismisses and
 * passes the trimmed text and the code to the listener.
 */
package welnera.musictv.dialog.profile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.TextKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;

public class DialogEditValue extends DialogFragment {
    /**
     * Bundle keys for the arguments set in newInstance and read in onViewCreated and
     * onViewClicked.
     */
    private static final String TITLE = "name";
    private static final String HINT = "hint";
    private static final String ERROR = "error";
    private static final String CODE = "code";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btnEdit)
    TextView btnEdit;
    @BindView(R.id.ed_name)
    EditText edName;
    private OnItemSelectedWithCodeListener<String> onListener;
    private Unbinder unbinder;

    /**
     * Returns this so that showDialog can chain the call into show.
     */
    DialogEditValue setListener(OnItemSelectedWithCodeListener<String> onListener) {
        this.onListener = onListener;
        return this;
    }

    /**
     * error is a string resource id that is shown when the input is blank. code is passed back
     * unchanged so the caller can tell which value was edited.
     */
    public static DialogEditValue newInstance(String name, String hint, @StringRes int error, int code) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, name);
        bundle.putString(HINT, hint);
        bundle.putInt(ERROR, error);
        bundle.putInt(CODE, code);
        DialogEditValue dialogEditName = new DialogEditValue();
        dialogEditName.setArguments(bundle);
        return dialogEditName;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_value, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Removes the dialog's title bar and lets a touch outside cancel the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        title.setText(getArguments().getString(TITLE));
        edName.setHint(getArguments().getString(HINT));
        // Plain single-line text input, with a text key listener so the field accepts typing.
        edName.setInputType(InputType.TYPE_CLASS_TEXT);
        edName.setKeyListener(TextKeyListener.getInstance());
    }

    /**
     * Sets the listener, then shows the dialog with a null tag.
     */
    public void showDialog(FragmentManager fragmentManager, OnItemSelectedWithCodeListener<String> onListener) {
        setListener(onListener).show(fragmentManager, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView, because they belong to the view being
        // destroyed.
        unbinder.unbind();
    }

    @OnClick(R.id.btnEdit)
    public void onViewClicked() {
        // Without a listener, a click does nothing and the dialog stays open.
        if (onListener == null) {
            return;
        }

        // Input that is blank after trimming, such as three spaces, shows the error resource and
        // keeps the dialog open.
        if (edName.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(getContext(), getArguments().getInt(ERROR), Toast.LENGTH_LONG).show();
            return;
        }

        getDialog().dismiss();
        // The listener receives the trimmed text, so "  Bob " arrives as "Bob". It also receives
        // the code from the arguments and a fixed 0 as the third argument.
        onListener.onSelected(edName.getText().toString().trim(), getArguments().getInt(CODE), 0);

    }
}
