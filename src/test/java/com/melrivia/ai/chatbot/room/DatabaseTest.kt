/*
 * Tests the Room database the way the app uses it, through the shared Database.instance. One test
 * stores, updates, reads and deletes dialogs and messages. The other writes a version 1 file by
 * hand and checks that opening it migrates to version 2 with its rows kept. tearDown closes and
 * clears the shared instance so each test opens its own.
 */
package com.melrivia.ai.chatbot.room

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import entity.ChatDialog
import entity.ChatMessageEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    /** As the callers open it: the shared instance, built on first use. */
    private fun db() = Database.instance
        ?: Room.databaseBuilder(app, Database::class.java, "database").build().also { Database.instance = it }

    @After
    fun tearDown() {
        Database.instance?.close()
        Database.instance = null
    }

    @Test
    fun dialogAndMessagesGoInComeBackAndAreDeleted() = runBlocking {
        val dialogs = db().dialogDao()
        val messages = db().messageDao()
        val dialog = ChatDialog(1000L, 1, "")
        // Calling update on a dialog that is not yet stored still puts it in the table, as getAll
        // below shows, so update here acts as insert-or-replace.
        dialogs.update(dialog)
        dialog.title = "Hello there"
        dialogs.update(dialog)
        messages.insert(ChatMessageEntity(1, "assistant", "Welcome"))
        // The two constructors take their arguments in different orders: dialog id, role and
        // content; or role, dialog id, raw text and displayed text. The first leaves the displayed
        // text empty.
        messages.insert(ChatMessageEntity("user", 1, "hello raw", "hello shown"))
        messages.insert(ChatMessageEntity(2, "user", "other dialog"))

        assertEquals(listOf(ChatDialog(1000L, 1, "Hello there")), dialogs.getAll())
        assertEquals("Hello there", dialogs.getById(1)!!.title)
        val stored = messages.getMessages(1)
        assertEquals(listOf("assistant/Welcome/", "user/hello raw/hello shown"),
            stored.map { "${it.role}/${it.text}/${it.displayedContent}" })
        assertTrue(stored.all { it.dialogId == 1 } && stored[0].id != stored[1].id)
        assertEquals(3, messages.getAll().size)

        dialogs.delete(dialog)
        // The messages of dialog 1 are deleted one by one after the dialog, which leaves only the
        // message of dialog 2.
        messages.getByDialogId(1).forEach { messages.delete(it) }
        assertNull(dialogs.getById(1))
        assertEquals(listOf("other dialog"), messages.getAll().map { it.content })
    }

    @Test
    fun version1DatabaseMigratesKeepingItsRows() = runBlocking {
        val file = app.getDatabasePath("database").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE `dialogs` (`id` INTEGER NOT NULL, `firstMessage` TEXT NOT NULL, `timeInMillisCreated` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE `messages` (`idDialog` INTEGER NOT NULL, `role` TEXT NOT NULL, `content` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            execSQL("INSERT INTO dialogs VALUES (?, ?, ?)", arrayOf<Any>(7, "Old chat", 500L))
            execSQL("INSERT INTO messages (idDialog, role, content) VALUES (?, ?, ?)", arrayOf<Any>(7, "user", "old question"))
            // Setting version 1 before Room first opens the file makes Room run its migration: the
            // dialog row's firstMessage becomes the title, and the message gets an empty displayed
            // content.
            version = 1
            close()
        }

        assertEquals(listOf(ChatDialog(500L, 7, "Old chat")), db().dialogDao().getAll())
        val old = db().messageDao().getMessages(7).single()
        assertEquals(listOf("user", "old question", ""), listOf(old.role, old.content, old.displayedContent))
        assertEquals(2, db().openHelper.readableDatabase.version)
    }
}
