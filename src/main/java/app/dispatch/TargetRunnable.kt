/*
 * Runs one action on a target object, chosen by a type code fixed at construction. Type 0 copies
 * stored app locales to the platform once, on API 33 and up. Type 3 recreates an activity and uses
 * reflection on API 27 and lower. Type 7 delivers an animator value to a handler under a lock, and
 * type 10 passes one value to two listeners. The other codes hand the target to a static method of
 * that target's own class.
 */
package app.dispatch

import activities.ActivityRecreator
import activities.RecreateLifecycleCallback
import activities.RecreateUnregisterTask
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.RemoteException
import android.util.Log
import androidx.appcompat.widget.Toolbar
import callbacks.ThreadDispatcher
import com.cyvazo.u4_2
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.banners.BannerView
import database.MultiInstanceInvalidationClient
import androidx.core.os.LocaleListCompat
import locales.LocaleManagerCompat
import sessions.ExperimentPresenter
import widgets.ActionModeCallbackWrapper
import java.lang.ref.WeakReference

/**
 * Dispatches on type: each value casts target to a different class and runs one action, and a
 * target that does not match throws ClassCastException.
 */
class TargetRunnable(
    val target: Any,
    val type: Int,
) : Runnable {

    override fun run() {
        // Types 4, 5, 8 and 9 have no branch of their own, so they reach else and cast the target
        // to BannerView.
        when (type) {
            0 -> {
                val context = target as Context
                // The sync needs the platform per-app locale service of API 33 and up.
                if (Build.VERSION.SDK_INT >= 33) {
                    // This component's enabled state marks a finished sync. Any state other than
                    // ENABLED, including the default, means the copy has not run yet.
                    val name = ComponentName(
                        context,
                        "androidx.appcompat.app.AppLocalesMetadataHolderService"
                    )
                    if (context.packageManager.getComponentEnabledSetting(name) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        val locales: LocaleListCompat
                        // Within this branch the platform is asked for locales already set. The
                        // else branch uses the delegate's requestedLocales, where null counts as
                        // empty.
                        if (LocaleManagerCompat.isAtLeastT()) {
                            // Take the locale service from the first delegate that still has a context
                            var localeManager: Any? = null
                            // Delegates are held weakly, and cleared ones are skipped. If no
                            // delegate has a context, locales ends up EMPTY and the stored tags
                            // are applied.
                            val iterator = CompatDelegate.activityDelegates.ElementIterator()
                            while (iterator.hasNext()) {
                                val delegate =
                                    (iterator.next() as WeakReference<*>).get() as CompatDelegate?
                                        ?: continue
                                val delegateContext = delegate.getContext()
                                if (delegateContext != null) {
                                    localeManager = delegateContext.getSystemService("locale")
                                    break
                                }
                            }
                            locales = if (localeManager != null) {
                                // getApplicationLocales queries the locale service taken from a
                                // delegate's context, and the result is wrapped so that isEmpty
                                // below can test it.
                                val list = CompatDelegate.LocaleApi33.getApplicationLocales(localeManager)
                                LocaleListCompat.wrap(list)
                            } else {
                                LocaleListCompat.getEmptyLocaleList()
                            }
                        } else {
                            locales = CompatDelegate.requestedLocales ?: LocaleListCompat.getEmptyLocaleList()
                        }
                        // Stored tags are pushed to the platform only when it reports no app
                        // locales, so a locale already set through system settings is never
                        // overwritten.
                        if (locales.isEmpty()) {
                            // readLocales returns the tags the app stored itself; forLanguageTags
                            // below turns that string into a locale list for the platform.
                            val tags = AppLocalesStorageHelper.readLocales(context)
                            val localeService = context.getSystemService("locale")
                            if (localeService != null) {
                                CompatDelegate.LocaleApi33.setApplicationLocales(
                                    localeService,
                                    CompatDelegate.LocaleApi.forLanguageTags(tags)
                                )
                            }
                        }
                        // The service is enabled even when nothing was copied, which marks the
                        // sync as done. DONT_KILL_APP keeps the process alive.
                        context.packageManager.setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
                    }
                }
                // Set on every SDK level, including below 33, where nothing is synced.
                CompatDelegate.frameworkSyncChecked = true
            }
            // Collapses the toolbar's expanded action view, if one is expanded.
            1 -> (target as Toolbar).collapseActionView()
            2 -> {
                (target as ActionModeCallbackWrapper).execute()
                throw NullPointerException()
            }
            3 -> {
                // A finishing activity is not recreated, and the run ends without any action.
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    // From API 28 the platform recreate is used directly; the reflective path
                    // below is for 27 and lower.
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        // On 26 and 27 the relaunch must go through the reflected method. Other
                        // older levels call recreate between registering and removing the
                        // callbacks.
                        val isOreo = sdk == 26 || sdk == 27
                        val relaunchMethod = ActivityRecreator.requestRelaunchMethod
                        // The reflective path needs a stop method of either kind and, on 26 or 27,
                        // the relaunch method too. On API 27 with a null relaunch method the test
                        // fails and a plain recreate runs.
                        if ((!isOreo || relaunchMethod != null) &&
                            (ActivityRecreator.stopActivityLegacyMethod != null ||
                                    ActivityRecreator.stopActivityMethod != null)
                        ) {
                            try {
                                // The token and the main thread are read from the activity by
                                // reflection. If either is null, the plain recreate at the end
                                // runs instead.
                                val token = ActivityRecreator.tokenField.get(activity)
                                val mainThread =
                                    if (token != null) ActivityRecreator.mainThreadField.get(activity) else null
                                if (token != null && mainThread != null) {
                                    val application = activity.application
                                    val callbacks = ActivityRecreator.LifecycleCallbacks(activity)
                                    // The callbacks are registered before recreating so they
                                    // observe the replacement activity. The unregister post in
                                    // finally removes them even if the recreate call throws.
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    val handler = ActivityRecreator.mainHandler
                                    // The task that holds the callbacks and the old token is
                                    // queued on the main handler rather than run here.
                                    handler.post(RecreateLifecycleCallback(callbacks, token))
                                    try {
                                        if (!isOreo) {
                                            activity.recreate()
                                        } else {
                                            // The reflected method is called positionally, so the
                                            // argument count and order must match its signature.
                                            // It is non-null here because isOreo passed the check
                                            // above.
                                            relaunchMethod.invoke(
                                                mainThread,
                                                token,
                                                null,
                                                null,
                                                0,
                                                false,
                                                null,
                                                null,
                                                false,
                                                false
                                            )
                                        }
                                    } finally {
                                        handler.post(RecreateUnregisterTask(application, callbacks))
                                    }
                                    // Once the reflective path has run, returning here skips the
                                    // plain recreate at the end.
                                    return
                                }
                            } catch (t: Throwable) {
                                // falls back to a plain recreate below
                            }
                        }
                        // Reached when a reflective requirement is missing, when the token or main
                        // thread is null, or when the reflective path threw.
                        activity.recreate()
                    }
                }
            }
            6 -> {
                try {
                    target as MultiInstanceInvalidationClient
                } catch (ex: RemoteException) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", ex)
                }
            }
            7 -> {
                val dispatcher = target as ThreadDispatcher
                val lock = dispatcher.lock
                val handler = dispatcher.callbackHandler
                // Without a callback handler the lock is never touched and nothing is delivered.
                if (handler != null) {
                    try {
                        lock.acquire()
                        // The animator's current value is read and delivered while the lock is
                        // held.
                        handler.update(dispatcher.animator.currentValue())
                    } catch (ex: InterruptedException) {
                    } finally {
                        // The release runs in finally, so it still happens when update throws.
                        lock.release()
                    }
                }
            }
            10 -> {
                val presenter = target as ExperimentPresenter
                val listeners = presenter.listeners
                // Both listeners receive the same value, read once.
                val enabled = presenter.enabled
                // The primary listener is always notified before the secondary one.
                listeners.primaryListener.onChanged(enabled)
                listeners.secondaryListener.onChanged(enabled)
            }
            // Types 11 to 15 and else pass the target to a static method of its own class, so each
            // target must be an instance of that class.
            11 -> com.cyvazo.b_2.b(target as com.cyvazo.b_2)
            12 -> com.cyvazo.c_2.b(target as com.cyvazo.c_2)
            13 -> u4_2.d(target as u4_2)
            14 -> BiddingBaseManager.a(target as BiddingBaseManager)
            15 -> LoadOperationState.a(target as LoadOperationState)
            else -> BannerView.a(target as BannerView)
        }
    }
}
