package com.calrivik.library.ui

import android.content.Context
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.painter.Painter
import androidx.lifecycle.ViewModelLazy
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the password dialog's confirm button.
 */
class BackupButtonsLambda4(private val context: Context, private val passwordText: MutableState<String>, private val passwordAction: MutableState<PasswordDialogAction?>, private val resultState: MutableState<Painter?>, private val statusState: MutableState<String?>, private val viewModelLazy: ViewModelLazy, private val scope: CoroutineScope) :
    Function2<Composer, Int, Unit> {
    override operator fun invoke(
         p0: Composer,
         p1: Int,
    ) {
        if (p0.shouldExecute((p1 and 3) != 2, p1 and 1)) {
            // The callback is rebuilt only when scope, context or viewModelLazy change instance.
            // The state holders aren't checked, so replacing one keeps the old callback.
            val invalid = p0.changedInstance(scope) or p0.changedInstance(context) or p0.changedInstance(viewModelLazy)
            var onConfirm = p0.rememberedValue()
            if (invalid || onConfirm == Composer.Empty) {
                onConfirm = BackupButtonsLambda12(context, passwordText, passwordAction, resultState, statusState, viewModelLazy, scope)
                p0.updateRememberedValue(onConfirm)
            }
            // Enabled only while the password is non-empty, so confirm never runs with an empty
            // password.
            @Suppress("UNCHECKED_CAST")
            TextButton(
                    onConfirm as () -> Unit,
                    null,
                    passwordText.value.length > 0,
                    null,
                    null,
                    null,
                    confirmButtonLabel,
                    p0,
                    805306368,
                    506)
        } else {
            p0.skipToGroupEnd()
        }
    }
}
