/* Stand-in for Realm Java's RealmResults: the stored objects a query found, live like the real one (each committed
   write runs the query again); iterating walks a snapshot, as the real iterator does. */
package io.realm;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Because this is an ArrayList, add, remove and set work here and change only this list until the
 * next commit runs the query again. Realm Java's RealmResults throws UnsupportedOperationException
 * for them.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Callable<List<E>> query;

    RealmResults(Realm realm, Class<E> clazz, Callable<List<E>> query) {
        this.realm = realm;
        this.clazz = clazz;
        this.query = query;
        refresh();
        realm.liveResults.add(new WeakReference<>(this));
    }

    void refresh() {
        try {
            List<E> found = query.call();
            clear();
            addAll(found);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(this).iterator();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        final Field f;
        try {
            f = clazz.getDeclaredField(fieldName);
            f.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'");
        }
        Comparator<Comparable> order = Comparator.nullsFirst(Comparator.naturalOrder());
        Comparator<Comparable> c = sortOrder == Sort.DESCENDING ? order.reversed() : order;
        return new RealmResults<>(realm, clazz, () -> {
            List<E> sorted = query.call();
            sorted.sort((a, b) -> {
                try {
                    return c.compare((Comparable) f.get(a), (Comparable) f.get(b));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
            return sorted;
        });
    }

    public boolean deleteAllFromRealm() {
        realm.checkWrite();
        for (E o : this) o.deleteFromRealm();
        boolean deleted = !isEmpty();
        clear();
        return deleted;
    }
}
