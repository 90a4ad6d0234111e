/*
 * Wraps one Realm instance, opened in the constructor, that stores notification records: a chat
 * entry per sender, a single follow summary, per-type unread counters, and a general notification
 * list. Each write runs inside its own begin/commit transaction on that instance. As with any
 * Realm instance, it must be used on the thread that created it, and the owner calls close when
 * finished. Incoming push data arrives as JSONObject and is merged into records by incrementing
 * unread counts; the set and read methods reset those counts to zero.
 */
package welnera.musictv.utils;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import welnera.musictv.model.Notification;
import welnera.musictv.model.NotificationChat;
import welnera.musictv.model.NotificationFollow;
import welnera.musictv.model.NotificationNumber;

public class RealmUtil {
	private Realm realm;

	public RealmUtil() {
		// With deleteRealmIfMigrationNeeded, a change to the stored schema wipes all saved
		// notifications instead of migrating them.
		realm = Realm.getInstance(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build());
	}

	public void close() {
		realm.close();
	}

	public Realm getRealm() {
		return this.realm;
	}

	public void clear() {
		// Deletes every object of every stored class in one transaction.
		realm.beginTransaction();
		realm.deleteAll();
		realm.commitTransaction();
	}

	// Xóa object
	public void deleteRealmObject(final RealmObject realmObject) {
		realm.beginTransaction();
		// The object must be managed by this Realm; deleteFromRealm fails on an unmanaged object.
		realmObject.deleteFromRealm();
		realm.commitTransaction();
	}

	// Thêm mới nếu ko tồn tại, và update nếu tồn tại trong list
	public void copyToRealmOrUpdate(final RealmObject realmObject) {
		// Deleted objects, or objects whose Realm is closed, are skipped silently.
		if (!realmObject.isValid()) {
			return;
		}

		realm.beginTransaction();
		// Inserts the object or overwrites the stored one with the same primary key; Realm
		// requires the class to have a primary key for this call.
		realm.copyToRealmOrUpdate(realmObject);
		realm.commitTransaction();
	}

	// Tạo mới hoặc update notification chat
	public NotificationChat createOrUpdateChat(JSONObject jsonObject) {
		// Finds the chat entry for the push's sender_id. The begin/end group wraps a single
		// condition and does not change the result.
		NotificationChat notiChat = realm.where(NotificationChat.class).beginGroup()
				.equalTo("user_id", Utils.getStringFromJson(jsonObject, "sender_id"))
				.endGroup()
				.findFirst();

		// A newly created entry is only set up here, not stored; it is saved only if the caller
		// passes it to copyToRealmOrUpdate.
		if(notiChat == null)
			notiChat = new NotificationChat(Utils.getStringFromJson(jsonObject, "sender_id"));

		realm.beginTransaction();
		// Unread count goes up by one per incoming message; for example, a stored entry at 2
		// becomes 3.
		notiChat.setUnRead(notiChat.getUnRead() + 1);
		notiChat.setTime(Utils.getStringFromJson(jsonObject, "time"));
		notiChat.setAvatar(Utils.getStringFromJson(jsonObject, "avatar"));
		notiChat.setContent_chat(Utils.getStringFromJson(jsonObject, "content_chat"));
		notiChat.setUser_id(Utils.getStringFromJson(jsonObject, "sender_id"));
		notiChat.setUser_name(Utils.getStringFromJson(jsonObject, "user_name"));
		realm.commitTransaction();

		return notiChat;
	}

	public NotificationFollow createOrUpdateFollow(JSONObject jsonObject) {
		// Uses the single follow summary with id 0, or a fresh unstored one; the same saving rule
		// as for chat applies.
		NotificationFollow notiFollow = getNotiFollow();

		realm.beginTransaction();
		notiFollow.setUnRead(notiFollow.getUnRead() + 1);
		notiFollow.setTime(Utils.getStringFromJson(jsonObject, "time"));
		// Content is the sender's user_name followed by a fixed suffix.
		notiFollow.setContent(Utils.getStringFromJson(jsonObject, "user_name") + " theo dõi bạn");
		realm.commitTransaction();

		return notiFollow;
	}

	public NotificationNumber createOrUpdateNumber(String type) {
		NotificationNumber notifiNumber = realm.where(NotificationNumber.class).beginGroup()
				.equalTo("type", type)
				.endGroup()
				.findFirst();

		if(notifiNumber == null)
			notifiNumber = new NotificationNumber(type);

		realm.beginTransaction();
		// One more unread notification of this type, for example 0 becomes 1 on a new counter.
		notifiNumber.setUnRead(notifiNumber.getUnRead() + 1);
		realm.commitTransaction();

		return notifiNumber;
	}

