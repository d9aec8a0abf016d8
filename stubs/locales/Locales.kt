/*
 * Stand-ins for androidx.core's locale list wrappers as TargetRunnable type 0 names them (the real
 * LocaleListCompat keeps EMPTY, this constructor and impl private): a platform LocaleList, its
 * wrapper, and the API 33 check.
 */
package locales

import android.os.Build
import android.os.LocaleList

class PlatformLocaleList(private val list: LocaleList?) {
    fun isEmpty() = list == null || list.isEmpty
}

class LocaleListCompat(val impl: PlatformLocaleList) {
    companion object {
        val EMPTY = LocaleListCompat(PlatformLocaleList(null))
    }
}

object LocaleManagerCompat {
    fun isAtLeastT() = Build.VERSION.SDK_INT >= 33
}
