/*
 * Declares asynchronous chat operations that report through OnResponseListener: paging one
 * friend's conversation by offset, sending a message, and paging the list of dialogs.
 */
package welnera.musictv.request.interactor;

import java.util.List;

import welnera.musictv.model.user.DialogChat;
import welnera.musictv.model.user.Message;
import welnera.musictv.request.callback.OnResponseListener;

public interface ChatInteractor {
    void getMessageOnDialog(String friendId, int offset, OnResponseListener<List<Message>> listener);

    void sendMessage(Message message, OnResponseListener<Message> listener);

    void getListDialogMessage(int offset, OnResponseListener<List<DialogChat>> listener);

}
