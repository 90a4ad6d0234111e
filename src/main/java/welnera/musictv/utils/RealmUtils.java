/*
 * Every method reaches the same Realm through
 * vn.rallerel.dc.velsanix.utils.RealmUtils.getInstance(): where builds queries on it, and writes
 * either open and commit a transaction here or are passed on to that shared helper. Realm refuses
 * a beginTransaction while one is already open, so the methods that open their own transaction
 * must not be called from inside another write.
 */
package welnera.musictv.utils;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.List;

/**
 * Static access to the app's shared Realm (vn.rallerel.dc.velsanix.utils.RealmUtils); each write
 * runs in its own transaction.
 */
public class RealmUtils {

    public static Realm getRealmInstance() {
        return vn.rallerel.dc.velsanix.utils.RealmUtils.getInstance().getRealm();
    }

    public static <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return getRealmInstance().where(clazz);
    }

    public static void copyToRealm(RealmObject realmObject) {
        Realm realm = getRealmInstance();
        realm.beginTransaction();
        try {
            // The finally commits even when copyToRealm throws, so the transaction is closed
            // before the exception propagates.
            realm.copyToRealm(realmObject);
        } finally {
            realm.commitTransaction();
        }
    }

    /**
     * Adds the object, or replaces the stored one with the same primary key.
     */
    public static void copyToRealmOrUpdate(RealmObject realmObject) {
        vn.rallerel.dc.velsanix.utils.RealmUtils.getInstance().copyToRealmOrUpdate(realmObject);
    }

    public static void copyToRealmOrUpdateList(List<? extends RealmObject> realmObjects) {
        Realm realm = getRealmInstance();
        realm.beginTransaction();
        // One transaction covers the whole list, so all objects land in a single commit; an empty
        // list still opens and commits an empty transaction.
        for (RealmObject realmObject : realmObjects) {
            realm.copyToRealmOrUpdate(realmObject);
        }
        realm.commitTransaction();
    }

    /**
     * Deletes a stored object; null (nothing found) is left alone.
     */
    public static void deleteRealmObject(RealmObject realmObject) {
        if (realmObject == null) {
            return;
        }
        vn.rallerel.dc.velsanix.utils.RealmUtils.getInstance().deleteRealmObject(realmObject);
    }

    public static void deleteTable(Class<? extends RealmModel> clazz) {
        Realm realm = getRealmInstance();
        realm.beginTransaction();
        // Removes every stored object of that class in one commit.
        realm.delete(clazz);
        realm.commitTransaction();
    }

    public static void clearAll() {
        vn.rallerel.dc.velsanix.utils.RealmUtils.getInstance().clear();
    }
}
