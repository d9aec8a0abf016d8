/*
 * All functions suspend, so every call runs in a coroutine. The short names only forward to the
 * four base queries, and getById yields null when no dialog has that id.
 */
package database

import entity.ChatDialog

/** Dialog queries; DialogDaoImpl holds the SQL. The last four are the names callers use. */
interface DialogDao {
    suspend fun insertDialog(dialog: ChatDialog)
    suspend fun deleteDialog(dialog: ChatDialog)
    suspend fun getDialogById(id: Int): ChatDialog?
    suspend fun getAllDialogs(): List<ChatDialog>

    suspend fun getAll() = getAllDialogs()
    suspend fun getById(id: Int) = getDialogById(id)
    suspend fun delete(dialog: ChatDialog) = deleteDialog(dialog)
    /** insertDialog is INSERT OR REPLACE, so it stores a new dialog and updates a stored one. */
    suspend fun update(dialog: ChatDialog) = insertDialog(dialog)
}
