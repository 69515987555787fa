/*
 * Two buttons let the user pick a document to write a backup to or to read one from, and a picked
 * document opens a password dialog. backupMutate then carries out the chosen action with the
 * entered password. Export builds the named preferences, data stores, databases and files into one
 * in-memory archive, encrypts it and writes it. Import reads and decrypts the file, restores it
 * and has the game view model reload. The file holds a 16-byte salt, a 12-byte GCM nonce, then the
 * ciphertext with its tag; the key comes from the password through PBKDF2.
 */
package com.calrivik.library.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.calrivik.games.alchemist.platform.AlchemistViewModel
import com.calrivik.library.util.BackupHelper
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * The direction the password dialog was opened for, which also selects backupMutate's branch.
 */
enum class PasswordDialogAction { EXPORT, IMPORT }

/** The document that the user picked for a backup, and what goes into the backup. */
class BackupDocument(
    val uri: Uri,
    val sharedPreferences: List<String>,
    val dataStores: List<String>,
    val databases: List<String>,
    val files: List<String>,
    val restoreFiles: Map<String, File>,
)

internal val confirmButtonLabel: @Composable RowScope.() -> Unit = { GameCenterScreenLambda5(7)(this, null, null) }
internal val dismissButtonLabel: @Composable RowScope.() -> Unit = { GameCenterScreenLambda5(8)(this, null, null) }

/**
 * Export and import of the named app data as a password-protected backup file that the user picks.
 */
@Composable
fun BackupButtons(
    sharedPreferences: List<String>,
    dataStores: List<String>,
    databases: List<String>,
    files: List<String>,
    restoreFiles: Map<String, File>?,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Requires a ViewModelStoreOwner in the composition. The cast in the factory lambda also
    // requires the owner to supply a default factory, or reading the lazy throws.
    val owner = LocalViewModelStoreOwner.current!!
    // Built once per owner. The view model is only looked up when backupMutate reads its value
    // after an import.
    val viewModelLazy = remember(owner) {
        ViewModelLazy(
            AlchemistViewModel::class,
            { owner.viewModelStore },
            { (owner as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory }
        )
    }
    val passwordText = remember { mutableStateOf("") }
    val passwordAction = remember { mutableStateOf<PasswordDialogAction?>(null) }
    // The last picked document; it stays set after the dialog closes and is replaced by the next
    // pick.
    val resultState = remember { mutableStateOf<BackupDocument?>(null) }
    // Error text shown under the buttons; a successful run clears it.
    val statusState = remember { mutableStateOf<String?>(null) }
    // A picked document asks for the password of the backup.
    val onPicked = { action: PasswordDialogAction, uri: Uri? ->
        if (uri != null) {
            // A cancelled picker gives null and skips all of this. Otherwise the document is
            // stored with the lists given to BackupButtons, and a null restoreFiles becomes an
            // empty map.
            resultState.value = BackupDocument(uri, sharedPreferences, dataStores, databases, files, restoreFiles.orEmpty())
            // The dialog always opens with an empty password field.
            passwordText.value = ""
            // Setting the action last is what opens the dialog.
            passwordAction.value = action
        }
    }
    // The file name passed at launch is only a suggestion; the uri the user picks is what gets
    // written.
    val exportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/octet-stream")) {
        onPicked(PasswordDialogAction.EXPORT, it)
    }
    val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) {
        onPicked(PasswordDialogAction.IMPORT, it)
    }
    Column {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            FilledTonalButton(onClick = { exportLauncher.launch("alchemist-backup.bin") }) { Text("Export") }
            // Any type is accepted, and a file that is not a backup fails at decryption.
            FilledTonalButton(onClick = { importLauncher.launch(arrayOf("*/*")) }) { Text("Import") }
        }
        statusState.value?.let { Text(it, style = MaterialTheme.typography.labelSmall) }
    }
    // Dismissing the dialog clears the action but keeps the picked document.
    if (passwordAction.value != null) {
        @Suppress("UNCHECKED_CAST")
        AlertDialog(
            onDismissRequest = { passwordAction.value = null },
            confirmButton = { PasswordConfirmButton(context, passwordText, passwordAction, resultState, statusState, viewModelLazy, scope)() },
            dismissButton = { BackupButtonsLambda5(passwordAction as MutableState<Any?>, 0)() },
            title = { BackupButtonsLambda5(passwordAction as MutableState<Any?>, 2)() },
            text = { BackupButtonsLambda5(passwordText as MutableState<Any?>, 3)() },
        )
    }
}

