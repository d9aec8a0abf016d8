/*
 * AppCompat activity base that adds a helper for opening this app's Play Store page by package
 * name.
 */
package app.dispatch

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

/** Base of the screens that DialogHelper and BillingUtils are handed. */
open class BaseActivity : AppCompatActivity() {
    fun openPlayStore() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }
}
