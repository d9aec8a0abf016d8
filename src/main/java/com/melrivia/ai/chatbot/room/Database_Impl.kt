/*
 * Room implementation of Database. It builds an open helper whose delegate creates, drops and
 * checks version 2 of the dialogs and messages tables, lists one migration from 1 to 2, and
 * creates each DAO lazily. Room calls createOpenHelper to build the helper. After creation or
 * migration, onValidateSchema compares the live tables with the expected layout. onOpen then
 * stores the connection, starts invalidation tracking and notifies callbacks, in that order.
 */
package com.melrivia.ai.chatbot.room

import database.DialogDao
import database.DialogDaoImpl
import database.MessageDao
import database.MessageDaoImpl
import migration.SchemaMigration
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class Database_Impl : Database() {
    @Volatile
    var dialogDaoImpl: DialogDaoImpl? = null
    /**
     * Cached DAO, filled by messageDao in the same way.
     */
    @Volatile
    var messageDaoImpl: MessageDaoImpl? = null

    override fun createInvalidationTracker(): InvalidationTracker {
        // Both tables are tracked, so observers learn of writes to either one. The empty maps mean
        // there are no shadow tables and no views.
        return InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "dialogs", "messages")
    }

    override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Schema version 2. RoomOpenHelper compares it with the version stored in the file to
        // choose between create, migrate and a plain open.
        val openHelper = RoomOpenHelper(configuration, object : RoomOpenHelper.Delegate(2) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may reuse the id of a
                // deleted dialog when no id is supplied.
                db.execSQL("CREATE TABLE IF NOT EXISTS `dialogs` (`id` INTEGER NOT NULL, `firstMessage` TEXT NOT NULL, `timeInMillisCreated` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // displayedContent defaults to an empty string. The check in onValidateSchema expects this same
                // '' default.
                db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`idDialog` INTEGER NOT NULL, `role` TEXT NOT NULL, `content` TEXT NOT NULL, `displayedContent` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                // Room keeps the schema identity hash in this table and reads it back on later
                // opens to detect a changed schema.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // This hash must equal the first hash passed to RoomOpenHelper below, or the two will
                // disagree.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f2437bbb4f14f8492dca8d1007f579e')")
            }

            // Runs when Room falls back to a destructive rebuild. Afterwards the tables are
            // recreated through createAllTables.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `dialogs`")
                db.execSQL("DROP TABLE IF EXISTS `messages`")
                this@Database_Impl.mCallbacks?.forEach { }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                this@Database_Impl.mCallbacks?.forEach { }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Stored first, so the invalidation tracker and the callbacks both see the open
                // connection.
                this@Database_Impl.mDatabase = db
                this@Database_Impl.internalInitInvalidationTracker(db)
                this@Database_Impl.mCallbacks?.forEach { callback -> callback.onOpen(db) }
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {}

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                // Clears Room's FTS sync triggers before migrating. No FTS table is declared, and
                // onPostMigrate recreates nothing.
                dropFtsSyncTriggers(db)
            }

            // TableInfo.read builds the live layout from SQLite, and equals compares columns,
            // foreign keys and indices. The first table that differs fails the open, with both
            // layouts in the message.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val hashMap = HashMap<String, TableInfo.Column>(3)
                // Arguments are name, type, notNull, primary-key position, default value and
                // origin. A position of 1 marks the first key column, and 0 means not part of the
                // key.
                hashMap["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                hashMap["firstMessage"] = TableInfo.Column("firstMessage", "TEXT", true, 0, null, 1)
                hashMap["timeInMillisCreated"] =
                    TableInfo.Column("timeInMillisCreated", "INTEGER", true, 0, null, 1)
                // The empty sets mean no foreign keys and no indices are expected.
                val expectedDialogs = TableInfo("dialogs", hashMap, HashSet(0), HashSet(0))
                val foundDialogs = TableInfo.read(db, "dialogs")
                if (!expectedDialogs.equals(foundDialogs)) return RoomOpenHelper.ValidationResult(
                    false,
                    "dialogs(com.melrivia.ai.chatbot.room.entities.EntityDialog).\n" + " Expected:\n" + expectedDialogs + "\n" + " Found:\n" + foundDialogs
                )

                val hashMap0 = HashMap<String, TableInfo.Column>(5)
                hashMap0["idDialog"] = TableInfo.Column("idDialog", "INTEGER", true, 0, null, 1)
                hashMap0["role"] = TableInfo.Column("role", "TEXT", true, 0, null, 1)
                hashMap0["content"] = TableInfo.Column("content", "TEXT", true, 0, null, 1)
                hashMap0["displayedContent"] =
                    TableInfo.Column("displayedContent", "TEXT", true, 0, "\'\'", 1)
                hashMap0["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                val expectedMessages = TableInfo("messages", hashMap0, HashSet(0), HashSet(0))
                val foundMessages = TableInfo.read(db, "messages")
                if (!expectedMessages.equals(foundMessages)) return RoomOpenHelper.ValidationResult(
                    false,
                    "messages(com.melrivia.ai.chatbot.room.entities.EntityMessage).\n" + " Expected:\n" + expectedMessages + "\n" + " Found:\n" + foundMessages
                )
                // Both tables matched, so opening continues.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        },
            "5f2437bbb4f14f8492dca8d1007f579e",
            "42e529a60cfb372a4a54c409fa2ff389");
        val context = configuration.context
        // false keeps the database file outside the no-backup directory.
        val base = SupportSQLiteOpenHelper.Configuration(context, configuration.name, openHelper, false)
        return configuration.sqliteOpenHelperFactory.create(base)
    }

    /**
     * The spec map is not read, which is consistent with the empty set returned by
     * getRequiredAutoMigrationSpecs.
     */
    override fun getAutoMigrations(map: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val list = ArrayList<Migration>()
        // The only migration listed, from 1 to 2, the version given to the Delegate above.
        list.add(SchemaMigration(1, 2))
        return list
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        // Neither DAO needs a type converter, so each maps to an empty list.
        map[DialogDao::class.java] = emptyList()
        map[MessageDao::class.java] = emptyList()
        return map
    }

    /**
     * Both deletes run in one transaction, so a failure empties neither table. The tables
     * themselves remain, and sqlite_sequence is untouched, so new message ids keep counting up
     * from the old maximum.
     */
    override fun clearAllTables() = runInTransaction {
        openHelper.writableDatabase.execSQL("DELETE FROM `dialogs`")
        openHelper.writableDatabase.execSQL("DELETE FROM `messages`")
    }

    // Lazily creates the DAO once, guarded by double-checked locking.
    override fun dialogDao(): DialogDao {
        // If two threads both read null here, the first to take the lock creates the DAO. The
        // second then finds it set inside the block, so only one instance is ever stored.
        val current = dialogDaoImpl
        if (current != null) return current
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
     * Same double-checked creation as dialogDao, using its own cached field.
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
