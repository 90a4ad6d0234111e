/*
 * Sends push notifications through the OneSignal REST notifications endpoint and manages the
 * device's "user_id" tag that those notifications target. replaceUserTag tags this device with the
 * logged-in account's id, and every request body carries a tag filter on "user_id", so a
 * notification reaches only devices where the receiver's app has set that tag. One send path goes
 * postNotificationMessage, then postNotificationToUser, then buildObjectNotification, then
 * postNotification, and reports the outcome to a NotificationResponse. The six-argument
 * postNotification builds a larger body with buildDataNoti and discards the result. Both paths
 * queue a Volley request on Application's queue with a Basic Authorization header read from a
 * string resource.
 */
package welnera.musictv.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.onesignal.OneSignal;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.model.user.Account;

public class OneSignalUtils {
	/**
	 * Both postNotification methods POST their request bodies to this endpoint.
	 */
	public static final String CREATE_NOTIFICATION_URL = "https://onesignal.com/api/v1/notifications";
	public static final String TYPE_INBOX = "inbox";
	public static final String TYPE_CHAT = "message";
	public static final String TYPE_COMMENT = "comment";
	public static final String TYPE_SHARE = "share";
	public static final String TYPE_GIFT = "gift";
	public static final String TYPE_FOLLOW = "follow";
	public static final String TYPE_LIKE = "like";
	
	/**
	 * Key under which postNotificationToUser stores the notification kind in the payload's "data"
	 * object, next to the sender's id under "userId".
	 */
	public static final String KEY_DATA = "type";
	public static final String USER_ID = "userId"; // user in app

	/**
	 * Reads the device tags asynchronously and passes the receiver the "user_id" tag value. It
	 * passes an empty string when OneSignal returns no tags, when the key is absent, or when the
	 * value cannot be read as a string.
	 */
	public static void getAllTags(OnTagsReceiver receiver) {
		OneSignal.getTags(new OneSignal.GetTagsHandler() {
			@Override
			public void tagsAvailable(JSONObject tags) {
				String userId = "";

				// check data is null
				if (tags == null) {
					receiver.onTags(userId);
					return;
				}

				// get user_id value
				if (tags.has("user_id")) {
					try {
						// If getString throws, userId keeps its empty default and the receiver is
						// still called once.
						userId = tags.getString("user_id");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// return value
				receiver.onTags(userId);
			}
		});
	}

	public interface OnTagsReceiver {
		void onTags(String data);
	}
	
	/**
	 * Overwrites this device's "user_id" tag with the current account id, which is what the send
	 * filters match on. It needs an account already set on Application.
	 */
	public static void replaceUserTag() {
		OneSignal.sendTag("user_id", Application.getInstance().getAccount().getUser_id());
	}

// Content: "You have new message from %Sender_name%"
	public static void postNotificationMessage(String userId) {
		// Delegates with a callback whose methods are empty, so success and failure are both
		// ignored.
		postNotificationMessage(userId, new NotificationResponse() {
			@Override
			public void success(JSONObject response) {

			}

			@Override
			public void fail(JSONObject response) {

			}
		});
	}

	public static void postNotificationMessage(String userId, final NotificationResponse response) {
		// The sender name is read from the current account at call time.
		String message = "You have new message from " + Application.getInstance().getAccount().getName();
		// Passes the result of the inner call straight to the caller's callback, so that callback
		// must not be null.
		postNotificationToUser(userId, message, TYPE_CHAT, new NotificationResponse() {
			@Override
			public void success(JSONObject response1) {
				response.success(response1);
			}

			@Override
			public void fail(JSONObject response1) {
				response.fail(response1);
			}
		});
	}

	/**
	 * Callback for postNotification: success gets the parsed response body, and fail gets null on
	 * a Volley error.
	 */
	public interface NotificationResponse {
		void success(JSONObject response);
		void fail(JSONObject response);
	}

	public static void postNotificationToUser(String receiverId, String content, String type, final NotificationResponse response) {
		// The body is addressed through the "user_id" tag filter to receiverId and carries
		// {"type": type, "userId": sender id} as data.
		JSONObject jsonObject = buildObjectNotification(content, KEY_DATA, type, receiverId);

		postNotification(jsonObject, new NotificationResponse() {
			@Override
			public void success(JSONObject response1) {
				response.success(response1);
			}

			@Override
			public void fail(JSONObject response1) {
				response.fail(response1);
			}
		});
	}

	/**
	 * Queues an asynchronous POST of jsonObject. A parsed JSON response goes to success, and a
	 * null response or any Volley error goes to fail with null. Volley calls getHeaders when it
	 * sends the request, so the key is read then.
	 */
	public static void postNotification(JSONObject jsonObject, final NotificationResponse handleResponse) {
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, CREATE_NOTIFICATION_URL, jsonObject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						if (response == null) {
							handleResponse.fail(response);
						} else {
							handleResponse.success(response);
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handleResponse.fail(null);
			}
		}) {

			@Override
			public Map<String, String> getHeaders() {
				String credentials = Application.getInstance().getApplicationContext().getString(R.string.one_signal_rest_key);
				// OneSignal's REST API expects the REST key after the word "Basic" in the
				// Authorization header.
				String auth = "Basic " + credentials;

				Map<String, String> headers = new HashMap<>();
				headers.put("Authorization", auth);

				return headers;
			}

		};

		// The request is sent later by the app's shared queue; this method returns before either
		// listener runs.
		Application.getInstance().addToRequestQueue(jsonObjectRequest);

	}

