/* Stand-in for Realm Java's RealmQuery: filters the stored objects of one class by field values (read by reflection). */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Unlike Realm Java, which throws when a query is built on another thread or on a closed
     * Realm, adding a condition here checks neither.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        try {
            Field f = clazz.getDeclaredField(fieldName);
            f.setAccessible(true);
            fields.add(f);
            values.add(value);
            return this;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'");
        }
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, this::find);
    }

    @SuppressWarnings("unchecked")
    private List<E> find() throws IllegalAccessException {
        List<E> found = new ArrayList<>();
        next:
        for (RealmObject o : realm.table(clazz)) {
            for (int i = 0; i < fields.size(); i++) if (!Objects.equals(fields.get(i).get(o), values.get(i))) continue next;
            found.add((E) o);
        }
        return found;
    }

    public E findFirst() {
        try {
            List<E> found = find();
            return found.isEmpty() ? null : found.get(0);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
