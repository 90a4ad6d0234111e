/*
 * Dialog for buying gem packages through Google Play Billing and crediting them on the server.
 * When the view is created, it connects the billing client. On success it fetches the package list
 * from ChargeInteractor, then asks Play for the SKU details of those packages, and keeps only the
 * packages Play knows, each with its details attached. Selecting a gem records it in mCurrentGem
 * and launches the purchase flow. The resulting purchase is consumed on Play, and its token is
 * then sent with mCurrentGem to the server. A successful payment refreshes the coin label and
 * notifies onActionListener. Each asynchronous callback first checks isActivityAlive and stops if
 * it fails.
 */
package welnera.musictv.dialog.profile;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnActionListener;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.adapter.gem.GemAdapter;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.model.user.Account;
import welnera.musictv.model.user.Gem;
import welnera.musictv.request.ChargeRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.request.interactor.ChargeInteractor;

public class ChargeDialogFragment extends BaseDialogFragment implements PurchasesUpdatedListener, OnItemSelectedListener<Gem> {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvGemsValue)
    TextView tvGemsValue;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvNonData)
    TextView tvNonData;

    /**
     * Notified with action 0 after a successful payment, and may stay null.
     */
    private OnActionListener onActionListener;
    private BillingClient billingClient;
    /**
     * The same list instance is handed to GemAdapter, so it is always changed in place and then
     * the adapter is notified.
     */
    private List<Gem> mGems;
    private GemAdapter mGemAdapter;
    /**
     * Set by buy, and read later when the consumed purchase is paid for on the server and in the
     * success toast.
     */
    private Gem mCurrentGem;
    private ChargeInteractor mChargeInteractor = ChargeRequest.newInstance();

    public ChargeDialogFragment setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    public static ChargeDialogFragment newInstance() {

        Bundle bundle = new Bundle();

        ChargeDialogFragment fragment = new ChargeDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogChatTheme);
        // The list and adapter are created here, before any view exists, so onViewCreated can
        // attach the adapter at once.
        mGems = new ArrayList<>();
        mGemAdapter = new GemAdapter(getContext(), mGems)
                .setOnItemSelectedListener(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_charge;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcData.setAdapter(mGemAdapter);
        updateGemValue();
        // The progress indicator shown inside initBilling stays up until the package list and SKU
        // details load, or a step fails.
        initBilling();
    }

    private void updateGemValue() {
        tvGemsValue.setText(getCoinTitle(getContext()));
    }

    private void initBilling() {
        showProgressbar(R.string.getting_package);
        billingClient = BillingClient.newBuilder(getContext())
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                // The connection result can arrive after the host is gone, and returning early
                // skips any UI work.
                if (!isActivityAlive()) {
                    return;
                }

                // Only a ready billing client leads to the package request, because the later SKU
                // query needs the connection.
                if (responseCode == BillingClient.BillingResponse.OK) {
                    // The billing client is ready.
                    getData();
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

    /**
     * Builds the SKU query from the package ids that the server returned, which
     * onPackageResponseListener has just put into mGems.
     */
    private void LoadProducts() {
        List<String> skuList = new ArrayList<>();
        for (Gem gem : mGems) {
            skuList.add(gem.getPackageId());
        }
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                (responseCode, skuDetailsList) -> {
                    if (!isActivityAlive()) {
                        return;
                    }

                    // The matched gems collect in a separate list, because getGemsByID still
                    // searches mGems while this loop runs.
                    if (responseCode == BillingClient.BillingResponse.OK) {
                        List<Gem> gems = new ArrayList<>();
                        for (SkuDetails details : skuDetailsList) {
                            Gem gem = getGemsByID(details);
                            if (gem == null) {
                                continue;
                            }
                            gems.add(gem);
                        }
                        // mGems is replaced only after the loop. Its order follows skuDetailsList,
                        // and any server package without Play details is dropped. For example, ids
                        // a, b, c with details for c and a leave mGems as c, a.
                        mGems.clear();
                        mGems.addAll(gems);
                        mGemAdapter.notifyDataSetChanged();
                        hideProgressbar();
                    } else {
                        hideProgressbar();
                        ToastLocal(R.string.tl_something_wrong);
                    }
                });
    }

    /**
     * Linear search by package id. The matching gem is modified by attaching the SKU details that
     * buy later needs for the purchase flow.
     */
    private Gem getGemsByID(SkuDetails details) {
        for (Gem gem : mGems) {
            if (gem.getPackageId().equals(details.getSku())) {
                gem.setDetails(details);
                return gem;
            }
        }

        return null;
    }

    /**
     * From API 24 the compact HTML mode flag is passed, and older versions use the single-argument
     * fromHtml. The current account's coin count is formatted into the string resource in both
     * cases.
     */
    private Spanned getCoinTitle(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(String.format(context.getString(R.string.gem_charge_value), Application.getInstance().getAccount().getCoin()), Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(String.format(context.getString(R.string.gem_charge_value), Application.getInstance().getAccount().getCoin()));
        }
    }

    private OnResponseListener<List<Gem>> onPackageResponseListener = new OnResponseListener<List<Gem>>() {
        @Override
        public void onSuccess(List<Gem> gems) {
            if (!isActivityAlive()) {
                return;
            }

            // Appends rather than replaces. The list is then filtered to Play-known packages in
            // LoadProducts.
            mGems.addAll(gems);
            LoadProducts();
        }

        @Override
        public void onFail(String error) {
            if (!isActivityAlive()) {
                return;
            }

            hideProgressbar();
            // The empty-state text is shown only when mGems holds no gems.
            showNonData();
        }
    };

    private void getData() {
        mChargeInteractor.getListPackage(onPackageResponseListener);
    }

    private void showNonData() {
        tvNonData.setVisibility(mGems.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Does nothing when isInstateShow reports true. Otherwise it adds the fragment with
     * commitAllowingStateLoss, so showing after the host has saved its state does not throw.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (isInstateShow()) {
            return;
        }

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
        Log.d("Purchase", "ResponseCode: " + responseCode);

        // An already-owned item blocks the purchase. Consuming every owned in-app purchase lets it
        // be bought again, and the toast tells the user about this.
        if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
            if (!isActivityAlive()) {
                return;
            }

            clearPurchase();
            ToastLocal(getString(R.string.clear_history_purchase));
            return;
        }

        purchaseProcess(purchases);

    }

    /**
     * The progress indicator is shown before any check. Every failure path below hides it again,
     * except the early returns taken when the activity is gone.
     */
    private void purchaseProcess(List<Purchase> purchases) {
        showProgressbar(getString(R.string.processing_purchase));
        // Only the first purchase of the update is handled. A null or empty list leads to the
        // failure branch.
        Purchase currentPurchase = purchases != null && purchases.size() > 0 ? purchases.get(0) : null;
        if (currentPurchase != null) {
            // The purchase is consumed before the server is told. The server payment uses the
            // token that the consume callback returns.
            billingClient.consumeAsync(currentPurchase.getPurchaseToken(),
                    (billingResult, purchaseToken) -> {
                        if (billingResult != BillingClient.BillingResponse.OK ||
                                purchaseToken == null) {
                            if (!isActivityAlive()) {
                                return;
                            }
                            ToastLocal(R.string.tl_something_wrong);
                            hideProgressbar();
                            return;
                        }
                        doBuyGem(purchaseToken);
                    });
        } else {
            if (!isActivityAlive()) {
                return;
            }

            ToastLocal(R.string.tl_something_wrong);
            // The progress indicator is hidden after a 100 ms delay instead of at once.
            new Handler().postDelayed(this::hideProgressbar, 100);
        }
    }

    private void doBuyGem(String purchaseToken) {
        // The consume has already succeeded here, but without a selected gem the server cannot be
        // told which package was bought.
        if (mCurrentGem == null) {
            if (!isActivityAlive()) {
                return;
            }

            ToastLocal(getString(R.string.try_buy_fail_missing_gem));
            hideProgressbar();
            return;
        }
        mChargeInteractor.pay(mCurrentGem, purchaseToken, onPaymentListener);
    }

    private OnResponseListener<Account> onPaymentListener = new OnResponseListener<Account>() {
        @Override
        public void onSuccess(Account result) {
            if (!isActivityAlive()) {
                return;
            }

            // Reports the coin amount of the gem that was selected in buy.
            ToastLocal(String.format(getString(R.string.buy_successful), mCurrentGem.getPackageCoin()));
            // Refreshes the coin label from the application's account.
            updateGemValue();

            if (onActionListener != null) {
                onActionListener.onAction(0);
            }
            hideProgressbar();
        }

        @Override
        public void onFail(String error) {
            if (!isActivityAlive()) {
                return;
            }

            ToastLocal(R.string.tl_something_wrong);
            hideProgressbar();
        }
    };

    @Override
    public void onItemSelected(Gem object) {
        buy(object);
    }

    private void clearPurchase() {
        // Each owned in-app purchase is consumed, and the individual results are not checked.
        for (Purchase purchase : billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList()) {
            billingClient.consumeAsync(purchase.getPurchaseToken(), (responseCode, purchaseToken) -> {

            });
        }
    }

    /**
     * mCurrentGem must be set before the flow launches, because onPurchasesUpdated and doBuyGem
     * read it later. The SKU details come from getGemsByID.
     */
    private void buy(Gem object) {
        mCurrentGem = object;
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSkuDetails(object.getDetails())
                .build();

        billingClient.launchBillingFlow(getActivity(), params);
    }
}
