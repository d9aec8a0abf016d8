/*
 * SQLite adds a NOT NULL column only when it has a default, so the DEFAULT clause fills the column
 * in rows already stored. The constructor's versions decide which upgrade this serves.
 */
package migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Version 2 added the messages column displayedContent (default ''), as Database_Impl checks it. */
class SchemaMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `messages` ADD COLUMN `displayedContent` TEXT NOT NULL DEFAULT ''")
    }
}
