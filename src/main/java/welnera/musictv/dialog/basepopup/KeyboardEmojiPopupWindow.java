/*
 * Shows a popup with a comment field that takes no typing, a grid of emojis, a backspace button
 * and a send button. The constructor inflates the layout and fills the field from lastContent,
 * with smile codes turned into spans by SmileUtils. It then wires the listeners. Every later text
 * change updates the send button and passes the current text to IOnDismissed. Clicks on the emoji
 * icon and on send go to IOnKeyboard, so setiOnKeyboard must be called before either view is
 * clicked.
 */
package welnera.musictv.dialog.basepopup;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import welnera.musictv.R;
import welnera.musictv.adapter.KeyboardEmotionAdapter;
import welnera.musictv.model.dsp.EmojiSmile;
import welnera.musictv.utils.SmileUtils;

public class KeyboardEmojiPopupWindow extends PopupWindow implements View.OnClickListener, TextWatcher {
    private Context context;
    private View view;
    private IOnDismissed iOnDismissed;
    private IOnKeyboard iOnKeyboard;
    private EditText edComment;
    private ImageView ivEmoji, btnBackSpace;
    private TextView tvSend;
    private GridView keyboardEmotionView;
    private KeyboardEmotionAdapter emotionAdapter;
    /**
     * Starting text for the field; it must be non-null because createView calls trim on it.
     */
    private String lastContent;


    public void setiOnDismissed(IOnDismissed iOnDismissed) {
        this.iOnDismissed = iOnDismissed;
    }

    public void setiOnKeyboard(IOnKeyboard iOnKeyboard) {
        this.iOnKeyboard = iOnKeyboard;
    }

    public KeyboardEmojiPopupWindow(Context context, String lastContent) {
        this.context = context;
        this.lastContent = lastContent;
        view = LayoutInflater.from(this.context).inflate(R.layout.keyboard_emoji, null, false);
        this.setContentView(view);
        // Keeps the system keyboard hidden while the popup is shown, since text only comes from
        // the emoji grid and backspace.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        createView();
    }

    private void createView() {
        edComment = view.findViewById(R.id.edComment);
        ivEmoji = view.findViewById(R.id.ivEmoji);
        tvSend = view.findViewById(R.id.tvSend);
        ivEmoji.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_keyboard));

        keyboardEmotionView = view.findViewById(R.id.gridEmoji);
        btnBackSpace = view.findViewById(R.id.btnBackSpace);
        emotionAdapter = new KeyboardEmotionAdapter(SmileUtils.getEmotions());
        keyboardEmotionView.setAdapter(emotionAdapter);
        keyboardEmotionView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Appends the chosen item's trimmed smile code as styled text; the append fires
                // afterTextChanged, which updates send and notifies the listener.
                edComment.append(SmileUtils.getSmiledText(view.getContext(), ((EmojiSmile) emotionAdapter.getItem(position)).getSmile().trim()));
            }
        });
        // Holding the backspace button sends a delete key to the comment field
        btnBackSpace.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the press sends a KEYCODE_DEL, so one touch removes one character;
                // returning false leaves the touch unconsumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    edComment.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                }
                return false;
            }
        });
        ivEmoji.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        // TYPE_NULL stops the field from opening the soft keyboard, while setTextIsSelectable
        // still allows a cursor and selection.
        edComment.setInputType(InputType.TYPE_NULL);
        edComment.setTextIsSelectable(true);
        // Seeded before addTextChangedListener, so filling in the starting text does not call
        // onDismissed.
        edComment.setText(SmileUtils.getSmiledText(context, lastContent.trim()), TextView.BufferType.SPANNABLE);
        edComment.addTextChangedListener(this);
        // Sets the first send state, since the watcher only reacts to later changes.
        setTvSendEnable();
    }

    private void setTvSendEnable() {
        // Trims before testing, so text made only of spaces, such as "   ", still disables send.
        if (edComment.getText().toString().trim().equals("")) {
            tvSend.setEnabled(false);
            tvSend.setBackgroundColor(context.getResources().getColor(R.color.text_upper));
        } else {
            tvSend.setEnabled(true);
            tvSend.setBackground(context.getResources().getDrawable(R.drawable.tab_add_photo));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivEmoji:
                // Emoji passes the untrimmed text, while send passes it trimmed.
                iOnKeyboard.onEmojiClicked(edComment.getText().toString());
                break;
            case R.id.tvSend:
                iOnKeyboard.onSendClicked(edComment.getText().toString().trim());
                break;
        }
    }

    /**
     * PopupWindow built this way starts at 0 by 0, so this must run before the popup is shown.
     */
    public void setSize(int width, int height) {
        this.setWidth(width);
        this.setHeight(height);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, including emoji appends and backspace deletes, so the send button
        // and the IOnDismissed listener both follow the field's current text.
        setTvSendEnable();
        if (iOnDismissed != null) {
            iOnDismissed.onDismissed(edComment.getText().toString());
        }
    }
}
