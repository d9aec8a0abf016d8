/*
 * Stand-in for the parts of AppCompatDelegate that TargetRunnable type 0 reads (private in
 * appcompat): the weakly held activity delegates, the requested locales, the framework-sync flag,
 * and its API 33 LocaleManager calls.
 */
package app.dispatch

import android.app.LocaleManager
import android.content.Context
import android.os.LocaleList
import androidx.core.os.LocaleListCompat
import java.lang.ref.WeakReference

abstract class CompatDelegate {
    abstract fun getContext(): Context?

    class DelegateSet : ArrayList<WeakReference<CompatDelegate>>() {
        inner class ElementIterator : Iterator<Any?> by this@DelegateSet.iterator()
    }

    object LocaleApi33 {
        fun getApplicationLocales(manager: Any): LocaleList = (manager as LocaleManager).applicationLocales
        fun setApplicationLocales(manager: Any, locales: LocaleList) {
            (manager as LocaleManager).applicationLocales = locales
        }
    }

    object LocaleApi {
        fun forLanguageTags(tags: String): LocaleList = LocaleList.forLanguageTags(tags)
    }

    companion object {
        val activityDelegates = DelegateSet()
        var requestedLocales: LocaleListCompat? = null
        var frameworkSyncChecked = false
    }
}
