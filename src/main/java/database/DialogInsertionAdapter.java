package database;

import p1.g_2;
import p1.q_2;

import entity.ChatDialog;

import t1.f_2;

public final class DialogInsertionAdapter extends g_2 {

    public DialogInsertionAdapter(q_2 roomDatabase, int i) {
        super(roomDatabase, i);
    }

    @Override
    public final String b() {
        // OR REPLACE means a dialog whose id already exists overwrites that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `dialogs` (`id`,`firstMessage`,`timeInMillisCreated`) VALUES (?,?,?)";
    }

    @Override
    public final void d(f_2 statement, Object obj) {
        ChatDialog entity = (ChatDialog) obj;
        // Bind indexes are 1-based and follow the column list in the SQL.
        statement.h0(1, entity.id);
        statement.v(2, entity.firstMessage);
        statement.h0(3, entity.timeInMillisCreated);
    }
}
