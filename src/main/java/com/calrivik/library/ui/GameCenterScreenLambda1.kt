/*
 * Renders one of three game-center UI pieces, chosen by classId: an achievement list, a discovery
 * card, or that card's inner row. Branch 0 expects p1 to be the screen's PaddingValues and lists
 * every AchievementStatus in list. Branch 1 draws the card and fills it by building a second
 * instance with classId 2 over the same list, so the card and its content share one item list. Any
 * other classId renders the discovery row from AlchemyItem entries.
 */
package com.calrivik.library.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.pluralStringResource
import com.calrivik.games.alchemist.R
import com.calrivik.games.alchemist.data.AlchemyItem
import com.calrivik.games.alchemist.ui.components.DynamicAlchemyIcon
import com.calrivik.library.util.AchievementStatus

class GameCenterScreenLambda1(private val list: List<Any?>, private val classId: Byte) {
    @Composable
    operator fun invoke(p1: Any): Unit = when (classId) {
        0.toByte() -> run {
            val paddingValues = p1 as PaddingValues

                LazyColumn(Modifier.fillMaxSize().padding(paddingValues), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Each row casts its entry to AchievementStatus, so a list holding anything
                    // else fails at that row; contentType comes from
                    // GameCenterScreenItemsDefault3, which yields null for every index.
                    items(list.size, contentType = GameCenterScreenItemsDefault3(list, 0)) { index ->
                        AchievementCard(list[index] as AchievementStatus)
                    }
                }

        }
        1.toByte() -> run {
                Card(modifier = Modifier.fillMaxWidth().padding(top = 24.dp), shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer, contentColor = MaterialTheme.colorScheme.onPrimaryContainer),
                    elevation = CardDefaults.cardElevation(8.dp)) {
                    // The card's scope is passed as p1 only because invoke needs an argument; the
                    // classId 2 body never reads it.
                    GameCenterScreenLambda1(list, 2)(this)
                }

        }
        else -> run {
            // Unchecked cast: a wrong element type surfaces only when id or name is read below.
            @Suppress("UNCHECKED_CAST")
            val items = list as List<AlchemyItem>

                Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Box(modifier = Modifier.size(40.dp), contentAlignment = Alignment.Center) {
                        // The list must be non-empty, because items[0] throws on an empty list.
                        DynamicAlchemyIcon(items[0].id, Modifier.fillMaxSize())
                        // A second discovery is drawn as a 24dp badge over the bottom-end corner
                        // of the 40dp icon; items beyond the second get no icon.
                        if (items.size > 1) {
                            DynamicAlchemyIcon(
                                items[1].id,
                                Modifier.size(24.dp).align(Alignment.BottomEnd))
                        }
                    }
                    Column(modifier = Modifier.padding(start = 16.dp).weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        // The count is passed as both the plural quantity and the format argument,
                        // so 3 items pick the plural form showing 3; a single item uses the
                        // singular string instead.
                        Text(
                            text = if (items.size == 1) stringResource(
                                R.string.item_discovered
                            ) else pluralStringResource(
                                R.plurals.items_discovered,
                                items.size,
                                items.size
                            ), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.7f))
                        // Several names are joined with joinToString's default ", " separator,
                        // giving "Fire, Water" for two items.
                        Text(text = if (items.size == 1) items[0].name else items.joinToString(transform = AlchemyItem::name), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                    }
                }

        }
    }
}
