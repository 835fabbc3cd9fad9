/*
 * Reports app-level foreground and background transitions to registered listeners from Activity
 * lifecycle events. A pause marks the state paused and schedules a check CHECK_DELAY ms later on
 * the handler; a resume cancels that check, clears paused and, if the app was in background, calls
 * onBecameForeground. The check reports onBecameBackground only if the app is still foreground and
 * paused when it runs. One shared instance is created and registered by getInstance and dropped by
 * unregister.
 */
package com.pelsaria.commonutils.foreground;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听应用前后台切换：Activity暂停后{@link #CHECK_DELAY}毫秒内没有恢复，则视为进入后台
 */

public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
    public static final long CHECK_DELAY = 500;
    public static final String TAG = "com.pelsaria.commonutils.foreground.ForegroundCallbacks";

    public interface Listener {
        public void onBecameForeground();

        public void onBecameBackground();

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        //noops
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        //noops
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Each pause replaces any pending check, so only the latest pause can trigger the
        // background event. Example: A pauses, B resumes 100 ms later, the check is removed and
        // nothing fires; if nothing resumes within 500 ms, run sets foreground false and notifies.
        paused = true;

        if (checkRunnable != null) handler.removeCallbacks(checkRunnable);

        checkRunnable = new Runnable() {

            @Override
            public void run() {
                // Both flags are rechecked when the delay expires because a resume in between
                // clears paused; foreground is set false before notifying so later checks stay
                // silent until a resume.
                if (getForegroundFlag(ForegroundCallbacks.this) && isPaused(ForegroundCallbacks.this)) {
                    setForeground(ForegroundCallbacks.this, false);
                    for (Listener l : (List<Listener>) getListeners(ForegroundCallbacks.this)) {
                        try {
                            // Listener exceptions are swallowed so one failing listener does not
                            // stop the rest from being notified.
                            l.onBecameBackground();
                        } catch (Exception exc) {
                        }
                    }
                }
            }
        };

        handler.postDelayed(checkRunnable, CHECK_DELAY);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        // foreground starts false, so the first resume after creation reports onBecameForeground.
        boolean wasBackground = !foreground;
        foreground = true;

        if (checkRunnable != null) handler.removeCallbacks(checkRunnable);

        if (wasBackground) {
            for (Listener l : listeners) {
                try {
                    l.onBecameForeground();
                } catch (Exception exc) {
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        //noops
    }

    @Override
    public void onActivityStarted(Activity activity) {
        //noops
    }

    @Override
    public void onActivityStopped(Activity activity) {
        //noops
    }

    /**
     * Registration is skipped when application is null, leaving an instance that receives no
     * lifecycle events.
     */
    private static void registerCallbacks(Application application) {
        if (application == null) return;
        if (instance == null) return;
        application.registerActivityLifecycleCallbacks(instance);
    }

    public void unregister(Application application) {
        if (application == null) return;
        if (instance == null) return;
        // instance is cleared after this, so a later getInstance creates and registers a new one.
        try {
            listeners.clear();
            // If unregistering throws, the exception is printed and instance stays set, though
            // listeners were already cleared.
            application.unregisterActivityLifecycleCallbacks(instance);
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ForegroundCallbacks getInstance(Application application) {
        // Double-checked locking on the volatile field so concurrent first calls create and
        // register one instance.
        if (null == instance) {
            synchronized (ForegroundCallbacks.class) {
                if (null == instance) {
                    instance = new ForegroundCallbacks();
                    registerCallbacks(application);
                }
            }
        }
        return instance;
    }

    public static ForegroundCallbacks getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            // Once an instance exists it is returned without using context; before that, the
            // context must lead to an Application or this throws.
            if (appContext instanceof Application) return getInstance((Application) appContext);
            throw new IllegalStateException(
                    "Foreground is not initialised and cannot obtain the Application object");
        }
        return instance;
    }

    private boolean foreground = false, paused = true;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the instance, so
     * delayed checks run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Copy-on-write lets listeners be added or removed while a notification loop iterates the
     * list.
     */
    private List<Listener> listeners = new CopyOnWriteArrayList<>();
    private Runnable checkRunnable;
    private volatile static ForegroundCallbacks instance;

    /**
     * Static accessors used by the anonymous Runnable to read and write this instance's fields.
     */
    static boolean getForegroundFlag(ForegroundCallbacks instance) {
        return instance.foreground;
    }

    static List getListeners(ForegroundCallbacks instance) {
        return instance.listeners;
    }

    static boolean isPaused(ForegroundCallbacks instance) {
        return instance.paused;
    }

    static void setForeground(ForegroundCallbacks instance, boolean foreground) {
        instance.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }

    public boolean isBackground() {
        return !foreground;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

}
