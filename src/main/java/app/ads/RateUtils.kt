/*
 * Builds a Play Store page intent for the running package and keeps it only when an installed
 * activity resolves it.
 */
package app.ads

import android.content.Context
import android.content.Intent
import android.net.Uri

object RateUtils {
    /** The store page of this app, or null when nothing can open it. */
    fun createIntent(context: Context): Intent? =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}"))
            .takeIf { it.resolveActivity(context.packageManager) != null }
}
