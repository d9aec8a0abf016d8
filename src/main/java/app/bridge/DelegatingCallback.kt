package app.bridge

import android.database.sqlite.SQLiteDatabase
import android.view.View
import app.ads.Consumer
import app.billing.BillingResultListener
import app.prompt.PromptChipsFragment
import app.chatbot.suggestions.PromptViewModel
import com.android.billingclient.api.Purchase
import com.apphud.sdk.internal.AcknowledgeWrapper
import com.google.android.material.chip.ChipGroup
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import k9.g_2
import m4.d_2
import p4.h_2
import p4.s_2
import w4.e_2
import w4.i_2
import w4.p_2

/**
 * Each override casts primary and secondary to the types its role needs, so an instance must be
 * built with the pair that matches the callback it is registered for.
 */
class DelegatingCallback(val primary: Any, val kind: Int, val secondary: Any) :
    BillingResultListener, ChipGroup.d_2, x4.b_2.a_2, p_2.a_2, c6.a_2 {

    override fun onResult(result: com.android.billingclient.api.a_2) =
        AcknowledgeWrapper.a(primary as AcknowledgeWrapper, secondary as Purchase, result)

    /**
     * Loads events for spec's own priority first, then tops up from the other priorities until the
     * list holds trace.c() entries, then attaches metadata.
     */
    override fun apply(arg: Any?): Any {
        val outer = primary as p_2
        val spec = secondary as s_2
        val db = arg as SQLiteDatabase
        val trace: e_2 = outer.d
        val limit = trace.c()

        val view: MutableList<i_2> = outer.D(db, spec, limit)

        // The starting priority is skipped because it was already loaded above. With a limit of 10
        // and 7 rows loaded, the next query asks for 3, and the loop stops once nothing remains.
        for (priority in d_2.values()) {
            if (priority == spec.d()) continue
            val remaining = trace.c() - view.size
            if (remaining <= 0) break
            val q = spec.e(priority)
            view += outer.D(db, q, remaining)
        }

        val metaMap = HashMap<Number, MutableSet<p_2.b_2>>()
        // Joins the loaded ids into one clause, for example "event_id IN (4,9,12)", so all
        // metadata comes back in a single query.
        val sql = StringBuilder("event_id IN (")
        for (i in 0 until view.size) {
            sql.append(view[i].b())
            if (i < view.size - 1) sql.append(',')
        }
        sql.append(')')

        val cursor = db.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            sql.toString(),
            null, null, null, null
        )

        // The rows are gathered into metaMap, which the loop below reads as event id to metadata
        // set.
        p_2.O(cursor, Consumer(metaMap, 7))

        // Events without metadata keep their original object. The others are replaced through the
        // iterator, so list order is kept.
        val listIter = view.listIterator()
        while (listIter.hasNext()) {
            val evt = listIter.next()
            if (!metaMap.containsKey(evt.b())) continue
            val builder: h_2.a_2 = evt.a().i()
            for (md in metaMap[evt.b()]!!) builder.a(md.a, md.b)
            listIter.set(w4.b_2(evt.b(), evt.c(), builder.b()))
        }

        return view
    }

    /**
     * Only the first selected id is read, so this assumes single selection. The chip's position in
     * the group indexes options, so options must follow chip order.
     */
    override fun b(group: ChipGroup, ids: ArrayList<Int>) {
        val frag = primary as PromptChipsFragment
        val options = secondary as List<String>
        val selected = ids[0]
        val idx = group.indexOfChild(group.findViewById<View>(selected))
        val vmStore = (frag.viewModel.value as PromptViewModel)
        val field = frag.firstFieldPosition
        vmStore.setValueAt(field, options[idx])
    }

    /**
     * Success stores status -1 and the fetch start time. A g_2 error stores 2, any other error
     * stores 1, and a failure with no exception writes nothing. The task is returned unchanged.
     */
    override fun d(task: c6.i_2): Any {
        val rc = primary as com.google.firebase.remoteconfig.internal.c_2
        val epochStart = secondary as Date

        if (task.o()) {
            val info = rc.g
            // Writes hold info.b so status and time are not interleaved with other writers.
            synchronized(info.b) {
                info.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", epochStart.time)
                    .apply()
            }
        } else {
            val err = task.k()
            if (err != null) {
                if (err is g_2) {
                    val info = rc.g
                    synchronized(info.b) { info.a.edit().putInt("last_fetch_status", 2).apply() }
                } else {
                    val info = rc.g
                    synchronized(info.b) { info.a.edit().putInt("last_fetch_status", 1).apply() }
                }
            }
        }
        return task
    }

    /**
     * Kind 3 hands a single s_2 to T and returns its result. Any other kind treats secondary as a
     * batch and returns null.
     */
    override fun execute(): Any? {
        val host = primary as v4.j_2
        return when (kind) {
            3 -> {
                val ev = secondary as s_2
                host.c.T(ev)
            }

            else -> {
                val batch = secondary as Iterable<Any>
                host.c.l(batch)
                null
            }
        }
    }
}
