/*
 * Interface mirroring the platform's activity lifecycle callbacks, one method per lifecycle stage.
 * Here savedInstanceState is a non-null Bundle, so callers cannot pass a missing state.
 */
package com.solsanix.news.client.callback

import android.app.Activity
import android.os.Bundle

interface ActivityLifecycleCallbacks {

    fun onActivityCreated(activity: Activity, savedInstanceState: Bundle)

    fun onActivityStarted(activity: Activity)

    fun onActivityResumed(activity: Activity)

    fun onActivityPaused(activity: Activity)

    fun onActivityStopped(activity: Activity)

    fun onActivitySaveInstanceState(activity: Activity, outState: Bundle)

    fun onActivityDestroyed(activity: Activity)
}
