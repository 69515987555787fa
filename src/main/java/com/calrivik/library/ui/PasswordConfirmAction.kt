/*
 * Confirms the password dialog. It snapshots the typed password and the chosen action, clears the
 * action, then runs `backupMutate` on the IO dispatcher. `backupMutate` receives the result and
 * status states so it can report back into them.
 */
package com.calrivik.library.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModelLazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PasswordConfirmAction(private val context: Context, private val passwordText: MutableState<String>, private val passwordAction: MutableState<PasswordDialogAction?>, private val resultState: MutableState<BackupDocument?>, private val statusState: MutableState<String?>, private val viewModelLazy: ViewModelLazy<*>, private val scope: CoroutineScope) :
    Function0<Unit> {
    override operator fun invoke(): Unit {
        // Both values are read before the action is cleared, so the background work keeps the
        // action that was chosen. Clearing happens on the caller's thread, before the coroutine
        // starts.
        val password = passwordText.value
        val action = passwordAction.value
        passwordAction.value = null
        // `Dispatchers.IO` keeps the backup work off the calling thread.
        scope.launch(Dispatchers.IO) {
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
