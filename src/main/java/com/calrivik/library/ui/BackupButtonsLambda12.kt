package com.calrivik.library.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModelLazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Confirm action for the password dialog.
 */
class BackupButtonsLambda12(private val context: android.content.Context, private val passwordText: MutableState<String>, private val passwordAction: MutableState<PasswordDialogAction?>, private val resultState: MutableState<BackupDocument?>, private val statusState: MutableState<kotlin.String?>, private val viewModelLazy: ViewModelLazy<*>, private val scope: kotlinx.coroutines.CoroutineScope) :
    Function0<kotlin.Unit> {
    override operator fun invoke(): kotlin.Unit {
        val password = passwordText.value
        val action = passwordAction.value
        // Both values are read before the action is cleared, so the dialog closes and a second tap
        // passes a null action.
        passwordAction.value = null
        // backupMutate runs off the main thread with the captured password, so later edits to the
        // text field don't affect this run.
        scope.launch(kotlinx.coroutines.Dispatchers.IO) {
            backupMutate(
                    action,
                    password,
                    context,
                    viewModelLazy,
                    resultState,
                    statusState)
        }
    }
}
