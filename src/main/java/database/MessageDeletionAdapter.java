/*
 * Supplies the DELETE that DeleteMessageTask runs. Only the message id is bound, so an entity with
 * id 0 matches only a row whose id is 0.
 */
package database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import entity.ChatMessageEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MessageDeletionAdapter extends EntityDeletionOrUpdateAdapter {

    public MessageDeletionAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `messages` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        statement.bindLong(1, ((ChatMessageEntity) obj).id);
    }
}
