/*
 * Dispatches on an integer type code: each case casts target and argument to the types that case
 * expects, then runs one short job. The jobs include draining a serial queue, scheduling a profile
 * write, stepping a paywall scroll animation, delivering an event, applying thread settings before
 * a task, completing a task future, and taking gauge readings. A type code paired with the wrong
 * objects fails with a ClassCastException only when run. Any code not listed, including 1, falls
 * to the ad show-state branch.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import androidx.profileinstaller.ProfileInstaller
import com.melrivia.ai.chatbot.ui.ActivityPaywall3Var
import com.cyvazo.sdk.common.storage.preferences.Preferences
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.show.ShowOperationState
import concurrent.ScheduledTask
import concurrent.ThreadConfig
import database.SerialExecutor
import com.google.firebase.events.EventHandler
import com.google.firebase.events.Event
import com.google.firebase.perf.session.gauges.MemoryGaugeCollector
import com.google.firebase.perf.session.gauges.CpuGaugeCollector
import com.google.firebase.perf.util.Timer
import java.util.Random
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

class ActionRunnable(val target: Any,
                     val type: Int,
                     val argument: Any) : Runnable {

    /**
     * Takes the runnable first and forwards the values in primary-constructor order.
     */
    constructor(argument: Runnable, target: Any, type: Int) :
            this(target, type, argument)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> {
                val guard = target as AppLocalesStorageHelper.SerialExecutor
                val runnable = argument as Runnable
                try {
                    runnable.run()
                } finally {
                    // The finally block advances the queue even when the runnable throws, so one
                    // failing task cannot stall later ones.
                    guard.scheduleNext()
                }
            }
            2 -> {
                val context = argument as Context
                // On API 28 and above, the async handler's messages are not held back by
                // synchronization barriers.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    Handler.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // Math.max(1000, 1) is 1000, so the delay is 0 to 999 ms. Adding 5000 gives a
                // write 5000 to 5999 ms after posting.
                val delay = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(
                    { Thread { ProfileInstaller.writeProfile(context) }.start() },
                    (delay + 5000).toLong()
                )
            }
            3 -> {
                val runnable = argument as Runnable
                val executor = target as SerialExecutor
                try {
                    runnable.run()
                } finally {
                    // Same try/finally pattern as case 0, applied to the other executor type.
                    executor.scheduleNext()
                }
            }
            4 -> {
                val isToRight = target as Ref.BooleanRef
                val paywall = argument as ActivityPaywall3Var
                Handler(Looper.getMainLooper())
                    .postDelayed(
                        {
                            // One step of the benefits strip; the direction turns at either end.
                            val strip = paywall.binding.hsvBenefits
                            // Example: moving right at the right end, canScrollHorizontally(1) is
                            // false, so the flag flips and this step scrolls by -2.
                            if (!strip.canScrollHorizontally(if (isToRight.element) 1 else -1)) isToRight.element = !isToRight.element
                            strip.scrollBy(if (isToRight.element) 2 else -2, 0)
                            // Each step posts a new case-4 instance, which waits another 50 ms, so
                            // the strip keeps stepping 2 px at a time.
                            strip.post(ActionRunnable(isToRight, 4, paywall))
                        }, 50L
                    )
            }
            5 -> {
                // Only the entry's key, the handler, is used; its value is ignored.
                val entry = target as Map.Entry<*, *>
                val event = argument as Event<Any?>
                (entry.key as EventHandler<Any?>).handle(event)
            }
            6 -> {
                val config = target as ThreadConfig
                val runnable = argument as Runnable
                // Priority and policy are set on the running thread before the runnable starts;
                // the policy is left unchanged when null.
                android.os.Process.setThreadPriority(config.priority)
                val policy = config.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }
            7 -> {
                val callable = target as Callable<*>
                val wrapper = argument as ScheduledTask.TaskFutureWrapper
                try {
                    // Either the result or the thrown Exception goes to the completer; Errors are
                    // not caught and propagate.
                    val result = callable.call()
                    (wrapper as ScheduledTask.TaskCallbackHandler).completer.set(result)
                } catch (exception: Exception) {
                    (wrapper as ScheduledTask.TaskCallbackHandler).completer.setException(exception)
                }
            }
            8 -> {
                val runnable = argument as Runnable
                val wrapper = target as ScheduledTask.TaskFutureWrapper
                try {
                    // Only failure is reported here; a normal return sets nothing on the
                    // completer.
                    runnable.run()
                } catch (ex: Exception) {
                    (wrapper as ScheduledTask.TaskCallbackHandler).completer.setException(ex)
                }
            }
            9 -> {
                val collector = target as CpuGaugeCollector
                val timer = argument as Timer
                // The collector's executor takes one reading; a null reading is dropped.
                collector.collectOnce(timer)
            }
            10 -> {
                val collector = target as MemoryGaugeCollector
                val timer = argument as Timer
                // Same single reading as case 9, for memory.
                collector.collectOnce(timer)
            }
            // Cases 11 and 12 pass the pair unchanged to static helpers.
            11 -> com.cyvazo.d_2.b(target as (Activity) -> Unit, argument as Activity)
            12 -> Preferences.a(target as Preferences, argument as String)
            else -> ShowOperationState.a(
                target as ShowOperationState,
                argument as UnityAds.UnityAdsShowCompletionState
            )
        }
    }
}
