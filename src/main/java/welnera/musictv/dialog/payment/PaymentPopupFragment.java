/*
 * Shows a confirm-payment dialog and, when the user agrees, opens the SMS app with a prefilled
 * message to a service number. The factory puts four strings into the arguments bundle.
 * onViewCreated shows two of them and keeps the other two in fields. doPayment reads those fields,
 * so it relies on onViewCreated having run first. Back and cancel only dismiss the dialog. Agree
 * sends the intent and then dismisses.
 */
package welnera.musictv.dialog.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import welnera.musictv.R;

/**
 * Views are injected by PaymentPopupFragment_ViewBinding through ButterKnife.bind in onCreateView,
 * so they are null until then.
 */
public class PaymentPopupFragment extends DialogFragment {
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.btnAgree)
    TextView btnAgree;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.controlButton)
    LinearLayout controlButton;
    /**
     * Bundle keys for the factory arguments; each key is written in newInstance and read back in
     * onViewCreated.
     */
    private static final String TITLE = "title";
    private static final String CONTENT = "content";
    private static final String ABOUT = "extra.about";
    private static final String NUMBER = "extra.number";
    private static final String OUT_CANCEL = "out_state";
    /**
     * Request code used to tag the SMS activity launch in doPayment.
     */
    private static final int PAYMENT_MESSAGE_CODE = 2512;
    /**
     * SMS body, copied from the CONTENT argument in onViewCreated.
     */
    private String content;
    /**
     * Recipient for the smsto: URI, copied from the NUMBER argument in onViewCreated.
     */
    private String number;

    public PaymentPopupFragment() {
    }

    /**
     * The body text shown on screen comes from about, while content is kept only as the SMS body.
     * Passing them in the wrong order swaps what the user reads with what gets sent.
     */
    public static PaymentPopupFragment newInstance(String title, String content, String serviceNumber, String about) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(CONTENT, content);
        args.putString(NUMBER, serviceNumber);
        args.putString(ABOUT, about);

        PaymentPopupFragment fragment = new PaymentPopupFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.popup_payment, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the dialog title bar and lets a tap outside the dialog dismiss it.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        Bundle args = getArguments();
        tvTitle.setText(args.getString(TITLE));
        // tvContent shows the ABOUT text, not CONTENT.
        tvContent.setText(args.getString(ABOUT));
        content = args.getString(CONTENT);
        number = args.getString(NUMBER);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // A second show() on an instance that is already added does nothing, so the same fragment
        // is never added twice.
        if (isAdded()) return;

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Committing with state loss avoids an IllegalStateException when show() runs after the
        // host has saved its state, but the dialog is then not restored afterwards.
        ft.commitAllowingStateLoss();
    }



    @OnClick({R.id.btnBack, R.id.btnAgree, R.id.btnCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
            case R.id.btnCancel:
                dismiss();
                break;
            // The SMS intent is launched before dismiss(), while the fragment is still attached
            // and can start activities.
            case R.id.btnAgree:
                doPayment();
                dismiss();
                break;
        }
    }

    // Opens the SMS app with the payment message prefilled for the service number
    private void doPayment() {
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        // For example, number "1234" gives the URI "smsto:1234".
        sendIntent.setData(Uri.parse("smsto:" + number));
        sendIntent.putExtra("sms_body", content);
        // Asks the messaging app to return to this app once the message is sent.
        sendIntent.putExtra("exit_on_sent", true);
        startActivityForResult(sendIntent, PAYMENT_MESSAGE_CODE);
    }

}
