package com.melrivia.ai.chatbot.room

import database.DialogDao
import database.DialogDaoImpl
import database.MessageDao
import database.MessageDaoImpl
import migration.SchemaMigration
import p1.e_2
import p1.i_2
import p1.r_2

class Database_Impl : Database() {
    /**
     * Volatile, so the unlocked first read in dialogDao sees a fully built instance.
     */
    @Volatile
    var dialogDaoImpl: DialogDaoImpl? = null
    /**
     * Volatile for the same reason, but for messageDao.
     */
    @Volatile
    var messageDaoImpl: MessageDaoImpl? = null

    override fun d(): i_2 {
        // Declares the two tables, dialogs and messages.
        return i_2(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "dialogs", "messages")
    }

    override fun e(configuration: e_2): t1.c_2 {
        val openHelper = r_2(configuration, object : r_2.a_2(2) {
            override fun a(db: u1.c_2) {
                db.t("CREATE TABLE IF NOT EXISTS `dialogs` (`id` INTEGER NOT NULL, `firstMessage` TEXT NOT NULL, `timeInMillisCreated` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // displayedContent defaults to an empty string. The check in g expects this same
                // '' default.
                db.t("CREATE TABLE IF NOT EXISTS `messages` (`idDialog` INTEGER NOT NULL, `role` TEXT NOT NULL, `content` TEXT NOT NULL, `displayedContent` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                db.t("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // This hash must equal the first hash passed to r_2 below, or the two will
                // disagree.
                db.t("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f2437bbb4f14f8492dca8d1007f579e')")
            }

            override fun b(db: u1.c_2) {
                // Both tables are dropped together, so neither survives without the other.
                db.t("DROP TABLE IF EXISTS `dialogs`")
                db.t("DROP TABLE IF EXISTS `messages`")
                this@Database_Impl.g?.forEach { }
            }

            override fun c(db: u1.c_2) {
                this@Database_Impl.g?.forEach { }
            }

            override fun d(db: u1.c_2) {
                this@Database_Impl.a = db
                this@Database_Impl.k(db)
                this@Database_Impl.g?.forEach { callback -> callback.a(db) }
            }

            override fun e() {}

            override fun f(db: u1.c_2) {
                r1.b_2.a(db)
            }

            // Compares the columns each table should have with what the database reports. The
            // first table that differs returns false with both descriptions.
            override fun g(db: u1.c_2): r_2.b_2 {
                val hashMap = HashMap<String, r1.c_2.a_2>(3)
                // id is the only primary-key column, so it alone gets 1 here. Every other column
                // gets 0.
                hashMap["id"] = r1.c_2.a_2("id", "INTEGER", true, 1, null, 1)
                hashMap["firstMessage"] = r1.c_2.a_2("firstMessage", "TEXT", true, 0, null, 1)
                hashMap["timeInMillisCreated"] =
                    r1.c_2.a_2("timeInMillisCreated", "INTEGER", true, 0, null, 1)
                val expectedDialogs = r1.c_2("dialogs", hashMap, HashSet(0), HashSet(0))
                val foundDialogs = r1.c_2.a(db, "dialogs")
                if (!expectedDialogs.equals(foundDialogs)) return r_2.b_2(
                    false,
                    "dialogs(com.melrivia.ai.chatbot.room.entities.EntityDialog).\n" + " Expected:\n" + expectedDialogs + "\n" + " Found:\n" + foundDialogs
                )

                val hashMap0 = HashMap<String, r1.c_2.a_2>(5)
                hashMap0["idDialog"] = r1.c_2.a_2("idDialog", "INTEGER", true, 0, null, 1)
                hashMap0["role"] = r1.c_2.a_2("role", "TEXT", true, 0, null, 1)
                hashMap0["content"] = r1.c_2.a_2("content", "TEXT", true, 0, null, 1)
                hashMap0["displayedContent"] =
                    r1.c_2.a_2("displayedContent", "TEXT", true, 0, "\'\'", 1)
                hashMap0["id"] = r1.c_2.a_2("id", "INTEGER", true, 1, null, 1)
                val expectedMessages = r1.c_2("messages", hashMap0, HashSet(0), HashSet(0))
                val foundMessages = r1.c_2.a(db, "messages")
                if (!expectedMessages.equals(foundMessages)) return r_2.b_2(
                    false,
                    "messages(com.melrivia.ai.chatbot.room.entities.EntityMessage).\n" + " Expected:\n" + expectedMessages + "\n" + " Found:\n" + foundMessages
                )
                return r_2.b_2(true, null)
            }
        },
            "5f2437bbb4f14f8492dca8d1007f579e",
            "42e529a60cfb372a4a54c409fa2ff389");
        val context = configuration.a
        val base = t1.c_2.b_2(context, configuration.b, openHelper, false)
        return configuration.c.a(base)
    }

    override fun f(map: LinkedHashMap<Class<*>, Any?>): List<Any> {
        val list = ArrayList<Any>()
        // The only migration listed, from 1 to 2, the number given to r_2.a_2 above.
        list.add(SchemaMigration(1, 2))
        return list
    }

    override fun h(): Set<Class<out Any>> {
        return HashSet()
    }

    override fun i(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        // Neither DAO lists any further classes.
        map[DialogDao::class.java] = emptyList()
        map[MessageDao::class.java] = emptyList()
        return map
    }

    // Lazily creates the DAO once, guarded by double-checked locking.
    override fun dialogDao(): DialogDao {
        // Once the DAO exists, it is returned without taking the lock.
        val current = dialogDaoImpl
        if (current != null) return current
        // Checking again under the lock stops two threads from each creating a DialogDaoImpl.
        synchronized(this) {
            var impl = dialogDaoImpl
            if (impl == null) {
                impl = DialogDaoImpl(this)
                dialogDaoImpl = impl
            }
            return impl
        }
    }

    /**
     * Built lazily with the same double-checked locking as dialogDao.
     */
    override fun messageDao(): MessageDao {
        val current = messageDaoImpl
        if (current != null) return current
        synchronized(this) {
            var impl = messageDaoImpl
            if (impl == null) {
                impl = MessageDaoImpl(this)
                messageDaoImpl = impl
            }
            return impl
        }
    }
}
