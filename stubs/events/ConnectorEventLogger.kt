/*
 * Stand-in for Crashlytics' CrashlyticsOriginAnalyticsEventLogger (firebase-crashlytics is not
 * served): the Analytics connector it logs "clx" events to.
 */
package events

import com.google.firebase.analytics.connector.AnalyticsConnector

class ConnectorEventLogger(val connector: AnalyticsConnector, val kind: Int)
