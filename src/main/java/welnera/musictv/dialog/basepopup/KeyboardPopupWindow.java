/*
 * Shows a popup holding a comment box, an emoji button and a send button, and keeps the soft
 * keyboard visible. The constructor inflates the layout, and createView wires the views, fills the
 * box with the earlier text run through SmileUtils, and sets the send button's state. Each edit
 * checks that state again and reports the current text to IOnDismissed. Clicks go to IOnKeyboard,
 * so setiOnKeyboard must be called before the user can tap either button.
 */
package welnera.musictv.dialog.basepopup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import welnera.musictv.R;
import welnera.musictv.utils.SmileUtils;

public class KeyboardPopupWindow extends PopupWindow implements View.OnClickListener, TextWatcher {
    private Context context;
    private View view;
    private EditText edComment;
    private ImageView ivEmoji;
    private TextView tvSend;
    private String lastContent;
    private IOnDismissed iOnDismissed;
    private IOnKeyboard iOnKeyboard;

    public void setiOnDismissed(IOnDismissed iOnDismissed) {
        this.iOnDismissed = iOnDismissed;
    }

    public void setiOnKeyboard(IOnKeyboard iOnKeyboard) {
        this.iOnKeyboard = iOnKeyboard;
    }

    /**
     * lastContent must not be null, because createView trims it before showing it.
     */
    public KeyboardPopupWindow(Context context, String lastContent) {
        this.context = context;
        this.lastContent = lastContent;
        this.view = LayoutInflater.from(context).inflate(R.layout.popup_key_board, null, false);
        setContentView(view);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        createView();
    }

    private void createView() {
        edComment = view.findViewById(R.id.edComment);
        ivEmoji = view.findViewById(R.id.ivEmoji);
        tvSend = view.findViewById(R.id.tvSend);

        ivEmoji.setOnClickListener(this);
        tvSend.setOnClickListener(this);

        ivEmoji.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_smile));
        // The text is set before the watcher is added, so this first fill triggers neither
        // afterTextChanged nor the IOnDismissed callback.
        edComment.setText(SmileUtils.getSmiledText(context, lastContent.trim()), TextView.BufferType.SPANNABLE);
        edComment.addTextChangedListener(this);
        setTvSendEnable();
    }

    /**
     * Send is enabled only when the text holds something besides whitespace. For example, "   "
     * trims to "", which leaves the button disabled with the text_upper colour.
     */
    private void setTvSendEnable() {
        if (edComment.getText().toString().trim().equals("")) {
            tvSend.setEnabled(false);
            tvSend.setBackgroundColor(context.getResources().getColor(R.color.text_upper));
        } else {
            tvSend.setEnabled(true);
            tvSend.setBackground(context.getResources().getDrawable(R.drawable.tab_add_photo));
        }
    }

    @Override
    public void onClick(View v) {
        // The emoji button passes the raw text, while send passes it trimmed.
        switch (v.getId()) {
            case R.id.ivEmoji: {
                iOnKeyboard.onEmojiClicked(edComment.getText().toString());
                break;
            }
            case R.id.tvSend: {
                iOnKeyboard.onSendClicked(edComment.getText().toString().trim());
                break;
            }
        }
    }

    public void setSize(int w, int h) {
        this.setWidth(w);
        this.setHeight(h);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every edit, including one that clears the box, so the listener always sees
        // the latest text.
        setTvSendEnable();
        if (iOnDismissed != null) {
            iOnDismissed.onDismissed(edComment.getText().toString());
        }
    }
}
