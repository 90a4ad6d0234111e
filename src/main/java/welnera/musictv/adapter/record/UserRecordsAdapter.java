/*
 * Shows a user's recorded songs in a RecyclerView, one row per Record, and reports taps to a
 * listener along with an action code. The constructor compares the shown account with the
 * signed-in account from Application to decide whether the sing container is visible, and each
 * DataHolder applies that choice when it is built. onBindViewHolder passes the record and position
 * to DataHolder.bindData. bindData fills the texts, signals the last row to an OnLastPosition
 * callback and wires the click handlers. Set the listeners before rows are bound, because bindData
 * reads them at bind time.
 */
package welnera.musictv.adapter.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.callback.OnLastPosition;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.user.Account;
import welnera.musictv.utils.Utils;

import vn.rallerel.dc.velsanix.utils.GlideUtils;

public class UserRecordsAdapter extends RecyclerView.Adapter<UserRecordsAdapter.DataHolder>{
    /**
     * These are action codes for the listener: DETAIL_SONG is sent for a tap on the whole row. The
     * menu and sing buttons send their view ids instead of either constant.
     */
    public final static int DETAIL_SONG = 0;
    public final static int SING_MODE = 1;
    private LayoutInflater inflater;
    private List<Record> items;
    private Context context;
    private OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener;
    private final Account account;
    private final int menuVisibility;
    private final int singVisibility;
    private OnLastPosition onLastPosition;

    public void setOnLastPosition(OnLastPosition onLastPosition) {
        this.onLastPosition = onLastPosition;
    }

    public UserRecordsAdapter setOnItemSelectedWithCodeListener(OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener) {
        this.onItemSelectedWithCodeListener = onItemSelectedWithCodeListener;
        return this;
    }

    public UserRecordsAdapter(Context context, List<Record> items, Account account) {
        this.items = items;
        this.context = context;
        this.account = account;
        menuVisibility = account.getUser_id().equals(Application.getInstance().getAccount().getUser_id()) ? View.VISIBLE : View.GONE;
        // The sing container is hidden when the shown account has the same user id as the
        // signed-in one, and visible otherwise. The comparison calls equals on the shown account's
        // id, so that id must not be null.
        singVisibility = account.getUser_id().equals(Application.getInstance().getAccount().getUser_id()) ? View.GONE : View.VISIBLE;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataHolder(inflater.inflate(R.layout.item_profile_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        holder.bindData(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class DataHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ivVideo)         ImageView ivVideo      ;
        @BindView(R.id.tvTitleSong)     TextView tvTitleSong   ;
        @BindView(R.id.tvArtName)       TextView tvArtName     ;
        @BindView(R.id.tvNumberLike)    TextView tvNumberLike  ;
        @BindView(R.id.tvNumberPlay)    TextView tvNumberPlay  ;
        @BindView(R.id.tvPrice)         TextView tvPrice       ;
        @BindView(R.id.lnInfo         ) RelativeLayout lnInfo      ;
        @BindView(R.id.btnSingNow     ) TextView btnSingNow        ;
        @BindView(R.id.btnSingContainer   )   LinearLayout btnSingContainer;
        @BindView(R.id.ivTvOptions) ImageView ivTvOptions;
        @BindView(R.id.btnMenu) ImageView btnMenu;


        DataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Visibility is set once per holder rather than on every bind, because singVisibility
            // is final and fixed for the adapter's lifetime.
            tvNumberLike.setVisibility(View.VISIBLE);
            btnSingContainer.setVisibility(singVisibility);
        }

        public void bindData(Record _data, final int position){
            tvTitleSong.setText(_data.getSong_name());
            tvNumberLike.setText(_data.getRecord_like());
            tvNumberPlay.setText(_data.getRecord_play());

            // This fires when the final row is bound. For example, with 10 items only position 9
            // triggers it. The non-zero count check means an empty list never calls back.
            if(onLastPosition != null && position >= getItemCount()-1 && getItemCount() != 0)
                onLastPosition.onLastPosition(position);

            tvPrice.setVisibility(View.GONE);

            // Without a listener the row gets no click handlers. When a listener is set, the
            // handlers are replaced on every bind, so a recycled holder reports the record and
            // position of its current item.
            if (onItemSelectedWithCodeListener == null)
                return;

            itemView.setOnClickListener(v -> {
                onItemSelectedWithCodeListener.onSelected(_data, DETAIL_SONG, position);
            });
            btnMenu.setOnClickListener(view -> {
                onItemSelectedWithCodeListener.onSelected(_data, R.id.btnMenu, position);
            });
            btnSingNow.setOnClickListener(view -> onItemSelectedWithCodeListener.onSelected(_data, R.id.btnSing, position));

            tvArtName.setText(account.getName());
            GlideUtils.load(context, Utils.getUrlImage(_data.getSong_image()), R.drawable.no_thumb_square, R.drawable.no_thumb_square, ivVideo);

        }

    }

}
