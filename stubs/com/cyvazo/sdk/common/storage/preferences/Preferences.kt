/*
 * Stand-ins for the com.cyvazo SDK's file-backed key-value store (the SDK is not published): each
 * key is a file of the cache directory holding its typed value; edits are written by apply().
 */
package com.cyvazo.sdk.common.storage.preferences

import org.json.JSONObject
import java.io.File

class FilePermanentCache(private val dir: File) {
    fun read(key: String): String? = File(dir, key).takeIf { it.isFile }?.readText()
    fun write(key: String, value: String?) {
        if (value == null) File(dir, key).delete() else File(dir.apply { mkdirs() }, key).writeText(value)
    }
    fun keys(): List<String> = dir.list()?.toList().orEmpty()
}

class Preferences(private val cache: FilePermanentCache) {
    private val edits = HashMap<String, String?>()

    private fun put(key: String, value: String?): Preferences { edits[key] = value; return this }
    fun putLong(key: String, value: Long) = put(key, "L$value")
    fun putInt(key: String, value: Int) = put(key, "I$value")
    fun putString(key: String, value: String) = put(key, "S$value")
    fun putBoolean(key: String, value: Boolean) = put(key, "B$value")
    fun putStringMap(key: String, value: Map<String, String>) = put(key, "M" + JSONObject(value))
    fun remove(key: String) = put(key, null)
    fun clear(): Preferences { cache.keys().forEach { edits[it] = null }; return this }
    fun apply() = edits.keys.toList().forEach { a(this, it) }

    private fun get(key: String, type: Char) =
        (if (edits.containsKey(key)) edits[key] else cache.read(key))?.takeIf { it.first() == type }?.substring(1)
    fun getLong(key: String) = get(key, 'L')?.toLong()
    fun getInt(key: String) = get(key, 'I')?.toInt()
    fun getString(key: String) = get(key, 'S')
    fun getBoolean(key: String) = get(key, 'B')?.toBoolean()
    fun getStringMap(key: String) =
        get(key, 'M')?.let { JSONObject(it) }?.let { o -> o.keys().asSequence().associateWith { o.getString(it) } }

    companion object {
        /** Writes one edited key to the cache. */
        @JvmStatic
        fun a(preferences: Preferences, key: String) = preferences.cache.write(key, preferences.edits.remove(key))
    }
}
