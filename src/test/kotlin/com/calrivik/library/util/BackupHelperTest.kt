/*
 * Checks under Robolectric that a full restore leaves a preferences store alone when the restore
 * names a different store. The helper writes a known value and backs up the store named by its
 * file stem. The test then deletes the file, restores that backup naming only "other", and expects
 * no file.
 */
package com.calrivik.library.util

import android.content.Context
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackupHelperTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val store = File(context.filesDir, "datastore/datastore_default.preferences_pb")

    /** A backup of the store while it holds "saved". */
    private fun backup(): ByteArrayInputStream {
        store.parentFile!!.mkdirs()
        store.writeText("saved")
        val backup = ByteArrayOutputStream()
        BackupHelper.performFullBackup(context, emptyList(), listOf("datastore_default"), emptyList(), emptyList(), backup)
        return ByteArrayInputStream(backup.toByteArray())
    }

    @Test
    fun restoreWritesOnlyTheNamedStores() {
        val backup = backup()
        // Deleting first means that any file found afterwards could only have been written by the
        // restore.
        store.delete()
        BackupHelper.performFullRestore(context, emptyList(), listOf("other"), emptyList(), emptyMap(), backup)
        assertFalse(store.exists())
    }
}
