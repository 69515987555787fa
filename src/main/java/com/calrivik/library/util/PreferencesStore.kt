package com.calrivik.library.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File
import kotlinx.coroutines.flow.Flow
import okio.buffer
import okio.source

/** A named preferences DataStore of the app; one instance a file, as DataStore requires. */
class PreferencesStore private constructor(private val file: File, private val store: DataStore<Preferences>) {
    val data: Flow<Preferences> get() = store.data

    suspend fun setString(key: String, value: String) { store.edit { it[stringPreferencesKey(key)] = value } }

    suspend fun setBoolean(key: String, value: Boolean) { store.edit { it[booleanPreferencesKey(key)] = value } }

    suspend fun setStringSet(key: String, value: Set<String>) { store.edit { it[stringSetPreferencesKey(key)] = value } }

    /** Takes the file's content again, after a restore rewrote it beside this store. */
    suspend fun reload() {
        val restored = if (file.exists()) file.source().buffer().use { PreferencesSerializer.readFrom(it) } else emptyPreferences()
        // DataStore keeps its cache while a write changes nothing, so the file is cleared first.
        store.updateData { emptyPreferences() }
        store.updateData { restored }
    }

    companion object {
        private val stores = mutableMapOf<File, PreferencesStore>()

        @Synchronized
        fun get(context: Context, name: String): PreferencesStore {
            val file = context.preferencesDataStoreFile(name)
            return stores.getOrPut(file) { PreferencesStore(file, PreferenceDataStoreFactory.create { file }) }
        }
    }
}
