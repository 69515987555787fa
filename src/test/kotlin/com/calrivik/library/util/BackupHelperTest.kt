package com.calrivik.library.util

import android.content.Context
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackupHelperTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val store = File(context.filesDir, "datastore/datastore_default.preferences_pb")

    @Test
    fun dataStoreFileIsBackedUpAndRestored() {
        store.parentFile!!.mkdirs()
        store.writeText("saved")
        val backup = ByteArrayOutputStream()
        BackupHelper.performFullBackup(context, emptyList(), listOf("datastore_default"), emptyList(), emptyList(), backup)
        store.writeText("changed")
        BackupHelper.performFullRestore(context, emptyList(), listOf("datastore_default"), emptyList(), emptyMap(), ByteArrayInputStream(backup.toByteArray()))
        assertEquals("saved", store.readText())
    }

    @Test
    fun restoreWritesOnlyTheNamedStores() {
        store.parentFile!!.mkdirs()
        store.writeText("saved")
        val backup = ByteArrayOutputStream()
        BackupHelper.performFullBackup(context, emptyList(), listOf("datastore_default"), emptyList(), emptyList(), backup)
        store.delete()
        BackupHelper.performFullRestore(context, emptyList(), listOf("other"), emptyList(), emptyMap(), ByteArrayInputStream(backup.toByteArray()))
        assertFalse(store.exists())
    }
}
