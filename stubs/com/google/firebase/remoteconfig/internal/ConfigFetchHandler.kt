/*
 * Stand-in for Firebase Remote Config's ConfigFetchHandler (firebase-config is not served), as the
 * fetch-status continuation uses it: its settings client, with the shared preferences that hold
 * last_fetch_status and the lock that guards them.
 */
package com.google.firebase.remoteconfig.internal

import android.content.SharedPreferences

class ConfigFetchHandler(val settingsClient: SettingsClient) {
    class SettingsClient(val prefs: SharedPreferences) {
        val lock = Any()
    }
}
