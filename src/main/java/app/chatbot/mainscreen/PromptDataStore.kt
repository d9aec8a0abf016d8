/*
 * Declares one preferences DataStore, with file name "promts", that any Context can reach.
 */
package app.chatbot.mainscreen

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore by preferencesDataStore("promts")
