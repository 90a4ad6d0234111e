/*
 * Callback that receives a content string, here the comment field's current text.
 */
package welnera.musictv.dialog.basepopup;

public interface IOnDismissed {
    void onDismissed(String content);
}
