/*
 * Backs up and restores the app's data store as a single zip entity through the Android key/value
 * backup API. onBackup builds the zip with BackupHelper, compares its modification time with the
 * time stored in the previous state file, and sends the bytes only when the zip is newer.
 * onRestore rebuilds the zip from the received entity and unpacks it with BackupHelper. writeState
 * writes each state file as one 8-byte big-endian long.
 */
package com.calrivik.games.alchemist.platform

import android.app.backup.BackupAgent
import android.app.backup.BackupDataInput
import android.app.backup.BackupDataOutput
import android.os.ParcelFileDescriptor

import com.calrivik.library.util.BackupHelper

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.ByteBuffer

class AppBackupAgent : BackupAgent() {

    override fun onBackup(
        oldState: ParcelFileDescriptor?,
        data: BackupDataOutput?,
        newState: ParcelFileDescriptor?
    ) {
        // The zip is a temporary file in the cache directory and is deleted at the end of the
        // method.
        val zipFile = File(cacheDir, "backup.zip")
        FileOutputStream(zipFile).use { outputStream ->
            BackupHelper.performFullBackup(
                this,
                emptyList(),
                listOf("datastore_default"),
                emptyList(),
                emptyList(),
                outputStream
            )
        }

        // The state file holds the last modification time of the previous backup
        val oldLastModified = if (oldState != null) {
            // A state file shorter than 8 bytes counts as 0, so the next comparison forces a
            // backup.
            FileInputStream(oldState.fileDescriptor).use { it.readBytes() }.let { bytes ->
                if (bytes.size >= Long.SIZE_BYTES) ByteBuffer.wrap(bytes).getLong() else 0L
            }
        } else 0L
        val newLastModified = zipFile.lastModified()

        // Example: a stored time of 1000 and a zip time of 1500 sends the entity and records 1500.
        if (newLastModified > oldLastModified) {
            val bytes = zipFile.readBytes()
            data?.writeEntityHeader("full_backup", bytes.size)
            data?.writeEntityData(bytes, bytes.size)
            newState?.let {
                writeState(it, newLastModified)
            }
        } else if (oldState != null && newState != null) {
            FileInputStream(oldState.fileDescriptor).use { input ->
                FileOutputStream(newState.fileDescriptor).use { output ->
                    input.copyTo(output)
                }
            }
        }
        zipFile.delete()
    }

    override fun onRestore(data: BackupDataInput?, appVersionCode: Int, newState: ParcelFileDescriptor?) {
        // Each entity is read in turn, and any key other than full_backup is skipped.
        while (data != null && data.readNextHeader()) {
            when (data.key) {
                "full_backup" -> {
                    // The buffer is sized to the entity, so the whole payload is read in one call.
                    val bytes = ByteArray(data.dataSize)
                    data.readEntityData(bytes, 0, bytes.size)
                    val zipFile = File(cacheDir, "restore.zip")
                    FileOutputStream(zipFile).use { outputStream ->
                        outputStream.write(bytes)
                    }
                    FileInputStream(zipFile).use { inputStream ->
                        BackupHelper.performFullRestore(
                            this,
                            emptyList(),
                            listOf("datastore_default"),
                            emptyList(),
                            emptyMap(),
                            inputStream
                        )
                    }
                    zipFile.delete()
                    // Records the restore time as the new state so that the next backup compares
                    // against it.
                    newState?.let { writeState(it, System.currentTimeMillis()) }
                }
                else -> data.skipEntityData()
            }
        }
    }

    companion object {
        @JvmStatic
        fun writeState(pfd: ParcelFileDescriptor, time: Long) {
            // ByteBuffer writes the long big-endian, which is the order the read in onBackup
            // expects.
            FileOutputStream(pfd.fileDescriptor).use { output ->
                output.write(ByteBuffer.allocate(Long.SIZE_BYTES).putLong(time).array())
            }
        }
    }
}
