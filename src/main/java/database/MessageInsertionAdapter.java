package database;

import p1.g_2;
import p1.q_2;

import entity.ChatMessageEntity;

import t1.f_2;

public final class MessageInsertionAdapter extends g_2 {

    public MessageInsertionAdapter(q_2 roomDatabase, int i) {
        super(roomDatabase, i);
    }

    @Override
    public final String b() {
        // nullif sends an id of 0 as NULL, so a message with id 0 is never stored under key 0. An
        // existing nonzero id replaces that row.
        return "INSERT OR REPLACE INTO `messages` (`idDialog`,`role`,`content`,`displayedContent`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void d(f_2 statement, Object obj) {
        ChatMessageEntity entity = (ChatMessageEntity) obj;
        statement.h0(1, entity.idDialog);
        statement.v(2, entity.role);
        statement.v(3, entity.content);
        statement.v(4, entity.displayedContent);
        // The id is bound last, at index 5, matching its place in the column list and the nullif
        // slot.
        statement.h0(5, entity.id);
    }
}
