/*
 * Runs one of three suspend tasks, selected by `classId`. Ids 0 and other values show an export or
 * import success message and return `Unit`. Id 1 reads the bundled `achievements.json` asset as
 * text and returns a new `AlchemistAchievementsManager` built from it.
 */
package com.calrivik.library.ui

import android.content.Context
import com.calrivik.games.alchemist.R
import com.calrivik.games.alchemist.platform.AlchemistAchievementsManager
import com.calrivik.library.util.AppMessages
import kotlinx.coroutines.CoroutineScope

class BackupButtonsRunExport3(private val context: Context, private val classId: Byte) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (classId.toInt()) {
        0 -> {
            AppMessages.show(context.getString(R.string.backup_export_success))
            Unit
        }
        1 -> {
            // The whole asset is read into one String, and `use` closes the reader even if reading
            // throws.
            val json = context.assets.open("achievements.json").bufferedReader().use { it.readText() }
            AlchemistAchievementsManager(context, json)
        }
        else -> {
            AppMessages.show(context.getString(R.string.backup_import_success))
            Unit
        }
    }
}
