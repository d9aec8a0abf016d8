/*
 * Supplies the statement behind insertDialog, where INSERT OR REPLACE replaces any row that
 * conflicts on a key instead of failing.
 */
package database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import entity.ChatDialog;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DialogInsertionAdapter extends EntityInsertionAdapter {

    public DialogInsertionAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `dialogs` (`id`,`firstMessage`,`timeInMillisCreated`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ChatDialog entity = (ChatDialog) obj;
        // Parameters are 1-based and follow the column list. The id is bound as is, so 0 is stored
        // as 0.
        statement.bindLong(1, entity.id);
        statement.bindString(2, entity.firstMessage);
        statement.bindLong(3, entity.timeInMillisCreated);
    }
}
