// Stand-in for Realm's io.realm.RealmObject: base of the models kept in the in-memory store of
// io.realm.Realm (this folder). An object is managed once the store holds it (copyToRealm, a query
// result); until then it is a plain object.
package io.realm;

public abstract class RealmObject implements RealmModel {

    // The store that holds this object, null while unmanaged. Transient, so Gson leaves it out.
    transient RealmStore store;

    /**
     * True for an unmanaged object and for a managed one still held by its store; false once it
     * has been deleted.
     */
    public final boolean isValid() {
        return store == null || store.contains(this);
    }

    /**
     * Removes this managed object from its store, inside a write transaction.
     */
    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.checkInTransaction();
        if (!store.remove(this)) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted?");
        }
    }
}
