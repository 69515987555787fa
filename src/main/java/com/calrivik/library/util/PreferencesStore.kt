package com.calrivik.library.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File
import kotlinx.coroutines.flow.Flow

/** A named preferences DataStore of the app; one instance a file, as DataStore requires. */
class PreferencesStore private constructor(private val store: DataStore<Preferences>) {
    val data: Flow<Preferences> get() = store.data

    suspend fun setString(key: String, value: String) { store.edit { it[stringPreferencesKey(key)] = value } }

    suspend fun setBoolean(key: String, value: Boolean) { store.edit { it[booleanPreferencesKey(key)] = value } }

    suspend fun setStringSet(key: String, value: Set<String>) { store.edit { it[stringSetPreferencesKey(key)] = value } }

    companion object {
        private val stores = mutableMapOf<File, PreferencesStore>()

        @Synchronized
        fun get(context: Context, name: String): PreferencesStore {
            val file = context.preferencesDataStoreFile(name)
            return stores.getOrPut(file) { PreferencesStore(PreferenceDataStoreFactory.create { file }) }
        }
    }
}
