package welnera.musictv.model.user;

import welnera.musictv.Application;

/**
 * A chat message shown in a conversation; isSender tells the signed-in user's own messages.
 */
public class MessageOffline extends Message {

    public boolean isSender() {
        Account account = Application.getInstance().getAccount();
        return account != null && getSender() != null && getSender().equals(account.getUser_id());
    }
}
