/*
 * Shows a backup failure message for the captured exception. Id 0 uses the export-failed text and
 * any other id uses the import-failed text, with the exception's message filled into the format.
 */
package com.calrivik.library.ui

import android.content.Context
import com.calrivik.games.alchemist.R
import com.calrivik.library.util.AppMessages
import kotlinx.coroutines.CoroutineScope

class BackupFailureMessage(private val context: Context, private val e: Exception, private val classId: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (classId.toInt()) {
            // `e.message` can be null, and it is passed to the format unchanged.
            0 -> AppMessages.show(context.getString(R.string.backup_export_failed_format, e.message))
            else -> AppMessages.show(context.getString(R.string.backup_import_failed_format, e.message))
        }
    }
}
