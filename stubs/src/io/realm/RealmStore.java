// Part of the stand-in for Realm (io.realm, this folder): the in-memory store behind one
// RealmConfiguration. It holds the managed objects of each class, keyed by their @PrimaryKey field
// where the class has one, and lives as long as the process, so later queries find what earlier
// transactions stored.
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.PrimaryKey;

/**
 * Keeps every store in a static map by configuration name, in memory only. Data outlives closed
 * Realm instances but not the process, unlike Realm, which keeps it in a file on disk. Writes need
 * the store's write lock, held by the thread that began the transaction.
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();

    private final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();

    static synchronized RealmStore forName(String name) {
        RealmStore store = STORES.get(name);
        if (store == null) {
            store = new RealmStore();
            STORES.put(name, store);
        }
        return store;
    }

    // region transactions
    void begin() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
    }

    void commit() {
        checkInTransaction();
        writeLock.unlock();
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }
    // endregion

    // region rows
    synchronized boolean contains(RealmModel object) {
        for (RealmModel row : table(object.getClass())) {
            if (row == object) {
                return true;
            }
        }
        return false;
    }

    synchronized boolean remove(RealmModel object) {
        checkInTransaction();
        List<RealmModel> rows = table(object.getClass());
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == object) {
                rows.remove(i);
                return true;
            }
        }
        return false;
    }

    synchronized List<RealmModel> rows(Class<?> type) {
        return new ArrayList<>(table(type));
    }

    /**
     * Stores a copy of the object and returns that managed copy. An object whose primary key is
     * already stored updates the stored one when update is set, else it is refused.
     */
    @SuppressWarnings("unchecked")
    synchronized <E extends RealmModel> E copyToStore(E object, boolean update) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (contains(object)) {
            return object;
        }
        Class<?> type = object.getClass();
        Field key = primaryKey(type);
        if (key == null && update) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + type.getName());
        }
        if (key != null) {
            Object id = read(key, object);
            for (RealmModel row : table(type)) {
                if (valueEquals(read(key, row), id)) {
                    if (!update) {
                        throw new IllegalArgumentException("Primary key value already exists: " + id);
                    }
                    copyFields(object, row);
                    return (E) row;
                }
            }
        }
        E managed = (E) newInstance(type);
        copyFields(object, managed);
        if (managed instanceof RealmObject) {
            ((RealmObject) managed).store = this;
        }
        table(type).add(managed);
        return managed;
    }

    synchronized void clear(Class<?> type) {
        checkInTransaction();
        table(type).clear();
    }

    synchronized void clearAll() {
        checkInTransaction();
        tables.clear();
    }

    private List<RealmModel> table(Class<?> type) {
        List<RealmModel> rows = tables.get(type);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(type, rows);
        }
        return rows;
    }
    // endregion

    // region fields
    /** The persisted fields of a model class: its own and its superclasses' non-static fields. */
    static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Takes every non-static field below RealmObject, transient ones included, and never
        // checks for @Ignore, while Realm leaves transient and @Ignore fields out of what it
        // stores.
        for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + type.getSimpleName() + "'.");
    }

    static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean valueEquals(Object actual, Object expected) {
        if (actual == null || expected == null) {
            return actual == expected;
        }
        if (actual instanceof Number && expected instanceof Number) {
            if (actual instanceof Double || actual instanceof Float || expected instanceof Double || expected instanceof Float) {
                return ((Number) actual).doubleValue() == ((Number) expected).doubleValue();
            }
            return ((Number) actual).longValue() == ((Number) expected).longValue();
        }
        return actual.equals(expected);
    }

    static RealmModel detachedCopy(RealmModel object) {
        RealmModel copy = newInstance(object.getClass());
        copyFields(object, copy);
        return copy;
    }

    private static void copyFields(Object from, Object to) {
        try {
            // The copy is shallow: a field that refers to another model or a list keeps the same
            // reference, so linked objects are neither stored nor made managed, unlike Realm's
            // copyToRealm, which copies the linked objects too.
            for (Field field : fields(from.getClass())) {
                field.set(to, field.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RealmModel newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmModel) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Class " + type.getName() + " needs a no-argument constructor to be stored.", e);
        }
    }
    // endregion
}
