/* Stand-in for Realm Java's Realm: an in-memory object store per RealmConfiguration name (the real one needs native code);
   one instance per name, counted like the real one: closed once every getDefaultInstance is closed. */
package io.realm;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.realm.annotations.PrimaryKey;

public class Realm {
    private static final Map<String, Realm> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfig;
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    final List<WeakReference<RealmResults<?>>> liveResults = new ArrayList<>();
    private boolean inTransaction;
    private int openCount;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        if (defaultConfig == null) defaultConfig = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfig = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfig == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        // One store per name is shared by every thread. Realm Java instead keeps an instance per
        // thread and throws when an instance is used from another thread.
        Realm realm = STORES.get(defaultConfig.name);
        if (realm == null) STORES.put(defaultConfig.name, realm = new Realm());
        realm.openCount++;
        return realm;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        if (inTransaction) throw new IllegalStateException("The Realm is already in a write transaction");
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) throw new IllegalStateException("Changes cannot be committed when not in a transaction");
        inTransaction = false;
        for (Iterator<WeakReference<RealmResults<?>>> it = liveResults.iterator(); it.hasNext(); ) {
            RealmResults<?> results = it.next().get();
            if (results == null) it.remove();
            else results.refresh();
        }
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            // Only the flag is reset, so objects created, changed or deleted before the exception
            // stay in the store. Realm Java instead cancels the transaction, rolling those changes
            // back, before rethrowing.
            inTransaction = false;
            throw e;
        }
        commitTransaction();
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKey) {
        checkWrite();
        try {
            if (find(clazz, primaryKey) != null) throw new IllegalArgumentException("Primary key value already exists: " + primaryKey);
            E object = clazz.newInstance();
            primaryKey(clazz).set(object, primaryKey);
            add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /* Updates the stored object with the same primary key in place, or stores a copy; linked objects and lists are upserted too. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkWrite();
        if (object.realm == this) return object;
        try {
            Class<E> clazz = (Class<E>) object.getClass();
            E stored = find(clazz, primaryKey(clazz).get(object));
            if (stored == null) add(stored = clazz.newInstance());
            for (Field f : clazz.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                Object v = f.get(object);
                if (v instanceof RealmObject) v = copyToRealmOrUpdate((RealmObject) v);
                else if (v instanceof RealmList) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object o : (RealmList<?>) v) list.add(o instanceof RealmObject ? copyToRealmOrUpdate((RealmObject) o) : o);
                    v = list;
                }
                f.set(stored, v);
            }
            return stored;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Only the count drops, and the store and its objects can still be read and written. Realm
     * Java throws when a closed instance is used.
     */
    public synchronized void close() {
        if (openCount > 0) openCount--;
    }

    public synchronized boolean isClosed() {
        return openCount == 0;
    }

    void checkWrite() {
        if (!inTransaction) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) tables.put(clazz, table = new ArrayList<>());
        return table;
    }

    private void add(RealmObject object) {
        object.realm = this;
        table(object.getClass()).add(object);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E find(Class<E> clazz, Object key) throws IllegalAccessException {
        Field f = primaryKey(clazz);
        for (RealmObject o : table(clazz)) if (Objects.equals(f.get(o), key)) return (E) o;
        return null;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : clazz.getDeclaredFields()) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                f.setAccessible(true);
                return f;
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key");
    }
}
