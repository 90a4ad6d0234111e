/*
 * Offers two ways to unlock a song: buying it through a server request, or buying a subscription
 * through Play Billing. onViewCreated fills in the song section, hides the subscription section
 * and opens the billing connection. Once connected, loadProducts queries the one subscription SKU
 * and shows its price. A new purchase or a restored one goes through purchaseProcess, which sends
 * the first purchase token to the server. Outcomes go to the caller's OnActionListener as
 * SONG_SUCCESS, VIP_SUCCESS or FAIL, so setOnActionListener must be called before any request
 * completes.
 */
package welnera.musictv.dialog.sing;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnActionListener;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.dialog.message.MessageDialogPopupFragment;
import welnera.musictv.dialog.profile.ChargeDialogFragment;
import welnera.musictv.model.song.Song;
import welnera.musictv.model.user.Account;
import welnera.musictv.request.UserRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.utils.PicassoUtils;
import welnera.musictv.utils.Utils;

public class BuySongDialogFragment extends BaseDialogFragment implements PurchasesUpdatedListener {
    /**
     * The only product id queried in loadProducts, where it is matched case-insensitively against
     * the returned details.
     */
    private static final String SUB_SKU_ID = "update_vip_20k_05292019";

    /**
     * Result codes passed to onActionListener.onAction.
     */
    public static final int SONG_SUCCESS = 201;
    public static final int VIP_SUCCESS = 200;
    public static final int FAIL = 400;
    private static final String EVENT = "dialog.event";
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.ivContent)
    ImageView ivContent;
    @BindView(R.id.tvSongName)
    TextView tvSongName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.btnBuySong)
    RelativeLayout btnBuySong;
    @BindView(R.id.tvSubName)
    TextView tvSubName;
    @BindView(R.id.tvPriceSub)
    TextView tvPriceSub;
    @BindView(R.id.btnSubcribe)
    RelativeLayout btnSubcribe;
    @BindView(R.id.tvTitleExclusive)
    TextView tvTitleExclusive;
    @BindView(R.id.tvContentExclusive)
    TextView tvContentExclusive;
    @BindView(R.id.tvBuyBeat)
    TextView tvBuyBeat;
    @BindView(R.id.tvPriceSubOld)
    TextView tvPriceSubOld;
    @BindView(R.id.tvSale)
    TextView tvSale;
    @BindView(R.id.vipContainer)
    RelativeLayout vipContainer;
    @BindView(R.id.buySongContainer)
    RelativeLayout buySongContainer;
    @BindView(R.id.tvGaMuaBeat)
    TextView tvGaMuaBeat;
    @BindView(R.id.ttTry)
    TextView ttTry;
    @BindView(R.id.btnTryToActiveVIP)
    TextView btnTryToActiveVIP;
    @BindView(R.id.tvTitleBuyBeatExclusive)
    TextView tvTitleBuyBeatExclusive;
    @BindView(R.id.tvContentBuyBeatExclusive)
    TextView tvContentBuyBeatExclusive;
    private Song mSong;
    private UserRequest mUserRequest;
    private BillingClient billingClient;
    /**
     * Set only when loadProducts finds a matching SKU; it stays null if the query fails or nothing
     * matches, and doUpgradeToVIP builds the billing params from it.
     */
    private SkuDetails mCurrentSKU;
    private OnActionListener onActionListener;
    private OnResponseListener<Boolean> onBuySongResponseListener = new OnResponseListener<Boolean>() {
        @Override
        public void onSuccess(Boolean buySong) {
            // The server may answer after the fragment has gone, so this returns before any view
            // or listener is touched.
            if (isDetach()) {
                return;
            }
            hideProgressbar();
            // False opens a popup naming the song; its listener, onGaNapGemListener, opens the
            // charge dialog when the action is 0.
            if (buySong) {
                onActionListener.onAction(SONG_SUCCESS);
                dismiss();
            } else {
                String msg = String.format(getString(R.string.ga_nap_gem_buy_beat), mSong.getSong_name());
                MessageDialogPopupFragment.newInstance(msg, true)
                        .setOnActionListener(onGaNapGemListener)
                        .show(getChildFragmentManager(), null);
            }
        }

        @Override
        public void onFail(String msg) {
            if (isDetach()) {
                return;
            }
            ToastLocal(R.string.tl_something_wrong);
            hideProgressbar();
        }
    };
    /**
     * Only action 0 opens ChargeDialogFragment; other values are ignored.
     */
    private OnActionListener onGaNapGemListener = (int action1) -> {
        if (action1 == 0) {
            ChargeDialogFragment.newInstance().show(getChildFragmentManager(), null);
        }
    };

    public BuySongDialogFragment setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    /**
     * The song is not put in arguments; it goes through the private constructor, which also
     * creates the UserRequest used for both server calls.
     */
    public static BuySongDialogFragment newInstance(Song song) {
        return new BuySongDialogFragment(song);
    }

    private BuySongDialogFragment(Song mSong) {
        this.mUserRequest = UserRequest.newInstance();
        this.mSong = mSong;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogChatTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Returns early if the fragment is already added, so a second show call does not add it
        // twice.
        if (isAdded()) {
            return;
        }
        super.show(manager, tag);
    }

    @OnClick({R.id.btnBack, R.id.btnBuySong, R.id.btnSubcribe, R.id.btnTryToActiveVIP})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                dismiss();
                break;
            case R.id.btnBuySong:
                doBuySong();
                break;
            case R.id.btnSubcribe:
                doUpgradeToVIP();
                break;
            case R.id.btnTryToActiveVIP:
                tryToActiveVIP();
                break;
        }
    }

    private void tryToActiveVIP() {
        // Reads the subscription purchases already known to the client connected in initBilling; a
        // non-empty list goes to purchaseProcess, and an empty or null one shows a toast.
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
        List<Purchase> list = purchasesResult.getPurchasesList();
        if (list != null && list.size() > 0) {
            purchaseProcess(list);
        } else {
            ToastLocal(getString(R.string.you_havent_vip));
        }
    }

    private void doBuySong() {
        // The progress indicator stays up until onBuySongResponseListener hides it on success or
        // failure.
        showProgressbar(getString(R.string.processing_buy_song));
        mUserRequest.buySong(mSong.getSong_id(), onBuySongResponseListener);
    }

    private void doUpgradeToVIP() {
        // Uses the details stored by loadProducts; the outcome of the purchase arrives later
        // through onPurchasesUpdated.
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(mCurrentSKU).build();
        billingClient.launchBillingFlow(getActivity(), params);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText(R.string.buy_beat_vip);
        // The song section and hint start hidden and are shown only when a song was given.
        buySongContainer.setVisibility(View.GONE);
        tvGaMuaBeat.setVisibility(View.GONE);
        if (mSong != null) {
            tvSongName.setText(mSong.getSong_name());
            tvPrice.setText(R.string.beat_price);
            tvSubName.setText(R.string.register_vip);
            tvBuyBeat.setText(R.string.owned_beat);
            tvGaMuaBeat.setVisibility(View.VISIBLE);
            tvGaMuaBeat.setText(String.format(getString(R.string.ga_mua_beat_de_hat), mSong.getSong_name()));
            buySongContainer.setVisibility(View.VISIBLE);
            PicassoUtils.with(getContext(), Utils.getUrlImage(mSong.getSong_image()), R.drawable.no_thumb_square, R.drawable.no_thumb_square, ivContent);
        }
        // Hidden until loadProducts confirms the subscription SKU and fills in its price.
        vipContainer.setVisibility(View.GONE);
        initBilling();
    }


    private void initBilling() {
        // This indicator is hidden by the setup failure, the disconnect, the product query result,
        // or the later purchase steps.
        showProgressbar(R.string.getting_package);
        // Registers this fragment as the PurchasesUpdatedListener, so purchase results come to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(getContext()).setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                // Billing callbacks can arrive after the activity has finished, so they return
                // early then.
                if (!isActivityAlive()) {
                    return;
                }
                if (responseCode == BillingClient.BillingResponse.OK) {
                    loadProducts();
                } else {
                    hideProgressbar();
                    ToastLocal(R.string.tl_something_wrong);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                if (!isActivityAlive()) {
                    return;
                }
                hideProgressbar();
                ToastLocal(R.string.tl_something_wrong);
            }
        });
    }

    private void loadProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add(SUB_SKU_ID);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        billingClient.querySkuDetailsAsync(params.build(), (responseCode, skuDetailsList) -> {
            if (!isActivityAlive()) {
                return;
            }
            if (responseCode == BillingClient.BillingResponse.OK) {
                // If no entry matches, the subscription section stays hidden and mCurrentSKU stays
                // null, but the indicator is still hidden below.
                if (skuDetailsList.size() > 0) {
                    for (SkuDetails details : skuDetailsList) {
                        if (details.getSku().equalsIgnoreCase(SUB_SKU_ID)) {
                            vipContainer.setVisibility(View.VISIBLE);
                            tvPriceSubOld.setText(R.string.price_subcriber);
                            tvPriceSub.setText(String.format(getString(R.string.price_sub_sale), details.getPrice()));
                            mCurrentSKU = details;
                            break;
                        }
                    }
                }
                hideProgressbar();
            } else {
                hideProgressbar();
                ToastLocal(R.string.tl_something_wrong);
            }
        });
    }

    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
        // When the subscription is already owned, the stored purchases are queried and sent on.
        // Other codes except OK, such as a user cancel, do nothing.
        if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
            if (!isActivityAlive()) {
                return;
            }
            Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
            purchaseProcess(purchasesResult.getPurchasesList());
        } else if (responseCode == BillingClient.BillingResponse.OK) {
            purchaseProcess(purchases);
        }
    }

    /**
     * Only the first purchase's token is sent; a null or empty list shows a toast and hides the
     * indicator.
     */
    private void purchaseProcess(List<Purchase> purchases) {
        Purchase purchase = null;
        if (purchases != null && purchases.size() > 0) {
            purchase = purchases.get(0);
        }
        if (purchase != null) {
            showProgressbar(getString(R.string.processing_purchase));
            doUpdateVIPToServer(purchase.getPurchaseToken());

        } else {
            ToastLocal(R.string.tl_something_wrong);
            hideProgressbar();
        }
    }

    private void doUpdateVIPToServer(String purchaseToken) {
        mUserRequest.upgradeVIP(purchaseToken, new OnResponseListener<Account>() {
            @Override
            public void onSuccess(Account account) {
                if (isDetach()) {
                    return;
                }
                // On success the caller is told first, then the dialog closes and the indicator is
                // hidden.
                onActionListener.onAction(VIP_SUCCESS);
                dismiss();
                hideProgressbar();
            }

            @Override
            public void onFail(String msg) {
                if (isDetach()) {
                    return;
                }
                // On failure the caller gets FAIL but the dialog stays open, so the user can try
                // again.
                onActionListener.onAction(FAIL);
                ToastLocal(R.string.tl_something_wrong);
                hideProgressbar();
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.popup_vip_register;
    }
}
