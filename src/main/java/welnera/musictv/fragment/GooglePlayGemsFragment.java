/*
 * Shows gem packages in a vertical list that is loaded once for each created view. onViewCreated
 * resets the list, attaches an adapter, starts an asynchronous GemsRequestManager.getGemsPackage
 * call and turns pull-to-refresh off. The callback then either fills the list or shows a short
 * failure message. The data list is shared between this class and whichever adapter is current, so
 * the callback changes what is shown by editing that list.
 */
package welnera.musictv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.ItemGemAdapter;
import welnera.musictv.model.user.Gems;
import welnera.musictv.request_volley_backup.GemsRequestManager;
import welnera.musictv.utils.Utils;

public class GooglePlayGemsFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private List<Gems> data = new ArrayList<>();

    private ItemGemAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recyclerview_with_swipe, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh list for each view drops entries left over from an earlier view of the same
        // fragment.
        data = new ArrayList<>();
        adapter = new ItemGemAdapter(getActivity(), data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        GemsRequestManager.getGemsPackage(onTransactionGems);
        recyclerView.setNestedScrollingEnabled(false);
        // The refresh gesture is disabled and its spinner kept off, so the list loads only when
        // the view is created.
        srl.setEnabled(false);
        srl.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private GemsRequestManager.OnGemsResult onTransactionGems = new GemsRequestManager.OnGemsResult() {
        @Override
        public void success(List<Gems> gems) {
            // The screen may be gone by the time the answer comes.
            if (getActivity() == null) {
                return;
            }
            // Replaces the contents rather than appending, so a repeated answer leaves one copy of
            // each package; a new adapter is then built on the same list and set on the view.
            data.clear();
            data.addAll(gems);
            adapter = new ItemGemAdapter(getActivity(), data);
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void onFail() {
            // The screen may be gone by the time the answer comes.
            if (getActivity() == null) {
                return;
            }
            Utils.showMess(getContext(), getString(R.string.transaction_fail), Toast.LENGTH_SHORT);
        }
    };

}
