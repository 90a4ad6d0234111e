// Stand-in for Realm's io.realm.RealmQuery: filters the objects of one class in the in-memory
// store of io.realm.Realm (this folder) by field equality, in groups, sorted on request.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;

/**
 * Runs each query by reading fields through reflection over a copy of the store's list for the
 * class. Conditions join with AND, and a beginGroup/endGroup pair nests another AND group. Unlike
 * Realm's query, this stub has no or() or not().
 */
public class RealmQuery<E extends RealmModel> {

    private interface Condition {
        boolean test(Object row);
    }

    /** Conditions that must all hold. */
    private static class Group implements Condition {
        final List<Condition> conditions = new ArrayList<>();

        @Override
        public boolean test(Object row) {
            for (Condition condition : conditions) {
                if (!condition.test(row)) {
                    return false;
                }
            }
            return true;
        }
    }

    private final RealmStore store;
    private final Class<E> clazz;
    private final Deque<Group> groups = new ArrayDeque<>();
    private Field sortField;
    private Sort sortOrder;

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
        groups.push(new Group());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addEquals(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addEquals(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addEquals(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return addEquals(fieldName, value);
    }

    private RealmQuery<E> addEquals(String fieldName, Object value) {
        Field field = RealmStore.field(clazz, fieldName);
        groups.peek().conditions.add(row -> RealmStore.valueEquals(RealmStore.read(field, row), value));
        return this;
    }

    public RealmQuery<E> beginGroup() {
        Group group = new Group();
        groups.peek().conditions.add(group);
        groups.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() == 1) {
            throw new IllegalStateException("endGroup() without a matching beginGroup()");
        }
        groups.pop();
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = RealmStore.field(clazz, fieldName);
        this.sortOrder = sortOrder;
        return this;
    }

    /**
     * The list is fixed when the query runs, so objects stored or deleted later do not show in it,
     * unlike Realm, whose RealmResults update themselves.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(run());
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The highest value of a numeric field, or null when no object matches. */
    public Number max(String fieldName) {
        Field field = RealmStore.field(clazz, fieldName);
        Number max = null;
        for (E row : run()) {
            Number value = (Number) RealmStore.read(field, row);
            if (value != null && (max == null || compareNumbers(value, max) > 0)) {
                max = value;
            }
        }
        return max;
    }

    @SuppressWarnings("unchecked")
    private List<E> run() {
        if (groups.size() != 1) {
            throw new IllegalStateException("beginGroup() without a matching endGroup()");
        }
        Group root = groups.peekLast();
        List<E> found = new ArrayList<>();
        for (RealmModel row : store.rows(clazz)) {
            if (root.test(row)) {
                found.add((E) row);
            }
        }
        if (sortField != null) {
            Comparator<E> order = (a, b) -> compareValues(RealmStore.read(sortField, a), RealmStore.read(sortField, b));
            Collections.sort(found, sortOrder == Sort.DESCENDING ? order.reversed() : order);
        }
        return found;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        if (a instanceof Number && b instanceof Number) {
            return compareNumbers((Number) a, (Number) b);
        }
        return ((Comparable) a).compareTo(b);
    }

    private static int compareNumbers(Number a, Number b) {
        if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
            return Double.compare(a.doubleValue(), b.doubleValue());
        }
        return Long.compare(a.longValue(), b.longValue());
    }
}
