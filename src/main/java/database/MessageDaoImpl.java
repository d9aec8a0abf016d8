/*
 * Implements the message DAO on a Room database in the same way as the dialog DAO, with each
 * operation turned into a Callable that CoroutinesRoom.execute runs. Inserts and deletes go
 * through adapters that the constructor builds once and every call shares. The delete is handed to
 * DeleteMessageTask, which opens the transaction, binds the entity and returns the statement to
 * the adapter. Reads build ChatMessageEntity objects from a cursor and set each object's id
 * afterwards, because the constructor used here does not take it.
 */
package database;

import android.database.Cursor;
import android.os.CancellationSignal;

import entity.ChatMessageEntity;

import androidx.room.CoroutinesRoom;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class MessageDaoImpl implements MessageDao {
    /**
     * Also read directly by DeleteMessageTask.
     */
    public final RoomDatabase database;
    public final MessageInsertionAdapter insertionAdapter;
    /**
     * Also read directly by DeleteMessageTask, which acquires the statement and releases it.
     */
    public final MessageDeletionAdapter deletionAdapter;

    public MessageDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new MessageInsertionAdapter(roomDatabase, 1);
        this.deletionAdapter = new MessageDeletionAdapter(roomDatabase, 0);
    }

    @Override
    public final Object insertMessage(final ChatMessageEntity chatMessageEntity, Continuation<? super Unit> continuation) {
        RoomDatabase roomDatabase = this.database;
        Callable callable = new Callable() {
            @Override
            public final Unit call() {
                RoomDatabase roomDatabase2 = MessageDaoImpl.this.database;
                ChatMessageEntity chatMessageEntity2 = chatMessageEntity;
                roomDatabase2.beginTransaction();
                // setTransactionSuccessful() is reached only if the insert returns normally. endTransaction() in the finally runs even
                // when it throws.
                try {
                    MessageDaoImpl.this.insertionAdapter.insert(chatMessageEntity2);
                    roomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
            }
        };
        // true is Room's inTransaction flag, and the Callable still begins its own transaction
        // inside it.
        return CoroutinesRoom.execute(roomDatabase, true, callable, continuation);
    }

    @Override
    public final Object deleteMessage(final ChatMessageEntity chatMessageEntity, Continuation<? super Unit> suspendLambda) {
        // The task captures this DAO and the entity, and the delete runs only when execute calls
        // it.
        DeleteMessageTask callable = new DeleteMessageTask(this, chatMessageEntity);
        return CoroutinesRoom.execute(this.database, true, callable, suspendLambda);
    }

    @Override
    public final Object getMessagesByDialogId(final int i, Continuation<? super List<ChatMessageEntity>> continuation) {
        // LIKE on the integer idDialog compares text, so dialog 3 matches messages of dialog 3
        // only, not those of 13 or 30.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE idDialog LIKE (?)", 1);
        acquire.bindLong(1, i);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public final List<ChatMessageEntity> call() {
                RoomDatabase roomDatabase = MessageDaoImpl.this.database;
                RoomSQLiteQuery roomSQLiteQuery = acquire;
                // DBUtil.query runs the statement here. The finally closes the cursor and releases
                // the pooled query on every path.
                Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "idDialog");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "role");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "content");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "displayedContent");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    // An unknown dialog id yields an empty list.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Constructor order is role, idDialog, content, displayedContent, so a row
                        // (idDialog 3, role "user", content "a", displayedContent "b", id 9)
                        // becomes new ChatMessageEntity("user", 3, "a", "b"), and its id is then
                        // set to 9.
                        ChatMessageEntity chatMessageEntity = new ChatMessageEntity(query.getString(columnIndex2), query.getInt(columnIndex), query.getString(columnIndex3), query.getString(columnIndex4));
                        chatMessageEntity.id = query.getInt(columnIndex5);
                        arrayList.add(chatMessageEntity);
                    }
                    return arrayList;
                } finally {
                    query.close();
                    roomSQLiteQuery.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getAllMessages(Continuation<? super List<ChatMessageEntity>> continuation) {
        // The query has no ORDER BY, so it fixes no row order. The aliases keep positions 0 to 4
        // in step with the reads below.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `messages`.`idDialog` AS `idDialog`, `messages`.`role` AS `role`, `messages`.`content` AS `content`, `messages`.`displayedContent` AS `displayedContent`, `messages`.`id` AS `id` FROM messages", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public final List<ChatMessageEntity> call() {
                RoomDatabase roomDatabase = MessageDaoImpl.this.database;
                RoomSQLiteQuery roomSQLiteQuery = acquire;
                Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
                try {
                    ArrayList arrayList = new ArrayList(query.getCount());
                    // Columns follow the SELECT order: idDialog, role, content, displayedContent, id
                    while (query.moveToNext()) {
                        ChatMessageEntity chatMessageEntity = new ChatMessageEntity(query.getString(1), query.getInt(0), query.getString(2), query.getString(3));
                        // id is read from position 4 because it comes last in the SELECT.
                        chatMessageEntity.id = query.getInt(4);
                        arrayList.add(chatMessageEntity);
                    }
                    return arrayList;
                } finally {
                    query.close();
                    roomSQLiteQuery.release();
                }
            }
        }, continuation);
    }
}
