// Stand-in for Realm's io.realm.Sort: the order RealmQuery.sort puts its results in.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
