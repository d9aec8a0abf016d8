/*
 * Supplies the statement behind insertMessage and binds each ChatMessageEntity field by 1-based
 * position.
 */
package database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import entity.ChatMessageEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MessageInsertionAdapter extends EntityInsertionAdapter {

    public MessageInsertionAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a message without an id is inserted with
        // none. A nonzero id is written as is and, under OR REPLACE, replaces any conflicting row.
        return "INSERT OR REPLACE INTO `messages` (`idDialog`,`role`,`content`,`displayedContent`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ChatMessageEntity entity = (ChatMessageEntity) obj;
        statement.bindLong(1, entity.idDialog);
        statement.bindString(2, entity.role);
        statement.bindString(3, entity.content);
        statement.bindString(4, entity.displayedContent);
        statement.bindLong(5, entity.id);
    }
}
