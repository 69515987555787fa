/*
 * Supplies pieces of a backup password dialog that all share one `MutableState`. The composable
 * `invoke` renders a dismiss button that writes null into the state, a title chosen from the
 * stored `PasswordDialogAction`, or a prompt with a single-line password field. The two-argument
 * `invoke` is a drag handler that adds each drag delta to a stored `Offset`.
 */
package com.calrivik.library.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.res.stringResource
import com.calrivik.games.alchemist.R

/**
 * classId picks which of four bodies runs. Body 1 is a drag handler, called with a pointer change
 * and a drag delta; the others are the dialog's composable parts.
 */
@Suppress("UNCHECKED_CAST")
class BackupButtonsLambda5(private val state: MutableState<Any?>, private val classId: Byte) :
    Function2<Any?, Any?, Unit> {
    override fun invoke(
        p0: Any?,
        p1: Any?,
    ) {
        val change = p0 as PointerInputChange
        val offset = p1 as Offset
        // Consuming the change marks the event as handled for other pointer input handlers.
        change.consume()
        // The deltas accumulate: a stored `Offset(10f, 5f)` plus a delta of `(3f, -2f)` becomes
        // `(13f, 3f)`.
        state.value = (state.value as Offset) + offset
    }

    @Composable
    operator fun invoke() {
        when (classId.toInt()) {
            0 -> {
                // `remember` keeps a single dismiss lambda across recompositions of this body.
                val onDismiss = remember { { state.value = null } }
                TextButton(onDismiss, content = dismissButtonLabel)
            }
            2 -> {
                val titleRes: Int
                // Only `EXPORT` selects the export title; null or any other action shows the
                // import title.
                if (state.value as PasswordDialogAction? == PasswordDialogAction.EXPORT) {
                    titleRes = R.string.backup_dialog_title_export
                } else {
                    titleRes = R.string.backup_dialog_title_import
                }
                Text(stringResource(titleRes))
            }
            else -> {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(stringResource(R.string.backup_password_prompt))
                    val password = state.value as String
                    // Each edit is written into `state`, and the next recomposition reads it back
                    // as `password`. This closes the loop for the text field.
                    val onValueChange = remember { BackupButtonsLambda13(state, 0) }
                    TextField(password, onValueChange as (String) -> Unit, singleLine = true)
                }
            }
        }
    }
}
