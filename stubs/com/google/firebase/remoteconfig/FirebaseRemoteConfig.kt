/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry
 * serves: the members the app calls. Its values come from a local properties file named by the
 * system property `chatbot.remoteconfig.file`; an absent file or key gives the SDK's defaults
 * (false, "", 0). fetchAndActivate re-reads the file and gives a play-services-tasks Task.
 */
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import java.io.File
import java.util.Properties

class FirebaseRemoteConfig private constructor() {
    private var values = Properties()

    /**
     * Settings are dropped here; the SDK applies their minimum fetch interval to later fetches.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    fun fetchAndActivate(): Task<Boolean> {
        val file = System.getProperty(FILE_SETTING)?.let(::File)
        values = Properties().apply { if (file != null && file.isFile) file.reader().use(::load) }
        return Tasks.forResult(file != null && file.isFile)
    }

    fun getString(key: String): String = values.getProperty(key, "")

    /**
     * Only "true", in any case, gives true here; the SDK also reads 1, t, yes, y and on as true.
     */
    fun getBoolean(key: String): Boolean = values.getProperty(key).toBoolean()

    fun getLong(key: String): Long = values.getProperty(key)?.toLongOrNull() ?: 0L

    companion object {
        const val FILE_SETTING = "chatbot.remoteconfig.file"
        private val default by lazy { FirebaseRemoteConfig().apply { fetchAndActivate() } }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = default
    }
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
