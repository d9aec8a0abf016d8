package app.bridge

import android.view.View
import app.prompt.PromptOneChipsOneFieldFragment
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.chip.ChipGroup
import java.util.Date
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException

/**
 * Each override casts primary and secondary to the types its role needs, so an instance must be
 * built with the pair that matches the callback it is registered for.
 */
class DelegatingCallback(val primary: Any, val kind: Int, val secondary: Any) :
    ChipGroup.OnCheckedStateChangeListener, SynchronizationGuard.CriticalSection<Any?>, Continuation<Any?, Any> {

    /**
     * Only the first selected id is read, so this assumes single selection. The chip's position in
     * the group indexes options, so options must follow chip order.
     */
    override fun onCheckedChanged(group: ChipGroup, ids: List<Int>) {
        val frag = primary as PromptOneChipsOneFieldFragment
        val options = secondary as List<String>
        val selected = ids[0]
        val idx = group.indexOfChild(group.findViewById<View>(selected))
        val vmStore = frag.getViewModel()
        val field = frag.firstFieldPosition
        vmStore.setValueAt(field, options[idx])
    }

    /**
     * Success stores status -1 and the fetch start time. A FirebaseRemoteConfigFetchThrottledException
     * stores 2, any other error stores 1, and a failure with no exception writes nothing. The task
     * is returned unchanged.
     */
    override fun then(task: Task<Any?>): Any {
        val rc = primary as com.google.firebase.remoteconfig.internal.ConfigFetchHandler
        val epochStart = secondary as Date

        if (task.isSuccessful) {
            val info = rc.settingsClient
            // Writes hold info.lock so status and time are not interleaved with other writers.
            synchronized(info.lock) {
                info.prefs.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", epochStart.time)
                    .apply()
            }
        } else {
            val err = task.exception
            if (err != null) {
                if (err is FirebaseRemoteConfigFetchThrottledException) {
                    val info = rc.settingsClient
                    synchronized(info.lock) { info.prefs.edit().putInt("last_fetch_status", 2).apply() }
                } else {
                    val info = rc.settingsClient
                    synchronized(info.lock) { info.prefs.edit().putInt("last_fetch_status", 1).apply() }
                }
            }
        }
        return task
    }

    /**
     * Kind 3 loads the batch of a single TransportContext from the event store and returns it. Any
     * other kind treats secondary as a batch, records it as sent, and returns null.
     */
    override fun execute(): Any? {
        val host = primary as EventStore
        return when (kind) {
            3 -> {
                val ev = secondary as TransportContext
                host.loadBatch(ev)
            }

            else -> {
                val batch = secondary as Iterable<PersistedEvent>
                host.recordSuccess(batch)
                null
            }
        }
    }
}
