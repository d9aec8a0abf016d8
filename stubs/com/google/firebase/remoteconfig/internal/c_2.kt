/*
 * Stand-in for Firebase Remote Config's ConfigFetchHandler (firebase-config is not served), under
 * the name the fetch-status continuation uses: its settings client g, with the shared preferences
 * (a) that hold last_fetch_status and the lock (b) that guards them.
 */
package com.google.firebase.remoteconfig.internal

import android.content.SharedPreferences

class c_2(val g: SettingsClient) {
    class SettingsClient(val a: SharedPreferences) {
        val b = Any()
    }
}
