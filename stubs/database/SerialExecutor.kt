/*
 * Stand-in for Room's TransactionExecutor (internal to room-runtime, so no public class matches):
 * a serial executor; each task is wrapped in ActionRunnable type 3, which hands the queue on.
 */
package database

import app.dispatch.ActionRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialExecutor(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.offer(ActionRunnable(command, this, 3))
        if (active == null) scheduleNext()
    }

    @Synchronized
    fun scheduleNext() {
        active = tasks.poll()
        active?.let { executor.execute(it) }
    }
}
