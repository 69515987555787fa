/*
 * Pairs input items with output items; equality compares both lists element by element, in order.
 */
package com.calrivik.games.alchemist.data

data class AlchemyRecipe(
    val inputs: List<AlchemyItem>,
    val outputs: List<AlchemyItem>,
)
