// Stand-in for Facebook Account Kit's com.facebook.accountkit.ui.LoginType: how the user signs in.
package com.facebook.accountkit.ui;

public enum LoginType {
    PHONE
}
