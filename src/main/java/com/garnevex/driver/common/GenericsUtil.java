/*
 * Finds a concrete type argument declared on a class's generic superclass chain by walking upward
 * from the given class to Object.
 */
package com.garnevex.driver.common;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 取页面基类上声明的泛型实参: filter 为空时取第一个(ViewModel), 否则取类名含 filter 的那个(ViewBinding)
 */
public class GenericsUtil {

    public static Type get(Class<?> clazz, String filter) {
        Class<?> current = clazz;
        while (current != null && current != Object.class) {
            Type superType = current.getGenericSuperclass();
            // Only superclasses written with type arguments are inspected, and the first matching
            // argument at the nearest level wins.
            if (superType instanceof ParameterizedType) {
                for (Type type : ((ParameterizedType) superType).getActualTypeArguments()) {
                    // Type variables and nested parameterized types are skipped because they are
                    // not Class instances; a null filter throws here.
                    if (type instanceof Class && (filter.isEmpty() || ((Class<?>) type).getName().contains(filter))) {
                        return type;
                    }
                }
            }
            current = current.getSuperclass();
        }
        // Null when no level of the chain has a matching argument.
        return null;
    }
}
