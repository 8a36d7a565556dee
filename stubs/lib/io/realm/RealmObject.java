/* Stand-in for Realm Java (io.realm): the base class of model objects. */
package io.realm;

public abstract class RealmObject implements RealmModel {
}
