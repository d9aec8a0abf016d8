/*
 * Supplies the DELETE that deleteDialog runs through acquire, bind and release. Only the id is
 * bound, so the other ChatDialog fields have no effect on which row is removed.
 */
package database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import entity.ChatDialog;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DialogDeletionAdapter extends EntityDeletionOrUpdateAdapter {

    public DialogDeletionAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `dialogs` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        statement.bindLong(1, ((ChatDialog) obj).id);
    }
}
