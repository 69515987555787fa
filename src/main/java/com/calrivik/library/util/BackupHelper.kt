/*
 * Packs chosen app files into one zip stream and unpacks them again. Each entry name is a
 * directory-like prefix plus the caller's name, and performFullRestore reads that prefix to choose
 * where the entry goes, so both calls need the same names. A file that doesn't exist at backup
 * time is left out. On restore, an entry whose name is on no list is read past and dropped.
 */
package com.calrivik.library.util

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * Writes the app's named shared preferences, DataStores, databases and files into one zip stream,
 * and puts them back from one.
 */
object BackupHelper {
    /**
     * These prefixes also become the entry names, so the shared preference "game" is stored as
     * shared_prefs/game and goes back to dataDir/shared_prefs/game.xml.
     */
    private const val PREFS = "shared_prefs/"
    private const val DATASTORE = "datastore/"
    private const val DATABASES = "databases/"
    private const val FILES = "files/"

    private fun prefsFile(context: Context, name: String) = File(context.dataDir, "$PREFS$name.xml")

    fun performFullBackup(
        context: Context,
        sharedPreferences: List<String>,
        dataStores: List<String>,
        databases: List<String>,
        files: List<String>,
        output: OutputStream,
    ) {
        val entries = sharedPreferences.map { "$PREFS$it" to prefsFile(context, it) } +
            dataStores.map { "$DATASTORE$it" to context.preferencesDataStoreFile(it) } +
            databases.map { "$DATABASES$it" to context.getDatabasePath(it) } +
            files.map { "$FILES$it" to File(context.filesDir, it) }
        val zip = ZipOutputStream(output)
        for ((name, file) in entries) {
            // A missing file or a directory gives no entry, so a later restore leaves that target
            // as it is.
            if (!file.isFile) continue
            zip.putNextEntry(ZipEntry(name))
            file.inputStream().use { it.copyTo(zip) }
            zip.closeEntry()
        }
        // finish, not close: the zip data is completed, but the caller's stream stays open for the
        // caller to close.
        zip.finish()
    }

    /** files maps the name of a backed-up file to the file it is restored to. */
    fun performFullRestore(
        context: Context,
        sharedPreferences: List<String>,
        dataStores: List<String>,
        databases: List<String>,
        files: Map<String, File>,
        input: InputStream,
    ) {
        val zip = ZipInputStream(input)
        while (true) {
            val entry = zip.nextEntry ?: break
            val name = entry.name
            val target = when {
                name.startsWith(PREFS) && name.removePrefix(PREFS) in sharedPreferences ->
                    prefsFile(context, name.removePrefix(PREFS))
                name.startsWith(DATASTORE) && name.removePrefix(DATASTORE) in dataStores ->
                    context.preferencesDataStoreFile(name.removePrefix(DATASTORE))
                name.startsWith(DATABASES) && name.removePrefix(DATABASES) in databases ->
                    context.getDatabasePath(name.removePrefix(DATABASES))
                // Files go back only through the caller's map; a name the map lacks gives null,
                // and the entry is skipped.
                name.startsWith(FILES) -> files[name.removePrefix(FILES)]
                else -> null
            }
            if (target != null) {
                target.parentFile?.mkdirs()
                // ZipInputStream ends each entry's data at that entry's end, so copyTo writes only
                // this entry; an existing target is overwritten.
                target.outputStream().use { zip.copyTo(it) }
            }
            zip.closeEntry()
        }
    }
}
