package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A stored chat; the schema Database_Impl checks as table `dialogs`. */
@Entity(tableName = "dialogs")
data class ChatDialog(
    @JvmField val timeInMillisCreated: Long,
    @JvmField @PrimaryKey val id: Int,
    @JvmField var firstMessage: String
) {
    /** The dialog's title is its first message. */
    var title: String by this::firstMessage
}
