/*
 * Holds one message row; dialogId and text are read-only aliases of idDialog and content.
 */
package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A stored message of a dialog; table `messages`. */
@Entity(tableName = "messages")
class ChatMessageEntity(
    @JvmField val role: String,
    @JvmField val idDialog: Int,
    @JvmField val content: String,
    @JvmField @ColumnInfo(defaultValue = "") val displayedContent: String = ""
) {
    /**
     * Left at 0 so Room assigns the id on insert.
     */
    @JvmField @PrimaryKey(autoGenerate = true) var id: Int = 0

    /**
     * Takes idDialog before role, the reverse of the primary constructor's order.
     */
    constructor(idDialog: Int, role: String, content: String) : this(role, idDialog, content)

    val dialogId: Int get() = idDialog
    val text: String get() = content
}
