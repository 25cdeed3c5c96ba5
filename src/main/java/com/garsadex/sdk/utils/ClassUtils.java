/*
 * Gathers interfaces by walking a class's superclass chain up to Object and adding each level's
 * directly declared interfaces to one set, so duplicates collapse and the order is unspecified.
 */
package com.garsadex.sdk.utils;

import java.util.Arrays;
import java.util.HashSet;

public class ClassUtils {

    public static Class<?>[] getAllInterfaces(Class clazz) {
        final HashSet<Class<?>> interfaceSet = new HashSet<Class<?>>();
        collectInterfaces(clazz, interfaceSet);
        return interfaceSet.toArray(new Class[interfaceSet.size()]);
    }

    public static void collectInterfaces(final Class clazz, HashSet<Class<?>> interfaceSet) {
        Class<?>[] interfaces = clazz.getInterfaces();
        if (interfaces.length != 0) {
            // Superinterfaces of these interfaces are not followed.
            interfaceSet.addAll(Arrays.asList(interfaces));
        }
        if (clazz.getSuperclass() != Object.class) {
            collectInterfaces(clazz.getSuperclass(), interfaceSet);
        }
    }
}
