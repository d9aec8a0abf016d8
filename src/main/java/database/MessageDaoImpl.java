package database;

import android.database.Cursor;
import android.os.CancellationSignal;

import entity.ChatMessageEntity;

import dc.k_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import na.w_2;

import p1.q_2;
import p1.s_2;

import sa.d_2;

import ua.i_2;

public final class MessageDaoImpl implements MessageDao {
    public final q_2 database;
    public final MessageInsertionAdapter insertionAdapter;
    public final MessageDeletionAdapter deletionAdapter;

    public MessageDaoImpl(q_2 roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new MessageInsertionAdapter(roomDatabase, 1);
        this.deletionAdapter = new MessageDeletionAdapter(roomDatabase, 0);
    }

    @Override
    public final Object insertMessage(final ChatMessageEntity chatMessageEntity, d_2<? super w_2> continuation) {
        q_2 roomDatabase = this.database;
        Callable callable = new Callable() {
            @Override
            public final w_2 call() {
                q_2 roomDatabase2 = MessageDaoImpl.this.database;
                ChatMessageEntity chatMessageEntity2 = chatMessageEntity;
                roomDatabase2.c();
                // n() is reached only if the insert returns normally. j() in the finally runs even
                // when it throws.
                try {
                    MessageDaoImpl.this.insertionAdapter.e(chatMessageEntity2);
                    roomDatabase2.n();
                    return w_2.a;
                } finally {
                    roomDatabase2.j();
                }
            }
        };
        return k_2.t(roomDatabase, callable, continuation);
    }

    @Override
    public final Object deleteMessage(final ChatMessageEntity chatMessageEntity, i_2 suspendLambda) {
        // This is the same flow as insertMessage, with the transaction and statement handling
        // moved into DeleteMessageTask.
        DeleteMessageTask callable = new DeleteMessageTask(this, chatMessageEntity);
        return k_2.t(this.database, callable, suspendLambda);
    }

    @Override
    public final Object getMessagesByDialogId(final int i, d_2<? super List<ChatMessageEntity>> continuation) {
        final s_2 acquire = s_2.f(1, "SELECT * FROM messages WHERE idDialog LIKE (?)");
        acquire.h0(1, i);
        return k_2.s(this.database, new CancellationSignal(), new Callable() {
            @Override
            public final List<ChatMessageEntity> call() {
                q_2 roomDatabase = MessageDaoImpl.this.database;
                s_2 roomSQLiteQuery = acquire;
                Cursor query = r1.b_2.b(roomDatabase, roomSQLiteQuery);
                try {
                    // SELECT * leaves column order to the table, so the indices are looked up by
                    // name.
                    int columnIndex = r1.a_2.a(query, "idDialog");
                    int columnIndex2 = r1.a_2.a(query, "role");
                    int columnIndex3 = r1.a_2.a(query, "content");
                    int columnIndex4 = r1.a_2.a(query, "displayedContent");
                    int columnIndex5 = r1.a_2.a(query, "id");
                    // A dialog id with no messages gives an empty list, not null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // The constructor order is (role, idDialog, content, displayedContent).
                        // The id is not a constructor argument, so it is set afterwards.
                        ChatMessageEntity chatMessageEntity = new ChatMessageEntity(query.getString(columnIndex2), query.getInt(columnIndex), query.getString(columnIndex3), query.getString(columnIndex4));
                        chatMessageEntity.id = query.getInt(columnIndex5);
                        arrayList.add(chatMessageEntity);
                    }
                    return arrayList;
                } finally {
                    query.close();
                    roomSQLiteQuery.h();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getAllMessages(d_2<? super List<ChatMessageEntity>> continuation) {
        // There is no ORDER BY, so the query does not fix the order of the returned messages.
        final s_2 acquire = s_2.f(0, "SELECT `messages`.`idDialog` AS `idDialog`, `messages`.`role` AS `role`, `messages`.`content` AS `content`, `messages`.`displayedContent` AS `displayedContent`, `messages`.`id` AS `id` FROM messages");
        return k_2.s(this.database, new CancellationSignal(), new Callable() {
            @Override
            public final List<ChatMessageEntity> call() {
                q_2 roomDatabase = MessageDaoImpl.this.database;
                s_2 roomSQLiteQuery = acquire;
                Cursor query = r1.b_2.b(roomDatabase, roomSQLiteQuery);
                try {
                    ArrayList arrayList = new ArrayList(query.getCount());
                    // Columns follow the SELECT order: idDialog, role, content, displayedContent, id
                    while (query.moveToNext()) {
                        // The argument order matches the by-dialog query: index 1 (role), 0
                        // (idDialog), 2, then 3. The id comes from index 4.
                        ChatMessageEntity chatMessageEntity = new ChatMessageEntity(query.getString(1), query.getInt(0), query.getString(2), query.getString(3));
                        chatMessageEntity.id = query.getInt(4);
                        arrayList.add(chatMessageEntity);
                    }
                    return arrayList;
                } finally {
                    query.close();
                    roomSQLiteQuery.h();
                }
            }
        }, continuation);
    }
}
