/*
 * A platform DialogFragment that shows a title and a list of strings. The title, the strings and
 * the outside-touch flag all travel in its arguments, so they are there again when the fragment is
 * re-created. It registers itself as the StringAdapter's choose listener and forwards each choice
 * to the listener set through a setter that returns this fragment. A pending flag is raised in
 * show and lowered in onDismiss, and it blocks a second add while the first transaction has not
 * yet attached the fragment.
 */
package welnera.musictv.dialog.app;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import welnera.musictv.R;
import welnera.musictv.adapter.StringAdapter;

/**
 * dialog.StringPopupFragment on the platform fragment manager, for the YouTube screens: a titled
 * list of strings; a tap dismisses it and passes the string and its position on.
 */
public class StringPopupFragment extends DialogFragment implements StringAdapter.OnStringChooserListener {
    private static final String OUT_CANCEL = "out_state";
    private static final String TITLE = "title";
    private static final String CONTENT = "content";
    private StringAdapter.OnStringChooserListener onStringChooserListener;
    private boolean mShowPending;

    public StringPopupFragment setOnStringChooserListener(StringAdapter.OnStringChooserListener onStringChooserListener) {
        this.onStringChooserListener = onStringChooserListener;
        return this;
    }

    public static StringPopupFragment newInstance(String title, ArrayList<String> content, boolean outStateCancel) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putStringArrayList(CONTENT, content);
        bundle.putBoolean(OUT_CANCEL, outStateCancel);
        StringPopupFragment fragment = new StringPopupFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.popup_string, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // When the arguments lack the flag, outside touches cancel the dialog.
        getDialog().setCanceledOnTouchOutside(getArguments().getBoolean(OUT_CANCEL, true));
        ((TextView) view.findViewById(R.id.tvTitle)).setText(getArguments().getString(TITLE));
        // The strings come straight from the arguments; taps come back to onStringChoose on this
        // fragment.
        StringAdapter adapter = new StringAdapter(getActivity(), getArguments().getStringArrayList(CONTENT));
        adapter.setOnStringChooserListener(this);
        RecyclerView rcData = view.findViewById(R.id.rcData);
        rcData.setAdapter(adapter);
        rcData.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Lowering the flag here lets the same instance be shown again after it closes.
        mShowPending = false;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // isAdded alone would not catch a repeat call: commitAllowingStateLoss applies later, so a
        // quick second show would still see the fragment as not added and add it twice.
        if (mShowPending || isAdded()) {
            return;
        }
        mShowPending = true;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onStringChoose(String string, int position) {
        // The dialog is dismissed before the listener runs, so it is already closing when the
        // listener acts on the choice.
        getDialog().dismiss();
        if (onStringChooserListener != null)
            onStringChooserListener.onStringChoose(string, position);
    }
}
