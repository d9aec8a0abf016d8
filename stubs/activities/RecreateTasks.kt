/*
 * Stand-ins for the two runnables androidx.core's ActivityRecreator posts (TargetRunnable type 3):
 * one hands the callbacks the recreating token, the other unregisters them.
 */
package activities

import android.app.Application

class RecreateLifecycleCallback(
    private val callbacks: ActivityRecreator.LifecycleCallbacks,
    private val token: Any,
) : Runnable {
    override fun run() {
        callbacks.currentlyRecreatingToken = token
    }
}

class RecreateUnregisterTask(
    private val application: Application,
    private val callbacks: Application.ActivityLifecycleCallbacks,
) : Runnable {
    override fun run() = application.unregisterActivityLifecycleCallbacks(callbacks)
}