/**
 * Writes the backup, encrypted with the password, to the picked document, or reads one back and
 * shows the restored game. Success and failure are told through AppMessages.
 */
suspend fun backupMutate(
    action: PasswordDialogAction?,
    password: String,
    context: Context,
    viewModelLazy: ViewModelLazy<*>,
    resultState: MutableState<BackupDocument?>,
    statusState: MutableState<String?>,
) = coroutineScope {
    // Without a picked document nothing happens.
    val document = resultState.value ?: return@coroutineScope
    try {
        when (action) {
            // The whole archive is built in memory first, then encrypted and written in one step.
            PasswordDialogAction.EXPORT -> {
                val zip = ByteArrayOutputStream()
                BackupHelper.performFullBackup(context, document.sharedPreferences, document.dataStores, document.databases, document.files, zip)
                // A null stream from openOutputStream throws here, and the catch below turns that
                // into a failure notice.
                context.contentResolver.openOutputStream(document.uri)!!.use { it.write(encrypt(zip.toByteArray(), password)) }
                BackupButtonsRunExport3(context, 0)(this)
            }
            PasswordDialogAction.IMPORT -> {
                val bytes = context.contentResolver.openInputStream(document.uri)!!.use { it.readBytes() }
                // A wrong password throws here, before the restore runs, so the stored data stays
                // as it was.
                val zip = decrypt(bytes, password)
                // After the restore, the view model is fetched on the main thread and its reload
                // shows the restored game. A lazy of another type is skipped by the as? cast.
                BackupHelper.performFullRestore(context, document.sharedPreferences, document.dataStores, document.databases, document.restoreFiles, ByteArrayInputStream(zip))
                (withContext(Dispatchers.Main) { viewModelLazy.value } as? AlchemistViewModel)?.reload()
                BackupButtonsRunExport3(context, 2)(this)
            }
            // A null action returns without touching the status text.
            null -> return@coroutineScope
        }
        // Cleared only after success, so a failed run's message stays until the next successful
        // run.
        statusState.value = null
    } catch (e: Exception) {
        // Any exception from the streams, the cipher or the backup helper ends here; only EXPORT
        // gets the export wording.
        BackupFailureMessage(context, e, if (action == PasswordDialogAction.EXPORT) 0 else 1)(this)
        statusState.value = e.message
    }
}

/**
 * decrypt reads the salt and nonce at the same offsets, so changing these sizes makes older
 * backups unreadable.
 */
private const val SALT_SIZE = 16
private const val IV_SIZE = 12

/** An AES-GCM key made from the password and the salt. */
private fun key(password: String, salt: ByteArray) = SecretKeySpec(
    SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
        .generateSecret(PBEKeySpec(password.toCharArray(), salt, 100_000, 256)).encoded,
    "AES"
)

/** The salt, the nonce, then the data encrypted with the password. */
private fun encrypt(data: ByteArray, password: String): ByteArray {
    // A fresh salt and nonce are drawn for each export, so each export gets a new key and nonce.
    // Both are stored unencrypted at the front of the file.
    val random = SecureRandom()
    val salt = ByteArray(SALT_SIZE).also(random::nextBytes)
    val iv = ByteArray(IV_SIZE).also(random::nextBytes)
    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    // A 128-bit tag: doFinal appends 16 bytes to the ciphertext, so a 1000-byte archive becomes 16
    // + 12 + 1000 + 16 = 1044 bytes.
    cipher.init(Cipher.ENCRYPT_MODE, key(password, salt), GCMParameterSpec(128, iv))
    return salt + iv + cipher.doFinal(data)
}

/** Fails when the password is not the one that the data was encrypted with. */
private fun decrypt(data: ByteArray, password: String): ByteArray {
    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    // The salt is the first 16 bytes and the nonce the next 12, both read in place from the array.
    val salt = data.copyOfRange(0, SALT_SIZE)
    cipher.init(Cipher.DECRYPT_MODE, key(password, salt), GCMParameterSpec(128, data, SALT_SIZE, IV_SIZE))
    // Decrypts from byte 28 to the end. A wrong password or altered bytes fail the tag check and
    // throw, and a 1044-byte file gives back 1000 bytes.
    return cipher.doFinal(data, SALT_SIZE + IV_SIZE, data.size - SALT_SIZE - IV_SIZE)
}
