/*
 * Stand-in for Crashlytics' BlockingAnalyticsEventLogger (firebase-crashlytics is not served): the
 * origin logger it logs through and how long it waits for an event to come back.
 */
package eventlog

import events.ConnectorEventLogger
import java.util.concurrent.TimeUnit

class TimedEventLogger(val logger: ConnectorEventLogger, val timeout: Int, val unit: TimeUnit)
