/*
 * Stores favourite ids as one comma-joined string preference and decodes them back into longs for
 * a downstream collector.
 */
package app.chatbot.mainscreen

import android.app.Application
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

/** Favourite prompt ids, kept in order as "id,id,..." in the DataStore file "promts". */
private val favoritesKey = stringPreferencesKey("favorites")

class PromptRepository(application: Application) {
    val dataStore = application.dataStore

    suspend fun saveFavorites(ids: List<Long>) {
        // The whole list replaces the stored one, and an empty list stores an empty string.
        dataStore.edit { it[favoritesKey] = ids.joinToString(",") }
    }
}

/** Decodes the stored preferences into the favourite id list for LoadFavoritesCoroutine. */
class FavoriteIdsCollector(private val downstream: FlowCollector<List<Long>>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key or an empty string gives an empty list because empty pieces are dropped,
        // and "3,,7" gives [3, 7]. A non-numeric piece makes toLong throw.
        downstream.emit(value[favoritesKey].orEmpty().split(",").filter { it.isNotEmpty() }.map { it.toLong() })
    }
}
