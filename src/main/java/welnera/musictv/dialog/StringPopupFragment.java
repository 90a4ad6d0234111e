/*
 * Shows a titled list of strings and reports the tapped row to a listener. The title, strings and
 * an optional outside-touch setting come from the arguments. A tap dismisses the dialog before the
 * listener is called. show is guarded by a pending flag that onDismiss clears, so repeated calls
 * add the fragment only once.
 */
package welnera.musictv.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import welnera.musictv.R;
import welnera.musictv.adapter.StringAdapter;

public class StringPopupFragment extends DialogFragment implements StringAdapter.OnStringChooserListener {
    /**
     * Argument key for outside-touch cancelling; when absent, onViewCreated uses true.
     */
    private static final String OUT_CANCEL = "out_state";
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    private static final String TITLE = "title";
    private static final String CONTENT = "content";
    /**
     * Held in a field, not in the arguments, so a recreated instance has no listener until one is
     * set again.
     */
    private StringAdapter.OnStringChooserListener onStringChooserListener;
    /**
     * Set in show and cleared in onDismiss. It covers the gap between the commit and isAdded
     * becoming true.
     */
    private boolean mShowPending;

    /**
     * Returns this so it can be chained onto newInstance.
     */
    public StringPopupFragment setOnStringChooserListener(StringAdapter.OnStringChooserListener onStringChooserListener) {
        this.onStringChooserListener = onStringChooserListener;
        return this;
    }

    /**
     * Omits OUT_CANCEL, so touching outside cancels the dialog.
     */
    public static StringPopupFragment newInstance(String title, ArrayList<String> content) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putStringArrayList(CONTENT, content);
        StringPopupFragment fragment = new StringPopupFragment();
        fragment.setArguments(bundle);
        return fragment;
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
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.popup_string, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A missing key defaults to true; newInstance with false makes only a row tap or code
        // close it.
        getDialog().setCanceledOnTouchOutside(getArguments().getBoolean(OUT_CANCEL, true));
        tvTitle.setText(getArguments().getString(TITLE));
        // The adapter reports taps back to this fragment, which forwards them in onStringChoose.
        StringAdapter adapter = new StringAdapter(getContext(), getArguments().getStringArrayList(CONTENT));
        adapter.setOnStringChooserListener(this);
        rcData.setAdapter(adapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));


    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mShowPending = false;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adding a fragment that is already added throws, so a repeated show, pending or added, is ignored.
        if (mShowPending || isAdded()) {
            return;
        }
        // Set before the commit, so a call arriving before the fragment is added is still refused.
        mShowPending = true;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onStringChoose(String content, int position) {
        // The dialog closes first, and onDismiss then clears mShowPending. With no listener set, a
        // tap only closes the popup.
        getDialog().dismiss();
        if (onStringChooserListener != null)
            this.onStringChooserListener.onStringChoose(content, position);
    }
}
