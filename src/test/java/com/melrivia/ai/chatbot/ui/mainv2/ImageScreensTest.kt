/*
 * Sends a prompt on each of the three image screens and waits for what comes back: a text reply
 * about an image link, a progress label with an image, or an image alone. StandInApi.start() runs
 * before every test. Native graphics mode gives the bitmaps real pixels, so the colour of the
 * loaded image can be read. Each screen's iv_image_chat view opens the next one, from
 * ImageChatActivity to ImageNovitaActivity to ImageOpenAiActivity.
 */
package com.melrivia.ai.chatbot.ui.mainv2

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import coil.drawable.CrossfadeDrawable
import com.melrivia.ai.chatbot.R
import com.melrivia.ai.chatbot.StandInApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageScreensTest {
    @Before
    fun pointAtStandIn() = StandInApi.start()

    private fun <A : Activity> send(type: Class<A>, prompt: String): A {
        val activity = Robolectric.buildActivity(type).setup().get()
        activity.findViewById<EditText>(R.id.et_message).setText(prompt)
        activity.findViewById<TextView>(R.id.send_message).performClick()
        return activity
    }

    private fun waitFor(done: () -> Boolean) {
        // Runs up to 200 rounds of 50 ms, about 10 seconds in all.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /** The stand-in's PNG is one colour made from the prompt, so the centre of the loaded image shows it. */
    private fun assertShowsImageOf(view: ImageView, prompt: String) {
        waitFor { view.drawable != null }
        // Coil may hand over a CrossfadeDrawable while fading in, and its end drawable is the
        // loaded image. Otherwise the drawable itself must be a BitmapDrawable or the cast throws.
        val bitmap = (((view.drawable as? CrossfadeDrawable)?.end ?: view.drawable) as BitmapDrawable).bitmap
        // Masking both sides with 0xFFFFFF compares only RGB and drops alpha. For a prompt of "a"
        // the hash is 97, so the centre pixel would have to be 0x000061.
        assertEquals(prompt.hashCode() and 0xFFFFFF, bitmap.getPixel(bitmap.width / 2, bitmap.height / 2) and 0xFFFFFF)
    }

    private fun assertNext(activity: Activity, next: Class<*>) {
        activity.findViewById<ImageView>(R.id.iv_image_chat).performClick()
        assertEquals(next.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun imageChatAnswersAboutTheImage() {
        val url = "https://example.org/cat.png"
        val activity = Robolectric.buildActivity(ImageChatActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_url).setText(url)
        activity.findViewById<EditText>(R.id.et_message).setText("What is here")
        activity.findViewById<TextView>(R.id.send_message).performClick()
        val answer = activity.findViewById<TextView>(R.id.image_response)
        waitFor { answer.text.isNotEmpty() }
        // The reply text doubles as the assertion message, so a failure shows what came back.
        assertTrue(answer.text.toString(), answer.text.contains("image at $url") && answer.text.contains("\"What is here\""))
        assertNext(activity, ImageNovitaActivity::class.java)
    }

    @Test
    fun novitaShowsProgressAndTheImage() {
        val activity = send(ImageNovitaActivity::class.java, "a red fox")
        val progress = activity.findViewById<TextView>(R.id.tv_progress)
        waitFor { progress.text.isNotEmpty() }
        assertEquals("Прогресс: 50%", progress.text.toString())
        assertShowsImageOf(activity.findViewById(R.id.image_response), "a red fox")
        // Progress reads 50% while the image is pending and 100% once it is shown.
        assertEquals("Прогресс: 100%", progress.text.toString())
        assertNext(activity, ImageOpenAiActivity::class.java)
    }

    @Test
    fun dallEShowsTheImage() {
        val activity = send(ImageOpenAiActivity::class.java, "a blue whale")
        assertShowsImageOf(activity.findViewById(R.id.image_response), "a blue whale")
    }
}
