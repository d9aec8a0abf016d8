package database;

import android.database.Cursor;
import android.os.CancellationSignal;

import entity.ChatDialog;

import dc.k_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import na.w_2;

import p1.q_2;
import p1.s_2;

import sa.d_2;

import t1.f_2;

public final class DialogDaoImpl implements DialogDao {
    public final q_2 database;
    public final DialogDeletionAdapter deletionAdapter;
    public final DialogInsertionAdapter insertionAdapter;

    public DialogDaoImpl(q_2 roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new DialogInsertionAdapter(roomDatabase, 1);
        this.deletionAdapter = new DialogDeletionAdapter(roomDatabase, 0);
    }

    @Override
    public final Object insertDialog(final ChatDialog chatDialog, d_2<? super w_2> continuation) {
        q_2 roomDatabase = this.database;
        Callable callable = new Callable() {
            @Override
            public final w_2 call() {
                q_2 roomDatabase2 = DialogDaoImpl.this.database;
                ChatDialog chatDialog2 = chatDialog;
                roomDatabase2.c();
                // n() is reached only if the insert returns normally. j() in the finally runs even
                // when it throws, so each completed c() is matched by a j().
                try {
                    DialogDaoImpl.this.insertionAdapter.e(chatDialog2);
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
    public final Object deleteDialog(final ChatDialog chatDialog, d_2<? super w_2> continuation) {
        q_2 roomDatabase = this.database;
        Callable callable = new Callable() {
            @Override
            public final w_2 call() {
                q_2 roomDatabase2 = DialogDaoImpl.this.database;
                roomDatabase2.c();
                try {
                    DialogDeletionAdapter dialogDeletionAdapter = DialogDaoImpl.this.deletionAdapter;
                    ChatDialog chatDialog2 = chatDialog;
                    f_2 statement = dialogDeletionAdapter.a();
                    // The adapter's c() gets the statement back in the finally whether binding or
                    // executing the delete throws. Only after that is n() reached.
                    try {
                        dialogDeletionAdapter.d(statement, chatDialog2);
                        statement.A();
                    } finally {
                        dialogDeletionAdapter.c(statement);
                    }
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
    public final Object getDialogById(final int i, d_2<? super ChatDialog> continuation) {
        final s_2 acquire = s_2.f(1, "SELECT * FROM dialogs WHERE id LIKE (?)");
        acquire.h0(1, i);
        return k_2.s(this.database, new CancellationSignal(), new Callable() {
            @Override
            public final ChatDialog call() {
                q_2 roomDatabase = DialogDaoImpl.this.database;
                s_2 roomSQLiteQuery = acquire;
                Cursor query = r1.b_2.b(roomDatabase, roomSQLiteQuery);
                try {
                    // SELECT * leaves column order to the table, so the indices are looked up by
                    // name rather than fixed.
                    int columnIndex = r1.a_2.a(query, "id");
                    int columnIndex2 = r1.a_2.a(query, "firstMessage");
                    int columnIndex3 = r1.a_2.a(query, "timeInMillisCreated");
                    ChatDialog chatDialog = null;
                    // Only the first row is read. With no match the result is null, not an
                    // exception.
                    if (query.moveToFirst()) {
                        // The constructor order is (timeInMillisCreated, id, firstMessage), which
                        // differs from the column order.
                        chatDialog = new ChatDialog(query.getLong(columnIndex3), query.getInt(columnIndex), query.getString(columnIndex2));
                    }
                    return chatDialog;
                } finally {
                    // The cursor is closed and h() is called on every path, including when reading
                    // a row throws.
                    query.close();
                    roomSQLiteQuery.h();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getAllDialogs(d_2<? super List<ChatDialog>> continuation) {
        // Explicit aliases keep the fixed indices below valid. The newest dialogs (largest
        // timeInMillisCreated) come first.
        final s_2 acquire = s_2.f(0, "SELECT `dialogs`.`id` AS `id`, `dialogs`.`firstMessage` AS `firstMessage`, `dialogs`.`timeInMillisCreated` AS `timeInMillisCreated` FROM dialogs ORDER BY timeInMillisCreated DESC");
        return k_2.s(this.database, new CancellationSignal(), new Callable() {
            @Override
            public final List<ChatDialog> call() {
                q_2 roomDatabase = DialogDaoImpl.this.database;
                s_2 roomSQLiteQuery = acquire;
                Cursor query = r1.b_2.b(roomDatabase, roomSQLiteQuery);
                try {
                    // getCount() only presizes the list. An empty table gives an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    // Columns follow the SELECT order: id, firstMessage, timeInMillisCreated
                    while (query.moveToNext()) {
                        // This uses the same constructor order as above: index 2 (time), then 0
                        // (id), then 1 (firstMessage).
                        arrayList.add(new ChatDialog(query.getLong(2), query.getInt(0), query.getString(1)));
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
