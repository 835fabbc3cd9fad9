/*
 * Reads and writes Android system properties by calling the platform's non-SDK
 * android.os.SystemProperties class through reflection. Every public method first runs
 * loadMethods, which finds the class once and then looks up all seven method handles again on each
 * call, setting a handle to null when its method is absent. Each wrapper calls its handle only
 * when it is non-null. It logs any exception instead of throwing and otherwise returns the default
 * it was given, or an empty string for get(key).
 */
package com.module.commonutil.reflect;

import android.annotation.SuppressLint;

import com.module.commonutil.MLog;

import java.lang.reflect.Method;

public class SystemProperties {
    private static final String TAG = "SystemProperties";
    private static Class<?> propertiesClass;
    private static Method setMethod;
    private static Method getStringMethod;
    private static Method getStringDefaultMethod;
    private static Method getIntMethod;
    private static Method getBooleanMethod;
    private static Method getLongMethod;
    private static Method addChangeCallbackMethod;

    @SuppressLint("PrivateApi")
    private static boolean loadMethods() {
        // The class is looked up only while propertiesClass is null; a failed lookup is logged and
        // tried again on the next call.
        if (propertiesClass == null) {
            try {
                propertiesClass = Class.forName("android.os.SystemProperties");
            } catch (Exception e) {
                MLog.e(TAG, "", e);
            }
        }
        // Handles are looked up again on every call, not kept between calls; a missing overload
        // nulls only its own handle, so the other wrappers still work.
        try {
            getStringMethod = propertiesClass.getMethod("get", String.class);
        } catch (NoSuchMethodException e) {
            getStringMethod = null;
        }
        try {
            getStringDefaultMethod = propertiesClass.getMethod("get", String.class, String.class);
        } catch (NoSuchMethodException e) {
            getStringDefaultMethod = null;
        }
        try {
            getIntMethod = propertiesClass.getMethod("getInt", String.class, int.class);
        } catch (NoSuchMethodException e) {
            getIntMethod = null;
        }
        try {
            getLongMethod = propertiesClass.getMethod("getLong", String.class, long.class);
        } catch (NoSuchMethodException e) {
            getLongMethod = null;
        }
        try {
            getBooleanMethod = propertiesClass.getMethod("getBoolean", String.class, boolean.class);
        } catch (NoSuchMethodException e) {
            getBooleanMethod = null;
        }
        try {
            setMethod = propertiesClass.getMethod("set", String.class, String.class);
        } catch (NoSuchMethodException e) {
            setMethod = null;
        }

        try {
            addChangeCallbackMethod = propertiesClass.getMethod("addChangeCallback", Runnable.class);
        } catch (NoSuchMethodException e) {
            addChangeCallbackMethod = null;
        }

        return propertiesClass != null;
    }

    public static void addChangeCallback(Runnable callback) {
        try {
            if (loadMethods()) {
                if (addChangeCallbackMethod != null) {
                    // Method.invoke ignores the receiver of a static method, so the class object
                    // passed here has no effect.
                    addChangeCallbackMethod.invoke(propertiesClass, callback);
                }
            }
        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }
    }

    public static String get(String key) {
        // Stays empty when the class or the one-argument get is unavailable, or when the call
        // throws.
        String res = "";
        try {
            if (loadMethods()) {
                if (getStringMethod != null) {
                    res = (String) getStringMethod.invoke(propertiesClass, key);
                }
            }
        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }
        return res;
    }

    public static String get(String key, String def) {
        // Starts as def, so every failure path hands back the caller's default unchanged.
        String res = def;
        try {
            if (loadMethods()) {
                if (getStringDefaultMethod != null) {
                    res = (String) getStringDefaultMethod.invoke(propertiesClass, key, def);
                }
            }
        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }
        return res;
    }

    public static int getInt(String key, int def) {
        int res = def;
        try {
            if (loadMethods()) {
                if (getIntMethod != null) {
                    // invoke returns a boxed Integer, which the cast unboxes; the primitive def is
                    // boxed on the way in.
                    res = (int) getIntMethod.invoke(propertiesClass, key, def);
                }
            }
        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }
        return res;
    }

    public static long getLong(String key, long def) {
        long res = def;
        try {
            if (loadMethods()) {
                if (getLongMethod != null) {
                    res = (long) getLongMethod.invoke(propertiesClass, key, def);
                }
            }
        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }
        return res;
    }

    public static boolean getBoolean(String key, boolean def) {
        boolean res = def;
        try {
            if (loadMethods()) {
                if (getBooleanMethod != null) {
                    res = (boolean) getBooleanMethod.invoke(propertiesClass, key, def);
                }
            }
        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }
        return res;
    }

    public static void set(String key, String value) {
        try {
            if (loadMethods()) {
                if (setMethod != null) {
                    // Any exception from the write is only logged, so callers cannot tell whether
                    // the value was stored.
                    setMethod.invoke(propertiesClass, key, value);
                }
            }
        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }
    }

}
