// Stand-in for Facebook Account Kit's com.facebook.accountkit.ui.AccountKitActivity, the phone
// sign-in screen. Account Kit is gone and phone numbers cannot be verified here, so the screen
// closes at once as if the user cancelled.
// Needs <activity android:name="com.facebook.accountkit.ui.AccountKitActivity" /> in the manifest.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.os.Bundle;

public class AccountKitActivity extends Activity {

    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";

    public enum ResponseType {
        TOKEN
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
