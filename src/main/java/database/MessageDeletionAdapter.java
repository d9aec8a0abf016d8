package database;

import p1.g_2;
import p1.q_2;

import entity.ChatMessageEntity;

import t1.f_2;

public final class MessageDeletionAdapter extends g_2 {

    public MessageDeletionAdapter(q_2 roomDatabase, int i) {
        super(roomDatabase, i);
    }

    @Override
    public final String b() {
        return "DELETE FROM `messages` WHERE `id` = ?";
    }

    @Override
    public final void d(f_2 statement, Object obj) {
        // Only the id is bound, so the other fields play no part in which row is deleted.
        statement.h0(1, ((ChatMessageEntity) obj).id);
    }
}
