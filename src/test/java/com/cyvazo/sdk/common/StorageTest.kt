/*
 * Tests a storage object attached to the application context and a fragment-lifecycle tracker.
 * Storage keeps per-session records addressed by session id and index, plus a server bit rate and
 * a session-to-visitor map. Each write is read back, and each delete is checked to leave null. The
 * tracker is registered on a real activity's fragment manager and must turn one committed
 * transaction into one start event and one end event on the observer.
 */
package com.cyvazo.sdk.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.cyvazo.sdk.common.storage.Storage
import com.cyvazo.sdk.common.utils.AppStateObserver
import com.cyvazo.sdk.common.utils.FragmentTransactionTracker
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StorageTest {
    @Test
    fun storageWritesReadsAndDeletes() {
        val storage = Storage.attach(ApplicationProvider.getApplicationContext())
        assertTrue(storage.writeRecord("s1", 0, "{\"a\":1}"))
        assertEquals("{\"a\":1}", storage.readRecord("s1", 0))
        assertTrue(storage.hasSessionData("s1"))
        assertTrue(storage.deleteRecord("s1", 0))
        assertNull(storage.readRecord("s1", 0))
        storage.writeServerBitRate(800)
        storage.writeSessionToVisitorMap(mapOf("s1" to "v1"))
        assertEquals(800, storage.readServerBitRate())
        assertEquals(mapOf("s1" to "v1"), storage.readSessionToVisitorMap())
        storage.deleteServerBitRate()
        assertNull(storage.readServerBitRate())
    }

    @Test
    fun trackerReportsTransitionStartAndEnd() {
        val events = mutableListOf<String>()
        val observer = AppStateObserver().apply {
            listener = object : AppStateObserver.Listener {
                override fun onFragmentTransactionStarted() { events += "start" }
                override fun onFragmentTransactionEnded() { events += "end" }
            }
        }
        val fm = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        fm.registerFragmentLifecycleCallbacks(FragmentTransactionTracker(observer), false)
        fm.beginTransaction().add(Fragment(), "f").commitNow()
        // Idling the main looper lets any work queued during commitNow run before the events are
        // read.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("start", "end"), events)
        events.clear()
        // Two fragments added in one transaction still give a single start and end pair, so the
        // events follow transactions, not fragments.
        fm.beginTransaction().add(Fragment(), "a").add(Fragment(), "b").commitNow()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("start", "end"), events)
    }
}
