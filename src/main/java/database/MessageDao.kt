/*
 * All functions suspend, so calls run in a coroutine. Each short name forwards to one base query;
 * getMessages and getByDialogId are the same lookup and return the messages of one dialog id.
 */
package database

import entity.ChatMessageEntity

/** Message queries; MessageDaoImpl holds the SQL. The last five are the names callers use. */
interface MessageDao {
    suspend fun insertMessage(message: ChatMessageEntity)
    suspend fun deleteMessage(message: ChatMessageEntity)
    suspend fun getMessagesByDialogId(idDialog: Int): List<ChatMessageEntity>
    suspend fun getAllMessages(): List<ChatMessageEntity>

    suspend fun insert(message: ChatMessageEntity) = insertMessage(message)
    suspend fun delete(message: ChatMessageEntity) = deleteMessage(message)
    suspend fun getMessages(idDialog: Int) = getMessagesByDialogId(idDialog)
    suspend fun getByDialogId(idDialog: Int) = getMessagesByDialogId(idDialog)
    suspend fun getAll() = getAllMessages()
}
