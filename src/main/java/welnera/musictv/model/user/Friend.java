/*
 * Flag holder whose isFriend value starts as true until setFriend changes it.
 */
package welnera.musictv.model.user;

public class Friend {

    private boolean isFriend = true;

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }
}
