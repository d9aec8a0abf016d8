/*
 * Room database that exposes DAOs for dialogs and messages. Its companion instance starts as null.
 */
package com.melrivia.ai.chatbot.room

import database.DialogDao
import database.MessageDao
import androidx.room.RoomDatabase

abstract class Database : RoomDatabase() {
    abstract fun dialogDao(): DialogDao
    abstract fun messageDao(): MessageDao
    companion object {
        var instance: Database? = null
    }
}
