/*
 * Implements the dialog DAO on a Room database with two writes and two reads, each wrapped in a
 * Callable and handed to CoroutinesRoom.execute. Writes pass true as Room's inTransaction flag and
 * also open their own transaction around a shared adapter that binds a ChatDialog to a prepared
 * statement. Reads pass false, take a pooled RoomSQLiteQuery, walk the cursor into ChatDialog
 * objects and return the query to the pool when done. The constructor builds both adapters once,
 * and every call reuses them.
 */
package database;

import android.database.Cursor;
import android.os.CancellationSignal;

import entity.ChatDialog;

import androidx.room.CoroutinesRoom;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DialogDaoImpl implements DialogDao {
    /**
     * Shared by all four operations and by both adapters, which prepare their statements against
     * it.
     */
    public final RoomDatabase database;
    public final DialogDeletionAdapter deletionAdapter;
    public final DialogInsertionAdapter insertionAdapter;

    public DialogDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Both adapters are created once here, so insertDialog and deleteDialog reuse the same
        // prepared statements on every call.
        this.insertionAdapter = new DialogInsertionAdapter(roomDatabase, 1);
        this.deletionAdapter = new DialogDeletionAdapter(roomDatabase, 0);
    }

    @Override
    public final Object insertDialog(final ChatDialog chatDialog, Continuation<? super Unit> continuation) {
        RoomDatabase roomDatabase = this.database;
        Callable callable = new Callable() {
            @Override
            public final Unit call() {
                RoomDatabase roomDatabase2 = DialogDaoImpl.this.database;
                ChatDialog chatDialog2 = chatDialog;
                roomDatabase2.beginTransaction();
                // setTransactionSuccessful() is reached only if the insert returns normally. endTransaction() in the finally runs even
                // when it throws, so each beginTransaction() is matched by an endTransaction().
                try {
                    DialogDaoImpl.this.insertionAdapter.insert(chatDialog2);
                    roomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
            }
        };
        // The true argument is Room's inTransaction flag for write operations.
        return CoroutinesRoom.execute(roomDatabase, true, callable, continuation);
    }

    @Override
    public final Object deleteDialog(final ChatDialog chatDialog, Continuation<? super Unit> continuation) {
        RoomDatabase roomDatabase = this.database;
        Callable callable = new Callable() {
            @Override
            public final Unit call() {
                RoomDatabase roomDatabase2 = DialogDaoImpl.this.database;
                roomDatabase2.beginTransaction();
                try {
                    DialogDeletionAdapter dialogDeletionAdapter = DialogDaoImpl.this.deletionAdapter;
                    ChatDialog chatDialog2 = chatDialog;
                    SupportSQLiteStatement statement = dialogDeletionAdapter.acquire();
                    // The adapter's release() gets the statement back in the finally whether binding or
                    // executing the delete throws. Only after that is setTransactionSuccessful() reached.
                    try {
                        dialogDeletionAdapter.bind(statement, chatDialog2);
                        statement.executeUpdateDelete();
                    } finally {
                        dialogDeletionAdapter.release(statement);
                    }
                    roomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(roomDatabase, true, callable, continuation);
    }

    @Override
    public final Object getDialogById(final int i, Continuation<? super ChatDialog> continuation) {
        // LIKE on an integer id compares its text form, and the bound value has no wildcard, so 7
        // matches id 7 but not 17 or 70. The query comes from a pool and must be released, which
        // the finally below does.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM dialogs WHERE id LIKE (?)", 1);
        acquire.bindLong(1, i);
        // false tells Room not to wrap this read in a transaction.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public final ChatDialog call() {
                RoomDatabase roomDatabase = DialogDaoImpl.this.database;
                RoomSQLiteQuery roomSQLiteQuery = acquire;
                Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
                try {
                    // Looked up by name because SELECT * leaves column positions unfixed here;
                    // getColumnIndexOrThrow throws if a column is missing.
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "firstMessage");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "timeInMillisCreated");
                    // Stays null when no row matches, so an unknown id gives the caller null
                    // rather than an exception.
                    ChatDialog chatDialog = null;
                    if (query.moveToFirst()) {
                        // Constructor order is timeInMillisCreated, id, firstMessage, so a row (7,
                        // "hi", 1000) becomes new ChatDialog(1000, 7, "hi"). Only the first row is
                        // read.
                        chatDialog = new ChatDialog(query.getLong(columnIndex3), query.getInt(columnIndex), query.getString(columnIndex2));
                    }
                    return chatDialog;
                } finally {
                    // The cursor is closed and the query is released on every path, including when reading
                    // a row throws.
                    query.close();
                    roomSQLiteQuery.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getAllDialogs(Continuation<? super List<ChatDialog>> continuation) {
        // Newest first: dialogs created at 100 and 200 come back in the order 200, 100.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `dialogs`.`id` AS `id`, `dialogs`.`firstMessage` AS `firstMessage`, `dialogs`.`timeInMillisCreated` AS `timeInMillisCreated` FROM dialogs ORDER BY timeInMillisCreated DESC", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public final List<ChatDialog> call() {
                RoomDatabase roomDatabase = DialogDaoImpl.this.database;
                RoomSQLiteQuery roomSQLiteQuery = acquire;
                Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
                try {
                    // Sized to the row count, so an empty table yields an empty list, never null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    // Columns follow the SELECT order: id, firstMessage, timeInMillisCreated
                    while (query.moveToNext()) {
                        arrayList.add(new ChatDialog(query.getLong(2), query.getInt(0), query.getString(1)));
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
