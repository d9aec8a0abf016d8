/*
 * Keeps one HTTP server per JVM for the chatbot's API clients. Its base URLs and a closing handle
 * are stored in system properties, so every test class can find them. start() serves on a free
 * port only when no base URL is set yet, then writes a properties file for the Remote Config
 * setting and activates it. outage() closes the server and reopens it on the same port.
 */
package com.melrivia.ai.chatbot

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import stubserver.ApiStandInServer
import java.io.File
import java.net.URI

/**
 * Starts the API stand-in once per JVM and points RetrofitClients at it through the
 * chatbot.openai.base / chatbot.novita.base settings (read when RetrofitClients is first used),
 * and gives the Remote Config stand-in a GPT_API_KEY.
 */
object StandInApi {
    fun start() {
        if (System.getProperty("chatbot.openai.base") == null) serve(0)
        val config = File.createTempFile("remote-config", ".properties").apply { writeText("GPT_API_KEY=test-key\n") }
        System.setProperty(FirebaseRemoteConfig.FILE_SETTING, config.path)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    /** Takes the stand-in off its port while [during] runs, as a dropped network would, then serves again. */
    fun outage(during: () -> Unit) {
        (System.getProperties()[SERVER] as AutoCloseable).close()
        // Reusing the port parsed from the stored base URL keeps valid the URLs that
        // RetrofitClients have already read.
        try { during() } finally { serve(URI(System.getProperty("chatbot.openai.base")).port) }
    }

    /** The handle is kept as a JDK type, so test classes of another Robolectric sandbox can stop it too. */
    private fun serve(port: Int) {
        val server = ApiStandInServer.start(port)
        System.getProperties()[SERVER] = AutoCloseable { server.stop() }
        System.setProperty("chatbot.openai.base", server.baseUrl() + "v1/")
        System.setProperty("chatbot.novita.base", server.baseUrl() + "v2/")
    }

    private const val SERVER = "chatbot.standin.server"
}
