/*
 * Declares the two boolean checks a popup answers about dismissing.
 */
package welnera.musictv.dialog.basepopup;

interface PopupController {
    boolean onBeforeDismiss();

    boolean callDismissAtOnce();
}
