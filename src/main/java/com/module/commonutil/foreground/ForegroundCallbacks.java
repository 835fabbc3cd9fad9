/*
 * Tracks whether the app has a resumed activity and notifies listeners when it goes to or returns
 * from the background. A single instance is registered as activity lifecycle callbacks on the
 * Application. A resume marks it foreground at once. A pause schedules a check CHECK_DELAY ms
 * later that reports background only if no resume came in between. Switching from one activity to
 * another therefore does not produce a background event. unregister detaches the instance and
 * clears the singleton.
 */
package com.module.commonutil.foreground;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.module.commonutil.MLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Milliseconds passed to postDelayed after a pause before background is declared.
     */
    public static final long CHECK_DELAY = 500;

    public static final String TAG = "com.module.commonutil.foreground.ForegroundCallbacks";

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    /**
     * volatile so the double-checked lock in getInstance sees a fully built instance.
     */
    private static volatile ForegroundCallbacks instance = null;

    /**
     * foreground starts false so the first resume fires onBecameForeground; paused records whether
     * the last lifecycle event was a pause.
     */
    private boolean foreground = false, paused = true;

    /**
     * A Handler built with no Looper binds to the creating thread's Looper, so the first
     * getInstance must run on a thread that has one.
     */
    private Handler handler = new Handler();

    /**
     * CopyOnWriteArrayList lets a listener add or remove listeners while the list is being
     * iterated during a notification.
     */
    private List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    /**
     * Holds the most recently posted background check so a later resume or pause can cancel it.
     */
    private Runnable pendingCheck;

    public static ForegroundCallbacks getInstance(Application application) {
        //双重校验锁单例模式
        if (instance == null) {
            synchronized (ForegroundCallbacks.class) {
                if (instance == null) {
                    instance = new ForegroundCallbacks();
                    // Registration happens inside the lock, so one instance is registered once per
                    // creation.
                    registerCallbacks(application);// 注册监听
                }
            }
        }
        return instance;
    }

    /************
     * public methods
     *************/
    public static ForegroundCallbacks getInstance(Context context) {
        // Before initialisation the application context is used to create the singleton; it throws
        // if that context is not an Application.
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            if (appContext instanceof Application) {
                return getInstance((Application) appContext);
            }
            throw new IllegalStateException(
                    "Foreground is not initialised and cannot obtain the Application object");
        }
        return instance;
    }

    private static void registerCallbacks(Application application) {
        if (application == null) {
            return;
        }
        // Called only after instance is assigned; otherwise there would be nothing to register.
        if (instance == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(instance);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public boolean isBackground() {
        return !foreground;
    }

    public boolean isForeground() {
        return foreground;
    }


    /************
     * public methods
     *************/
    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        boolean wasBackground = !foreground;
        foreground = true;

        // Cancelling here means a pause followed by a resume within 500 ms never reports
        // background.
        if (null != pendingCheck) {
            handler.removeCallbacks(pendingCheck);
        }

        // Listeners hear only transitions; an exception from one is logged and swallowed so the
        // remaining listeners are still called.
        if (wasBackground) {
            MLog.d("went Foreground");
            for (Listener l : listeners) {
                try {
                    l.onBecameForeground();
                } catch (Exception exc) {
                    MLog.d("Listener threw exception!:" + exc.toString());
                }
            }
        } else {
            MLog.d("still Foreground");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;

        if (null != pendingCheck) {
            handler.removeCallbacks(pendingCheck);
        }

        // Example: activity A pauses at 0 ms and activity B resumes at 120 ms, so the check is
        // removed and nothing fires; with no resume, the check runs at 500 ms and reports
        // background.
        handler.postDelayed(
            pendingCheck = new Runnable() {
                @Override
                public void run() {
                    // Requiring foreground as well means background is reported once per
                    // transition, even if several checks reach run.
                    if (foreground && paused) {
                        foreground = false;
                        MLog.d("went background");
                        for (Listener l : listeners) {
                            try {
                                l.onBecameBackground();
                            } catch (Exception exc) {
                                MLog.d("Listener threw exception!:" + exc.toString());
                            }
                        }

                    } else {
                        MLog.d("still Foreground");
                    }
                }
            }, CHECK_DELAY);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void unregister(Application application) {
        if (application == null) {
            return;
        }
        // Uses the static singleton rather than this, so calling it on a stale reference still
        // detaches the current instance.
        if (instance == null) {
            return;
        }
        try {
            // Listeners are dropped as well. The singleton is cleared, so a later getInstance
            // creates and registers a new one.
            listeners.clear();
            application.unregisterActivityLifecycleCallbacks(instance);
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
