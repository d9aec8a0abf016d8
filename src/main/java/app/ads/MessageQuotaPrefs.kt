/*
 * Reads and writes message-quota values in the private "prefs" SharedPreferences file.
 */
package app.ads

import android.content.Context

object MessageQuotaPrefs {

    private const val PREFS_NAME = "prefs"
    private const val KEY_FREE_MESSAGES = "freeMessages"

    private const val KEY_LAST_NOTIFICATION_SHOWN_1_3 = "lastShownNotification_1_3"

    /**
     * Returns 5 when no count has been stored yet.
     */
    fun getFreeMessages(context: Context): Int =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getInt(KEY_FREE_MESSAGES, 5)

    /**
     * Stores tierNumber under the 1_3 key with apply(), so the disk write happens asynchronously.
     */
    fun setLastShownNotification(context: Context, tierNumber: Int) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putInt(KEY_LAST_NOTIFICATION_SHOWN_1_3, tierNumber)
            .apply()
    }
}
