/*
 * Bundles five unrelated platform callbacks into one class, and each callback casts the payload to
 * the type it needs, so a payload that does not match its path throws ClassCastException. The
 * variant number steers only activity results (0 or any other value) and task continuations (7 or
 * any other value). Web messages and the deferred analytics handler ignore it, and billing results
 * branch on the response code instead.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ads.BillingUtils
import app.ads.LocaleUtils
import app.billing.BillingResultListener
import breadcrumbs.BreadcrumbReceiver
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.melrivia.ai.chatbot.ui.ActivityMain
import com.melrivia.ai.chatbot.ui.ActivitySettings
import com.melrivia.ai.chatbot.ui.mainv2.MainActivityV2
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface
import com.google.firebase.analytics.connector.AnalyticsConnector
import crashlytics.AnalyticsListener
import crashlytics.AnalyticsProxy
import eventlog.TimedEventLogger
import events.ConnectorEventLogger
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import androidx.webkit.JavaScriptReplyProxy
import logging.Logger
import org.json.JSONException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Shared callback; [variant] selects which behaviour applies to [payload].
 */
class CallbackDispatcher(val payload : Any, val variant : Int) :
    ActivityResultCallback<ActivityResult>, BillingResultListener, Deferred.DeferredHandler<Any>,
    Continuation<Any?, Any?>, WebViewCompat.WebMessageListener {
    /**
     * Variant 0 expects an ActivityMain payload and any other variant expects ActivitySettings;
     * both act only on RESULT_OK.
     */
    override fun onActivityResult(res : ActivityResult) {
        when (variant) {
            0 -> {
                val activity = payload as ActivityMain
                // Any other result code leaves the screen unchanged.
                if (res.resultCode == Activity.RESULT_OK) {
                    // With the saved locale code "en", the user moves to MainActivityV2, and the
                    // two int extras are carried over with 0 as the default when absent; any other
                    // code relaunches the same intent, so the screen is rebuilt.
                    if (LocaleUtils.getSavedLocale(activity).code == "en") {
                        activity.startActivity(
                            Intent(activity, MainActivityV2::class.java)
                                .putExtra(
                                    "state0Main1Push2Bar3AdStat",
                                    activity.intent.getIntExtra("state0Main1Push2Bar3AdStat", 0)
                                )
                                .putExtra(
                                    "event",
                                    activity.intent.getIntExtra("event", 0)
                                )
                        )
                        // Finishing after the launch removes the old screen from the back stack.
                        activity.finish()
                    } else {
                        activity.finish()
                        activity.startActivity(activity.intent)
                    }
                }
            }
            else -> {
                val activity = payload as ActivitySettings
                if (res.resultCode == Activity.RESULT_OK) {
                    // The result is set before finishing so the screen that opened settings
                    // receives RESULT_OK, and then the same intent is started again.
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                    activity.startActivity(activity.intent)
                }
            }
        }
    }

    /**
     * Variant 7 only releases the waiting latch, whatever the task's outcome; any other variant
     * copies a successful result, or a failure's exception, into the TaskCompletionSource. The
     * continuation itself always returns null.
     */
    override fun then(task : Task<Any?>) : Any? {
        when (variant) {
            7 -> {
                val latch = payload as CountDownLatch
                latch.countDown()
            }
            else -> {
                @Suppress("UNCHECKED_CAST") val tcs = payload as TaskCompletionSource<Any?>
                if (task.isSuccessful()) tcs.setResult(task.getResult()) else {
                    val e = task.getException()
                    if (e != null) {
                        tcs.setException(e)
                    }
                }
            }
        }
        return null
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class, JSONException::class)
    override fun onPostMessage(
        view : WebView,
        message : WebMessageCompat,
        uri : Uri,
        isMainFrame : Boolean,
        asyncReply : JavaScriptReplyProxy
    ) {
        // Hands every argument unchanged to the bridge, so its declared exceptions reach the
        // caller directly.
        val bridgeInterface = payload as WebViewBridgeInterface
        bridgeInterface.onHandleCallback(view, message, uri, isMainFrame, asyncReply)
    }

    /**
     * Runs once the deferred analytics connector is provided. Registration is tried first under
     * the "clx" origin; if that returns null, it is tried under "crash", which logs a warning when
     * it succeeds.
     */
    override fun handle(provider : Provider<Any>) {
        val instance = payload as AnalyticsProxy
        Logger.instance.debug("AnalyticsConnector now available.")
        val connector = provider.get() as AnalyticsConnector
        val connectorEventLogger = ConnectorEventLogger(connector, 11)
        val listener = AnalyticsListener()
        var subscribe = connector.registerAnalyticsConnectorListener("clx", listener)
        if (subscribe == null) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null)
            }
            subscribe = connector.registerAnalyticsConnectorListener("crash", listener)
            if (subscribe != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null)
            }
        }
        // A null handle after both attempts means neither registration took, so nothing is wired
        // and only a warning is logged.
        if (subscribe != null) {
            Logger.instance.debug("Registered Firebase Analytics listener.")
            val breadcrumbReceiver = BreadcrumbReceiver()
            // Events pass through a timed logger, built with 500 milliseconds, that wraps the
            // connector logger.
            val analyticsEventLogger = TimedEventLogger(connectorEventLogger, 500, TimeUnit.MILLISECONDS)
            // Locking the proxy makes draining its pending handlers and installing the receiver
            // and logger a single step for any code that also locks it.
            synchronized(instance) {
                val pendingEvents = instance.pendingHandlers
                for (handler in pendingEvents) {
                    breadcrumbReceiver.registerHandler(handler)
                }
                listener.breadcrumbReceiver = breadcrumbReceiver
                listener.eventLogger = analyticsEventLogger
                instance.breadcrumbReceiver = breadcrumbReceiver
                instance.eventLogger = analyticsEventLogger
            }
            return
        }
        Logger.instance.warn("Could not register Firebase Analytics listener; a listener is already registered.", null)
    }

    /**
     * Response code 0 expects a Purchase payload. Its status is always handled, but it reaches
     * purchaseListener, when one is set, only if it is PURCHASED. Any code other than 0 or 1
     * reports false through resultCallback.
     */
    override fun onResult(billingResult : BillingResult) {
        when (billingResult.responseCode) {
            0 -> {
                val purchase = payload as Purchase
                BillingUtils.handlePurchaseStatus(purchase)
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    BillingUtils.purchaseListener?.invoke(purchase, billingResult)
                }
            }
            1 -> {
                // cancelled by the user: nothing to report
            }
            else -> {
                BillingUtils.resultCallback.invoke(false)
            }
        }
    }
}
