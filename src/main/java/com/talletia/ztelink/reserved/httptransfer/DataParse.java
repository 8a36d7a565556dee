/*
 * Parses the text with JSONTokener, creates the target through its no-argument constructor (even a
 * private one) and walks the object's keys. For each key it tries a public one-argument setter
 * named set plus the key, ignoring case, and falls back to a declared field with exactly the key's
 * name in the class or its parents. convert shapes each value to the target type, recursing into
 * nested objects and lists of beans. Keys with no matching setter or field are skipped, and a
 * value that fails to convert is dropped without error.
 */
package com.talletia.ztelink.reserved.httptransfer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Turns a router or platform JSON reply into the bean a handler asks for: each key goes to the
 * bean's setter of that name (set + key), else to its field of that name. An empty value for a
 * number or other non-text type keeps the bean's default.
 */
public class DataParse {

    public static Object string2Object(String json, Class<?> clazz) throws Exception {
        // A String target gets the raw reply text unparsed, so a handler that wants the body
        // itself bypasses JSON entirely.
        if (clazz == String.class) {
            return json;
        }
        Object value = new org.json.JSONTokener(json).nextValue();
        // A top-level array, number or string yields null rather than a bean.
        if (!(value instanceof JSONObject)) {
            return null;
        }
        return fill((JSONObject) value, clazz);
    }

    private static Object fill(JSONObject json, Class<?> clazz) throws Exception {
        // A bean without a no-argument constructor makes getDeclaredConstructor throw, and that
        // exception reaches the caller.
        Constructor<?> ctor = clazz.getDeclaredConstructor();
        ctor.setAccessible(true);
        Object bean = ctor.newInstance();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object raw = json.opt(key);
            if (!setBySetter(bean, key, raw)) {
                setByField(bean, key, raw);
            }
        }
        return bean;
    }

    private static boolean setBySetter(Object bean, String key, Object raw) {
        String name = "set" + key;
        for (Method m : bean.getClass().getMethods()) {
            // Example: the key signal_detect_quality gives setsignal_detect_quality, which matches
            // setSignal_detect_quality because case is ignored; getMethods lists only public
            // methods, inherited ones included.
            if (m.getParameterTypes().length == 1 && m.getName().equalsIgnoreCase(name)) {
                try {
                    Object v = convert(raw, m.getParameterTypes()[0], m.getGenericParameterTypes()[0]);
                    // Null reaches only an object parameter, and only when the reply value was not
                    // "": a JSON null clears a String, while "" for an Integer keeps the default.
                    // When the test fails the method returns false, and setByField tries the same
                    // value again.
                    if (v != null || (!m.getParameterTypes()[0].isPrimitive() && !"".equals(raw))) {
                        m.invoke(bean, v);
                        return true;
                    }
                } catch (Exception ignored) {
                    // a value of another form is left unset
                }
            }
        }
        return false;
    }

    private static void setByField(Object bean, String key, Object raw) {
        // Walks from the bean's class up to, but not including, Object, so fields declared in
        // BeanBase or other parents are found; the first class that declares the name wins.
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(key);
                // Static and final fields are never written, and the search stops here instead of
                // looking in parents.
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) {
                    return;
                }
                Object v = convert(raw, f.getType(), f.getGenericType());
                if (v != null || (!f.getType().isPrimitive() && !"".equals(raw))) {
                    f.setAccessible(true);
                    f.set(bean, v);
                }
                // Returns once the field is found, even if the value was skipped, so a field of
                // the same name in a parent is never tried.
                return;
            } catch (NoSuchFieldException e) {
                // look in the parent
            } catch (Exception e) {
                return;
            }
        }
    }

    private static Object convert(Object raw, Class<?> type, Type generic) throws Exception {
        if (raw == null || raw == JSONObject.NULL) {
            return null;
        }
        // JSON numbers and booleans are turned into text first, so both 12 and "12" parse for an
        // int target; whitespace is trimmed for numbers but not for booleans.
        String text = String.valueOf(raw);
        if (type == String.class) {
            return text;
        }
        if (type == Integer.class || type == int.class) {
            return text.isEmpty() ? null : Integer.valueOf(text.trim());
        }
        if (type == Long.class || type == long.class) {
            return text.isEmpty() ? null : Long.valueOf(text.trim());
        }
        if (type == Float.class || type == float.class) {
            return text.isEmpty() ? null : Float.valueOf(text.trim());
        }
        if (type == Double.class || type == double.class) {
            return text.isEmpty() ? null : Double.valueOf(text.trim());
        }
        if (type == Boolean.class || type == boolean.class) {
            // Only "1", or "true" in any case, gives true; "0", "false", "yes" or any other text
            // gives false.
            return text.isEmpty() ? null : ("1".equals(text) || "true".equalsIgnoreCase(text));
        }
        if (List.class.isAssignableFrom(type)) {
            // Accepts a JSON array or a string that holds one. For a field such as List<Message>
            // the element class comes from the generic type; without it, elements are converted as
            // strings.
            JSONArray array = raw instanceof JSONArray ? (JSONArray) raw : new JSONArray(text);
            Class<?> item = String.class;
            if (generic instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) generic).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    item = (Class<?>) arg;
                }
            }
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                Object element = array.get(i);
                // Object elements become beans of the element class. Other elements, and objects
                // when the element class is String, go through convert, which turns an object into
                // its JSON text.
                list.add(element instanceof JSONObject && item != String.class
                        ? fill((JSONObject) element, item) : convert(element, item, item));
            }
            return list;
        }
        if (raw instanceof JSONObject) {
            return fill((JSONObject) raw, type);
        }
        // Other target types, such as enums or arrays, get null here; the callers still write that
        // null into an object-typed target unless the raw value was "".
        return null;
    }
}
