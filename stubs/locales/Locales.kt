/*
 * Stand-in for androidx.core's API 33 check as TargetRunnable type 0 names it (the real one is
 * BuildCompat's, which also accepts a Tiramisu preview).
 */
package locales

import android.os.Build

object LocaleManagerCompat {
    fun isAtLeastT() = Build.VERSION.SDK_INT >= 33
}
