/* Stand-in for Realm Java's RealmObject: base of stored models; knows the store that holds it. */
package io.realm;

public abstract class RealmObject {
    transient Realm realm;

    public final void deleteFromRealm() {
        if (realm == null) throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        realm.checkWrite();
        realm.table(getClass()).remove(this);
        realm = null;
    }
}
