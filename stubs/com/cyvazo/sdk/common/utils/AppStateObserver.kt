/*
 * Stand-ins for the com.cyvazo SDK's app-state helpers (the SDK is not published): the background
 * runner, the app-state listener holder and the fragment-transition observer that
 * FragmentTransactionTracker uses.
 */
package com.cyvazo.sdk.common.utils

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

fun runOnBackgroundThread(block: () -> Unit) = Thread(block).start()

class AppStateObserver {
    var listener: Listener? = null

    interface Listener {
        fun onFragmentTransactionStarted()
        fun onFragmentTransactionEnded()
    }
}

object FragmentTransactionObserver {
    enum class Event { START, END }

    private val running = hashSetOf<Fragment>()

    /**
     * A transition starts now and ends when the main thread has run the transaction's pending work.
     * A fragment whose transition is still running is not reported again until its END.
     */
    fun observe(fragment: Fragment, onEvent: (Event, Fragment) -> Unit) {
        if (!running.add(fragment)) return
        onEvent(Event.START, fragment)
        Handler(Looper.getMainLooper()).post {
            running.remove(fragment)
            onEvent(Event.END, fragment)
        }
    }
}
