package com.talletia.ztelink.reserved.ahal.bean;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Parent of the router web-API beans. A bean's own instance fields name the values a goform
 * query asks for (the cmd list).
 */
public class BeanBase {

    private static List<String> queryFields(Class<?> clazz) {
        List<String> names = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            int mod = field.getModifiers();
            if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()) {
                names.add(field.getName());
            }
        }
        return names;
    }

    /**
     * @return the bean's field names joined by commas, the goform cmd value
     */
    public static String getCommaDelimitedFiledsForHttpQuery(Class<?> clazz) {
        return String.join(",", queryFields(clazz));
    }

    /**
     * @return how many values the goform query asks for (multi_data is sent when more than one)
     */
    public static int getFiledsCountForHttpQuery(Class<?> clazz) {
        return queryFields(clazz).size();
    }
}
