package com.calrivik.library.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** An action of the top bar: its icon, its label and what a click does. */
class OverlayAction(val icon: @Composable () -> Unit, val label: String, val onClick: () -> Unit)

/** A top bar drawn over the screen: a back button when onBack is given, then the actions. */
@Composable
fun TopAppBarOverlay(modifier: Modifier = Modifier, onBack: (() -> Unit)? = null, actions: List<OverlayAction> = emptyList()) {
    Row(modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        if (onBack != null) {
            FilledTonalButton(onClick = onBack) { Text("Back") }
        }
        Spacer(Modifier.weight(1f))
        actions.forEach { action ->
            FilledTonalButton(onClick = action.onClick, modifier = Modifier.padding(start = 4.dp), contentPadding = PaddingValues(horizontal = 6.dp)) {
                action.icon()
                // One line each, so that four actions fit a 320 dp wide screen.
                Text(action.label, maxLines = 1, style = MaterialTheme.typography.labelMedium)
            }
        }
    }
}