	public int getNotiUnseenCount() {
		// Counts stored Notification rows whose seen flag is false.
		return realm.where(Notification.class).equalTo("seen", false).findAll().size();
	}

	// Next id: highest stored id + 1, or 0 if it cannot be read
	public int getNextKey(Class _class) {
		try {
			// Example: stored ids 0 to 4 give 5. An empty table makes max return null, and the
			// resulting exception is caught, so the result is 0.
			return realm.where(_class).max("id").intValue() + 1;
		} catch (Exception e) {
			return 0;
		}
	}

	// set Invisible Chat
	public void setInvisibleChat(NotificationChat notiChat) {
		realm.beginTransaction();
		// Changed inside a transaction, then upserted. For a stored object the change is already
		// saved. For an unstored one the upsert is what saves it.
		notiChat.setVisible(false);
		realm.commitTransaction();
		this.copyToRealmOrUpdate(notiChat);
	}

	// set count cho noti chat
	public void setCountChat(NotificationChat notificationChat) {
		realm.beginTransaction();
		notificationChat.setUnRead(0);
		realm.commitTransaction();
		this.copyToRealmOrUpdate(notificationChat);
	}

	public List<NotificationChat> getListChat() {
		List<NotificationChat> listNoti = new ArrayList<>();

		// The ArrayList holds the live Realm objects, newest first, so they are usable only while
		// this Realm stays open.
		listNoti.addAll(realm.where(NotificationChat.class)
				.equalTo("visible", true)
				.sort("time", Sort.DESCENDING)
				.findAll());

		return listNoti;
	}

	public NotificationFollow getNotiFollow() {
		// The follow summary is kept as the single record with id 0.
		NotificationFollow notiFollow = realm.where(NotificationFollow.class)
				.equalTo("id", 0)
				.findFirst();

		if(notiFollow != null)
			return notiFollow;

		// When nothing is stored, a default object is returned without being saved.
		return new NotificationFollow();
	}

	public NotificationNumber getNotiNumber(String type) {
		NotificationNumber numberNoti = realm.where(NotificationNumber.class)
				.equalTo("type", type)
				.findFirst();

		// The returned default object does not have the requested type set by this method.
		if(numberNoti == null)
			return new NotificationNumber();

		return numberNoti;
	}

	public void setReadNotiNumber(NotificationNumber notificationNumber) {
		realm.beginTransaction();
		notificationNumber.setUnRead(0);
		realm.commitTransaction();
		this.copyToRealmOrUpdate(notificationNumber);
	}

	public NotificationChat getNotiChatByID(String user_id) {
		// Returns null when no chat entry exists for that user.
		return realm.where(NotificationChat.class).equalTo("user_id", user_id).findFirst();
	}

	public List<Notification> getNotiByType(String type) {
		List<Notification> listNoti = new ArrayList<>();

		listNoti.addAll(realm.where(Notification.class)
				.equalTo("type", type)
				.sort("time", Sort.DESCENDING)
				.findAll());

		return listNoti;
	}

	public void setReadNotiFollow(NotificationFollow notificationFollow) {
		realm.beginTransaction();
		notificationFollow.setUnRead(0);
		realm.commitTransaction();
		this.copyToRealmOrUpdate(notificationFollow);
	}

	public List<Notification> getAllNoti(int startAt) {
		List<Notification> listNoti = new ArrayList<>();

		listNoti.addAll(realm.where(Notification.class)
				.sort("time", Sort.DESCENDING)
				.findAll());

		// Loads the full sorted result and then slices one page out of it.
		listNoti = paging(listNoti, startAt);

		return listNoti;
	}

	/**
	 * Returns items from index startAt up to startAt + LIMIT_ITEMS_PER_PAGE, clamped to the list
	 * size. For example, with a page size of 10, 25 items and startAt 20 give the last 5 items,
	 * and any startAt of 25 or more gives an empty list.
	 */
	private List<Notification> paging(List<Notification> notifications, int startAt) {
		List<Notification> page = new ArrayList<>();
		
		int pageSize = Constant.LIMIT_ITEMS_PER_PAGE;
		int end = startAt + pageSize;
		if (end >= notifications.size()) end = notifications.size();

		for (int i = startAt; i < end; i++) {
			page.add(notifications.get(i));
		}
		return page;
	}

	public interface IOnRealmFinished {
		void onRealmFinished();
	}
}
