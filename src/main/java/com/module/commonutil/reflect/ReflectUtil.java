/*
 * Finds classes, constructors, fields and methods by reflection and keeps each result in a small
 * static LRU cache, keyed by a string built from the class, the member name and the parameter
 * types, so repeated lookups skip the reflective search. Each cache is created lazily with
 * double-checked locking on its own lock object. Each lookup checks the cache again under that
 * same lock before it searches and stores. Instances add a fluent layer: on() sets the target
 * class, and the read, write, invoke and newInstance methods then resolve members of that class
 * through the static lookups. Until on() is called, those methods throw IllegalStateException.
 */
package com.module.commonutil.reflect;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtil {

    /**
     * Created on first use by getClassCache; volatile so a thread passing the unlocked null test
     * in the getter sees a fully built cache.
     */
    private static volatile LruCache<String, Class<?>>       classCache;
    /**
     * Zero-length array used only as a monitor; it also guards the check-then-put in
     * getClassForName.
     */
    private static final    byte[]                           classCacheLock       = new byte[0];

    private static volatile LruCache<String, Constructor<?>> constructorCache;
    /**
     * Math.round(18.0F) is simply 18; the field and method caches hold 24 entries each and the
     * class cache holds 12.
     */
    private static final    int                              constructorCacheSize = Math.round(18.0F);
    private static final    byte[]                           constructorCacheLock = new byte[0];

    private static volatile LruCache<String, Field>          fieldCache;
    private static final    int                              fieldCacheSize       = Math.round(24.0F);
    private static final    byte[]                           fieldCacheLock       = new byte[0];

    private static volatile LruCache<String, Method>         methodCache;
    private static final    int                              methodCacheSize      = Math.round(24.0F);
    private static final    byte[]                           methodCacheLock      = new byte[0];

    /**
     * Set by either on() overload and read by every instance method that resolves a member.
     */
    private                 Class<?>                         targetClass;


    /**
     * Joins clazz.toString(), then "$" and name if name is non-empty, then "#" and each type; e.g.
     * String.class, "foo", int.class gives "class java.lang.String$foo#int". A null parameterTypes
     * and an empty one give the same key, matching how getMethod and getConstructor treat null as
     * no parameters.
     */
    private static String buildCacheKey(@NonNull Class<?> clazz, String name, Class<?>... parameterTypes) {
        StringBuilder builder = new StringBuilder(clazz.toString());
        if (!TextUtils.isEmpty(name)) {
            builder.append("$");
            builder.append(name);
        }
        if (parameterTypes != null) {
            for (Class<?> type : parameterTypes) {
                builder.append("#");
                builder.append(type);
            }
        }
        return builder.toString();
    }

    private static LruCache<String, Class<?>> getClassCache() {
        // The unlocked check keeps later calls off the lock; the second check inside stops two
        // threads that both saw null from each building a cache.
        if (classCache == null) {
            synchronized (classCacheLock) {
                if (classCache == null) {
                    classCache = new LruCache<>(12);
                }
            }
        }
        return classCache;
    }


    private static LruCache<String, Constructor<?>> getConstructorCache() {
        if (constructorCache == null) {
            synchronized (constructorCacheLock) {
                if (constructorCache == null) {
                    constructorCache = new LruCache<>(constructorCacheSize);
                }
            }
        }
        return constructorCache;
    }

    private static LruCache<String, Field> getFieldCache() {
        if (fieldCache == null) {
            synchronized (fieldCacheLock) {
                if (fieldCache == null) {
                    fieldCache = new LruCache<>(fieldCacheSize);
                }
            }
        }
        return fieldCache;
    }

    private static LruCache<String, Method> getMethodCache() {
        if (methodCache == null) {
            synchronized (methodCacheLock) {
                if (methodCache == null) {
                    methodCache = new LruCache<>(methodCacheSize);
                }
            }
        }
        return methodCache;
    }

    public static Class<?> getClassForName(String className) throws ClassNotFoundException {
        if (getClassCache().get(className) == null) {
            synchronized (classCacheLock) {
                if (getClassCache().get(className) == null) {
                    // Class.forName throws before put, so a name that fails is never cached and is
                    // searched again on the next call.
                    getClassCache().put(className, Class.forName(className));
                }
            }
        }
        return getClassCache().get(className);
    }


    public static Constructor<?> getConstructorForClass(@NonNull Class<?> clazz, Class<?>... parameterTypes) throws NoSuchMethodException {
        // Constructor keys use the fixed name "Constructor"; they live in their own cache, so they
        // cannot clash with a method of that name.
        String cacheKey = buildCacheKey(clazz, "Constructor", parameterTypes);
        if (getConstructorCache().get(cacheKey) == null) {
            synchronized (constructorCacheLock) {
                if (getConstructorCache().get(cacheKey) == null) {
                    Constructor constructor;
                    // getConstructor matches public constructors only, and the parameter types
                    // must match exactly; unlike fields and methods there is no declared-member
                    // fallback.
                    constructor = clazz.getConstructor(parameterTypes);
                    // Access is opened once, before caching, so every later caller gets an object
                    // that is already accessible.
                    constructor.setAccessible(true);
                    getConstructorCache().put(cacheKey, constructor);
                }
            }
        }
        return getConstructorCache().get(cacheKey);
    }

    public static Field getFieldForClass(@NonNull Class<?> clazz, @NonNull String name) throws NoSuchFieldException {
        String cacheKey = buildCacheKey(clazz, name);
        if (getFieldCache().get(cacheKey) == null) {
            synchronized (fieldCacheLock) {
                if (getFieldCache().get(cacheKey) == null) {
                    Field field;
                    try {
                        // getField finds public fields, inherited ones included; the fallback
                        // getDeclaredField searches every field declared by clazz itself. A
                        // non-public field of a superclass is found by neither, and the exception
                        // propagates with nothing cached.
                        field = clazz.getField(name);
                    } catch (NoSuchFieldException e) {
                        field = clazz.getDeclaredField(name);
                    }
                    field.setAccessible(true);
                    getFieldCache().put(cacheKey, field);
                }
            }
        }
        return getFieldCache().get(cacheKey);
    }

    public static Method getMethodForClass(@NonNull Class<?> clazz, @NonNull String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        String cacheKey = buildCacheKey(clazz, name, parameterTypes);
        if (getMethodCache().get(cacheKey) == null) {
            synchronized (methodCacheLock) {
                if (getMethodCache().get(cacheKey) == null) {
                    Method method;
                    try {
                        // Same two-step search as for fields: public methods including inherited
                        // ones, then any method declared by clazz itself.
                        method = clazz.getMethod(name, parameterTypes);
                    } catch (NoSuchMethodException e) {
                        method = clazz.getDeclaredMethod(name, parameterTypes);
                    }
                    method.setAccessible(true);
                    getMethodCache().put(cacheKey, method);
                }
            }
        }
        return getMethodCache().get(cacheKey);
    }

    /**
     * Parameter types are the runtime classes of args, so an Integer argument looks up a method
     * taking Integer, not int. Every element must be non-null, or getClass throws
     * NullPointerException. A null args array passes null types, which the lookup treats as no
     * parameters.
     */
    public <T> T invokeMethod(String methodName, Object obj, Object... args) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Class<?>[] classes;
        if (args == null) {
            classes = null;
        } else {
            classes = new Class<?>[args.length];
            for (int i = 0; i < args.length; i++) {
                classes[i] = args[i].getClass();
            }
        }
        return invokeMethod(methodName, classes, obj, args);
    }

    public <T> T invokeStaticMethod(String methodName, Object... args) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // Binds to the three-argument invokeMethod with a null receiver, so the types again come
        // from the runtime classes of args; Method.invoke ignores the receiver of a static method.
        return invokeMethod(methodName, null, args);
    }

    @SuppressWarnings("unchecked")
    public <T> T newInstance() throws IllegalAccessException, InstantiationException {
        if (targetClass == null) {
            throw new IllegalStateException("mClass is null, did you call on() method first?");
        }
        // Uses the no-argument constructor through Class.newInstance and bypasses the constructor
        // cache.
        return (T) targetClass.newInstance();
    }

    public ReflectUtil on(String className) throws ClassNotFoundException {
        // If the lookup throws ClassNotFoundException, targetClass keeps its previous value.
        targetClass = getClassForName(className);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T readField(String name, Object object) throws NoSuchFieldException, IllegalAccessException {
        if (targetClass == null) {
            throw new IllegalStateException("mClass is null, did you call on() method first?");
        }
        // Field.get ignores object for a static field; readStaticField relies on this by passing
        // null.
        return (T) getFieldForClass(targetClass, name).get(object);
    }

    public void writeField(String name, Object object, Object data) throws NoSuchFieldException, IllegalAccessException {
        if (targetClass == null) {
            throw new IllegalStateException("mClass is null, did you call on() method first?");
        }
        getFieldForClass(targetClass, name).set(object, data);
    }

    public <T> T invokeStaticMethod(String methodName, Class<?>[] parameterTypes, Object... args) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        return invokeMethod(methodName, parameterTypes, null, args);
    }

    public ReflectUtil on(Class<?> clazz) {
        this.targetClass = clazz;
        return this;
    }

    /**
     * Types are inferred as in invokeMethod, so each runtime class must equal the declared
     * constructor parameter exactly. A call with no arguments binds to the no-argument overload
     * instead.
     */
    public <T> T newInstance(Object... args) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        Class<?>[] classes;
        if (args == null) {
            classes = null;
        } else {
            classes = new Class<?>[args.length];
            for (int i = 0; i < args.length; i++) {
                classes[i] = args[i].getClass();
            }
        }
        return newInstance(classes, args);
    }

    @SuppressWarnings("unchecked")
    public <T> T invokeMethod(String methodName, Class<?>[] parameterTypes, Object object, Object... args) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        if (targetClass == null) {
            throw new IllegalStateException("mClass is null, did you call on() method first?");
        }
        // The cached method is already accessible, so invoke also reaches non-public methods; an
        // exception thrown by the method arrives wrapped in InvocationTargetException.
        return (T) getMethodForClass(targetClass, methodName, parameterTypes).invoke(object, args);
    }

    public <T> T newInstance(Class<?>[] parameterTypes, Object... args) throws NoSuchMethodException, IllegalAccessException, InstantiationException, InvocationTargetException {
        if (targetClass == null) {
            throw new IllegalStateException("mClass is null, did you call on() method first?");
        }
        return (T) getConstructorForClass(targetClass, parameterTypes).newInstance(args);
    }

    public <T> T readStaticField(String name) throws NoSuchFieldException, IllegalAccessException {
        return readField(name, null);
    }

    public void writeStaticField(String name, Object data) throws NoSuchFieldException, IllegalAccessException {
        // A null target works only for a static field; Field.set on an instance field with a null
        // object throws NullPointerException.
        writeField(name, null, data);
    }

}
