/*
 * Lets a manager subclass forward a public method by calling handleData with its own arguments.
 * The caller's method name is read from the current stack trace. The implementation class is
 * resolved by name and reached through its static getInstance. The first public method with that
 * name whose parameters fit the arguments is invoked, and its result is returned.
 */
package com.talletia.ztelink.reserved.manager;

import java.lang.reflect.Method;

/**
 * Parent of the manager facades. handleData hands the calling method's arguments on to the
 * method of the same name in the manager's implementation (impl.&lt;Name&gt;Implement).
 */
public class BaseManager {

    public enum InitState {
        NOT_INITED, INITING, INITED, INIT_FAILURE
    }

    /**
     * Calls the same-named method of the implementation with these arguments, and returns its
     * result.
     */
    protected Object handleData(Object... args) {
        // Finds handleData's own frame and takes the next one down, the method that called it;
        // handleData must therefore be called directly from the forwarding method, because a
        // helper in between would make the helper's name the one looked up.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        int i = 0;
        while (!(trace[i].getClassName().equals(BaseManager.class.getName())
                && trace[i].getMethodName().equals("handleData"))) {
            i++;
        }
        String name = trace[i + 1].getMethodName();
        try {
            // getClass() is the runtime class, so a subclass of a manager looks for an Implement
            // class named after the subclass, not after its parent.
            Class<?> impl = Class.forName(BaseManager.class.getPackage().getName() + ".impl."
                    + getClass().getSimpleName() + "Implement");
            Object target = impl.getMethod("getInstance").invoke(null);
            // getMethods returns methods in no fixed order, so when two overloads both fit the
            // arguments, either one may be chosen.
            for (Method m : impl.getMethods()) {
                if (m.getName().equals(name) && accepts(m.getParameterTypes(), args)) {
                    return m.invoke(target, args);
                }
            }
            throw new NoSuchMethodException(impl.getName() + "." + name);
        } catch (ReflectiveOperationException e) {
            // An exception thrown inside the invoked method arrives wrapped in
            // InvocationTargetException; its cause is unwrapped and rethrown inside
            // IllegalStateException, while a lookup failure with no cause is wrapped as is.
            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
        }
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // A primitive parameter is compared through its wrapper, so an Integer argument fits
            // an int parameter; a null argument fits only an object parameter.
            if (args[i] != null && !box(types[i]).isInstance(args[i])) {
                return false;
            }
            if (args[i] == null && types[i].isPrimitive()) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == boolean.class) return Boolean.class;
        if (c == long.class) return Long.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        // char is the only primitive left at this point, because void never appears as a parameter
        // type.
        return Character.class;
    }
}
