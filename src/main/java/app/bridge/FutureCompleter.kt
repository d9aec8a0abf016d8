/*
 * Bridges a coroutine Deferred to a CallbackToFutureAdapter future: when invoked with the
 * completion cause, it settles the completer the same way the Deferred ended.
 */
package app.bridge

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

class FutureCompleter(val completer: CallbackToFutureAdapter.Completer<Any>, val deferred: Deferred<Any>) :
    (Throwable?) -> Unit {

    /**
     * Cancellation cancels, other errors fail, and normal completion passes deferred.getCompleted().
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(e: Throwable?) {
        if (e != null) {
            if (e is CancellationException) {
                completer.setCancelled()
            } else {
                completer.setException(e)
            }
        } else {
            // getCompleted throws IllegalStateException if the Deferred has not finished, so this
            // must run only after completion.
            completer.set(deferred.getCompleted())
        }
    }
}
