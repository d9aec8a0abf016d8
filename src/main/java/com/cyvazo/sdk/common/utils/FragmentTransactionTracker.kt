package com.cyvazo.sdk.common.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

internal class FragmentTransactionTracker(
    private val appStateObserver: AppStateObserver
) : FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * A set, so a fragment is counted once however many START events it reports.
     */
    private val activeFragments = hashSetOf<Fragment>()

    // Reports only the first started and the last ended transaction of overlapping fragments
    private fun processEvent(fragmentTransactionEvent: FragmentTransactionObserver.Event, f: Fragment) {
        when (fragmentTransactionEvent) {
            FragmentTransactionObserver.Event.START -> {
                // Fires when the fragment is new to the set and the set now holds exactly one,
                // such as going from none to one.
                if (activeFragments.add(f) && activeFragments.size == 1) {
                    appStateObserver.listener?.onFragmentTransactionStarted()
                }
            }
            FragmentTransactionObserver.Event.END -> {
                // With two fragments active, ending one leaves the set non-empty and stays silent;
                // ending the second fires the callback. An END for a fragment not in the set is
                // ignored.
                if (activeFragments.remove(f) && activeFragments.isEmpty()) {
                    appStateObserver.listener?.onFragmentTransactionEnded()
                }
            }
        }
    }

    override fun onFragmentResumed(manager: FragmentManager, fragment: Fragment) {
        FragmentTransactionObserver.observe(fragment, this::processEvent)
    }

    override fun onFragmentStarted(manager: FragmentManager, fragment: Fragment) {
        FragmentTransactionObserver.observe(fragment, this::processEvent)
    }

    override fun onFragmentStopped(fm: FragmentManager, fragment: Fragment) {
        FragmentTransactionObserver.observe(fragment, this::processEvent)
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, fragment: Fragment) {
        FragmentTransactionObserver.observe(fragment, this::processEvent)
    }
}
