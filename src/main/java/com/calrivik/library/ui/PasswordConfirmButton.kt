/*
 * Renders the dialog's confirm button. It wires the button to a `PasswordConfirmAction` built from
 * the same shared states, and enables the button only while a password has been typed.
 */
package com.calrivik.library.ui

import android.content.Context
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelLazy
import kotlinx.coroutines.CoroutineScope

class PasswordConfirmButton(private val context: Context, private val passwordText: MutableState<String>, private val passwordAction: MutableState<PasswordDialogAction?>, private val resultState: MutableState<BackupDocument?>, private val statusState: MutableState<String?>, private val viewModelLazy: ViewModelLazy<*>, private val scope: CoroutineScope) {
    @Composable
    operator fun invoke() {
        // A new action is built only when the scope, context or view-model holder changes.
        // Otherwise the same instance is kept across recompositions.
        val onConfirm = remember(scope, context, viewModelLazy) {
            PasswordConfirmAction(context, passwordText, passwordAction, resultState, statusState, viewModelLazy, scope)
        }
        // Reading `passwordText.value` here makes the button recompose on each edit. An empty
        // password, where the length is 0, leaves the button disabled.
        TextButton(onConfirm, enabled = passwordText.value.length > 0, content = confirmButtonLabel)
    }
}
