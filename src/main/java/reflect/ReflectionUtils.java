package reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Reflection helpers that answer null (or a default) instead of throwing when an API is missing. */
public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    /**
     * Finds public methods only, inherited ones included. Answers null for a null class or name, a
     * missing method, or a denied lookup.
     */
    public static Method findMethod(Class<?> targetClass, String name, Class<?>... parameterTypes) {
        if (targetClass == null || name == null) {
            return null;
        }
        try {
            return targetClass.getMethod(name, parameterTypes);
        } catch (SecurityException | NoSuchMethodException e) {
            return null;
        }
    }

    public static Method getMethod(Class<?> targetClass, String name, Class<?>... parameterTypes) {
        return findMethod(targetClass, name, parameterTypes);
    }

    /**
     * Finds public constructors only. Answers null for a null class, a missing constructor, or a
     * denied lookup.
     */
    public static Constructor<?> findConstructor(Class<?> targetClass, Class<?>... parameterTypes) {
        if (targetClass == null) {
            return null;
        }
        try {
            return targetClass.getConstructor(parameterTypes);
        } catch (SecurityException | NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * Also answers null when the constructor itself throws, so a null result does not tell the
     * causes apart.
     */
    public static Object newInstance(Constructor<?> constructor, Object... args) {
        if (constructor == null) {
            return null;
        }
        try {
            return constructor.newInstance(args);
        } catch (InstantiationException | IllegalAccessException | IllegalArgumentException
                | InvocationTargetException e) {
            return null;
        }
    }

    /** Calls method on receiver; answers defaultValue when the method is missing or fails. */
    public static Object invokeMethod(Object receiver, Object defaultValue, Method method, Object... args) {
        if (method == null) {
            return defaultValue;
        }
        // A null receiver on an instance method throws NullPointerException, which is caught here.
        // Exceptions from the called method arrive wrapped and also answer defaultValue.
        try {
            return method.invoke(receiver, args);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException
                | NullPointerException e) {
            return defaultValue;
        }
    }

    public static Object invoke(Object receiver, Object defaultValue, Method method, Object... args) {
        return invokeMethod(receiver, defaultValue, method, args);
    }
}
