package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reaches fields, methods and constructors that the platform or a library does not make public.
 * Fields and methods are looked up in the object's class and then in its superclasses. Every
 * failure (a missing member, a refused access, an exception thrown by the member) gives null, or
 * false for setField, and is never thrown to the caller.
 */
public final class Reflect {
    private Reflect() {
    }

    private static Field findField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException | RuntimeException e) {
                // look in the superclass
            }
        }
        return null;
    }

    private static Method findMethod(Class<?> cls, String name, Class<?>[] types) {
        Class<?>[] params = types != null ? types : new Class<?>[0];
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, params);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException | RuntimeException e) {
                // look in the superclass
            }
        }
        return null;
    }

    /** The value of the named field of obj, or null. */
    public static Object getField(Object obj, String name) {
        if (obj == null) {
            return null;
        }
        Field field = findField(obj.getClass(), name);
        if (field == null) {
            return null;
        }
        try {
            return field.get(obj);
        } catch (IllegalAccessException | RuntimeException e) {
            return null;
        }
    }

    /** The value of the named field of obj, or defaultValue when it can't be read. */
    @SuppressWarnings("unchecked")
    public static <T> T getFieldValue(Object obj, String name, T defaultValue) {
        Object value = getField(obj, name);
        if (value == null) {
            return defaultValue;
        }
        if (defaultValue != null && !defaultValue.getClass().isInstance(value)) {
            return defaultValue;
        }
        try {
            return (T) value;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /** The value of the named static field of cls, or null. */
    public static Object getStaticField(Class<?> cls, String name) {
        if (cls == null) {
            return null;
        }
        Field field = findField(cls, name);
        if (field == null) {
            return null;
        }
        try {
            return field.get(null);
        } catch (IllegalAccessException | RuntimeException e) {
            return null;
        }
    }

    /** Sets the named field of obj; false when it can't. */
    public static boolean setField(Object obj, String name, Object value) {
        if (obj == null) {
            return false;
        }
        Field field = findField(obj.getClass(), name);
        if (field == null) {
            return false;
        }
        try {
            field.set(obj, value);
            return true;
        } catch (IllegalAccessException | RuntimeException e) {
            return false;
        }
    }

    /** Calls the named method of target with the given parameter types (null for none). */
    public static Object invoke(Object target, String name, Class<?>[] types, Object... args) {
        return invoke(false, target, name, types, args);
    }

    /**
     * Calls the named method of target. With publicOnly only a public method (declared anywhere
     * in the class's hierarchy or interfaces) is called; otherwise any declared method is.
     */
    public static Object invoke(boolean publicOnly, Object target, String name, Class<?>[] types,
            Object... args) {
        if (target == null) {
            return null;
        }
        Method method;
        if (publicOnly) {
            try {
                method = target.getClass().getMethod(name, types != null ? types : new Class<?>[0]);
            } catch (NoSuchMethodException | RuntimeException e) {
                return null;
            }
        } else {
            method = findMethod(target.getClass(), name, types);
        }
        return call(method, target, args);
    }

    /** Calls the named static method of the class of that name. */
    public static Object invoke(String className, String name, Class<?>[] types, Object... args) {
        return invokeStatic(className, name, types, args);
    }

    /** Calls the named static method of the class of that name. */
    public static Object invokeStatic(String className, String name, Class<?>[] types, Object... args) {
        Class<?> cls = classForName(className);
        if (cls == null) {
            return null;
        }
        return call(findMethod(cls, name, types), null, args);
    }

    /** A new instance of the class of that name, made by the constructor with the given types. */
    public static Object newInstance(String className, Class<?>[] types, Object... args) {
        Class<?> cls = classForName(className);
        if (cls == null) {
            return null;
        }
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor(types != null ? types : new Class<?>[0]);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static Class<?> classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    private static Object call(Method method, Object target, Object[] args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
