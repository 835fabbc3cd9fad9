/*
 * Declares seven activity lifecycle hooks; each receives the Activity, and the created and
 * save-state hooks also receive a non-null Bundle.
 */
package com.solsanix.news.client.ui.callback

import android.app.Activity
import android.os.Bundle

public interface ActivityLifecycleCallbacks {
    public fun onActivityCreated(activity: Activity, savedInstanceState: Bundle)
    public fun onActivityDestroyed(activity: Activity)
    public fun onActivityPaused(activity: Activity)
    public fun onActivityResumed(activity: Activity)
    public fun onActivitySaveInstanceState(activity: Activity, outState: Bundle)
    public fun onActivityStarted(activity: Activity)
    public fun onActivityStopped(activity: Activity)
}
