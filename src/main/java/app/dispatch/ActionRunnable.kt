package app.dispatch

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import androidx.fragment.app.q0_2
import androidx.profileinstaller.ProfileInstallerInitializer
import com.melrivia.ai.chatbot.ui.ActivityPaywall3Var
import com.cyvazo.sdk.common.storage.preferences.Preferences
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.show.ShowOperationState
import concurrent.ScheduledTask
import concurrent.ThreadConfig
import database.SerialExecutor
import events.EntryKeyConsumer
import events.MapEntryConsumer
import gauges.TraceCounterCollector
import gauges.TraceMetricCollector
import timing.PerformanceTimer
import java.util.Random
import java.util.concurrent.Callable
import kotlin.jvm.internal.w_2

/**
 * Dispatches on type: each value casts target and argument to its own pair of classes, and a pair
 * that does not match throws ClassCastException.
 */
class ActionRunnable(val target: Any,
                     val type: Int,
                     val argument: Any) : Runnable {

    /**
     * Takes the runnable first and stores it as argument, so both constructors build the same
     * object.
     */
    constructor(argument: Runnable, target: Any, type: Int) :
            this(target, type, argument)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> {
                val guard = target as CategoryBottomSheet.Guard
                val runnable = argument as Runnable
                try {
                    runnable.run()
                } finally {
                    // scheduleNext runs in finally, so a task that throws still hands the queue on
                    // to the next task.
                    guard.scheduleNext()
                }
            }
            2 -> {
                val context = argument as Context
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // Math.max(1000, 1) is 1000, so nextInt returns 0..999 and the post runs 5000 to
                // 5999 ms later.
                val delay = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(
                    androidx.activity.d_2(context, 4),
                    (delay + 5000).toLong()
                )
            }
            3 -> {
                val runnable = argument as Runnable
                val executor = target as SerialExecutor
                try {
                    runnable.run()
                } finally {
                    // In finally, so a throwing task does not stall the serial queue.
                    executor.scheduleNext()
                }
            }
            4 -> {
                val isToRight = target as w_2
                val paywall = argument as ActivityPaywall3Var
                // Posted to the main looper with a 50 ms delay whatever thread runs this.
                Handler(Looper.getMainLooper())
                    .postDelayed(
                        q0_2(
                            isToRight,
                            2,
                            paywall
                        ), 50L
                    )
            }
            5 -> {
                val entry = target as Map.Entry<*, *>
                val consumer = argument as MapEntryConsumer
                (entry.key as EntryKeyConsumer).handle(consumer)
            }
            6 -> {
                val config = target as ThreadConfig
                val runnable = argument as Runnable
                // The priority and the StrictMode policy are applied to the calling thread before
                // the task and stay in effect after it returns.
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
                    // Only Exception is routed into the future; an Error thrown by the callable
                    // propagates to the caller of run.
                    val result = callable.call()
                    (wrapper as ScheduledTask.TaskCallbackHandler).`this$0`.set(result)
                } catch (exception: Exception) {
                    (wrapper as ScheduledTask.TaskCallbackHandler).`this$0`.setException(exception)
                }
            }
            8 -> {
                val runnable = argument as Runnable
                val wrapper = target as ScheduledTask.TaskFutureWrapper
                try {
                    runnable.run()
                } catch (ex: Exception) {
                    (wrapper as ScheduledTask.TaskCallbackHandler).`this$0`.setException(ex)
                }
            }
            9 -> {
                val collector = target as TraceMetricCollector
                val timer = argument as PerformanceTimer
                val reading = collector.collectReading(timer)
                // A null reading is dropped, so readings only ever holds real samples.
                if (reading != null) {
                    collector.readings.add(reading)
                }
            }
            10 -> {
                val collector = target as TraceCounterCollector
                val timer = argument as PerformanceTimer
                val reading = collector.collectReading(timer)
                if (reading != null) {
                    collector.readings.add(reading)
                }
            }
            11 -> com.cyvazo.d_2.b(target as (Activity) -> Unit, argument as Activity)
            12 -> Preferences.a(target as Preferences, argument as String)
            else -> ShowOperationState.a(
                target as ShowOperationState,
                argument as UnityAds.UnityAdsShowCompletionState
            )
        }
    }
}
