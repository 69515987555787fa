/*
 * Builds the achievements manager off the main thread, registers its definitions, and pushes
 * progress whenever the number of discovered items changes. The achievement list on screen is
 * recomputed from the same count on each recomposition, and it stays empty while the manager is
 * still null. Cards show tier and progress; secret achievements hide their name and description
 * until unlocked.
 */
package com.calrivik.library.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calrivik.games.alchemist.platform.AlchemistAchievementsManager
import com.calrivik.games.alchemist.platform.AlchemistViewModel
import com.calrivik.library.util.AchievementStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The achievements, unlocked first, the discovered items, and the backup of the game. */
@Composable
fun GameCenterScreen(viewModel: AlchemistViewModel, onBack: () -> Unit) {
    val context = LocalContext.current
    val discovered by viewModel.availableItems.collectAsState()
    // Starts as null and receives the manager once the IO work finishes. The cast requires that
    // call to return a manager, or it throws.
    val manager by produceState<AlchemistAchievementsManager?>(null) {
        value = withContext(Dispatchers.IO) { BackupButtonsRunExport3(context, 1)(this) as AlchemistAchievementsManager }
    }
    // Registers the definitions once, then pushes the progress whenever the count changes.
    LaunchedEffect(manager) {
        // Keyed on manager, so the effect restarts when the value goes from null to the built
        // manager; the null run returns at once.
        val achievementsManager = manager ?: return@LaunchedEffect
        // Registration finishes before the first push, since both run in this one coroutine.
        withContext(Dispatchers.IO) { achievementsManager.register() }
        // snapshotFlow emits the current size first, then each size that differs from the last one
        // emitted. update also unlocks every achievement the count has reached.
        snapshotFlow { discovered.size }.collect { withContext(Dispatchers.IO) { achievementsManager.update(it) } }
    }
    // Progress is capped at each target: with 12 discovered items, a 10-item achievement reads 10
    // / 10 and is unlocked, while a 20-item one reads 12 / 20.
    val achievements = manager?.statuses(discovered.size).orEmpty().sortedWith(GameCenterScreenSortedByDescending1(0))
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().statusBarsPadding().padding(top = 48.dp, start = 16.dp, end = 16.dp)) {
            // The discovered section animates in once there is at least one item.
            AnimatedVisibility(discovered.isNotEmpty()) { GameCenterScreenLambda1(discovered, 1)(this) }
            Row(Modifier.padding(vertical = 8.dp)) { GameCenterScreenLambda5(0)(this, null, null) }
            GameCenterScreenLambda1(achievements, 0)(PaddingValues(vertical = 8.dp))
        }
        TopAppBarOverlay(Modifier.align(Alignment.TopCenter), onBack)
    }
}

/**
 * One achievement as a card, with the tertiary container colour marking it unlocked.
 */
@Composable
fun AchievementCard(status: AchievementStatus) {
    val definition = status.definition
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (status.isUnlocked) MaterialTheme.colorScheme.tertiaryContainer else MaterialTheme.colorScheme.surfaceVariant
        ),
    ) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            // A secret achievement shows its name only once unlocked.
            Text(if (definition.isSecret && !status.isUnlocked) "Secret achievement" else definition.name, fontWeight = FontWeight.Bold)
            // The description follows the same rule as the name and is hidden for a locked secret
            // achievement.
            if (!definition.isSecret || status.isUnlocked) Text(definition.description, style = MaterialTheme.typography.bodySmall)
            // Shows the tier's name, then progress over target such as 12 / 20, with an Unlocked
            // suffix once the target is reached.
            Text(
                "${definition.tier.name} · ${status.progress} / ${definition.targetProgress}" + if (status.isUnlocked) " · Unlocked" else "",
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
