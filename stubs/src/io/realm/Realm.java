// Stand-in for Realm (io.realm.Realm), whose native library does not load on the JVM: a small
// working in-memory object store. Each configuration name has one store for the whole process;
// writes go through transactions, objects are keyed by their @PrimaryKey field, and queries
// (RealmQuery) find the stored, managed objects again.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Realm {

    private static Context applicationContext;

    private final RealmStore store;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.store = RealmStore.forName(configuration.getName());
    }

    public static synchronized void init(Context context) {
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    static synchronized void checkInitialized() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(configuration);
    }

    // region transactions
    public void beginTransaction() {
        checkOpen();
        store.begin();
    }

    public void commitTransaction() {
        checkOpen();
        store.commit();
    }
    // endregion

    // region objects
    /** Stores a copy of the object; its primary key, if any, must not be stored yet. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkOpen();
        return store.copyToStore(object, false);
    }

    /** Stores a copy of the object, or updates the stored object with the same primary key. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkOpen();
        return store.copyToStore(object, true);
    }

    /** Unmanaged copies: changing them changes nothing in the store. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add((E) RealmStore.detachedCopy(object));
        }
        return copies;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store, clazz);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkOpen();
        store.clear(clazz);
    }

    public void deleteAll() {
        checkOpen();
        store.clearAll();
    }
    // endregion

    /** Closes this instance; the stored data stays for the other instances. */
    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
