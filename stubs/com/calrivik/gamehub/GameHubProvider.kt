// Stand-in for the GameHub app's content provider (the GameHub app is another program). It keeps
// sessions, achievement definitions and progress rows in memory, as inserted and updated. Tests and
// the start register it under Robolectric for the authority com.calrivik.gamehub.
package com.calrivik.gamehub

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

class GameHubProvider : ContentProvider() {
    /** Rows by table ("sessions", "defs", "progress"), each by its key. */
    val tables = mutableMapOf<String, MutableMap<String, ContentValues>>()

    override fun onCreate() = true

    /** The table and the row key that a uri names; the key may come from the inserted values. */
    private fun locate(uri: Uri, values: ContentValues?): Pair<String, String?> {
        val segments = uri.pathSegments
        return when {
            segments.size == 2 && segments[0] == "sessions" -> "sessions" to segments[1]
            segments.size >= 3 && segments[0] == "achievements" && segments[2] in setOf("defs", "progress") ->
                segments[2] to (segments.getOrNull(3) ?: values?.getAsString("achievement_id"))
            else -> throw IllegalArgumentException("Unknown uri $uri")
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val (table, key) = locate(uri, values)
        if (key == null || values == null) return null
        tables.getOrPut(table) { linkedMapOf() }[key] = ContentValues(values)
        return if (uri.lastPathSegment == key) uri else uri.buildUpon().appendPath(key).build()
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val (table, key) = locate(uri, values)
        val row = tables[table]?.get(key) ?: return 0
        values?.let { row.putAll(it) }
        return 1
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val (table, key) = locate(uri, null)
        val rows = tables[table].orEmpty().filterKeys { key == null || it == key }.values
        val columns = projection ?: rows.flatMap { it.keySet() }.distinct().toTypedArray()
        return MatrixCursor(columns).apply { rows.forEach { row -> addRow(columns.map { row.get(it) }) } }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val (table, key) = locate(uri, null)
        return if (tables[table]?.remove(key) != null) 1 else 0
    }

    override fun getType(uri: Uri): String? = null
}
