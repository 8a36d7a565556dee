/* Stand-in for Realm Java (io.realm): the schema-less view handed to migrations. The in-memory
 * stand-in keeps no schema between runs, so no migration ever runs on it. */
package io.realm;

public class DynamicRealm {
}
