/*
 * Declares string storage by key and a running check for a service class.
 */
package vn.rallerel.dc.velsanix.base;

public interface BaseMethodOriginal {

    String getStringSharedPreference(String key);
    void  saveStringSharedPreference(String key, String value);
    boolean isServiceRunning(Class<?> cls);
}
