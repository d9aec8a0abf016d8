/*
 * Stand-in for AppCompat's AppLocalesStorageHelper (package-private in appcompat): reads the locale
 * tags AppCompat keeps in its record file (TargetRunnable type 0), and its serial executor, whose
 * tasks ActionRunnable type 0 runs before handing the queue on.
 */
package app.dispatch

import android.content.Context
import java.io.IOException
import java.util.ArrayDeque
import java.util.concurrent.Executor

object AppLocalesStorageHelper {
    fun readLocales(context: Context): String = try {
        // Takes the attribute with a regex instead of AppCompat's XML parser, so the value comes
        // back as written, with no entity unescaping.
        context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
            .bufferedReader().use { Regex("application_locales=\"([^\"]*)\"").find(it.readText())?.groupValues?.get(1) } ?: ""
    } catch (e: IOException) {
        ""
    }

    class SerialExecutor(private val executor: Executor) : Executor {
        private val tasks = ArrayDeque<Runnable>()
        private var active: Runnable? = null

        @Synchronized
        override fun execute(command: Runnable) {
            tasks.offer(ActionRunnable(this, 0, command))
            if (active == null) scheduleNext()
        }

        @Synchronized
        fun scheduleNext() {
            active = tasks.poll()
            active?.let { executor.execute(it) }
        }
    }
}
