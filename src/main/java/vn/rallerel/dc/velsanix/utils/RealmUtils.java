package vn.rallerel.dc.velsanix.utils;

import io.realm.RealmModel;
import io.realm.RealmQuery;

import welnera.musictv.utils.RealmUtil;

/**
 * The app's one RealmUtil, shared by every screen, with queries on its Realm.
 */
public class RealmUtils extends RealmUtil {
    private static RealmUtils instance;

    public static synchronized RealmUtils getInstance() {
        if (instance == null) {
            instance = new RealmUtils();
        }
        return instance;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return getRealm().where(clazz);
    }
}
