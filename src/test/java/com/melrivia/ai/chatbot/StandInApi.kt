package com.melrivia.ai.chatbot

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import stubserver.ApiStandInServer
import java.io.File

/**
 * Starts the API stand-in once per JVM and points RetrofitClients at it through the
 * chatbot.openai.base / chatbot.novita.base settings (read when RetrofitClients is first used),
 * and gives the Remote Config stand-in a GPT_API_KEY.
 */
object StandInApi {
    fun start() {
        if (System.getProperty("chatbot.openai.base") == null) {
            val base = ApiStandInServer.start(0).baseUrl()
            System.setProperty("chatbot.openai.base", base + "v1/")
            System.setProperty("chatbot.novita.base", base + "v2/")
        }
        val config = File.createTempFile("remote-config", ".properties").apply { writeText("GPT_API_KEY=test-key\n") }
        System.setProperty(FirebaseRemoteConfig.FILE_SETTING, config.path)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }
}
