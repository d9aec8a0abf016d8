/*
 * Wraps a single Google Play BillingClient for the app's subscriptions. startConnection must run
 * first because it stores the activity that getBillingClient needs. It then checks owned
 * purchases, writes an isPremium flag to the "prefs" preferences and caches product details in
 * productsById. launchPurchaseFlow takes cached details, installs a purchaseListener and a
 * resultCallback, and starts Play's flow. Play's answers come back through the client's
 * PurchasesUpdatedListener, which forwards each purchase to purchaseListener and turns PURCHASED
 * ones into isPremium true via handlePurchaseStatus. All of this is shared mutable state in a
 * singleton, so a later startConnection or launchPurchaseFlow replaces what an earlier one set.
 */
package app.ads

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.dispatch.BaseActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.apphud.sdk.Apphud
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object BillingUtils {
    val TAG = "UtilsBilling"
    /**
     * Set by startConnection; getBillingClient and handlePurchaseStatus dereference it with !!, so
     * they throw if it is still null.
     */
    var activity: BaseActivity? = null
    private var billingClient: BillingClient? = null
    /**
     * Called with true by handlePurchaseStatus; launchPurchaseFlow installs the caller's onResult
     * here, and startConnection swaps in a callback that does nothing.
     */
    var resultCallback: ((Boolean) -> Unit) = DefaultResultCallback

    /**
     * Product details keyed by product id, filled once the connection is set up; it is empty
     * before then, and ids Play did not return have no entry.
     */
    var productsById = hashMapOf<String, ProductDetails>()

    fun openSubscriptionManagement(activity: BaseActivity) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/account/subscriptions?package=" + activity.packageName)
        )
        // Restores purchases through Apphud with a callback that ignores the result, before
        // sending the user to Play's subscription page for this package.
        Apphud.restorePurchases(PurchaseRestoreCallback)
        // A SecurityException from starting the activity is swallowed, so the call then just
        // returns.
        try {
            activity.startActivity(intent)
        } catch (_: SecurityException) {
        }
    }

    fun startConnection(activity: BaseActivity, res: () -> Unit) {
        this.activity = activity
        // Clearing the client makes getBillingClient build a fresh one bound to the new activity,
        // and the product cache is replaced so details from an earlier connection are not reused.
        billingClient = null
        productsById = hashMapOf()

        resultCallback = ResetResultCallback
        getBillingClient().startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // The purchase and details queries are suspending calls, so they run in a
                // coroutine rather than in the listener itself; res is switched back to the main
                // thread at the end.
                GlobalScope.launch {
                    // Query active purchases (SUBS + INAPP)
                    val activePurchases = queryActivePurchases()
                    // A purchase counts only if it holds one of these ids and is PURCHASED, so a
                    // PENDING week_1.99_v2 purchase gives false. The flag is always written, so
                    // false overwrites an earlier true.
                    val isPremium = activePurchases.any { p ->
                        p.products.any { sku ->
                            sku in setOf(
                                "month_5.99_v2",
                                "trial_week_4.99_v1",
                                "trial_week_4.99_v3",
                                "week_1.99_v2",
                                "year_29.99_v1",
                                "year_29.99_v2",
                                "year_29.99_v3",
                            )
                        } && p.purchaseState == PurchaseState.PURCHASED
                    }

                    activity.getSharedPreferences("prefs", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("isPremium", isPremium)
                        .apply()

                    // Next: query subscription product details
                    val params = QueryProductDetailsParams.newBuilder()
                        .setProductList(listOf(
                            QueryProductDetailsParams.Product.newBuilder().setProductId("week_1.99_v2").setProductType(ProductType.SUBS).build(),
                            QueryProductDetailsParams.Product.newBuilder().setProductId("month_5.99_v2").setProductType(ProductType.SUBS).build(),
                            QueryProductDetailsParams.Product.newBuilder().setProductId("year_29.99_v2").setProductType(ProductType.SUBS).build(),

                            QueryProductDetailsParams.Product.newBuilder().setProductId("trial_week_4.99_v1").setProductType(ProductType.SUBS).build(),
                            QueryProductDetailsParams.Product.newBuilder().setProductId("year_29.99_v1").setProductType(ProductType.SUBS).build(),
                            QueryProductDetailsParams.Product.newBuilder().setProductId("year_29.99_v3").setProductType(ProductType.SUBS).build(),
                            QueryProductDetailsParams.Product.newBuilder().setProductId("trial_week_4.99_v3").setProductType(ProductType.SUBS).build()
                        )).build()
                    val queryProductDetailsResult = getBillingClient().queryProductDetails(params)
                        val detailsList = queryProductDetailsResult.productDetailsList
                        // A null list leaves the map unchanged, and any id Play does not return
                        // stays absent.
                        detailsList.orEmpty().forEach { product ->
                            productsById[product.productId] = product
                        }
                        withContext(Dispatchers.Main) {
                            res()
                        }
                }
            }

            // On disconnect res runs directly on the listener's thread, with no products loaded by
            // this connection.
            override fun onBillingServiceDisconnected() {
                res()
            }
        })
    }

    /** The billing client's listener, through which Play delivers purchase updates. */
    var purchasesUpdatedListener: PurchasesUpdatedListener? = null

    /**
     * Builds the client lazily on first use from the stored activity and keeps it until
     * startConnection clears it.
     */
    private fun getBillingClient(): BillingClient {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(activity!!)
                .setListener(PurchasesUpdatedListener { billingResult, purchases ->
                    // Pass purchase updates on to the running purchase flow
                    if (purchases.isNullOrEmpty()) {
                        // An update with no purchases, as when the flow ends in an error or a
                        // cancellation, still reaches purchaseListener with a null purchase so its
                        // response code gets logged.
                        purchaseListener?.invoke(null, billingResult)
                    } else {
                        // Each purchase goes to purchaseListener first, then PURCHASED ones mark
                        // the user premium; pending ones are only passed on.
                        for (purchase in purchases) {
                            purchaseListener?.invoke(purchase, billingResult)
                            if (purchase.purchaseState == PurchaseState.PURCHASED) {
                                handlePurchaseStatus(purchase)
                            }
                        }
                    }
                }.also { purchasesUpdatedListener = it })
                .enablePendingPurchases()
                .build()
        }
        return billingClient!!
    }

    /**
     * Queries in-app and subscription purchases one after the other and returns the subscriptions
     * first, followed by the in-app items.
     */
    suspend fun queryActivePurchases(): List<Purchase> {
        val inappPurchases = getBillingClient().queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(ProductType.INAPP).build()
        ).purchasesList

        val subsPurchases = getBillingClient().queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(ProductType.SUBS).build()
        ).purchasesList


        return subsPurchases + inappPurchases
    }

    /**
     * Writes isPremium true and calls resultCallback once for every matching id in the purchase,
     * so a purchase holding two known ids fires it twice; unknown ids are ignored.
     */
    fun handlePurchaseStatus(purchase: Purchase) {
        for (sku in purchase.products) {
            when (sku) {
                "month_5.99_v2",
                "trial_week_4.99_v1",
                "trial_week_4.99_v3",
                "week_1.99_v2",
                "year_29.99_v1",
                "year_29.99_v2",
                "year_29.99_v3",
                 -> activity!!.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
                    .putBoolean("isPremium", true).apply().also { resultCallback(true) }
            }
        }
    }

    /**
     * Installed by launchPurchaseFlow and called from the client's listener for each update.
     */
    var purchaseListener: ((Purchase?, BillingResult) -> Unit)? = null

    fun launchPurchaseFlow(
        activity: BaseActivity,
        i: ProductDetails?,
        onResult: (Boolean) -> Unit,
    ) {
        // Without product details, for example when the id was not in productsById, the caller
        // gets false at once and no flow starts.
        if (i == null) {
            onResult(false)
            return
        }

        resultCallback = onResult
        // Captured for the listener below, which reports the product id and first offer token to
        // Apphud on a PURCHASED update.
        val currentProduct = i

        // This listener only logs and reports to Apphud. The true result reaches onResult through
        // handlePurchaseStatus, which runs after it for PURCHASED purchases.
        purchaseListener = { purchase, result ->
            when (result.responseCode) {
                BillingResponseCode.OK -> {
                    if (purchase != null) {
                        if (purchase.purchaseState == PurchaseState.PURCHASED) {
                            Log.d(TAG, "Purchase SUCCESS notify Apphud")

                            // Notify Apphud of the purchased product and its offer
                            val offerToken = currentProduct.subscriptionOfferDetails?.get(0)?.offerToken

                            Apphud.trackPurchase(
                                currentProduct.productId,
                                offerToken
                            )

                        } else {
                            Log.e(TAG, "Purchase SUCCESS but purchase state is ${purchase.purchaseState}")
                        }
                    } else {
                        Log.e(TAG, "Purchase SUCCESS but purchase is null")
                    }
                }

                else -> {
                    Log.e(TAG, "Purchase ERROR: code=${result.responseCode}")
                }
            }
        }

        val paramsBuilder = BillingFlowParams.newBuilder()

        // Subscriptions need an offer token, and the first offer is always taken; products without
        // offers are launched from the details alone.
        val offers = i.subscriptionOfferDetails
        if (!offers.isNullOrEmpty()) {
            val firstOffer = offers[0]
            paramsBuilder.setProductDetailsParamsList(arrayListOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(i)
                    .setOfferToken(firstOffer.offerToken)
                    .build()
            ))
        } else {
            // fallback for non-sub products
            paramsBuilder.setProductDetailsParamsList(arrayListOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(i)
                    .build()
            ))
        }

        val flowParams = paramsBuilder.build()
        // Launching only starts the Play UI; the outcome arrives later through the
        // PurchasesUpdatedListener.
        getBillingClient().launchBillingFlow(activity, flowParams)
    }

    /**
     * Returns an empty string for null details or when there are no offers. From the first offer
     * it takes the second pricing phase when there are several, so an offer with a free trial
     * phase followed by a paid phase shows the paid price. An offer with a single phase shows that
     * phase's price.
     */
    fun getBasePlanPrice(productDetails: ProductDetails?): String {
        var rawPrice = ""
        val offers = productDetails?.subscriptionOfferDetails
        if (!offers.isNullOrEmpty()) {
            rawPrice =  (if (offers[0].pricingPhases.pricingPhaseList.size > 1) {
                offers[0]
                    .pricingPhases
                    .pricingPhaseList[1]
                    .formattedPrice

            } else {
                offers[0]
                    .pricingPhases
                    .pricingPhaseList[0]
                    .formattedPrice
            })
        }

        return rawPrice
    }



    /**
     * Ignores its argument; resultCallback starts out as this so it is never null before a
     * purchase flow sets it.
     */
    object DefaultResultCallback : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
        }
    }

    /**
     * Ignores its argument; startConnection installs it so that a result meant for an earlier
     * launchPurchaseFlow caller is no longer delivered.
     */
    object ResetResultCallback : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
        }
    }

}
