/* Stand-in for Crashlytics' internal Logger (firebase-crashlytics is not served): android.util.Log. */
package logging

import android.util.Log

class Logger {
    /**
     * Always writes, where Crashlytics' Logger writes a debug message only when its log level or
     * Log.isLoggable for the tag allows it.
     */
    fun debug(message: String) { Log.d(TAG, message) }
    fun warn(message: String, t: Throwable?) { Log.w(TAG, message, t) }

    companion object {
        const val TAG = "FirebaseCrashlytics"
        val instance = Logger()
    }
}
