/*
 * Tests single adapters that connect platform or library callbacks to app objects, each in
 * isolation under Robolectric with the application context. A web message listener passes a
 * message into a bridge. A billing broadcast manager turns purchase-update broadcasts into
 * listener calls only while it is registered. A preferences wrapper reads a named
 * shared-preferences file, and two serializer providers return the serializer they were built
 * with.
 */
package app

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import app.billing.BillingBroadcastManager
import app.billing.BillingLogger
import app.callbacks.CallbackDispatcher
import app.signin.SignInPrefs
import com.android.billingclient.api.PurchasesUpdatedListener
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import serialization.ContextualProvider
import serialization.SerializerLambda

@RunWith(RobolectricTestRunner::class)
class LibraryFragmentsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun webMessageReachesTheBridge() {
        val bridge = WebViewBridgeInterface()
        // The dispatcher is used here only through the message listener interface, and the test
        // checks only that the message's data string reaches the bridge unchanged; the origin,
        // frame flag and no-op reply proxy play no part in the assertion.
        val listener: WebViewCompat.WebMessageListener = CallbackDispatcher(bridge, 0)
        val reply = object : JavaScriptReplyProxy() {
            override fun postMessage(message: String) {}; override fun postMessage(message: ByteArray) {}
        }
        listener.onPostMessage(WebView(app), WebMessageCompat("[\"ok\"]"), Uri.parse("https://ads"), true, reply)
        assertEquals(listOf("[\"ok\"]"), bridge.messages)
    }

    @Test
    fun broadcastManagerRegistersAndUnregistersItsReceiver() {
        val codes = mutableListOf<Int>()
        val manager = BillingBroadcastManager(app, PurchasesUpdatedListener { r, _ -> codes += r.responseCode }, BillingLogger())
        val update = Intent("com.android.vending.billing.PURCHASES_UPDATED").putExtra("RESPONSE_CODE", 1)
        manager.registerReceiver()
        app.sendBroadcast(update)
        // Idling the main looper delivers the queued broadcast to the receiver, so the first code
        // is recorded before the receiver is unregistered.
        shadowOf(Looper.getMainLooper()).idle()
        manager.unregisterReceiver()
        app.sendBroadcast(update)
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one recorded code shows that the second broadcast, sent after unregistering,
        // never reached the listener.
        assertEquals(listOf(1), codes)
    }

    @Test
    fun signInPrefsReadsBackAStoredValue() {
        app.getSharedPreferences("com.google.android.gms.signin", 0).edit().putString("defaultGoogleSignInAccount", "a@b.c").commit()
        assertEquals("a@b.c", SignInPrefs.getInstance(app).getString("defaultGoogleSignInAccount"))
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun serializerFactoriesGiveTheirSerializer() {
        assertEquals(String.serializer(), ContextualProvider.Argless(String.serializer()).create(emptyList()))
        val lambda = SerializerLambda(Int.serializer() as KSerializer<Any?>)
        assertEquals(Int.serializer(), ContextualProvider.WithTypeArguments(lambda).create(emptyList()))
    }
}
