// Stand-in for Realm's io.realm.RealmConfiguration: names the in-memory store a Realm opens
// (io.realm.Realm, this folder). Configurations with the same name share one store.
package io.realm;

public class RealmConfiguration {

    static final String DEFAULT_NAME = "default.realm";

    private final String name;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
    }

    String getName() {
        return name;
    }

    public static class Builder {
        private String name = DEFAULT_NAME;

        public Builder() {
            Realm.checkInitialized();
        }

        /**
         * The store keeps no schema on disk, so there is never a migration to need; kept for the
         * callers that ask for it.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
