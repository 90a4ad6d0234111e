/*
 * Shows a titled dialog that lists text entries in a vertical RecyclerView and reports the one the
 * user picks. A newInstance factory packs the title, the entries and optional flags into the
 * arguments bundle. onViewCreated reads them back, builds a StringAdapter and registers this
 * fragment as its selection listener. onItemSelected passes the chosen entry and its index to
 * OnEntriesSelected, then dismisses. show and onDismiss share mShowPending, so only one add
 * transaction is in flight at a time.
 */
package welnera.musictv.dialog.entry;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.adapter.entry.StringAdapter;

public class StringPopupFragment<T> extends DialogFragment implements OnItemSelectedListener<StringPopupFragment.Entry> {
    /**
     * These are argument keys. OUT_CANCEL and IS_IMAGE are each set by only one factory, and
     * onViewCreated falls back to a default when a key is absent.
     */
    private static final String OUT_CANCEL = "out_state";
    private static final String TITLE = "title";
    private static final String CONTENT = "content";
    private static final String IS_IMAGE = "is_image";
    private OnEntriesSelected<T> onEntriesSelected;
    private List<Entry<T>> mEntries;
    /**
     * True from show until onDismiss, which blocks repeated shows.
     */
    private boolean mShowPending;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private Unbinder unbinder;

    public StringPopupFragment<T> setOnEntriesSelected(OnEntriesSelected<T> onEntriesSelected) {
        this.onEntriesSelected = onEntriesSelected;
        return this;
    }

    /**
     * Leaves OUT_CANCEL and IS_IMAGE unset. The dialog then cancels on an outside touch, and the
     * adapter gets false for the image flag.
     */
    public static <E> StringPopupFragment<E> newInstance(String title, @NonNull ArrayList<Entry<E>> entries) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putParcelableArrayList(CONTENT, entries);
        StringPopupFragment<E> fragment = new StringPopupFragment<>();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static <E> StringPopupFragment newInstance(String title, Boolean isImage, @NonNull ArrayList<Entry<E>> entries) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putParcelableArrayList(CONTENT, entries);
        bundle.putBoolean(IS_IMAGE, isImage);
        StringPopupFragment fragment = new StringPopupFragment<E>();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Wraps each string in an Entry with no data and no drawable. For ["A", "B"], the list holds
     * two entries whose content is "A" and "B".
     */
    public static StringPopupFragment newInstance(String title, @NonNull ArrayList<String> entries, boolean outCancel) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        ArrayList<Entry<String>> rows = new ArrayList<>();
        for (String entry : entries) {
            rows.add(new Entry<>(entry));
        }
        bundle.putParcelableArrayList(CONTENT, rows);
        bundle.putBoolean(OUT_CANCEL, outCancel);
        StringPopupFragment fragment = new StringPopupFragment<>();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_string, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches cancel the dialog unless the string-list factory passed outCancel as
        // false.
        getDialog().setCanceledOnTouchOutside(getArguments().getBoolean(OUT_CANCEL, true));
        tvTitle.setText(getArguments().getString(TITLE));
        // The adapter shows this same list, which lets onItemSelected find a picked entry in it.
        mEntries = getArguments().getParcelableArrayList(CONTENT);
        StringAdapter adapter = new StringAdapter(getContext(), getArguments().getBoolean(IS_IMAGE, false), mEntries);
        adapter.setOnStringChooserListener(this);
        rcData.setAdapter(adapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, so rcData and tvTitle must not
        // be used after this.
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mShowPending = false;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A second show while already pending or visible is ignored, which avoids adding the fragment twice.
        if (mShowPending || isVisible()) {
            return;
        }
        mShowPending = true;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // Committing while allowing state loss lets show run even after the host has saved its
        // state, at the cost that the add may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onItemSelected(Entry entry) {
        // With no listener set, the pick is ignored and the dialog stays open.
        if (onEntriesSelected == null) {
            return;
        }
        // indexOf compares by identity, because Entry does not override equals. The index is found
        // only when the adapter hands back the same object held in mEntries; otherwise it is -1.
        onEntriesSelected.onSelected(entry, mEntries.indexOf(entry));
        dismiss();
    }

    /**
     * Row model holding display text, a drawable resource id and a payload of any type.
     */
    public static class Entry<T> implements Parcelable {

        private String content;

        @IdRes
        private int drawable;

        private T data;

        public Entry(String content) {
            this.content = content;
        }

        public Entry(String content, T data) {
            this.content = content;
            this.data = data;
        }

        public Entry(String content, @IdRes int drawable) {
            this.content = content;
            this.drawable = drawable;
        }

        /**
         * Only content and drawable travel in the parcel, read in the same order writeToParcel
         * writes them. An entry rebuilt here therefore has null data.
         */
        protected Entry(Parcel in) {
            content = in.readString();
            drawable = in.readInt();
        }

        public static final Creator<Entry> CREATOR = new Creator<Entry>() {
            @Override
            public Entry createFromParcel(Parcel in) {
                return new Entry(in);
            }

            @Override
            public Entry[] newArray(int size) {
                return new Entry[size];
            }
        };

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getDrawable() {
            return drawable;
        }

        public void setDrawable(int drawable) {
            this.drawable = drawable;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeInt(drawable);
        }

    }

    /**
     * pos is the entry's index in the dialog's list, or -1 when it is not found there.
     */
    public interface OnEntriesSelected<T> {
        void onSelected(Entry<T> entry, int pos);
    }
}
