package com.melrivia.ai.chatbot.room

import database.DialogDao
import database.MessageDao
import p1.q_2

abstract class Database : q_2() {
    abstract fun dialogDao(): DialogDao
    abstract fun messageDao(): MessageDao
    companion object {
        /**
         * A shared slot for a Database. It stays null until something assigns it.
         */
        var instance: Database? = null
    }
}
