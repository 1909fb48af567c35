/* Stand-in for Realm Java's RealmList: a plain list, also used as a model field type. */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
