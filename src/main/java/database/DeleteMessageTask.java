package database;

import entity.ChatMessageEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

/** Deletes one message inside a database transaction. */
public final class DeleteMessageTask implements Callable {
    public final MessageDaoImpl dao;
    public final ChatMessageEntity message;

    public DeleteMessageTask(MessageDaoImpl dao, ChatMessageEntity message) {
        this.dao = dao;
        this.message = message;
    }

    @Override
    public final Object call() {
        MessageDaoImpl messageDao = dao;
        RoomDatabase roomDatabase = messageDao.database;
        // The statement goes back through release() in the inner finally, and endTransaction() runs in the outer one.
        // Both happen even if the delete throws, and setTransactionSuccessful() is reached only after it succeeds.
        roomDatabase.beginTransaction();
        try {
            MessageDeletionAdapter deletionAdapter = messageDao.deletionAdapter;
            ChatMessageEntity entity = this.message;
            SupportSQLiteStatement statement = deletionAdapter.acquire();
            try {
                deletionAdapter.bind(statement, entity);
                statement.executeUpdateDelete();
            } finally {
                deletionAdapter.release(statement);
            }
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
