/*
 * Builds home-screen dropdown menu content from one class that switches on a kind byte. Kind 0
 * shows a Skip item. Kind 1 shows a Previous category item that closes the menu and clears the
 * drop target before calling its handler with false. Any other kind shows an item header above a
 * list of the other discovered items. The top-level helpers supply the text, icon, click handlers
 * and list rows that the class calls.
 */
package com.calrivik.games.alchemist.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calrivik.games.alchemist.R
import com.calrivik.games.alchemist.data.AlchemyItem
import com.calrivik.games.alchemist.platform.HomeActions
import com.calrivik.games.alchemist.platform.HomeUiState

@Composable
internal fun SkipMenuItemText() {
    Text(stringResource(R.string.skip_menu_item))
}

@Composable
internal fun PreviousCategoryMenuItemText() {
    Text(stringResource(R.string.previous_category))
}

/**
 * Lists every entry except the one shown and any not yet discovered. For ids 1, 2 and 3, with
 * entry 2 and discovered {1, 2}, only item 1 appears. Keys are ids, so they must be unique in the
 * filtered list.
 */
internal fun LazyListScope.itemEntries(entries: List<AlchemyItem>, entry: AlchemyItem, discoveredIds: Set<Long>) {
    items(entries.filter { it.id != entry.id && it.id in discoveredIds }, key = { it.id }) { other ->
        Text(other.name)
    }
}

@Composable
internal fun SkipMenuItemTrailingIcon(entry: HomeUiState) {
    // Only display the "Skip" indicator if the entry is not currently active/available
    if (!entry.active) {
        Icon(
            painterResource(android.R.drawable.checkbox_off_background),
            stringResource(R.string.cd_skip)
        )
    }
}

/**
 * unfocus runs on every click, including in favorites mode, where the scroll target is then left
 * unchanged.
 */
internal fun onSkipMenuItemClick(homeActions: HomeActions, uiState: HomeUiState, scrollTarget: MutableState<Int?>) {
    homeActions.unfocus();
    if(uiState.favoritesMode) return
    // isNext picks which helper chooses the new scroll target from scrollableTabList.
    scrollTarget.value = if(uiState.isNext) pickNextAvailableTarget(uiState.scrollableTabList) else pickPrevAvailableTarget(uiState.scrollableTabList)
}

/**
 * Menu and drop state are reset first, so both are null by the time the handler runs.
 */
internal fun onPreviousCategoryClick(actionHandler: (Boolean) -> Unit, dropTarget: MutableState<Int?>, menuOpen: MutableState<Int?>) {
    menuOpen.value = null
    dropTarget.value = null
    actionHandler(false)
}

/**
 * The fields have no fixed type, and their meaning depends on kind. invoke casts them back, so a
 * field of the wrong class for its kind fails at that cast during composition.
 */
class HomeScreenMenuLambda(
    private val kind: Byte,
    private val fieldA: Any?,
    private val fieldB: Any?,
    private val fieldC: Any?
) {
    /**
     * Builds kind 1, storing menuOpen in fieldB and dropTarget in fieldC, which are the slots the
     * kind 1 branch reads back. Kind 0 and the fallback kind are built through the primary
     * constructor.
     */
    constructor(
        actionHandler: (Boolean) -> Unit,
        dropTarget: MutableState<Int?>,
        menuOpen: MutableState<Int?>
    ) : this(1, actionHandler, menuOpen, dropTarget)

    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        // 0 and 1 select the two menu items, and every other byte value selects the detail view.
        when (kind.toInt()) {
            0 -> {
                val homeActions = fieldA as HomeActions
                val uiState = fieldB as HomeUiState
                val scrollTarget = fieldC as MutableState<Int?>
                // The click lambda is cached on homeActions and uiState but not scrollTarget, so
                // the same scrollTarget instance must be kept across recompositions.
                DropdownMenuItem(
                    text = { SkipMenuItemText() },
                    onClick = remember(
                        homeActions,
                        uiState
                    ) { { onSkipMenuItemClick(homeActions, uiState, scrollTarget) } },
                    trailingIcon = {
                        SkipMenuItemTrailingIcon(uiState)
                    }
                )
                
            }

            1 -> {
                val actionHandler = fieldA as (Boolean) -> Unit
                val dropTarget = fieldC as MutableState<Int?>
                val menuOpen = fieldB as MutableState<Int?>
                // The click lambda is cached on actionHandler alone, so dropTarget and menuOpen
                // are captured from its first build.
                DropdownMenuItem(
                    text = { PreviousCategoryMenuItemText() },
                    onClick = remember(
                        actionHandler
                    ) { { onPreviousCategoryClick(actionHandler, dropTarget, menuOpen) } }
                )
                
            }

            else -> {
                // In the fallback kind, fieldA to fieldC hold the entries, the shown entry and the
                // discovered id set.
                val entries = fieldA as List<AlchemyItem>
                val entry = fieldB as AlchemyItem
                val discoveredIds = fieldC as Set<Long>
                Row(modifier = Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.Top) {
                    Box(modifier = Modifier.size(40.dp), contentAlignment = Alignment.Center) {
                        DynamicAlchemyIcon(entry.id, modifier = Modifier.fillMaxSize())
                    }
                    
                    // weight gives the name and id column whatever row width is left after the
                    // 40dp icon and the spacing.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier.weight(1f).align(Alignment.CenterVertically)
                    ) {
                        Text(entry.name, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                        Text(stringResource(R.string.id, entry.id), style = MaterialTheme.typography.labelMedium)
                    }
                }
                // Placed after the header row in the caller's ColumnScope. Its content is rebuilt
                // only when entries, entry or discoveredIds change.
                LazyColumn(
                    modifier = Modifier.padding(
                        horizontal = 8.dp
                    ),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    content = remember<LazyListScope.() -> Unit>(
                        entries,
                        entry,
                        discoveredIds
                    ) { { itemEntries(entries, entry, discoveredIds) } })
            }
        }
    }
}