	/**
	 * Fire-and-forget send with a payload richer than postNotificationToUser's. The message is
	 * chosen by type. Any other type, such as TYPE_SHARE or TYPE_INBOX, leaves the message empty,
	 * but the request is still sent.
	 */
	public static void postNotification(String userId, String type, String record, String contentChat, String comment, String giftUrl) {
		/**
		 * from userId -> get name, avatar
		 * to userId -> need to know for post
		 * type -> get by type
		 */

		Account account = Application.getInstance().getAccount();
		String message = "";
		// A null type makes this switch on a String throw NullPointerException.
		switch (type) {
			case TYPE_CHAT:
				message = "You has received a message from " + account.getName();
				break;
			case TYPE_COMMENT:
				message = account.getName() + " has commented on your record";
				break;
			case TYPE_FOLLOW:
				message = account.getName() + " is following you";
				break;
			case TYPE_GIFT:
				message = "You has received a gift from " + account.getName();
				break;
			case TYPE_LIKE:
				message = account.getName() + " has liked on your record";
				break;
			default:
				break;
		}

		JSONObject jsonObject = buildDataNoti(message, userId, type, record, contentChat, comment, giftUrl);

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, CREATE_NOTIFICATION_URL, jsonObject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		}) {

			/**
			 * Passing some request headers
			 * */
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				String credentials = Application.getInstance().getApplicationContext().getString(R.string.one_signal_rest_key);
				String auth = "Basic " + credentials;

				Map<String, String> headers = new HashMap<>();
				headers.put("Authorization", auth);

				return headers;
			}

		};

		Application.getInstance().addToRequestQueue(jsonObjectRequest);

	}

	/**
	 * Builds the body for the six-argument postNotification. Any exception is caught and ignored,
	 * so the object is returned with whichever fields were added before the failure.
	 */
	private static JSONObject buildDataNoti(String message, String userId, String type, String record, String contentChat, String comment, String giftUrl) {
		JSONObject jsonObject = new JSONObject();

		Account account = Application.getInstance().getAccount();

		try {

			jsonObject.put("app_id", Application.getInstance().getString(R.string.app_id_one_signal));

			// Accent colour as a hex RGB string.
			jsonObject.put("android_accent_color", "00bcd5");
			jsonObject.put("filters", userTagFilters(userId));

			JSONObject contents = new JSONObject();
			contents.put("en", message);
			jsonObject.put("contents", contents);

			JSONObject data = new JSONObject();
			data.put("type", type);
			data.put("sender_id", account.getUser_id());
			data.put("receiver_id", userId);
			data.put("user_name", account.getName());
			data.put("avatar", account.getAvatar());
			data.put("time", Utils.getCurrentTimeInMili());

			// On Android, org.json put with a null value removes the key, so null arguments are
			// simply left out of the data object.
			data.put("content_chat", contentChat);
			data.put("record", record);
			data.put("comment", comment);
			data.put("gift_url", giftUrl);

			// Gives each known type its own android_group, so same-kind notifications stack
			// together on the device. Other types get no group.
			switch (type) {
				case TYPE_CHAT:
					jsonObject.put("android_group", "message");
					break;
				case TYPE_COMMENT:
					jsonObject.put("android_group", "comment");
					break;
				case TYPE_FOLLOW:
					jsonObject.put("android_group", "follow");
					break;
				case TYPE_GIFT:
					jsonObject.put("android_group", "gift");
					break;
				case TYPE_LIKE:
					jsonObject.put("android_group", "like");
					break;
				default:
					break;
			}

			// Priority 10 is applied to every type here, unlike buildObjectNotification, which
			// sets it only for chat.
			jsonObject.put("priority", 10);
			jsonObject.put("small_icon", "icon_app");
			jsonObject.put("data", data);

		} catch (Exception e) {

		}
		return jsonObject;
	}

	/** Sends to the devices that replaceUserTag tagged with this user id. */
	private static JSONArray userTagFilters(String userId) throws JSONException {
		JSONObject filter = new JSONObject();
		filter.put("field", "tag");
		filter.put("key", "user_id");
		filter.put("relation", "=");
		filter.put("value", userId);
		// One filter in the array, so the only devices matched are those whose "user_id" tag
		// equals userId exactly.
		return new JSONArray().put(filter);
	}

	/**
	 * Minimal body for postNotificationToUser. On JSONException it returns an empty JSONObject,
	 * and postNotification still sends that.
	 */
	private static JSONObject buildObjectNotification(String message, String key, String type, String userId) {
		JSONObject jsonObject;
		try {
			// built with put() so that values such as the sender name cannot alter the JSON structure
			jsonObject = new JSONObject();
			jsonObject.put("app_id", Application.getInstance().getString(R.string.app_id_one_signal));
			jsonObject.put("small_icon", "icon_large_notification");
			jsonObject.put("android_accent_color", "00bcd5");

			jsonObject.put("filters", userTagFilters(userId));

			JSONObject data = new JSONObject();
			data.put(key, type);
			data.put("userId", Application.getInstance().getAccount().getUser_id());
			jsonObject.put("data", data);

			JSONObject contents = new JSONObject();
			contents.put("en", message);
			jsonObject.put("contents", contents);

			// Only chat messages get a group and a priority; a null type throws here.
			if (type.equals(TYPE_CHAT)) {
				jsonObject.put("android_group", "message");
				jsonObject.put("priority", 10);
			}
			return jsonObject;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new JSONObject();

	}

	/**
	 * Variant where the caller chooses the data keys and the filter tag. For example, key3
	 * "user_id" with userId3 "42" targets devices tagged user_id=42, and key2/userId adds a
	 * further data entry.
	 */
	private static JSONObject buildObjectNotification(String message, String key, String type, String key2, String userId, String key3, String userId3) {
		try {
			JSONObject notifcationBody = new JSONObject();

			notifcationBody.put("app_id", Application.getInstance().getString(R.string.app_id_one_signal));
			notifcationBody.put("android_accent_color", "00bcd5");

			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("field", "tag");
			jsonObject.put("key", key3);
			jsonObject.put("relation", "=");
			jsonObject.put("value", userId3);
			jsonArray.put(jsonObject);

			notifcationBody.put("filters", jsonArray);

			JSONObject text = new JSONObject();
			text.put("en", message);

			notifcationBody.put("contents", text);

			JSONObject data = new JSONObject();
			data.put(key, type);
			data.put(key2, userId);
			data.put("userId", Application.getInstance().getAccount().getUser_id());   // userId -> my sender

			// Group, priority and icon are set only for TYPE_CHAT; any other type is sent without
			// an icon or grouping.
			switch (type) {
				case TYPE_CHAT:
					notifcationBody.put("android_group", "message");
					notifcationBody.put("priority", 10);
					notifcationBody.put("small_icon", "icon_large_notification");
					break;
				default:
					break;
			}

			notifcationBody.put("data", data);

			return notifcationBody;
		} catch (JSONException e) {
			e.printStackTrace();
			return new JSONObject();
		}
	}
}
