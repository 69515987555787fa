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
        val stateFile = File(cacheDir, "backup.zip")
        FileOutputStream(stateFile).use { outputStream ->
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
            FileInputStream(oldState.getFileDescriptor()).use { it.readBytes() }.let { bytes ->
                if (bytes.size >= 8) ByteBuffer.wrap(bytes).getLong() else 0L
            }
        } else 0L
        val newLastModified = stateFile.lastModified()

        // The zip was just rewritten above, so its time is the time of this write. Data is sent
        // only when that time is later than the one stored in oldState.
        if (newLastModified > oldLastModified) {
            val bytes = stateFile.readBytes()
            data?.writeEntityHeader("full_backup", bytes.size)
            data?.writeEntityData(bytes, bytes.size)
            newState?.let {
                writeState(it, newLastModified)
            }
        } else if (oldState != null && newState != null) {
            FileInputStream(oldState.getFileDescriptor()).use { input ->
                FileOutputStream(newState.getFileDescriptor()).use { output ->
                    input.copyTo(output)
                }
            }
        }
        stateFile.delete()
    }

    override fun onRestore(data: BackupDataInput?, appVersionCode: Int, newState: ParcelFileDescriptor?) {
        // A null data skips the loop; keys other than "full_backup" are skipped.
        while (data != null && data.readNextHeader()) {
            when (data.key) {
                "full_backup" -> {
                    val bytes = ByteArray(data.getDataSize())
                    data.readEntityData(bytes, 0, bytes.size)
                    val stateFile = File(cacheDir, "restore.zip")
                    FileOutputStream(stateFile).use { outputStream ->
                        outputStream.write(bytes)
                    }
                    FileInputStream(stateFile).use { inputStream ->
                        BackupHelper.performFullRestore(
                            this,
                            emptyList(),
                            listOf("datastore_default"),
                            emptyList(),
                            emptyMap(),
                            inputStream
                        )
                    }
                    stateFile.delete()
                    // Stamp the restore time so the next backup compares against it.
                    newState?.let { writeState(it, System.currentTimeMillis()) }
                }
                else -> data.skipEntityData()
            }
        }
    }

    companion object {
        @JvmStatic
        fun writeState(pfd: ParcelFileDescriptor, time: Long) {
            FileOutputStream(pfd.fileDescriptor).use { output ->
                output.write(ByteBuffer.allocate(8).putLong(time).array())
            }
        }
    }
}
