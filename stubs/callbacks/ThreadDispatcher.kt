/*
 * Stand-in for an unidentified library's animation dispatcher (TargetRunnable type 7): under its
 * semaphore, the callback handler gets the animator's current value.
 */
package callbacks

import java.util.concurrent.Semaphore

class ThreadDispatcher(val lock: Semaphore, val callbackHandler: Handler?, val animator: Animator) {
    fun interface Handler { fun update(value: Any?) }
    fun interface Animator { fun currentValue(): Any? }
}
