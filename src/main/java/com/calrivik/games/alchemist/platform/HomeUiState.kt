package com.calrivik.games.alchemist.platform

import com.calrivik.games.alchemist.data.AlchemyItem

// Holds the state for the home screen
data class HomeUiState(
    val placedItems: List<PlacedItem>,
    val paletteItems: List<AlchemyItem>,
    val discoveredCount: Int,
    val totalCount: Int,
    val hideExhausted: Boolean
)
