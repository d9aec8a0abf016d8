/*
 * Turns a task failure into a call of the given callback; the exception itself is not passed on.
 */
package ads

import com.google.android.gms.tasks.OnFailureListener

/**
 * Runs its callback when the task fails. [type] is 0 for the Remote Config fetch, the only use.
 */
class InitFailureListener(private val callback: () -> Unit, private val type: Int) : OnFailureListener {
    override fun onFailure(e: Exception) = callback()
}
