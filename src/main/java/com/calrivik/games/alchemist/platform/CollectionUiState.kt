/*
 * Pairs the discovered items with a total item count for display.
 */
package com.calrivik.games.alchemist.platform

import com.calrivik.games.alchemist.data.AlchemyItem

data class CollectionUiState(
    val discoveredItems: List<AlchemyItem>,
    val totalCount: Int
)
