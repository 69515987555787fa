/*
 * Draws the home screen's action bar, which switches between a delete target and a horizontal list
 * of items. In delete mode, a full-size error-coloured box with a centred delete icon replaces the
 * list. Otherwise a LazyRow driven by the caller's listState shows the items, each wired to the
 * shared selection, dialog, drag, drop, menu and scroll state.
 */
package com.calrivik.games.alchemist.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrivik.games.alchemist.R
import com.calrivik.games.alchemist.data.AlchemyItem
import com.calrivik.games.alchemist.platform.HomeActions

@Composable
fun HomeScreenActionBar(
    deleteMode: Boolean, listState: LazyListState,
    alchemyItems: List<AlchemyItem>, actions: HomeActions,
    selected: MutableState<AlchemyItem?>, showDialog: MutableState<AlchemyItem?>,
    dragOffset: MutableFloatState, dropTarget: MutableState<Int?>,
    menuOpen: MutableState<Int?>, scrollTarget: MutableState<Int?>
) {
    // Only deleteMode chooses the branch, and the other parameters go unused while it is true.
    if(deleteMode) {
        Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.errorContainer, shape = RectangleShape), contentAlignment = Alignment.Center) {
            Icon(painterResource(android.R.drawable.ic_delete), stringResource(R.string.cd_delete), modifier = Modifier.size(48.dp), tint = MaterialTheme.colorScheme.onErrorContainer)
        }
    } else
        LazyRow(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            content = remember(alchemyItems, actions) {
                // The content lambda is cached on alchemyItems and actions only, so the state
                // holders it captures stay the ones from its first build. Callers must keep
                // passing the same MutableState instances.
                HomeListContent(alchemyItems, actions, selected, showDialog, dragOffset, dropTarget, menuOpen, scrollTarget)
            }
        )
}
