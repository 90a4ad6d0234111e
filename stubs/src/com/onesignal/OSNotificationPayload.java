// Stand-in for OneSignal's com.onesignal.OSNotificationPayload: the content of one push, read from
// the message JSON the push service delivers (the form OneSignal's create-notification call takes:
// "contents", "headings", "data", "small_icon").
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

public class OSNotificationPayload {
    public String title;
    public String body;
    public String smallIcon;
    public JSONObject additionalData;
    public String rawPayload;

    OSNotificationPayload(JSONObject message) {
        title = english(message.optJSONObject("headings"));
        body = english(message.optJSONObject("contents"));
        smallIcon = message.optString("small_icon", null);
        additionalData = message.optJSONObject("data");
        rawPayload = message.toString();
    }

    static OSNotificationPayload parse(String rawPayload) {
        if (rawPayload == null) {
            return null;
        }
        try {
            return new OSNotificationPayload(new JSONObject(rawPayload));
        } catch (JSONException e) {
            return null;
        }
    }

    private static String english(JSONObject texts) {
        return texts == null ? null : texts.optString("en", null);
    }
}
