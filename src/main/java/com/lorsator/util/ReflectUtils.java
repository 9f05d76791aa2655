/*
 * Reflection helpers that read a field's declared type and call the public setter that takes it.
 */
package com.lorsator.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

public class ReflectUtils<T> {

    public void invokeSetter(T obj, String propertyName, Object value) throws Exception {
        Class clazz = obj.getClass();
        // getDeclaredField sees only fields declared on the runtime class, so an inherited field
        // throws NoSuchFieldException. The setter must take exactly the field's type.
        Class type = clazz.getDeclaredField(propertyName).getType();
        Method setter = clazz.getMethod(buildAccessorName(false, propertyName), type);
        setter.invoke(obj, value);
    }

    String buildAccessorName(boolean isGetter, String fieldName) {
        // "userName" becomes "setUserName" or "getUserName". An empty name throws.
        String firstLetter = fieldName.substring(0, 1).toUpperCase(Locale.CHINA);
        String others = fieldName.substring(1);
        return (isGetter ? "get" : "set") + firstLetter + others;
    }

    public Field[] getFields(T obj) {
        return obj.getClass().getDeclaredFields();
    }

}
