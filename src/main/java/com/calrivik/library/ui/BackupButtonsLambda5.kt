package com.calrivik.library.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.navigation3.scene.`SceneStateKt$$ExternalSyntheticLambda0`
import com.calrivik.games.alchemist.R

/**
 * classId picks which of four bodies runs. p0 and p1 are the composer and changed flags, except in
 * body 1, where they are a pointer change and a drag delta.
 */
@Suppress("UNCHECKED_CAST")
class BackupButtonsLambda5(private val state: MutableState<Any?>, private val classId: Byte) :
    Function2<Any?, Any?, Unit> {
    override fun invoke(
        p0: Any?,
        p1: Any?,
    ) {
        when (classId.toInt()) {
            0 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Remembered once, so every recomposition reuses the same dismiss callback.
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss == Composer.Empty) {
                        onDismiss = `SceneStateKt$$ExternalSyntheticLambda0`(state, 12)
                        composer.updateRememberedValue(onDismiss)
                    }
                    TextButton(onDismiss as () -> Unit, null, false, null, null, null, dismissButtonLabel, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val change = p0 as PointerInputChange
                val offset = p1 as Offset
                // Consumes the change so other handlers treat it as handled, then adds the drag
                // delta to the stored offset, e.g. (10, 5) + (3, -2) = (13, 3).
                change.consume()
                state.value = (state.value as Offset) + offset
            }
            2 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val titleRes: Int
                    // Only EXPORT gives the export title. Any other value, including null, gives
                    // the import title.
                    if (state.value as PasswordDialogAction? == PasswordDialogAction.EXPORT) {
                        // Each branch has its own group key, so switching branches replaces the
                        // group instead of reusing its slots.
                        composer.startReplaceGroup(918040263)
                        titleRes = R.string.backup_dialog_title_export
                    } else {
                        composer.startReplaceGroup(918042087)
                        titleRes = R.string.backup_dialog_title_import
                    }
                    val title = stringResource(titleRes, composer)
                    composer.endReplaceGroup()
                    Text(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // A top-aligned, start-aligned column holding the prompt text above the
                    // password field.
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(Modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    Text(stringResource(R.string.backup_password_prompt, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    // state must hold a String here; null or another type fails the cast.
                    val password = state.value as String
                    var onValueChange = composer.rememberedValue()
                    if (onValueChange == Composer.Empty) {
                        // Remembered once; writes every edit straight back into state.
                        onValueChange = BackupButtonsLambda13(state, 0)
                        composer.updateRememberedValue(onValueChange)
                    }
                    TextField(password, onValueChange as (String) -> Unit, null, false, null, null, null, null, true, 0, 0, null, null, composer, 48)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
