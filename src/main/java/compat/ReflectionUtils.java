package compat;

import java.lang.reflect.Method;

/**
 * Looks up and calls methods that may be missing on older platform versions.
 */
public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    /** The public method, or null when the class has none by that name and parameters. */
    public static Method getMethod(Class<?> targetClass, String name, Class<?>... parameterTypes) {
        try {
            // Only public methods are found, including inherited ones.
            return targetClass.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException | SecurityException e) {
            return null;
        }
    }

    /** Calls the method; if the call fails, defaultValue is returned instead. */
    public static Object invoke(Object receiver, Object defaultValue, Method method, Object... args) {
        try {
            return method.invoke(receiver, args);
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            return defaultValue;
        }
    }
}
