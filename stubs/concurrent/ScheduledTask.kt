/*
 * Stand-ins for firebase-common's package-private concurrency helpers (no public class matches):
 * CustomThreadFactory's thread settings, and DelegatingScheduledFuture's task wrapper with the
 * completer of its future.
 */
package concurrent

import android.os.StrictMode
import androidx.concurrent.futures.CallbackToFutureAdapter

class ThreadConfig(val priority: Int, val threadPolicy: StrictMode.ThreadPolicy?)

class ScheduledTask {
    interface TaskFutureWrapper

    class TaskCallbackHandler(val completer: CallbackToFutureAdapter.Completer<Any?>) : TaskFutureWrapper
}
