/*
 * Remote Config settings block that sets the minimum fetch interval to 60 seconds.
 */
package app.ads

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

val FetchIntervalSettings: (FirebaseRemoteConfigSettings.Builder) -> Unit = {
    it.minimumFetchIntervalInSeconds = 60
}
