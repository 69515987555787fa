package com.calrivik.games.alchemist.ui

import androidx.compose.runtime.Composable
import com.calrivik.games.alchemist.data.AlchemyRecipe

/**
 * Holds the recipe, discovered test and count so RecipeCard can be drawn through a call with no arguments.
 */
class RecipeCardSlot(private val recipe: AlchemyRecipe, private val isDiscovered: (Long) -> Boolean, private val count: Int) : @Composable () -> Unit { @Composable override fun invoke() = RecipeCard(recipe, isDiscovered, count) }
