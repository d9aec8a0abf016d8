/*
 * Exercises the second home screen under Robolectric. The horizontal strip of category titles
 * swaps the fragment in main_fragment_container. Prompts open the chat either directly or through
 * a step-by-step bottom sheet, and favourites survive a restart. Favourites sit in storage that
 * PromptRepository reads and writes, so the helpers loop the main looper until a condition holds
 * rather than idling once. Every list lookup goes through row(), which forces a large layout so
 * the wanted position has a bound view holder.
 */
package com.melrivia.ai.chatbot.ui.mainv2

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.chatbot.mainscreen.MainViewModelV2
import app.chatbot.mainscreen.PromptRepository
import app.chatbot.mainscreen.RemoveFavoriteCoroutine
import app.chatbot.suggestions.BottomPromptFragment
import app.chatbot.suggestions.CategorySuggestionsFragment
import app.prompts.CategoryRegistry
import com.melrivia.ai.chatbot.R
import com.melrivia.ai.chatbot.ui.ActivityChat
import com.melrivia.ai.chatbot.ui.mainv2.fragment.MainSuggestionsFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class HomeV2Test {
    private fun open() = Robolectric.buildActivity(MainActivityV2::class.java).setup().get().also { idle() }

    /** Runs the main looper until [done] holds (DataStore works on other threads). */
    private fun idle(done: () -> Boolean = { true }) {
        // Runs up to 200 rounds of 25 ms, about 5 seconds. With the default condition it returns
        // right after the first idle.
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(25) }
        throw AssertionError("timed out")
    }

    private fun shown(home: MainActivityV2) = home.supportFragmentManager.findFragmentById(R.id.main_fragment_container)

    private fun row(list: RecyclerView, position: Int): View {
        // Measuring with spec 0 (UNSPECIFIED) and laying out in a 4000 by 4000 box binds more rows
        // than a screen would, so positions further down get a view holder. The !! throws when a
        // position still has none.
        list.measure(0, 0); list.layout(0, 0, 4000, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun tap(list: RecyclerView, position: Int) {
        row(list, position).performClick()
        idle()
    }

    private fun strip(home: MainActivityV2, title: String) {
        val strip = home.findViewById<RecyclerView>(R.id.rv_suggestions_titles)
        val titles = (strip.adapter as MainActivityV2.SuggestionsAdapter).items.map { it.title }
        // A title missing from the strip gives index -1, which has no view holder, so the lookup
        // throws.
        tap(strip, titles.indexOf(title))
    }

    /**
     * Both helpers look inside whichever fragment is shown now. category_rc exists only after a
     * category was chosen, and favorite_rc only on the Main fragment.
     */
    private fun category(home: MainActivityV2) = shown(home)!!.requireView().findViewById<RecyclerView>(R.id.category_rc)

    private fun favorites(home: MainActivityV2) = shown(home)!!.requireView().findViewById<RecyclerView>(R.id.favorite_rc)

    @Test
    fun stripStartsWithMainAndSwapsTheFragments() {
        val home = open()
        val titles = (home.findViewById<RecyclerView>(R.id.rv_suggestions_titles).adapter as MainActivityV2.SuggestionsAdapter).items
        assertEquals(listOf("Main", "Personal"), titles.take(2).map { it.title })
        assertEquals(12, titles.size)
        assertTrue(shown(home) is MainSuggestionsFragment)
        strip(home, "Astrology")
        assertEquals("Astrology", shown(home)!!.requireView().findViewById<TextView>(R.id.category_title_tv).text.toString())
        assertTrue(shown(home) is CategorySuggestionsFragment)
        strip(home, "Main")
        assertTrue(shown(home) is MainSuggestionsFragment)
        assertEquals(16, shown(home)!!.requireView().findViewById<RecyclerView>(R.id.popular_rc).adapter!!.itemCount)
        home.findViewById<EditText>(R.id.et_message).setText("Hello there")
        home.findViewById<View>(R.id.iv_message_start_chat).performClick()
        assertEquals("Hello there", shadowOf(home).nextStartedActivity.getStringExtra("first_message"))
    }

    @Test
    fun favouriteIsAddedKeptAcrossARestartAndRemoved() {
        var home = open()
        strip(home, "Personal")
        row(category(home), 0).findViewById<View>(R.id.frame_image_favorite).performClick() // Birthday Greetings
        strip(home, "Main")
        // Two rows afterwards means the new favourite joined one row that was already there; the
        // new one sits at position 1, as checked after the restart.
        idle { favorites(home).adapter!!.itemCount == 2 }
        home.finish()
        home = open()
        idle { favorites(home).adapter!!.itemCount == 2 }
        assertEquals("Birthday Greetings", row(favorites(home), 1).findViewById<TextView>(R.id.main_item_title).text.toString())
        row(favorites(home), 1).findViewById<View>(R.id.frame_image_favorite).performClick()
        idle { favorites(home).adapter!!.itemCount == 1 }
        home.finish()
        home = open()
        // The expected count stays at 1, so no waiting condition could reveal a late change. The
        // sleep gives the background read time to land before the single check.
        Thread.sleep(300); idle()
        assertEquals(1, favorites(home).adapter!!.itemCount)
    }

    @Test
    fun aStaleFavouriteIdIsSkippedAndARemoveBeforeLoadingClearsThem() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Id 99999 matches no prompt while 12 does. The list comes out with the same two rows as
        // after adding Birthday Greetings, so the unknown id adds nothing.
        runBlocking { PromptRepository(app).saveFavorites(listOf(99999L, 12L)) }
        val home = open()
        idle { favorites(home).adapter!!.itemCount == 2 }
        assertEquals("Birthday Greetings", row(favorites(home), 1).findViewById<TextView>(R.id.main_item_title).text.toString())
        // This view model never loaded its favourites, so its value stays null after the removal.
        // The removal still reaches storage, and the open screen drops to one row.
        val unloaded = MainViewModelV2(app)
        runBlocking { RemoveFavoriteCoroutine(unloaded, 12L).run() }
        assertEquals(null, unloaded.favorites.value)
        idle { favorites(home).adapter!!.itemCount == 1 }
    }

    @Test
    fun promptsOpenTheChatAndStepsFillItsMessage() {
        val home = open()
        strip(home, "Questions")
        tap(category(home), 0) // a prompt without steps opens the chat at once
        val question = CategoryRegistry.findByName("Questions")!![0].message
        assertEquals(question, shadowOf(home).nextStartedActivity.getStringExtra("first_message"))
        strip(home, "Astrology")
        tap(category(home), 2) // Numerology: name and surname, then the date of birth
        val sheet = home.supportFragmentManager.findFragmentByTag("BottomDialog") as BottomPromptFragment
        val view = sheet.requireView()
        view.findViewById<EditText>(R.id.tv_name).setText("Ann")
        view.findViewById<EditText>(R.id.tv_surname).setText("Lee")
        view.findViewById<TextView>(R.id.promt_start_bt).performClick()
        idle()
        val date = view.findViewById<DatePicker>(R.id.birth_date_picker)
        // DatePicker months count from 0, so month 2 is March and the message reads 2001.3.14.
        date.updateDate(2001, 2, 14)
        assertEquals("Start", view.findViewById<TextView>(R.id.promt_start_bt).text.toString())
        view.findViewById<TextView>(R.id.promt_start_bt).performClick()
        val chat = shadowOf(home).nextStartedActivity
        assertEquals(ActivityChat::class.java.name, chat.component!!.className)
        // The sent message carries the role prefix, while first_message_displayed shows the user
        // only the question.
        assertEquals("Act as a numerologist. Can you please calculate my numerology numbers? My name is: Ann Lee, my birthday is: 2001.3.14.",
            chat.getStringExtra("first_message"))
        assertEquals("Can you please calculate my numerology numbers? My name is: Ann Lee, my birthday is: 2001.3.14.",
            chat.getStringExtra("first_message_displayed"))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun promptSheetShowsItsButtonOnASmallScreen() {
        val home = open()
        for ((name, title) in listOf("Entertainment" to "Music Advice", "Entertainment" to "Movie Advice", "Astrology" to "Zodiac Compatibility")) {
            strip(home, name)
            // indexOfFirst gives -1 for a title that is not in the category, and row() turns that
            // into a failure.
            tap(category(home), CategoryRegistry.findByName(name)!!.indexOfFirst { it.title == title })
            val sheet = home.supportFragmentManager.findFragmentByTag("BottomDialog") as BottomPromptFragment
            val button = sheet.requireView().findViewById<View>(R.id.promt_start_bt)
            // getLocationOnScreen fills the array with x, then y; y plus the height gives the
            // button's bottom edge on screen.
            val at = IntArray(2).also(button::getLocationOnScreen)
            assertTrue(title, button.isShown && at[1] + button.height <= home.resources.displayMetrics.heightPixels)
            button.performClick()
            idle()
            assertEquals(ActivityChat::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }
}
