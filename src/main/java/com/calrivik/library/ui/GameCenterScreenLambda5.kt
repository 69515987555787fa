package com.calrivik.library.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import androidx.compose.ui.res.stringResource
import com.calrivik.games.alchemist.R
import com.calrivik.games.alchemist.platform.AppBackupAgent

/**
 * classId picks the body. Only 3 and 4 read p2 and p3, and any value above 7 falls through to the
 * cancel label, as 1 does.
 */
class GameCenterScreenLambda5(private val classId: Byte) {
    /**
     * The agent is ignored, and classId is always 0.
     */
    constructor(agent: AppBackupAgent) : this(0)

    @Composable
    operator fun invoke(p1: Any, p2: Any?, p3: Any?): Any = when (classId) {
        0.toByte() -> run {
            BackupButtons(emptyList(), listOf("datastore_default"), emptyList(), emptyList(), null)
        }
        2.toByte() -> run {
            Snackbar(p1 as SnackbarData)
        }
        3.toByte() -> run {
            val measureScope = p1 as MeasureScope
            val measurable = p2 as Measurable
            val constraints = p3 as Constraints
            val margin = with(measureScope) { 10.dp.roundToPx() }
            // Measured wider by the margin on both sides, reported narrower by the same amount
            val placeable = measurable.measure(constraints.offset(2 * margin, 0))
            // Example: with margin 20px, a 400px-wide child is reported as 360px and placed at
            // x=-20. That shift leaves it centred, overhanging 20px on each side.
            measureScope.layout(placeable.width - 2 * margin, placeable.height) {
                placeable.place(-margin, 0)
            }
        }
        4.toByte() -> run {
            val measureScope = p1 as MeasureScope
            val measurable = p2 as Measurable
            val constraints = p3 as Constraints
            val margin = with(measureScope) { 10.dp.roundToPx() }
            // Measured taller by the margin on both sides, reported shorter by the same amount
            val placeable = measurable.measure(constraints.offset(0, 2 * margin))
            // This is the vertical counterpart: a 300px-tall child with a 20px margin reports
            // 260px and is placed at y=-20.
            measureScope.layout(placeable.width, placeable.height - 2 * margin) {
                placeable.place(0, -margin)
            }
        }
        5.toByte() -> run {
            // This cast is unchecked, so p1 must be a composable lambda with no parameters.
            val lambda = p1 as @Composable () -> Unit
            lambda()
        }
        6.toByte() -> run {

                Spacer(Modifier.height(8.dp))

        }
        7.toByte() -> run {
            Text(stringResource(R.string.backup_dialog_ok))
        }
        else -> run {
            Text(stringResource(R.string.link_action_cancel))
        }
    }
}
