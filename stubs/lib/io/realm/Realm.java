/*
 * Stand-in for Realm Java (io.realm), whose native library cannot load on a JVM: an in-memory
 * database per configuration path, holding copies of the saved objects; objects with a
 * @PrimaryKey field replace the one with the same key. Nothing is written to disk.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm implements Closeable {
    public static final String DEFAULT_REALM_NAME = "default.realm";
    public static final int ENCRYPTION_KEY_LENGTH = 64;

    private static Context context;
    private static final Map<String, Map<Class<?>, List<Object>>> DATABASES = new HashMap<>();
    private static final Map<String, Integer> OPEN_COUNTS = new HashMap<>();

    private final RealmConfiguration configuration;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static synchronized void init(Context ctx) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }

    static synchronized Context applicationContext() {
        if (context == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return context;
    }

    /**
     * Only the configuration's path is used here. The encryption key, schema version, modules and
     * migration are ignored, so opening never fails on a wrong key or a schema change, unlike
     * Realm, which throws in those cases.
     */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        String path = configuration.getPath();
        DATABASES.computeIfAbsent(path, p -> new HashMap<>());
        OPEN_COUNTS.merge(path, 1, Integer::sum);
        return new Realm(configuration);
    }

    public static Realm getDefaultInstance() {
        return getInstance(new RealmConfiguration.Builder().build());
    }

    /** Deletes the database; it must not be open. Returns whether there was one. */
    public static synchronized boolean deleteRealm(RealmConfiguration configuration) {
        String path = configuration.getPath();
        if (OPEN_COUNTS.getOrDefault(path, 0) > 0) {
            throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remember to close() all the instances of the Realm before deleting its file: " + path);
        }
        return DATABASES.remove(path) != null;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        synchronized (Realm.class) {
            if (closed) return;
            closed = true;
            OPEN_COUNTS.merge(configuration.getPath(), -1, Integer::sum);
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        synchronized (Realm.class) {
            List<E> rows = new ArrayList<>();
            for (Object row : table(clazz)) rows.add(clazz.cast(row));
            return new RealmQuery<>(rows);
        }
    }

    /** Stores a copy; an object whose primary key is already stored replaces that one. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        synchronized (Realm.class) {
            checkOpen();
            List<Object> table = table(object.getClass());
            Field key = primaryKey(object.getClass());
            if (key != null) {
                Object id = fieldValue(object, key.getName());
                table.removeIf(row -> Objects.equals(fieldValue(row, key.getName()), id));
            }
            table.add(copy(object));
            return object;
        }
    }

    /**
     * Any object is copied here, while Realm accepts only valid managed objects and throws for
     * unmanaged ones.
     */
    public <E extends RealmModel> E copyFromRealm(E object) {
        return copy(object);
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed");
    }

    private List<Object> table(Class<?> clazz) {
        checkOpen();
        return DATABASES.get(configuration.getPath()).computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) return f;
            }
        }
        return null;
    }

    static Object fieldValue(Object row, String name) {
        for (Class<?> c = row.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(row);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "'");
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            java.lang.reflect.Constructor<?> ctor = object.getClass().getDeclaredConstructor();
            ctor.setAccessible(true);
            Object copy = ctor.newInstance();
            for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    f.set(copy, f.get(object));
                }
            }
            return (E) copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Realm objects need a no-arg constructor: " + object.getClass(), e);
        }
    }
}
