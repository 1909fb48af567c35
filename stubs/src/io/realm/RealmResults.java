/* Stand-in for Realm Java's RealmResults: a snapshot list of the stored objects a query found. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    private final Realm realm;

    RealmResults(Realm realm) {
        this.realm = realm;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        RealmResults<E> sorted = new RealmResults<>(realm);
        sorted.addAll(this);
        if (sorted.isEmpty()) return sorted;
        try {
            Field f = sorted.get(0).getClass().getDeclaredField(fieldName);
            f.setAccessible(true);
            Comparator<Comparable> order = Comparator.nullsFirst(Comparator.naturalOrder());
            Comparator<Comparable> c = sortOrder == Sort.DESCENDING ? order.reversed() : order;
            sorted.sort((a, b) -> {
                try {
                    return c.compare((Comparable) f.get(a), (Comparable) f.get(b));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'");
        }
        return sorted;
    }

    public boolean deleteAllFromRealm() {
        realm.checkWrite();
        for (E o : this) o.deleteFromRealm();
        boolean deleted = !isEmpty();
        clear();
        return deleted;
    }
}
