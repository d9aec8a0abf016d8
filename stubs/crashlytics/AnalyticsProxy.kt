/*
 * Stand-ins for Firebase Crashlytics' analytics bridge (firebase-crashlytics is not served): the
 * deferred proxy that holds breadcrumb handlers until Analytics is there, and the listener that
 * Crashlytics registers with the Analytics connector, which passes each event name on.
 */
package crashlytics

import android.os.Bundle
import breadcrumbs.BreadcrumbReceiver
import com.google.firebase.analytics.connector.AnalyticsConnector
import eventlog.TimedEventLogger

class AnalyticsProxy {
    val pendingHandlers = mutableListOf<(String) -> Unit>()
    var breadcrumbReceiver: BreadcrumbReceiver? = null
    var eventLogger: TimedEventLogger? = null
}

class AnalyticsListener : AnalyticsConnector.AnalyticsConnectorListener {
    var breadcrumbReceiver: BreadcrumbReceiver? = null
    var eventLogger: TimedEventLogger? = null

    override fun onMessageTriggered(id: Int, extras: Bundle?) {
        extras?.getString("name")?.let { breadcrumbReceiver?.onEvent(it) }
    }
}
