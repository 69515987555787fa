/*
 * Sends a saved board through the app's backup agent and back. Backup writes a single full_backup
 * entity. Restore writes it back into the DataStore file. reload then makes the open store read
 * the restored file.
 */
package com.calrivik.games.alchemist.platform

import android.app.backup.BackupDataInput
import android.app.backup.BackupDataOutput
import android.os.ParcelFileDescriptor
import androidx.datastore.preferences.core.stringPreferencesKey
import com.calrivik.library.util.PreferencesStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.BackupDataEntity
import org.robolectric.shadows.BackupDataInputBuilder
import org.robolectric.shadows.BackupDataOutputFactory
import org.robolectric.shadows.ShadowBackupDataOutput
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppBackupAgentTest {
    @Test
    fun aBackedUpGameIsRestored() = runBlocking {
        val agent = Robolectric.buildBackupAgent(AppBackupAgent::class.java).create().get()
        // get returns the one cached instance for this file, so this write and the later reload
        // act on the same DataStore.
        val store = PreferencesStore.get(agent, "datastore_default")
        val board = """[{"id":7,"key":1,"offset":0}]"""
        store.setString("placed_elements", board)
        // Each state descriptor is backed by its own file in the cache directory, created empty if
        // it is missing.
        fun state(name: String) = ParcelFileDescriptor.open(File(agent.cacheDir, name).apply { createNewFile() }, ParcelFileDescriptor.MODE_READ_WRITE)

        val output: BackupDataOutput = BackupDataOutputFactory.newInstance()
        agent.onBackup(state("old"), output, state("new"))
        val entity = Shadow.extract<ShadowBackupDataOutput>(output).entities.single()
        assertEquals("full_backup", entity.key())
        // After backup, the new state file must be exactly eight bytes long.
        assertEquals(8L, File(agent.cacheDir, "new").length())

        // Overwrites the board, so the restore has something to put back.
        store.setString("placed_elements", "[]")
        val input: BackupDataInput = BackupDataInputBuilder.newBuilder().addEntity(BackupDataEntity.create("full_backup", entity.data())).build()
        agent.onRestore(input, 1, state("restored"))
        // The restore rewrote the file beneath the cached store; without reload, the store would
        // still return "[]".
        store.reload()
        assertEquals(board, store.data.first()[stringPreferencesKey("placed_elements")])
    }
}
