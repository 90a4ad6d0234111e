/*
 * Callbacks for the popup's send and emoji-icon clicks, each given the field's text.
 */
package welnera.musictv.dialog.basepopup;

public interface IOnKeyboard {
    void onSendClicked(String content);

    void onEmojiClicked(String content);
}
