/*
 * Lets Robolectric create the manifest's App, then checks that start-up configured its SDKs from
 * resources: the Smartlook project key, a non-empty Apphud user id and the Firebase application
 * id. It then builds whatever activity the launcher intent names and expects the splash screen, so
 * changing the manifest's launcher fails this test.
 */
package com.melrivia.ai.chatbot

import android.app.Activity
import com.apphud.sdk.Apphud
import com.cyvazo.android.core.api.Smartlook
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartsItsSdksAndTheLauncherOpens() {
        val app = RuntimeEnvironment.getApplication() as App
        assertEquals(app.getString(R.string.smartlook_project_key), Smartlook.instance.preferences.projectKey)
        assertFalse(Apphud.userId().isEmpty())
        assertEquals(app.getString(R.string.google_app_id), FirebaseApp.getInstance().options.applicationId)

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
        assertEquals("com.melrivia.ai.chatbot.ui.ActivitySplash", activity.javaClass.name)
    }
}
