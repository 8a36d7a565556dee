/* Stand-in for Realm Java (io.realm), whose native library cannot load on a JVM: the model marker. */
package io.realm;

public interface RealmModel {
}
