/*
 * Ignores the results of an Apphud purchase restore and serves where such a callback is required.
 */
package app.ads

import com.apphud.sdk.ApphudError

object PurchaseRestoreCallback: (List<*>?, List<*>?, ApphudError?) -> Unit {
    override fun invoke(
        subscription: List<*>?,
        purchases: List<*>?,
        error: ApphudError?,
    ) {
    }
}
