/*
 * Wraps one static field, looked up by name on the given class, for typed reads and writes through
 * reflection. The constructor makes the field accessible, so get and set also reach private
 * fields.
 */
package com.garsadex.sandbox.base.reflect;

import java.lang.reflect.Field;

public class RefStaticObject<T> {
    private Field reflectField;

    public RefStaticObject(Class<?> cls, Field field) throws NoSuchFieldException {
        // getDeclaredField searches cls itself only, so a field declared elsewhere throws
        // NoSuchFieldException.
        this.reflectField = cls.getDeclaredField(field.getName());
        this.reflectField.setAccessible(true);
    }

    public Class<?> type() {
        return this.reflectField.getType();
    }

    public T get() {
        Object obj = null;
        try {
            // A null receiver reads the static value; any exception leaves obj null.
            obj = this.reflectField.get(null);
        } catch (Exception e) {
        }
        return (T) obj;
    }

    public void set(T t) {
        try {
            this.reflectField.set(null, t);
        } catch (Exception e) {
        }
    }
}
