/*
 * Wraps a list of alchemy items as lazy-list content that emits one HomeScreenItem per item,
 * passing every shared state holder through unchanged.
 */
package com.calrivik.games.alchemist.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.calrivik.games.alchemist.data.AlchemyItem
import com.calrivik.games.alchemist.platform.HomeActions

/**
 * Returns the content block instead of drawing it, so callers can cache it. Items are keyed by id,
 * so ids must be unique.
 */
fun HomeListContent(
    alchemyItems: List<AlchemyItem>,
    actions: HomeActions,
    selected: MutableState<AlchemyItem?>,
    showDialog: MutableState<AlchemyItem?>,
    dragOffset: MutableFloatState,
    dropTarget: MutableState<Int?>,
    menuOpen: MutableState<Int?>,
    scrollTarget: MutableState<Int?>
): LazyListScope.() -> Unit = {
    items(alchemyItems, key = { it.id }) { item ->
        HomeScreenItem(
            item, actions, selected, showDialog, dragOffset, dropTarget, menuOpen, scrollTarget,
        )
    }
}
