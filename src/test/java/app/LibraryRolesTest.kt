/*
 * Tests classes that each play one small role between libraries and the app: a serial executor, a
 * future completer, provider-based factories, task and billing callbacks, a fetch-status
 * continuation, a locale sync runnable and an activity-result dispatcher. Each test drives its
 * object with plain inputs and asserts the one visible effect, such as a stored preference, a
 * completed future or a registered pending call. The only state shared beyond the application
 * context is a global billing callback, which one test swaps and then puts back.
 */
package app

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.test.core.app.ApplicationProvider
import app.ads.BillingUtils
import app.bridge.DelegatingCallback
import app.bridge.FutureCompleter
import app.dispatch.CompatDelegate
import app.dispatch.TargetRunnable
import app.callbacks.CallbackDispatcher
import app.call.CallCoordinator
import app.call.CallState
import app.message.ResponseMessage
import app.net.ChainContext
import app.net.ConnectionRouter
import app.net.ProtocolHandler
import app.net.RequestChannel
import app.result.ResultRegistry
import app.ui.ActivityResultDispatcher
import app.ui.MessageDialogBinding
import app.ui.PerfModuleFactory
import app.ui.TextItemFactory
import com.android.billingclient.api.BillingResult
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import database.SerialExecutor
import java.util.Date
import javax.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import kotlinx.coroutines.CompletableDeferred
import android.app.LocaleManager
import android.os.LocaleList
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryRolesTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun serialRunnableRoleRunsTasksInOrder() {
        val ran = mutableListOf<Int>()
        // The inner executor runs each task at once on the calling thread, so the order can be
        // asserted without waiting.
        val executor = SerialExecutor { it.run() }
        executor.execute { ran += 1 }
        executor.execute { ran += 2 }
        assertEquals(listOf(1, 2), ran)
    }

    @Test
    fun completerCompletesItsFuture() {
        val deferred = CompletableDeferred<Any>()
        val future = CallbackToFutureAdapter.getFuture<Any> { deferred.invokeOnCompletion(FutureCompleter(it, deferred)) }
        deferred.complete("done")
        assertEquals("done", future.get())
    }

    @Test
    fun factoriesBuildTheirObjects() {
        // Each get() is checked only by the type it returns, even though every provider yields
        // null; for TextItemFactory the database name comes from the second provider, and the
        // third value, 7, is not checked.
        val none = Provider<Any?> { null }
        val helper = TextItemFactory(Provider { app }, Provider { "events.db" }, Provider { 7 }).get()
        assertEquals("events.db", (helper as SQLiteOpenHelper).databaseName)
        assertTrue(MessageDialogBinding(none, none, none, none, none).get() is DefaultScheduler)
        assertTrue(PerfModuleFactory(none, none, none, none, none, none, none).get() is FirebasePerformance)
    }

    @Test
    fun taskAndBillingCallbacksDoTheirJob() {
        val source = TaskCompletionSource<Any?>()
        CallbackDispatcher(source, 0).then(Tasks.forResult<Any?>(5))
        assertEquals(5, source.task.result)
        val results = mutableListOf<Boolean>()
        // resultCallback is global, so the previous value is saved and restored to keep other
        // tests from seeing this lambda; response code 6 reaches it as false.
        val before = BillingUtils.resultCallback
        BillingUtils.resultCallback = { results += it }
        CallbackDispatcher(Any(), 0).onResult(BillingResult.newBuilder().setResponseCode(6).build())
        BillingUtils.resultCallback = before
        assertEquals(listOf(false), results)
    }

    @Test
    fun fetchStatusContinuationStoresTheStatus() {
        val prefs = app.getSharedPreferences("frc", 0)
        val handler = ConfigFetchHandler(ConfigFetchHandler.SettingsClient(prefs))
        DelegatingCallback(handler, 0, Date(42)).then(Tasks.forResult(null))
        // A successful task stores status -1 and the Date's 42 ms as the fetch time; the throttled
        // exception below stores status 2.
        assertEquals(-1 to 42L, prefs.getInt("last_fetch_status", 0) to prefs.getLong("last_fetch_time_in_millis", 0))
        DelegatingCallback(handler, 0, Date(42)).then(Tasks.forException(FirebaseRemoteConfigFetchThrottledException("throttled")))
        assertEquals(2, prefs.getInt("last_fetch_status", 0))
    }

    @Test
    fun localeSyncRoleAppliesTheStoredTags() {
        app.openFileOutput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file", 0)
            .use { it.write("<locales application_locales=\"fr\"/>".toByteArray()) }
        // The record written above names only the tag fr, so after run() the framework
        // LocaleManager holds exactly that list and the sync flag is set.
        TargetRunnable(app, 0).run()
        assertEquals(LocaleList.forLanguageTags("fr"), app.getSystemService(LocaleManager::class.java).applicationLocales)
        assertTrue(CompatDelegate.frameworkSyncChecked)
    }

    @Test
    fun resultDispatcherRegistersTheCallUnderTheRoutersKey() {
        val state = CallState()
        val coordinator = CallCoordinator()
        val outer = ChainContext(ConnectionRouter("o"), RequestChannel(), ProtocolHandler(), null)
        ActivityResultDispatcher(ConnectionRouter("k"), RequestChannel(), ProtocolHandler(), outer, state, ResultRegistry(), 0)
            .accept(coordinator, ResponseMessage())
        // The key comes from the dispatcher's own router (k), not from the outer chain's router
        // (o), while the single pending call keeps the outer context as its context's outer link.
        assertEquals("k", state.key)
        assertSame(state, coordinator.pendingCalls.entries.single().first)
        assertSame(outer, coordinator.pendingCalls.entries.single().third.context.outer)
    }
}
