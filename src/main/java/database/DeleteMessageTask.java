package database;

import entity.ChatMessageEntity;

import java.util.concurrent.Callable;

import na.w_2;

import p1.q_2;

import t1.f_2;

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
        q_2 roomDatabase = messageDao.database;
        // The statement goes back through c() in the inner finally, and j() runs in the outer one.
        // Both happen even if the delete throws, and n() is reached only after it succeeds.
        roomDatabase.c();
        try {
            MessageDeletionAdapter deletionAdapter = messageDao.deletionAdapter;
            ChatMessageEntity entity = this.message;
            f_2 statement = deletionAdapter.a();
            try {
                deletionAdapter.d(statement, entity);
                statement.A();
            } finally {
                deletionAdapter.c(statement);
            }
            roomDatabase.n();
            return w_2.a;
        } finally {
            roomDatabase.j();
        }
    }
}
