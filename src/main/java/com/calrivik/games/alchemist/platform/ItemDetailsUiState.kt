package com.calrivik.games.alchemist.platform

import com.calrivik.games.alchemist.data.AlchemyItem
import com.calrivik.games.alchemist.data.AlchemyRecipe

// Holds the state for the item details screen
data class ItemDetailsUiState(
    val item: AlchemyItem?,
    val recipes: List<AlchemyRecipe>,
    val discoveredIds: Set<Long>
)
