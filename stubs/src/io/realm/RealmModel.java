// Stand-in for Realm's io.realm.RealmModel: the marker of a class that the in-memory store of
// io.realm.Realm (this folder) can hold.
package io.realm;

public interface RealmModel {
}
