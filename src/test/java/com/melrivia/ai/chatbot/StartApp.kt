/*
 * Runs the app's real start-up once under Robolectric and saves what the first screen draws. The
 * server starts on a free port, and its base URLs and a remote-config file path are set as system
 * properties before the application is fetched, so start-up code sees them. The launcher activity
 * is then built and set up, the main looper is idled, and the decor view is drawn into a bitmap of
 * its laid-out size.
 */
package com.melrivia.ai.chatbot

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.ApiStandInServer
import java.io.File

/**
 * The app's start (README): App first, then the manifest's launcher activity, with the API
 * stand-in server running; what the screen shows is saved as target/screen.png.
 * Run: mvn test -Dtest=StartApp (not part of the test suite).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = ApiStandInServer.start(0)
        System.setProperty("chatbot.openai.base", server.baseUrl() + "v1/")
        System.setProperty("chatbot.novita.base", server.baseUrl() + "v2/")
        System.setProperty("chatbot.remoteconfig.file", File("stubs/remote-config.properties").absolutePath)
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(
            Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target").mkdirs()
        // PNG is lossless, so the quality argument 100 has no effect on the output.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Started ${activity.javaClass.name} against ${server.baseUrl()}; screen saved to target/screen.png")
        server.stop()
    }
}
